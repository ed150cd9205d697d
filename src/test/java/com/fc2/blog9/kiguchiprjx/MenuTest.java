/*
 * Tests the main screen's options menu, opened with a saved character. Each item's started intent
 * is checked. With activity checking on, the two web items show a failure toast instead of opening
 * anything.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the main screen's options menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowActivity main;

    @Before
    public void openMainScreen() {
        Screens.saveCharacter("Akane");
        main = shadowOf(Screens.launch().get());
    }

    /**
     * Clicks a menu item and returns the intent it started, or null when nothing was started.
     */
    private Intent click(int item) {
        main.clickMenuItem(item);
        return main.getNextStartedActivity();
    }

    @Test
    public void itemsOpenTheirPages() {
        assertEquals(PrefarencesActivity.class.getName(),
                click(R.id.menuExtSetting).getComponent().getClassName());
        // Help and icon request both open DisplayActivity and differ only in DISPLAY_MODE.
        assertEquals("HELP", click(R.id.mnuHelp).getStringExtra("DISPLAY_MODE"));
        Intent request = click(R.id.menuIconRequest);
        assertEquals(DisplayActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("ICONREQUEST", request.getStringExtra("DISPLAY_MODE"));

        // The Play Store and web items start ACTION_VIEW with a URL string taken from resources.
        Intent store = click(R.id.menuGooglePlay);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.store_url), store.getDataString());
        assertEquals(app.getString(R.string.kiguchiweb_url), click(R.id.menuKiguchiWeb).getDataString());
    }

    @Test
    public void pagesWithNothingToOpenThemToast() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // none does here, so the menu's abort toast is shown.
        shadowOf(app).checkActivities(true);
        main.clickMenuItem(R.id.menuGooglePlay);
        assertEquals(app.getString(R.string.msg_playstore_abort), ShadowToast.getTextOfLatestToast());
        main.clickMenuItem(R.id.menuKiguchiWeb);
        assertEquals(app.getString(R.string.msg_kiguchiweb_abort), ShadowToast.getTextOfLatestToast());
    }
}
