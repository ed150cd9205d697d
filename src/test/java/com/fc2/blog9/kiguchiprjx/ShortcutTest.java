/*
 * Tests the make-shortcut button on the main screen with a saved character. pickApp clicks the app
 * button and feeds back a result with code 100 and the picker's three extras, so no real picker
 * runs. Pinned shortcuts are then read from the system ShortcutManager. The tests check the label,
 * target and icon of each pin and the count toast, and the errors for no app and an empty name.
 * They also check the guide text after a pin request and the dialog shown when a launcher refuses
 * pinning.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 5: the make button pins a shortcut with the chosen character's icon. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

    /** A launcher that refuses every pin request. */
    @Implements(ShortcutManager.class)
    public static class RefusingShortcutManager extends ShadowShortcutManager {
        /**
         * Returning false makes every pin request report failure to the app.
         */
        @Implementation
        @Override
        protected boolean requestPinShortcut(ShortcutInfo shortcut, IntentSender resultIntent) {
            return false;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen with an app picked, its result fed back as the picker returns it. */
    private ActivityController<MainActivity> pickApp() {
        ActivityController<MainActivity> controller = Screens.launch();
        MainActivity main = controller.get();
        main.findViewById(R.id.imbAppSelect).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // The extras copy what AppListActivity returns for a tapped row: APPLABEL, PACKAGE and
        // ACTIVITY.
        shadowOf(main).receiveResult(request, 100, new Intent()
                .putExtra("APPLABEL", "Alpha")
                .putExtra("PACKAGE", "com.example.alpha")
                .putExtra("ACTIVITY", "com.example.alpha.Main"));
        return controller;
    }

    @Before
    public void saveCharacter() {
        Screens.saveCharacter("Akane");
    }

    private List<ShortcutInfo> pinned() {
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    @Test
    public void makeButtonPinsShortcutWithCharacterIcon() {
        MainActivity main = pickApp().get();
        ((EditText) main.findViewById(R.id.edtAppName)).setText("My Alpha");
        ((Spinner) main.findViewById(R.id.spnFleetGirl)).setSelection(1);
        // Selection 1 is the character whose icon is ic_girl_botan and whose name is Botan. The
        // typed name "My Alpha" becomes the label.
        main.findViewById(R.id.btnIconMake).performClick();

        ShortcutInfo shortcut = pinned().get(0);
        assertEquals("My Alpha", shortcut.getShortLabel().toString());
        assertEquals("com.example.alpha.Main", shortcut.getIntent().getComponent().getClassName());
        assertEquals(R.drawable.ic_girl_botan, shortcut.getIcon().getResId());
        // The toast is main_msg_iconcount followed by a number: 0 after the first pin and 1 after
        // the second.
        assertEquals(app.getString(R.string.main_msg_iconcount) + 0, ShadowToast.getTextOfLatestToast());

        ((CheckBox) main.findViewById(R.id.chkUseFleetGirlName)).setChecked(true);
        // With chkUseFleetGirlName checked, the label becomes the character name Botan instead of
        // the typed text.
        main.findViewById(R.id.btnIconMake).performClick();

        assertEquals("Botan", pinned().get(1).getShortLabel().toString());
        assertEquals(app.getString(R.string.main_msg_iconcount) + 1, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeAfterPinRequestKeepsTheGuide() {
        ActivityController<MainActivity> controller = pickApp();
        controller.get().findViewById(R.id.btnIconMake).performClick();
        // A pause and resume after the pin request must keep main_header, even though VARIABLE is
        // left at its default of true.
        controller.pause().resume();

        assertEquals(app.getString(R.string.main_header),
                ((TextView) controller.get().findViewById(R.id.txvHeaderMsg)).getText().toString());
    }

    @Test
    public void noAppPickedShowsTheErrorImage() {
        // Without pickApp, no app is chosen. The click shows a main_err_appselect toast, puts
        // ic_errorgirl on the app button and pins nothing.
        MainActivity main = Screens.launch().get();
        main.findViewById(R.id.btnIconMake).performClick();

        assertEquals(app.getString(R.string.main_err_appselect), ShadowToast.getTextOfLatestToast());
        BitmapDrawable shown = (BitmapDrawable) ((ImageButton) main.findViewById(R.id.imbAppSelect)).getDrawable();
        assertTrue(shown.getBitmap().sameAs(
                BitmapFactory.decodeResource(app.getResources(), R.drawable.ic_errorgirl)));
        assertTrue(pinned().isEmpty());
    }

    @Test
    public void emptyNamePinsNothing() {
        MainActivity main = pickApp().get();
        ((EditText) main.findViewById(R.id.edtAppName)).setText("");
        // An emptied name field stops the pin with a main_err_appname toast.
        main.findViewById(R.id.btnIconMake).performClick();

        assertEquals(app.getString(R.string.main_err_appname), ShadowToast.getTextOfLatestToast());
        assertTrue(pinned().isEmpty());
    }

    @Test
    @Config(shadows = RefusingShortcutManager.class)
    public void refusingLauncherGetsTheHomeAppDialog() {
        MainActivity main = pickApp().get();
        main.findViewById(R.id.btnIconMake).performClick();
        // Idling lets the dialog added after the refusal be committed before it is looked up under
        // tag "tag".
        Screens.idle();

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tag");
        assertEquals(app.getString(R.string.main_diagmsg_homechk),
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
