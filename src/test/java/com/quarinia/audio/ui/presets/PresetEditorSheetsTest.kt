package com.quarinia.audio.ui.presets

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.GraphDotView
import com.quarinia.audio.util.preset.CustomPresetCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The preset editor's sheets (save, picture) still lead on after the screen is rebuilt while they
 * show, as on a turn of the phone. No headset is needed.
 */
@RunWith(RobolectricTestRunner::class)
class PresetEditorSheetsTest {

    /** Rebuilds the screen while its sheet shows, taps this choice on the sheet, and gives the screen it leads to. */
    private fun tapOnTheRebuiltSheet(editor: ActivityController<AddEditPresetActivity>, choice: Int): Int {
        shadowOf(Looper.getMainLooper()).idle()
        editor.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return editor.get().findNavController(R.id.nav_host_fragment).currentDestination!!.id
    }

    @Test
    fun theSaveAndPictureSheetsStillLeadOnAfterTheScreenIsRebuilt() {
        val app = TestBackend.setUp()
        val preset = JaybirdDataTranslator.userPresetToDisplayPreset(CustomPresetCreator.createCustomPreset(app), 0)
        val editor = Robolectric.buildActivity(AddEditPresetActivity::class.java, Intent(app, AddEditPresetActivity::class.java)
            .putExtra(AddEditPresetActivity.IS_NEW_PRESET, false).putExtra(AddEditPresetActivity.PRESET_TO_BE_EDITED, preset)).setup()

        // The graph places its dots once drawn; dragging the first one up changes the user's own
        // preset, which then offers Save or Save as new preset.
        val root = editor.get().window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
        val dot = editor.get().findViewById<GraphDotView>(R.id.dot_1)
        val time = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to -40f, MotionEvent.ACTION_UP to -40f)) {
            dot.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 20f, y, 0))
        }
        shadowOf(editor.get()).clickMenuItem(R.id.menu_item_save)
        assertEquals(R.id.add_edit_preset_details, tapOnTheRebuiltSheet(editor, R.id.preset_image_from_jaybird_library))

        editor.get().findViewById<View>(R.id.add_preset_icon).performClick()
        assertEquals(R.id.photo_selection_list, tapOnTheRebuiltSheet(editor, R.id.preset_image_from_jaybird_library))
    }
}
