/*
 * Checks the welcome carousel under Robolectric. Each test builds the activity through its full
 * lifecycle and drains the main looper, then drives one view and inspects the result. The page
 * test compares the pager's adapter with the title string array. The two button tests read the
 * next started intent from the activity's shadow, and the skip test also reads the stored
 * preference.
 */
package com.quarinia.audio.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quarinia.audio.R;
import com.quarinia.audio.ui.dashboard.DashboardActivity;
import com.quarinia.audio.ui.onboarding.scan.ScanAndConnectActivity;
import com.quarinia.audio.util.SharedPreferenceAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The welcome carousel: its pages, skip and connect. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Creates, starts and resumes the activity, then idles the main looper so that work posted
     * during setup, such as the pager's layout, has run before any lookup or assertion.
     */
    private WelcomeActivity launch() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void everyWelcomePageIsShownWithItsOwnTitle() {
        WelcomeActivity activity = launch();
        String[] titles = activity.getResources().getStringArray(R.array.onboarding_title_array);
        ViewPager2 pager = activity.findViewById(R.id.onboarding_pager);
        assertEquals(titles.length, pager.getAdapter().getItemCount());

        // Passing false turns off smooth scrolling, so the page change is applied at once instead
        // of over animation frames, and the single idle below is enough to bind the last page.
        pager.setCurrentItem(titles.length - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.onboarding_title);
        assertEquals(titles[titles.length - 1], title.getText().toString());
    }

    @Test
    public void skipStoresTheChoiceAndOpensTheDashboard() {
        WelcomeActivity activity = launch();
        activity.findViewById(R.id.skip_button).performClick();
        // getNextStartedActivity hands back and consumes the oldest intent the activity started;
        // if the click started nothing it returns null, and the next line fails there.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferenceAccessor.hasSkippedWelcomeScreen(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void connectStartsPairingAsPartOfOnboarding() {
        WelcomeActivity activity = launch();
        activity.findViewById(R.id.connect_buds).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanAndConnectActivity.class.getName(), next.getComponent().getClassName());
        // The onboarding flag travels inside a nested bundle under "arguments", not as a top-level
        // extra of the intent.
        Bundle arguments = next.getBundleExtra("arguments");
        assertTrue(arguments.getBoolean("from_onboarding"));
    }
}
