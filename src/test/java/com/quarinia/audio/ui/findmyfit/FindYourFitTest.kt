/*
 * Two checks on fit support. The first connects a headset object, opens the support screen from
 * the dashboard's settings menu and find my fit from the support menu, each built from the Intent
 * that openFromMenu returns. It then picks the second row of the bud selector. The fit video must
 * open at once, titled with the first section of the first fit type for KILIAN_2_SE_BUDS in
 * FindMyFitDataManager. The second check feeds VideoPlayerThumbsManager bitmaps of two sizes for
 * one 5 by 3 sprite grid and measures the thumb it sets on an ImageView.
 */
package com.quarinia.audio.ui.findmyfit

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.FindMyFitDataManager
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.row
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.support.DeviceSupportActivity
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.standin.headset.CypressHeadset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Find your fit, opened from the support screen that the dashboard leads to: the Kilian 2 SE has
 * one fit type, so picking it opens its fit video straight away, on the first section.
 */
@RunWith(RobolectricTestRunner::class)
class FindYourFitTest {

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    @Test
    fun aBudWithOneFitTypeOpensItsVideoFromTheSupportScreen() {
        val dashboard = ConnectedDashboard.open("C0:28:8D:B8:00:02", "Kilian", CypressHeadset())
        // Each screen is built from the Intent the previous screen recorded. So the support
        // activity must exist before find my fit can be opened from its support_menus view.
        val support = Robolectric.buildActivity(DeviceSupportActivity::class.java,
            ConnectedDashboard.openFromMenu(dashboard, R.id.dashboard_settings, SettingsViewGroup.SettingsMenu.SUPPORT)).setup().get()
        val fit = Robolectric.buildActivity(FindMyFitActivity::class.java,
            ConnectedDashboard.openFromMenu(support, R.id.support_menus, SettingsViewGroup.SettingsMenu.FIND_MY_FIT)).setup().get()

        // The selector lists every bud; the Kilian 2 SE is the second.
        row(fit.findViewById<RecyclerView>(R.id.bud_selector_list), 1)!!.performClick()

        val host = fit.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The video title view exists only after navigation to the video fragment. The poll waits
        // for it to be non-null, and the destination is then asserted directly.
        waitFor("the fit video") { fit.findViewById<TextView?>(R.id.video_title) != null }
        assertEquals(R.id.fragment_fit_video, host.navController.currentDestination!!.id)
        // The expected title is looked up rather than written out: it is the long title resource
        // of section 0 of type 0 for the KILIAN_2_SE_BUDS entry. first throws if that device type
        // is missing.
        val section = FindMyFitDataManager.getInstance(fit).supportDevices
            .first { it.deviceType == DeviceType.KILIAN_2_SE_BUDS.name }.types[0].sections[0]
        assertEquals(fit.getString(section.titleLongResourceId), fit.findViewById<TextView>(R.id.video_title).text.toString())
    }

    @Test
    fun aThumbSetOfAnotherSizeIsCutIntoItsOwnSprites() {
        val thumbs = VideoPlayerVideoThumbs().apply { spriteColumnCount = 5; spriteRowCount = 3 }
        val manager = VideoPlayerThumbsManager.getInstance()
        val context = RuntimeEnvironment.getApplication()
        // The first bitmap, 1000x600, gives 200x200 cells for 5 columns and 3 rows, and it goes to
        // a throwaway ImageView. Loading it first lets the second check show that an image of
        // other dimensions is cut by its own size.
        manager.onThumbBitmapLoaded(thumbs, ImageView(context), Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888))

        // A 500x150 image with the same grid has 100x50 sprites; the crop drops 20 px on each side.
        val view = ImageView(context)
        manager.onThumbBitmapLoaded(thumbs, view, Bitmap.createBitmap(500, 150, Bitmap.Config.ARGB_8888))
        // The manager must have set a BitmapDrawable on the view, or this cast fails.
        val thumb = (view.drawable as BitmapDrawable).bitmap
        // The crop trims only the width: 100 - 2 * 20 = 60, while the height stays the full cell
        // of 50.
        assertEquals(60, thumb.width)
        assertEquals(50, thumb.height)
    }
}
