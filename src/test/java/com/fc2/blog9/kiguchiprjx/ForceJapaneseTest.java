/*
 * Checks that the FORCEJAPANESE preference makes MainActivity switch the default locale to
 * Japanese and show Japanese layout strings, and that without it English is used.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Job 2: FORCEJAPANESE switches to Japanese before the layouts are inflated. */
@RunWith(RobolectricTestRunner.class)
public class ForceJapaneseTest {

    private static String shown(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void forcedJapaneseShowsJapaneseStrings() {
        Screens.saveCharacter("Akane");
        // commit writes synchronously, so the flag is stored before MainActivity is built.
        Screens.prefs().edit().putBoolean("FORCEJAPANESE", true).commit();
        MainActivity activity = Screens.launch().get();

        assertEquals("ja", Locale.getDefault().getLanguage());
        assertEquals("キャラのアイコンでアプリのショートカットをホーム画面に作ります。",
                shown(activity, R.id.txvHeaderMsg));
        // Both the header and the button text must be Japanese, so the switch has to happen before
        // these views are inflated.
        assertEquals("ショートカット作成", shown(activity, R.id.btnIconMake));
    }

    @Test
    public void defaultIsEnglish() {
        Screens.saveCharacter("Akane");
        MainActivity activity = Screens.launch().get();

        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals("Make shortcut", shown(activity, R.id.btnIconMake));
    }
}
