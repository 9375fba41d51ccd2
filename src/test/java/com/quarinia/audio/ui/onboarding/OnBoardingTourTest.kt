/*
 * Connects the dashboard to an AirohaHeadset, opens the tour, taps enlarge on the fit page and
 * recreates the tour activity. It then finds the dialog fragment by
 * OnBoardingFindYourFitFragment.TAG and checks that its image view still has a drawable. The main
 * looper is idled after the tap and again after the rebuild, so the dialog is shown and then
 * restored before the lookup.
 */
package com.quarinia.audio.ui.onboarding

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.quarinia.audio.R
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.standin.headset.AirohaHeadset
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The feature tour after pairing, with a Bolt connected: the enlarged fit picture stays open, with
 * its picture, when the screen is rebuilt (as on a turn of the phone).
 */
@RunWith(RobolectricTestRunner::class)
class OnBoardingTourTest {

    /**
     * Closes the connected dashboard after each test, so the next test does not start with this
     * headset still attached.
     */
    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun theEnlargedFitPictureOutlivesARebuiltScreen() {
        val dashboard = ConnectedDashboard.open("C0:28:8D:A0:70:03", "Bolt", AirohaHeadset().apply { name = "Bolt" }) as DashboardActivity
        waitFor("the buds to connect") { dashboard.dashboardViewModel.isDeviceConnected() }
        val tour = Robolectric.buildActivity(OnBoardingBudsActivity::class.java).setup()
        // The safe call with == true treats a missing enlarge view as not ready; the view counts
        // as ready once it has a click listener.
        waitFor("the fit page") { tour.get().findViewById<View?>(R.id.enlarge)?.hasOnClickListeners() == true }
        tour.get().findViewById<View>(R.id.enlarge).performClick()
        // Runs the pending fragment transaction, so the dialog is actually showing when the
        // activity is recreated.
        shadowOf(Looper.getMainLooper()).idle()

        tour.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // If no fragment has this tag, the cast of null throws, so the test fails unless the
        // dialog was restored by the rebuild.
        val enlarged = tour.get().supportFragmentManager.findFragmentByTag(OnBoardingFindYourFitFragment.TAG) as DialogFragment
        // requireView throws if the restored dialog has no view, so this checks both the view and
        // its picture.
        assertNotNull(enlarged.requireView().findViewById<ImageView>(R.id.find_your_fit_image).drawable)
    }
}
