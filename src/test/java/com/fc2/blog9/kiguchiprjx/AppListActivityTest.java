/*
 * Robolectric tests for the app picker. Before each test, a shadow package manager is given two
 * launcher apps, each with a one-colour 8x8 icon. The first test follows a pick from
 * MainActivity's app button, through the picker's result and back into MainActivity, then checks
 * that a cancelled pick keeps the earlier choice. The second checks that the stored list is
 * rebuilt from the package manager only when EXECFIRST is true.
 */
package com.fc2.blog9.kiguchiprjx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

/** Job 4: picking an app in AppListActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowPackageManager packages = shadowOf(app.getPackageManager());

    /**
     * Registers an activity named packageName + ".Main" under the given label, with a
     * MAIN/LAUNCHER intent filter. Its application icon is filled with a single colour, so later
     * checks can read one pixel to tell apps apart.
     */
    private void install(String packageName, String label, int color) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(color);
        packages.setApplicationIcon(packageName, new BitmapDrawable(app.getResources(), icon));
    }

    @Before
    public void installTwoApps() {
        install("com.example.alpha", "Alpha", Color.RED);
        install("com.example.beta", "Beta", Color.BLUE);
    }

    /**
     * Renders each adapter row into "label|package|hasIcon". For example, Beta's row becomes
     * "Beta|com.example.beta|true" once its icon bitmap is set.
     */
    private static List<String> labels(ListView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(R.id.txvAppLabel)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.txvPackageName)).getText() + "|"
                    + (((BitmapDrawable) ((ImageView) row.findViewById(R.id.imvIcon)).getDrawable())
                    .getBitmap() != null));
        }
        return labels;
    }

    /**
     * setup runs the activity through create, start and resume. Idling the main looper then runs
     * work already posted to it, such as the icon update the picker posts from its background
     * thread.
     */
    private static ListView open(Intent intent) {
        Activity list = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        Screens.idle();
        return list.findViewById(R.id.lsvAppList);
    }

    @Test
    public void pickedAppFillsTheMainScreen() {
        Screens.saveCharacter("Akane");
        MainActivity main = Screens.launch().get();
        main.findViewById(R.id.imbAppSelect).performClick();
        // Clicking the app button must start AppListActivity for a result, and that request intent
        // is reused to open the picker.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppListActivity.class.getName(), request.getComponent().getClassName());

        ListView list = open(request);
        List<String> shown = labels(list);
        assertTrue(shown.contains("Alpha|com.example.alpha|true"));
        assertTrue(shown.contains("Beta|com.example.beta|true"));

        // Beta's index is looked up rather than assumed, as the list order comes from the package
        // manager.
        int beta = shown.indexOf("Beta|com.example.beta|true");
        list.performItemClick(list.getAdapter().getView(beta, null, list), beta, beta);
        Activity picker = (Activity) list.getContext();
        assertTrue(picker.isFinishing());
        assertEquals(100, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("com.example.beta.Main", result.getStringExtra("ACTIVITY"));
        // The two activities are not linked here, so the picker's result is delivered to
        // MainActivity by hand with the same code 100.
        shadowOf(main).receiveResult(request, 100, result);

        EditText name = main.findViewById(R.id.edtAppName);
        assertEquals("Beta", name.getText().toString());
        assertTrue(name.isEnabled());
        Bitmap icon = ((BitmapDrawable) ((ImageButton) main.findViewById(R.id.imbAppSelect))
                .getDrawable()).getBitmap();
        // Blue at pixel (0,0) shows the button now carries Beta's icon, not Alpha's red one.
        assertEquals(Color.BLUE, icon.getPixel(0, 0));

        // Back from the picker returns nothing: the earlier choice stays.
        main.findViewById(R.id.imbAppSelect).performClick();
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        // With a default of true, this passes only if the second request carries EXECFIRST
        // explicitly set to false.
        assertFalse(request.getBooleanExtra("EXECFIRST", true));
        // RESULT_CANCELED with null data is what Back on the picker produces, and the name field
        // must keep "Beta".
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Beta", name.getText().toString());
    }

    @Test
    public void onlyTheFirstOpeningReadsThePackageManager() {
        // The first EXECFIRST true opening clears and rebuilds the list before Gamma is installed.
        // The EXECFIRST false opening reuses that saved list, so Gamma is missing. Only another
        // EXECFIRST true opening reads the package manager again and shows Gamma.
        Intent first = new Intent(app, AppListActivity.class).putExtra("EXECFIRST", true);
        assertFalse(labels(open(first)).toString().contains("Gamma"));
        install("com.example.gamma", "Gamma", Color.GREEN);

        Intent later = new Intent(app, AppListActivity.class).putExtra("EXECFIRST", false);
        assertFalse(labels(open(later)).toString().contains("Gamma"));
        assertTrue(labels(open(first)).toString().contains("Gamma|com.example.gamma"));
    }
}
