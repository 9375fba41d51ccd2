/*
 * Connects the dashboard to a Kilian2Headset, starts the onboarding tour and moves its pager
 * straight to index 4. It then recreates the tour activity, taps the anc_radio option and checks
 * that the background image has a drawable. The tour is built only after the dashboard reports the
 * device connected. After the rebuild, the test only waits for the option to be shown and does not
 * navigate to it again, so the page has to come back from the restored screen.
 */
package com.quarinia.audio.ui.onboarding

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.quarinia.audio.R
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.standin.headset.Kilian2Headset
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feature tour with a Kilian 2, which has surround sense: after the screen is rebuilt on that
 * page (as on a turn of the phone), picking an option still shows its picture.
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingSurroundSenseTourTest {

    /**
     * Closes the connected dashboard after each test, so the next test does not start with this
     * headset still attached.
     */
    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun theSurroundSensePageStillAnswersAfterARebuiltScreen() {
        val dashboard = ConnectedDashboard.open("C0:28:8D:A9:00:03", "Kilian 2", Kilian2Headset()) as DashboardActivity
        waitFor("the buds to connect") { dashboard.dashboardViewModel.isDeviceConnected() }
        val tour = Robolectric.buildActivity(OnBoardingBudsActivity::class.java).setup()
        // The next button gets its click listener only once the tour pages are ready, so this
        // serves as the readiness signal.
        waitFor("the tour pages") { tour.get().findViewById<View>(R.id.next).hasOnClickListeners() }
        // Jumps without a smooth scroll; idling the main looper then runs the pending layout, so
        // the page exists before the rebuild.
        tour.get().findViewById<ViewPager2>(R.id.onboarding_buds_pager).setCurrentItem(4, false)
        shadowOf(Looper.getMainLooper()).idle()

        tour.recreate()
        // The nullable lookup treats a view that the rebuilt pager has not created yet as not
        // shown, instead of throwing.
        waitFor("the surround sense page") { tour.get().findViewById<View?>(R.id.anc_radio)?.isShown == true }
        tour.get().findViewById<View>(R.id.anc_radio).performClick()
        // A null drawable after the click means the option's picture was not set on the rebuilt
        // screen.
        assertNotNull(tour.get().findViewById<ImageView>(R.id.iv_background).drawable)
    }
}
