/*
 * Walks the personal EQ hearing test from the dashboard of a connected Kilian 2: Discover presets,
 * the personal EQ card, the start and intro dialogs, then the six pages of the test activity. On
 * each page it lays out the tone slider, taps it at the height for that answer, waits out the
 * slider's delayed resend and the tone throttle, and moves to the next page. After the finish
 * dialog it reads the saved personal EQ from the database and checks that its five band gains rise
 * with band number. ConnectedDashboard.close runs after each test, whether it passed or failed.
 */
package com.quarinia.audio.ui.peq

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quarinia.audio.R
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.presets.DiscoverPresetsActivity
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.row
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.views.PEQViewGroup
import com.quarinia.audio.ui.views.VerticalSeekBar
import com.quarinia.standin.headset.Kilian2Headset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The personal EQ hearing test, opened from the dashboard's Discover presets as a user opens it:
 * six tones are set on their sliders, and the personal EQ preset the app saves is computed from
 * those answers (by the calibration library's stand-in, registered for every run).
 */
@RunWith(RobolectricTestRunner::class)
class PersonalEQHearingTestTest {

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    /** The view of the dialog shown under this tag, once it is up. */
    private fun dialog(screen: FragmentActivity, tag: String): View {
        // A dialog fragment can be found by its tag before its view is created, so the wait also
        // requires the view.
        waitFor("the $tag dialog") { screen.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    @Test
    fun sixAnswersFromTheDashboardMakeAPersonalEQPreset() {
        val dashboard = ConnectedDashboard.open("C0:28:8D:A9:00:03", "Kilian 2", Kilian2Headset())
        dashboard.findViewById<View>(R.id.discover_presets).performClick()
        val discover = ConnectedDashboard.next(DiscoverPresetsActivity::class.java)

        // Discover's personal EQ card: Start; the start screen's button once the buds are ready;
        // then the introduction's.
        val sections = discover.findViewById<RecyclerView>(R.id.rv_content)
        // The card's position among the sections is not fixed, so every row is scanned on each
        // call; the result is null until a PEQViewGroup row is present.
        val card = { (0 until (sections.adapter?.itemCount ?: 0)).map { row(sections, it) }.firstOrNull { it is PEQViewGroup } }
        waitFor("the personal EQ card") { card() != null }
        card()!!.findViewById<View>(R.id.bt_peq_start_redo).performClick()
        val start = dialog(discover, "PeqStartFragment").findViewById<View>(R.id.start_peq)
        waitFor("the buds to be ready for the test") { start.visibility == View.VISIBLE }
        start.performClick()
        // The intro and, later, the finish dialog are both found under the tag
        // "PersonalEQActivity"; here it is the intro's close button that is clicked.
        dialog(discover, "PersonalEQActivity").findViewById<View>(R.id.close_intro).performClick()
        // Idles the main looper so that the dismissal and the start of the test activity have run
        // before next looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        val test = ConnectedDashboard.next(PersonalEQActivity::class.java)

        // Each answer is where the slider is set for the tone to be heard: louder for higher tones.
        for ((page, answer) in listOf(10, 15, 20, 25, 30, 35).withIndex()) {
            waitFor("tone ${page + 1}") { test.findViewById<ViewPager2>(R.id.personal_eq_pager).currentItem == page }
            val slider = test.supportFragmentManager.fragments.filterIsInstance<PersonalEQFragment>()
                .first { it.arguments?.getInt("peq_position") == page }.requireView().findViewById<VerticalSeekBar>(R.id.section_tone)
            // Laying the slider out as 100 by 1000 pixels gives it a size, so the touch
            // coordinates below fall within it.
            slider.layout(0, 0, 100, 1000)
            // With a slider 1000 pixels tall, answer 10 touches at y 900 and answer 35 at y 650,
            // so each higher answer touches nearer the top.
            val y = 1000f * (100 - answer) / 100
            val time = SystemClock.uptimeMillis()
            // A down and an up at the same time and point make a tap with no movement in between.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 50f, y, 0))
            }
            // The slider sends its value again 100 ms after release, and the test ignores values
            // closer together than its tone throttle.
            Thread.sleep(100L + PersonalEQViewModel.PLAY_TONE_THROTTLE + 20L)
            // Next is clicked only after the wait above, so the slider's last value has already
            // been taken for this page.
            test.findViewById<View>(R.id.next).performClick()
            // Idles so that the pager has moved on before the next round waits for its page.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The finish screen sets the new personal EQ.
        dialog(test, "PersonalEQActivity").findViewById<View>(R.id.set_peq).performClick()
        // The test activity has finished with its result once its result intent carries
        // peq_status.
        waitFor("the test to close with its result") { shadowOf(test).resultIntent?.hasExtra("peq_status") == true }
        // The not-null assertion fails the test if no personal EQ preset was saved.
        val saved = TestBackend.io { MySoundDB.getInstance(test).userPresetDao().getPersonalEQWithBands() }!!
        // Gains are ordered by band number, so the checks below are about the lowest to the
        // highest band.
        val gains = saved.bands.sortedBy { it.bandNumber }.map { it.db }
        assertEquals(5, gains.size)
        // Each gain must be at least the one before it, and the check after this one requires the
        // last to be strictly above the first, so five equal gains fail.
        assertEquals(gains.sorted(), gains)
        assertTrue(gains.last() > gains.first())
    }
}
