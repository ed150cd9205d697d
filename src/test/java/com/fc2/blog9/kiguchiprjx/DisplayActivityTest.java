/*
 * Tests DisplayActivity, which is opened with a DISPLAY_MODE extra of HELP, ABOUT or ICONREQUEST.
 * Each mode fills the txvInfo view with its own text. The text-size menu item steps through the
 * display_textsize array, and the last size chosen carries over to the next page. The Up button
 * finishes the page.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 9: the help, about and icon-request pages. */
@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and fully sets up a page for one mode. Each call makes a new activity, so state
     * shared between calls must live outside the activity.
     */
    private ActivityController<DisplayActivity> open(String mode) {
        return Robolectric.buildActivity(DisplayActivity.class,
                new Intent(app, DisplayActivity.class).putExtra("DISPLAY_MODE", mode)).setup();
    }

    private static TextView info(ActivityController<DisplayActivity> page) {
        return page.get().findViewById(R.id.txvInfo);
    }

    @Test
    public void eachModeShowsItsText() throws Exception {
        assertTrue(info(open("HELP")).getText().toString().contains(Build.VERSION.RELEASE));

        // The ABOUT text must hold the long app name and the installed versionName separated by a
        // tab.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertTrue(info(open("ABOUT")).getText().toString()
                .contains(app.getString(R.string.app_name_long) + "\t" + version));

        // The ICONREQUEST text must carry exactly two links, a web URL and a mailto address. The
        // URLs are sorted so the check does not depend on span order.
        Spanned request = (Spanned) info(open("ICONREQUEST")).getText();
        URLSpan[] links = request.getSpans(0, request.length(), URLSpan.class);
        assertEquals("[https://www.example.com/request, mailto:request@example.com]",
                Arrays.toString(Arrays.stream(links).map(URLSpan::getURL).sorted().toArray()));
    }

    @Test
    public void textSizeCyclesAndIsKept() {
        int[] sizes = app.getResources().getIntArray(R.array.display_textsize);
        ActivityController<DisplayActivity> page = open("HELP");
        // A fresh page starts at index 1 of display_textsize. Each tap moves to the next index and
        // wraps after 3, so three taps give 2, 3 and then 0, which assumes four sizes.
        assertEquals(sizes[1], info(page).getTextSize(), 0.01);

        for (int i : new int[] {2, 3, 0}) {
            shadowOf(page.get()).clickMenuItem(R.id.menuTextSize);
            assertEquals(sizes[i], info(page).getTextSize(), 0.01);
        }
        // The page is destroyed after the last tap left index 0. A new page in another mode must
        // then start at index 0, not index 1, showing the size was kept.
        page.pause().stop().destroy();

        assertEquals(sizes[0], info(open("ABOUT")).getTextSize(), 0.01);
    }

    @Test
    public void upClosesThePage() {
        DisplayActivity page = open("HELP").get();
        // Checks that the action bar shows the Up arrow before simulating a tap on
        // android.R.id.home.
        assertTrue((page.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }
}
