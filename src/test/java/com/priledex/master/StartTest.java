/*
 * Starts whichever activity the manifest marks as launcher, found through the package manager's
 * launch intent and loaded by class name, so the test follows the manifest rather than a fixed
 * class. It prints the action bar's title and subtitle and each grid item. It then checks for a
 * three-item, two-column list, the up arrow and a visible instagram menu item.
 */
package com.priledex.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: the activity that the manifest names for MAIN/LAUNCHER, and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity has MAIN/LAUNCHER, and the next
        // line would then throw.
        final Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        final Class<? extends Activity> launcher = Class.forName(
                launch.getComponent().getClassName()).asSubclass(Activity.class);
        final AppCompatActivity activity =
                (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        final ActionBar actionBar = activity.getSupportActionBar();
        System.out.println("Title: " + actionBar.getTitle());
        System.out.println("Subtitle: " + actionBar.getSubtitle());
        final GridView grid = activity.findViewById(R.id.list_grid);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("- " + grid.getItemAtPosition(i));
        }
        assertEquals(3, grid.getCount());
        assertEquals(2, grid.getNumColumns());
        // DISPLAY_HOME_AS_UP is one bit of the display options, so it is masked out rather than
        // compared.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.instagram).isVisible());
    }
}
