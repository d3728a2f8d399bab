/*
 * Checks MainActivity's bottom tabs: the home fragment fills main_frame at start, and each tap
 * replaces it with that tab's fragment, including the return to home. Host.click idles the main
 * looper, so each fragment transaction has run before the check.
 */
package com.talvebex.changephone;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.talvebex.changephone.activity.MainActivity;
import com.talvebex.changephone.fragment.HomeFragment;
import com.talvebex.changephone.fragment.SetFragment;
import com.talvebex.changephone.fragment.ToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsFirstAndEachTabShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);
        Host.click(activity, R.id.main_tool);
        assertTrue(shown(activity) instanceof ToolFragment);
        Host.click(activity, R.id.main_set);
        assertTrue(shown(activity) instanceof SetFragment);
        Host.click(activity, R.id.main_home);
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    /**
     * The fragment the support manager reports for the main_frame container.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }
}
