/*
 * Covers MainActivity's start-up gate. With nothing saved, it shows UserConfirmFragment in
 * R.id.content. OK replaces that with the main screen, and Cancel finishes the activity. A saved
 * character skips the confirmation.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: launch and confirm. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstLaunchConfirmsThenOkShowsMainScreen() {
        MainActivity activity = Screens.launch().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof UserConfirmFragment);
        // Before OK is pressed, the main fragment must not exist at all.
        assertNull(Screens.mainFragment(activity));

        activity.findViewById(R.id.btnUserConfirmOK).performClick();
        // Idling lets the fragment change started by OK complete before the main fragment is
        // looked up.
        Screens.idle();

        assertTrue(Screens.mainFragment(activity).isResumed());
        assertTrue(activity.findViewById(R.id.spnFleetGirl).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelFinishes() {
        MainActivity activity = Screens.launch().get();
        activity.findViewById(R.id.btnUserConfirmCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedCharacterOpensMainScreen() {
        Screens.saveCharacter("Botan");
        MainActivity activity = Screens.launch().get();
        // A stored character and version make the launch skip the confirmation, so its OK button
        // is never inflated.
        assertNull(activity.findViewById(R.id.btnUserConfirmOK));
        assertTrue(Screens.mainFragment(activity).isResumed());
    }
}
