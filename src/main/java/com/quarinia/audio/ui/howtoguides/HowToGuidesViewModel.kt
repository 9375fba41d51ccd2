/*
 * Builds the in-memory how-to-guides catalog from bundled JSON files and turns the resource names
 * in them into Android resource ids. Construction starts a background load. The top-level file
 * gives the device list, each device's own file gives its pages, and every page is then walked to
 * resolve its titles, texts, images and drop-down entries. All results land on the objects held in
 * devices, which is the only state shared with callers. The code here sends no notice when loading
 * ends.
 */
package com.quarinia.audio.ui.howtoguides

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDevice
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPage
import com.quarinia.audio.util.SerializableExclusionStrategy
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.extension.getLocalResourceId
import com.quarinia.util.Logger
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HowToGuidesViewModel(val application: Application) : BaseViewModel(application) {
    companion object {
        private const val FILE_NAME_HOW_TO_GUIDES = "how_to_guides.json"
        private const val RESOURCE_TYPE_DRAWABLE = "drawable"
        private const val RESOURCE_TYPE_STRING = "string"
        private const val TAG = "HowToGuidesViewModel"
    }

    /**
     * This list is filled in place on an IO thread after construction. A reader that looks too
     * early sees no devices, or devices whose pages and ids are not yet set. A failed read of the
     * top-level file leaves it empty.
     */
    val devices = ArrayList<HowToGuidesDevice>()

    init {
        // The value that loadDevices returns is dropped, so results reach callers only through
        // devices.
        viewModelScope.launch(Dispatchers.IO) {
            loadDevices()
        }
    }

    /**
     * Precondition: every page and every drop-down entry must carry a resource name, because the
     * !! on those turns a missing name into a NullPointerException that the IOException handlers
     * in the callers do not catch. Item fields are optional, and a null name leaves the matching
     * id null.
     */
    private fun loadAssets(pages: ArrayList<HowToGuidesPage>) {
        pages.forEach { page ->
            page.titleResourceId = page.titleResourceName?.getLocalResourceId(
                context,
                RESOURCE_TYPE_STRING
            )!!
            // Image names resolve as drawables and every other name as a string. For example, an
            // item with only a text name and an image name gets textResourceId and imageResourceId
            // set, and all its other ids stay null.
            page.pageItems.forEach { item ->

                item.titleResourceId = item.titleResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_STRING
                )
                item.subtitleResourceId = item.subtitleResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_STRING
                )
                item.textResourceId = item.textResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_STRING
                )
                item.textNumResourceId = item.textNumResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_STRING
                )
                item.imageResourceId = item.imageResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_DRAWABLE
                )
                item.imageCaptionResourceId = item.imageCaptionResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_STRING
                )
                item.leftImageResourceId = item.leftImageResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_DRAWABLE
                )
                item.leftTextResourceId = item.leftTextResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_STRING
                )
                item.rightImageResourceId = item.rightImageResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_DRAWABLE
                )

                item.rightTextResourceId = item.rightTextResourceName?.getLocalResourceId(
                    context,
                    RESOURCE_TYPE_STRING
                )

                // Each drop-down entry's text id is required, like the page title. Its target page
                // id comes straight from JSON and is not checked here.
                item.dropDownListContent.forEach { dd ->
                    dd.textResourceId = dd.textResourceName?.getLocalResourceId(
                        context,
                        RESOURCE_TYPE_STRING
                    )!!
                }
            }
        }
    }

    /**
     * This runs after devices is filled. Each device reads its own file, named by fileName, so a
     * read failure skips only that device and the loop goes on.
     */
    private fun loadDevicePages() {
        devices.forEach { device ->
            try {
                val assetsJson = Utils.getFileAsString(context, device.fileName)
                val exclusionStrategy = SerializableExclusionStrategy()
                val gson = GsonBuilder().addDeserializationExclusionStrategy(exclusionStrategy)
                    .addSerializationExclusionStrategy(exclusionStrategy).create()

                // This replaces whatever pages the device JSON held. The parsed array is copied
                // into an ArrayList because pages is declared with that type.
                device.pages = ArrayList(
                    gson.fromJson(assetsJson, Array<HowToGuidesPage>::class.java).toList()
                )
                // Ids are resolved only after parsing, because they are set here from names and
                // overwrite any value Gson may have put there.
                loadAssets(device.pages)
            } catch (ex: IOException) {
                // After a read failure the device keeps its earlier pages (by default an empty
                // list), and no ids are resolved for it.
                Logger.w(TAG, "error reading how to guides page file ${device.fileName}", ex)
            }
        }
    }

    /**
     * Reads the top-level file, appends its devices, then loads their pages. Since devices is
     * never cleared, a second call would append the same devices again.
     */
    private fun loadDevices(): ArrayList<HowToGuidesDevice> {
        try {
            val assetsJson = Utils.getFileAsString(context, FILE_NAME_HOW_TO_GUIDES)
            val exclusionStrategy = SerializableExclusionStrategy()
            val gson = GsonBuilder().addDeserializationExclusionStrategy(exclusionStrategy)
                .addSerializationExclusionStrategy(exclusionStrategy).create()

            devices.addAll(
                gson.fromJson(assetsJson, Array<HowToGuidesDevice>::class.java).toList()
            )
            loadDevicePages()
        } catch (ex: IOException) {
            // Only IOException is caught. A malformed-JSON error from Gson or a null-name error
            // from loadAssets propagates out of the launched coroutine.
            Logger.w(TAG, "error reading how to guides file", ex)
        }

        return devices
    }
}
