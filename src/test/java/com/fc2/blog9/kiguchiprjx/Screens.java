package com.fc2.blog9.kiguchiprjx;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: the app's default preferences and MainActivity started as a user starts it. */
final class Screens {

    private Screens() {
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Saves a character and the current version, so MainActivity opens on the main screen. */
    static void saveCharacter(String name) {
        prefs().edit().putString("SELFLEETGIRL", name).putInt("LASTEXECVER", 1).commit();
    }

    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    static MainFragment mainFragment(MainActivity activity) {
        return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentMain);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
