/*
 * Entry screen that loads Settings and, if that option is set, switches the app to a Japanese
 * locale. It then chooses the first screen. When no character name is saved, it hosts
 * UserConfirmFragment inside fragment_base. Otherwise showMainLayout shows main_fragment.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

/**
 * 起動画面
 */
public class MainActivity extends AppCompatActivity {


    /**
     * 基本画面レイアウト表示
     */
    public void showMainLayout() {

        Log.d("KiguchiPrjX", "*** userConfimatonComplete ***");
        setContentView(R.layout.main_fragment);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.d("KiguchiPrjX", "*** onCreate ***");

        // ロケール設定(日本語強制)
        final Settings settings = new Settings();

        settings.loadSettings(this);

        if (settings.isForceJapanese()) {

            final String localeStr = Locale.getDefault().getLanguage();

            Log.d("KiguchiPrjX", "*** getLanguage=" + localeStr + "*");

            // Locale.JAPANESE.toString() is "ja", so the switch happens only when the default
            // language is not already Japanese.
            if (!localeStr.equals((Locale.JAPANESE).toString())) {

                final Locale japaneseLocale = new Locale((Locale.JAPANESE).toString());

                // ロケール設定
                Locale.setDefault(japaneseLocale);

                // リソースロケール更新
                final Configuration config = new Configuration();
                config.locale = japaneseLocale;

                // Both the JVM default locale and the resource configuration are updated so that
                // layouts and strings loaded afterwards resolve to Japanese resources.
                getResources().updateConfiguration(config, null);

            }

        }


        // セルフネームあるなら基本画面表示
        if (settings.getSelfFleetGirl() == null) {

            setContentView(R.layout.fragment_base);

            // On recreation the fragment manager restores the fragment it already holds, so adding
            // only when savedInstanceState is null avoids a duplicate.
            if (savedInstanceState == null) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                transaction.add(R.id.content, new UserConfirmFragment());

                transaction.commit();

            }

        } else {

            showMainLayout();

        }


    }

    @Override
    public void onStart() {

        super.onStart();

    }


    @Override
    public void onStop() {

        super.onStop();

    }
}
