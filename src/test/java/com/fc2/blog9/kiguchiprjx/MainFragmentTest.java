/*
 * Tests MainFragment through a launched MainActivity, taking expected values from the app's own
 * resources. It covers the character spinner built from the comma-separated fleet_girls rows, and
 * the install note that hides once the install is old enough. It also covers the first-run and
 * update dialogs that show only once, and the character saved to SELFLEETGIRL when the activity is
 * destroyed. Finally, it checks that a later resume changes the toolbar title and guide text
 * unless VARIABLE is false.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 3, 6 and 7: the main screen, remembering the character, the changing guide text. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * One day in milliseconds, used to move firstInstallTime back by whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void spinnerListsEveryCharacterAndSelectsTheSavedOne() {
        Screens.saveCharacter("Chidori");
        MainActivity activity = Screens.launch().get();
        Spinner spinner = activity.findViewById(R.id.spnFleetGirl);
        String[] rows = app.getResources().getStringArray(R.array.fleet_girls);

        assertEquals(rows.length, spinner.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // Each fleet_girls row splits on commas. Field 0 is the name, field 1 the ship type
            // and field 2 a drawable resource name. Only a row with exactly six fields shows the
            // new-icon marker; any other count leaves it invisible.
            String[] fields = rows[i].split(",");
            View row = spinner.getAdapter().getView(i, null, spinner);
            assertEquals(fields[0], text(row, R.id.txvSpnFleetGirl));
            assertEquals(fields[1], text(row, R.id.txvSpnShipType));
            assertEquals(fields.length == 6 ? View.VISIBLE : View.INVISIBLE,
                    row.findViewById(R.id.txvSpnNewIcon).getVisibility());
            Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgSpnIcon))
                    .getDrawable()).getBitmap();
            int icon = app.getResources().getIdentifier(fields[2], "drawable", app.getPackageName());
            // sameAs compares pixels, so each row must show the bitmap decoded from the drawable
            // named in its own row.
            assertTrue(shown.sameAs(BitmapFactory.decodeResource(app.getResources(), icon)));
        }
        // The saved name Chidori must select the row whose field 0 is Chidori.
        assertEquals("Chidori", rows[spinner.getSelectedItemPosition()].split(",")[0]);
        assertEquals(app.getString(R.string.app_name_long),
                ((Toolbar) activity.findViewById(R.id.toolbar1)).getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.chkReverse).getVisibility());
    }

    @Test
    public void installNoteHidesFourteenDaysAfterInstall() {
        Screens.saveCharacter("Akane");
        // firstInstallTime is set on the shadow package info before each launch. Thirteen days ago
        // keeps the note visible and fifteen days ago hides it, so the cutoff lies between the
        // two.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - 13 * DAY;
        assertEquals(View.VISIBLE,
                Screens.launch().get().findViewById(R.id.txvInstallNote).getVisibility());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - 15 * DAY;
        assertEquals(View.GONE,
                Screens.launch().get().findViewById(R.id.txvInstallNote).getVisibility());
    }

    @Test
    public void firstRunDialogAndUpdateNoticeShowOnce() {
        // No character is saved here, so OK on the confirmation is pressed to reach the main
        // screen.
        ActivityController<MainActivity> controller = Screens.launch();
        controller.get().findViewById(R.id.btnUserConfirmOK).performClick();
        Screens.idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();

        // On first run, FirstRunDialogFragment sits under tag "dialog" and an update notice under
        // tag "tag". Afterwards LASTEXECVER is 1, the same value saveCharacter stores.
        assertTrue(fragments.findFragmentByTag("dialog") instanceof MainFragment.FirstRunDialogFragment);
        AlertDialog notice = (AlertDialog) ((DialogFragment) fragments.findFragmentByTag("tag")).getDialog();
        assertTrue(notice.isShowing());
        assertEquals(app.getString(R.string.main_appupdate_msg),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, Screens.prefs().getInt("LASTEXECVER", 0));

        controller.pause().stop().destroy();
        // A relaunch after the first run adds neither dialog.
        fragments = Screens.launch().get().getSupportFragmentManager();
        assertNull(fragments.findFragmentByTag("dialog"));
        assertNull(fragments.findFragmentByTag("tag"));
    }

    @Test
    public void leavingSavesTheCharacterForTheNextLaunch() {
        ActivityController<MainActivity> controller = Screens.launch();
        controller.get().findViewById(R.id.btnUserConfirmOK).performClick();
        Screens.idle();
        ((Spinner) controller.get().findViewById(R.id.spnFleetGirl)).setSelection(3);
        controller.pause().stop().destroy();

        assertEquals("Daria", Screens.prefs().getString("SELFLEETGIRL", null));
        MainActivity next = Screens.launch().get();
        assertNull(next.findViewById(R.id.btnUserConfirmOK));
        assertEquals(3, ((Spinner) next.findViewById(R.id.spnFleetGirl)).getSelectedItemPosition());
    }

    @Test
    public void laterResumeShowsRandomTitleAndGuideWhenVariable() {
        Screens.saveCharacter("Akane");
        ActivityController<MainActivity> controller = Screens.launch();
        TextView header = controller.get().findViewById(R.id.txvHeaderMsg);
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar1);
        assertEquals(app.getString(R.string.main_header), header.getText().toString());

        // The first resume keeps main_header. Only a later pause and resume picks a guide_msg line
        // and a title, which may come from app_titles or stay as app_name_long.
        controller.pause().resume();
        Screens.idle();

        List<String> titles = new ArrayList<>(Arrays.asList(app.getResources().getStringArray(R.array.app_titles)));
        titles.add(app.getString(R.string.app_name_long));
        assertTrue(titles.contains(toolbar.getTitle().toString()));
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.guide_msg))
                .contains(header.getText().toString()));
    }

    @Test
    public void guideStaysWhenVariableOff() {
        Screens.saveCharacter("Akane");
        // With VARIABLE false, both the header and the title stay unchanged across pause and
        // resume.
        Screens.prefs().edit().putBoolean("VARIABLE", false).commit();
        ActivityController<MainActivity> controller = Screens.launch();
        controller.pause().resume();
        Screens.idle();

        assertEquals(app.getString(R.string.main_header),
                text(controller.get().findViewById(android.R.id.content), R.id.txvHeaderMsg));
        assertEquals(app.getString(R.string.app_name_long),
                ((Toolbar) controller.get().findViewById(R.id.toolbar1)).getTitle().toString());
    }

    @Test
    public void returnFromSettingsAppliesTheVariableSwitch() {
        Screens.saveCharacter("Akane");
        ActivityController<MainActivity> controller = Screens.launch();
        ShadowActivity main = shadowOf(controller.get());
        main.clickMenuItem(R.id.menuExtSetting);
        Intent settings = main.getNextStartedActivity();
        // VARIABLE is turned off while the activity is stopped, and the settings result is
        // delivered between restart and resume, as on a device. The guide staying at main_header
        // shows the switch is read again on return.
        controller.pause().stop();
        Screens.prefs().edit().putBoolean("VARIABLE", false).commit();
        controller.restart();
        main.receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.resume();
        Screens.idle();

        assertEquals(app.getString(R.string.main_header),
                text(controller.get().findViewById(android.R.id.content), R.id.txvHeaderMsg));
    }
}
