/*
 * Tests PrefarencesActivity's preference list. Rows are found by key through the list adapter and
 * tapped. The started intents, a failure toast and the values read back through Settings are then
 * checked.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class PrefarencesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PrefarencesActivity settings;
    private ListView list;

    @Before
    public void openSettings() {
        settings = Robolectric.buildActivity(PrefarencesActivity.class).setup().get();
        Screens.idle();
        list = settings.findViewById(android.R.id.list);
    }

    /** Taps the row that holds the preference with this key. */
    private Preference tap(String key) {
        // Walks adapter positions and clicks the first row with a matching key. A missing key
        // fails the test instead of returning null.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference row = (Preference) list.getAdapter().getItem(i);
            if (key.equals(row.getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return row;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    public void rowsOpenTheirPages() {
        // The list must hold exactly six rows.
        assertEquals(6, list.getAdapter().getCount());
        tap("ABOUTAPP");
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("ABOUT", about.getStringExtra("DISPLAY_MODE"));
        tap("GUIDELINE");
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());

        // With activity checking on, the DEVELOPER row has no store app to open and shows the Play
        // Store abort toast.
        shadowOf(app).checkActivities(true);
        tap("DEVELOPER");
        assertEquals(app.getString(R.string.msg_playstore_abort), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchesAreWhatSettingsReads() {
        // Settings reads the stored switches. VARIABLE starts true and FORCEJAPANESE false, and
        // one tap on each check box flips both.
        Settings read = new Settings();
        read.loadSettings(app);
        assertTrue(read.isVariable());
        assertFalse(read.isForceJapanese());

        assertTrue(tap("VARIABLE") instanceof CheckBoxPreference);
        assertTrue(tap("FORCEJAPANESE") instanceof CheckBoxPreference);
        read.loadSettings(app);
        assertFalse(read.isVariable());
        assertTrue(read.isForceJapanese());
    }
}
