/*
 * Shows a list of launcher activities from AppInfoStore and hands the tapped one back to the
 * caller. onCreate can clear the stored list when EXECFIRST is set. It then loads the list, or
 * rebuilds and saves it when the load reports zero entries. Labels and package names are copied
 * into rows in the store's order, so a row position is also a store index. Icons load on a
 * background thread and are copied into the rows on the UI thread, and onDestroy asks the store to
 * cancel that load.
 */
package com.fc2.blog9.kiguchiprjx;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * アプリ選択画面
 * <p>
 * Lists the launcher activities held by AppInfoStore. A tapped row returns result code 100 with
 * APPLABEL, PACKAGE and ACTIVITY; Back returns nothing.
 * </p>
 */
public class AppListActivity extends AppCompatActivity {

    /**
     * アプリ情報（PREF_APPINFOに保存）
     */
    AppInfoStore appInfoStore;

    /**
     * リスト項目（appInfoStoreと同じ並び）
     */
    ArrayList<AppListItem> listItems;

    /**
     * Adapter over listItems; it is notified after the icons are copied into the rows, so the list
     * redraws with them.
     */
    AppListAdapter adapter;

    /**
     * アプリ選択時のリスナ
     */
    AdapterView.OnItemClickListener appClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.d("KiguchiPrjX", "appClickListener position=" + position);

            // The extras are read from appInfoStore by the click position. This matches the tapped
            // row only because listItems copies the store one to one, in the same order and with
            // no filtering.
            final Intent data = new Intent();
            data.putExtra("APPLABEL", appInfoStore.getLabel(position));
            data.putExtra("PACKAGE", appInfoStore.getPackageName(position));
            data.putExtra("ACTIVITY", appInfoStore.getActivityName(position));
            // Result code 100 is a fixed value rather than RESULT_OK. Back never reaches this
            // listener, so it ends the screen with no data.
            setResult(100, data);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.d("KiguchiPrjX", "*** AppListActivity onCreate ***");

        setContentView(R.layout.applist);

        // A new store is made on each creation, so whatever it holds comes from the calls below.
        appInfoStore = new AppInfoStore();

        // 初回起動時は保存済みのリストを捨てて作り直す
        if (getIntent().getBooleanExtra("EXECFIRST", false)) {
            appInfoStore.clearAppInfo(this);
        }

        // 保存済みのリストがなければPackageManagerから作って保存
        if (appInfoStore.loadAppInfo(this) == 0) {
            appInfoStore.reloadAppInfo(this);
            appInfoStore.saveAppInfo(this);
        }

        listItems = new ArrayList<>();
        for (int i = 0; i < appInfoStore.getCount(); i++) {
            AppListItem item = new AppListItem();
            item.setLabel(appInfoStore.getLabel(i));
            item.setPackageName(appInfoStore.getPackageName(i));
            listItems.add(item);
        }

        adapter = new AppListAdapter(this, listItems);

        ListView listView = findViewById(R.id.lsvAppList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(appClickListener);

        // アイコンはUIスレッド外で読み込み，読み終えたらリストに反映
        new Thread(new Runnable() {
            @Override
            public void run() {
                appInfoStore.loadIcons(getApplicationContext());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index i is shared by listItems and the store. Rows that already hold
                        // an icon are left as they are.
                        for (int i = 0; i < listItems.size(); i++) {
                            if (listItems.get(i).getIcon() == null) {
                                listItems.get(i).setIcon(appInfoStore.getIcon(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {

        // アイコン読み込みの中断
        appInfoStore.cancelIconLoad();

        super.onDestroy();
    }
}
