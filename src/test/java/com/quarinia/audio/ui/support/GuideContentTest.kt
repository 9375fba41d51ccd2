package com.quarinia.audio.ui.support

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.AppHelper
import com.quarinia.audio.ui.howtoguides.HowToGuidesViewModel
import com.quarinia.audio.ui.support.about.AboutLibrariesViewModel
import com.quarinia.audio.util.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The guides and the licence pages read their content from the app's assets and resolve resource
 * names from them; a name that does not resolve (-1) would crash the screen that shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideContentTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppHelper.setContext(app)
    }

    /** The view models fill their lists in place on a background job; this waits for it to end. */
    private fun awaitLoading(viewModel: ViewModel) = runBlocking {
        viewModel.viewModelScope.coroutineContext[Job]!!.children.toList().joinAll()
    }

    @Test
    fun everyGuidePageResolvesItsTextsAndImages() {
        val viewModel = HowToGuidesViewModel(app)
        awaitLoading(viewModel)

        assertFalse(viewModel.devices.isEmpty())
        for (device in viewModel.devices) {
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
            assertFalse(Utils.getFileAsString(app, library.licenseFile).isBlank())
        }
    }
}
