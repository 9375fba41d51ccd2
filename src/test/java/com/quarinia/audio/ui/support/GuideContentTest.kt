/*
 * Checks the guides and the open-source licence pages. Two tests build the view models directly,
 * wait for their loading job and walk the data. They require positive resource ids, drop-down
 * targets within the same guide, and non-blank licence files. Two more open the About and how-to
 * screens from the dashboard's support menu and compare what they show with the same data. Each
 * test gets the application in @Before and hands it to AppHelper, and the dashboard opened by a UI
 * test is closed in @After.
 */
package com.quarinia.audio.ui.support

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.AppHelper
import com.quarinia.audio.R
import com.quarinia.audio.ui.howtoguides.HowToGuidesActivity
import com.quarinia.audio.ui.howtoguides.HowToGuidesViewModel
import com.quarinia.audio.ui.support.ConnectedDashboard.row
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.support.about.AboutActivity
import com.quarinia.audio.ui.support.about.AboutLibrariesViewModel
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.audio.util.Utils
import com.quarinia.standin.headset.CypressHeadset
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The guides and the licence pages read their content from the app's assets and resolve resource
 * names from them; a name that does not resolve (-1) would crash the screen that shows it. Both
 * are opened from the support screen that the dashboard leads to.
 */
@RunWith(RobolectricTestRunner::class)
class GuideContentTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Hands the application to AppHelper before any view model is built.
        AppHelper.setContext(app)
    }

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    /** Opens a support screen from the dashboard's support menu. */
    private fun <T : Activity> openFromSupport(entry: SettingsViewGroup.SettingsMenu, screen: Class<T>): T {
        // Every UI test starts from a dashboard connected to a headset, then goes through the
        // support screen.
        val dashboard = ConnectedDashboard.open("C0:28:8D:B8:00:02", "Kilian", CypressHeadset())
        val support = Robolectric.buildActivity(DeviceSupportActivity::class.java,
            ConnectedDashboard.openFromMenu(dashboard, R.id.dashboard_settings, SettingsViewGroup.SettingsMenu.SUPPORT)).setup().get()
        // Support's entry starts the screen, which is built from that intent and returned.
        return Robolectric.buildActivity(screen, ConnectedDashboard.openFromMenu(support, R.id.support_menus, entry)).setup().get()
    }

    /** The view models fill their lists in place on a background job; this waits for it to end. */
    private fun awaitLoading(viewModel: ViewModel) = runBlocking {
        // Joins the children the view model's scope has now. toList takes a snapshot, so jobs
        // started afterwards are not awaited, and the !! fails if the scope has no Job.
        viewModel.viewModelScope.coroutineContext[Job]!!.children.toList().joinAll()
    }

    @Test
    fun everyGuidePageResolvesItsTextsAndImages() {
        val viewModel = HowToGuidesViewModel(app)
        awaitLoading(viewModel)

        assertFalse(viewModel.devices.isEmpty())
        for (device in viewModel.devices) {
            // The guide's type is the failure message, so a failing guide names itself.
            assertFalse(device.type, device.pages.isEmpty())
            for (page in device.pages) {
                assertTrue(device.type, page.titleResourceId > 0)
                for (item in page.pageItems) {
                    listOf(item.titleResourceId, item.subtitleResourceId, item.textResourceId, item.textNumResourceId,
                        item.imageResourceId, item.imageCaptionResourceId, item.leftImageResourceId,
                        item.leftTextResourceId, item.rightImageResourceId, item.rightTextResourceId)
                        .forEach { id -> assertTrue("${device.type} page ${page.id}", id == null || id > 0) }
                    // Each drop-down entry opens a page of the same guide.
                    item.dropDownListContent.forEach { entry ->
                        assertTrue(entry.textResourceId > 0)
                        // The target page must be one of the same guide's pages.
                        assertTrue(device.pages.any { it.id == entry.targetPageId })
                    }
                }
            }
        }
    }

    @Test
    fun everyLibraryHasATitleAndALicenceText() {
        val viewModel = AboutLibrariesViewModel(app)
        awaitLoading(viewModel)

        assertFalse(viewModel.libraries.isEmpty())
        for (library in viewModel.libraries) {
            assertTrue(library.titleResId > 0)
            assertTrue(library.copyrightResId == null || library.copyrightResId!! > 0)
            // The licence text is read from the file the library names and must not be blank.
            assertFalse(Utils.getFileAsString(app, library.licenseFile).isBlank())
        }
    }

    @Test
    fun aPickedLibraryShowsItsLicenceBelowItsCopyright() {
        // The loaded list the screen's rows are compared with.
        val libraries = AboutLibrariesViewModel(app).also { awaitLoading(it) }.libraries
        val about = openFromSupport(SettingsViewGroup.SettingsMenu.ABOUT, AboutActivity::class.java)
        about.findViewById<View>(R.id.open_source_libraries_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = about.findViewById<RecyclerView>(R.id.rv_libs_list)
        // The screen must list as many libraries as the view model loaded.
        waitFor("the libraries") { list.adapter?.itemCount == libraries.size }
        val first = row(list, 0) as TextView
        // The first row must show the first library's title, so both lists keep the same order.
        assertEquals(app.getString(libraries[0].titleResId), first.text.toString())
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val copyright = about.findViewById<TextView>(R.id.tv_copyright)
        val licence = about.findViewById<TextView>(R.id.tv_license)
        assertEquals(app.getString(libraries[0].copyrightResId!!), copyright.text.toString())
        assertEquals(Utils.getFileAsString(app, libraries[0].licenseFile), licence.text.toString())
        // The top of a view in window coordinates.
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue(top(licence) >= top(copyright) + copyright.height)
    }

    @Test
    fun aModelsGuideShowsItsTopicsAndATopicOpensItsPage() {
        // The guide of this type, loaded directly so the screen's rows can be checked against it.
        val bolt = HowToGuidesViewModel(app).also { awaitLoading(it) }.devices.first { it.type == "BOLT" }
        val guides = openFromSupport(SettingsViewGroup.SettingsMenu.HOW_TO_GUIDES, HowToGuidesActivity::class.java)
        val host = guides.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val pageList = { host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.page_list) }
        // The selector lists every model; the Bolt is the sixth.
        row(guides.findViewById(R.id.bud_selector_list), 5)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The first topic of the first item on the guide's first page.
        val topic = bolt.pages[0].pageItems[0].dropDownListContent[0]
        // The first row of the page list holds a list of its own with the topics.
        val topics = row(pageList(), 0)!!.findViewById<RecyclerView>(R.id.rv_content)
        val firstTopic = row(topics, 0) as TextView
        assertEquals(app.getString(topic.textResourceId), firstTopic.text.toString())
        firstTopic.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val page = bolt.pages.first { it.id == topic.targetPageId }
        // After the tap, the page list must hold exactly the items of the topic's target page.
        assertEquals(page.pageItems.size, pageList().adapter!!.itemCount)
        assertNotNull(row(pageList(), 0))
    }
}
