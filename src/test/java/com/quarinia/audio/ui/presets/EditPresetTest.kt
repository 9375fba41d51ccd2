/*
 * One test goes from a connected dashboard through Discover's add item to AddEditPresetActivity.
 * It draws the editor so its graph places the band dots, drags the first dot up with touch events
 * and saves. A first save is clicked before any name is given, then a name is entered and save
 * clicked again, and the test waits for the editor to finish. PresetsRepository must then report
 * the new preset as installed, under that name and with a non-zero first band. The headset's eq
 * values, decoded by BandSet, must end up with the same rounded gains.
 */
package com.quarinia.audio.ui.presets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import app.peq.session.BandSet
import com.quarinia.audio.R
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.GraphDotView
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.standin.headset.AirohaHeadset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.roundToInt

/**
 * Dashboard, Discover presets, "+": a new preset's first band is dragged up on the graph, saved
 * under a name, stored in the database and installed, so the headset holds its EQ.
 */
@RunWith(RobolectricTestRunner::class)
class EditPresetTest {

    @Test
    fun editsANewPresetSavesItAndAppliesItToTheBuds() {
        val headset = AirohaHeadset().apply { name = "Bolt" }
        val dashboard = ConnectedDashboard.open("C0:28:8D:A0:70:01", "Bolt", headset) as DashboardActivity
        // Waits for the view model to report the connection, so the installed preset can reach the
        // headset.
        ConnectedDashboard.waitFor("the buds to connect") { dashboard.dashboardViewModel.isDeviceConnected() }
        dashboard.findViewById<android.view.View>(R.id.discover_presets).performClick()
        val discover = ConnectedDashboard.next(DiscoverPresetsActivity::class.java)
        shadowOf(discover).clickMenuItem(R.id.action_add)
        val editor = ConnectedDashboard.next(AddEditPresetActivity::class.java)

        // The graph places its dots once drawn; then the first one is dragged 60 px up.
        val root = editor.window.decorView
        // Draws the decor view once into an off-screen ARGB_8888 bitmap of its own size, which
        // runs the views' drawing; the idle then runs what the drawing posted.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        val dot = editor.findViewById<GraphDotView>(R.id.dot_1)
        val time = SystemClock.uptimeMillis()
        // All three events share one time and x 20. Going from y 20 to −40 in the dot's own
        // coordinates moves it 60 px up.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to -40f, MotionEvent.ACTION_UP to -40f)) {
            dot.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 20f, y, 0))
        }
        shadowOf(editor).clickMenuItem(R.id.menu_item_save)
        // Lets the first save's response, with no name yet, settle before the name field is
        // filled.
        shadowOf(Looper.getMainLooper()).idle()

        editor.findViewById<EditText>(R.id.preset_name).setText("Trail mix")
        shadowOf(editor).clickMenuItem(R.id.menu_item_save)
        ConnectedDashboard.waitFor("the editor to close") { editor.isFinishing }

        // The !! fails the test if no preset is installed.
        val saved = TestBackend.io { PresetsRepository.getInstance(editor).getInstalledPreset() }!!
        assertEquals("Trail mix", saved.preset.name)
        val bands = saved.preset.presetBands!!.sortedBy { it.bandNumber }
        // Rounded to whole dB, so a drag that barely moved the dot still fails.
        assertNotEquals(0, bands[0].db.roundToInt())
        ConnectedDashboard.waitFor("the preset's EQ on the buds") {
            // BandSet takes eq's first element and the rest of the array. Its band gains and the
            // saved bands, in band-number order, are compared after rounding each to whole dB.
            headset.eq.isNotEmpty() &&
                BandSet(headset.eq[0], headset.eq.copyOfRange(1, headset.eq.size))
                    .bands.map { it.gain.roundToInt() } == bands.map { it.db.roundToInt() }
        }
    }
}
