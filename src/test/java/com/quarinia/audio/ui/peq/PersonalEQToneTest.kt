/*
 * Checks that the second step of the personal EQ test sends a tone to the buds after Next has
 * stopped the first step's tone. The test opens the hearing test straight from the dashboard with
 * PersonalEQActivity.start, once the dashboard knows the device type. It taps the middle of each
 * slider and watches the last bytes the headset stored for command 13: any non-zero byte counts as
 * a tone playing, and all zeros as stopped.
 */
package com.quarinia.audio.ui.peq

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.quarinia.audio.R
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.views.VerticalSeekBar
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.standin.headset.Kilian2Headset
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tones of the personal EQ hearing test on a Kilian 2 (on its headset stand-in): each step
 * plays its tone on the buds, also after the step before it has ended and stopped its own. Its own
 * class, as the app's services connect to one headset a run.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalEQToneTest {

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun aToneIsSentOnTheStepAfterAnEndedOne() {
        val headset = Kilian2Headset()
        // The dashboard is cast to DashboardActivity so that its view model can be read for the
        // device type.
        val dashboard = ConnectedDashboard.open("C0:28:8D:A9:00:03", "Kilian 2", headset) as DashboardActivity
        // The screen takes the buds' type once, when it opens: without it, no step has a tone.
        waitFor("the buds' type") { dashboard.dashboardViewModel.getDeviceType() == DeviceType.KILIAN_2_BUDS }
        PersonalEQActivity.start(dashboard)
        val test = ConnectedDashboard.next(PersonalEQActivity::class.java)

        // The tone last sent to the buds (command 0x0D): frequency and gain, all zero once stopped.
        val tone = { (headset.settings["command13"] as ByteArray?)?.toList() }
        // Only the first two steps are needed: step one plays a tone and is stopped, and step two
        // must play again.
        for (page in 0..1) {
            waitFor("tone ${page + 1}") { test.findViewById<ViewPager2>(R.id.personal_eq_pager).currentItem == page }
            val slider = test.supportFragmentManager.fragments.filterIsInstance<PersonalEQFragment>()
                .first { it.arguments?.getInt("peq_position") == page }.requireView().findViewById<VerticalSeekBar>(R.id.section_tone)
            slider.layout(0, 0, 100, 1000)
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // On a slider laid out 1000 pixels tall, y 500 taps its middle.
                slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50f, 500f, 0))
            }
            // A null value, meaning nothing has been sent yet, or all-zero bytes keep this waiting
            // until a tone is playing.
            waitFor("the tone of step ${page + 1}") { tone()?.any { it != 0.toByte() } == true }
            // The same wait as in the hearing test, so the slider's delayed resend has happened
            // before Next is clicked.
            Thread.sleep(100L + PersonalEQViewModel.PLAY_TONE_THROTTLE + 20L)
            if (page == 0) {
                // Next ends the first step, which stops its tone.
                test.findViewById<View>(R.id.next).performClick()
                // After this stop, the loop's second round requires a non-zero tone again, which
                // is what the test is for.
                waitFor("the first tone to stop") { tone()?.all { it == 0.toByte() } == true }
            }
        }
    }
}
