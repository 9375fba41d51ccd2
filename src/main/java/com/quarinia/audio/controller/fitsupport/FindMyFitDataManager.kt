/*
 * Holds the list of fit support devices, which is filled once on a background IO coroutine started
 * when the instance is built. The load reads a bundled JSON file, parses it with Gson into
 * FitSupportDevice objects and appends them to one shared list. It then turns each resource name
 * in the device tree into a resource id and passes the devices to FitSupportThumbsDownloader to
 * fetch video thumbnail data. supportDevices returns that same list, so callers see it empty until
 * the load adds the parsed devices.
 */
package com.quarinia.audio.controller.fitsupport

import android.content.Context

import com.google.gson.GsonBuilder
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import com.quarinia.audio.util.SerializableExclusionStrategy
import com.quarinia.audio.util.Utils
import com.quarinia.audio.util.extension.getLocalResourceId
import com.quarinia.util.Logger

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first vararg must be a Context, and any further arguments are ignored.
 */
class FindMyFitDataManager private constructor(vararg args: Any) {
    private val context: Context

    /**
     * Only loadSupportDevices fills this list in place, and supportDevices hands out the same
     * object rather than a copy.
     */
    private val devices: ArrayList<FitSupportDevice> = ArrayList()

    private val fitSupportThumbsDownloader: FitSupportThumbsDownloader

    val supportDevices: ArrayList<FitSupportDevice>
        get() = devices

    init {
        this.context = args[0] as Context

        // The downloader is set here, before the coroutine starts, because loadSupportDevices uses
        // it at the end of the load.
        fitSupportThumbsDownloader = FitSupportThumbsDownloader.getInstance(this.context)

        // Load the device data in the background
        CoroutineScope(Dispatchers.IO).launch {
            // The returned list is ignored because the results are already in devices.
            loadSupportDevices()
        }
    }

    /**
     * Walks devices, then types, then sections, then steps and related videos, resolving each name
     * by resource type. Null steps or relatedVideos lists are skipped.
     */
    private fun loadAssets(context: Context, devices: ArrayList<FitSupportDevice>) {
        for (device in devices) {
            // A null name makes !! throw NullPointerException, which the IOException handler does
            // not catch.
            device.titleResourceId = device.titleResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
            device.imageResourceId = device.imageResourceName?.getLocalResourceId(context, RESOURCE_TYPE_DRAWABLE)!!
            device.mainTitleResourceId = device.mainTitleResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
            device.types.forEach { type ->
                type.titleResourceId = type.titleResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
                type.imageResourceId = type.imageResourceName?.getLocalResourceId(context, RESOURCE_TYPE_DRAWABLE)!!
                type.sections.forEach { section ->
                    section.titleResourceId = section.titleResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
                    section.titleLongResourceId = section.titleLongResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
                    section.steps?.forEach { step ->
                        step.titleResourceId = step.titleResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
                        step.descriptionResourceId = step.descriptionResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
                    }
                    section.relatedVideos?.forEach { relatedVideo ->
                        relatedVideo.titleResourceId = relatedVideo.titleResourceName?.getLocalResourceId(context, RESOURCE_TYPE_STRING)!!
                        relatedVideo.imageResourceId = relatedVideo.imageResourceName?.getLocalResourceId(context, RESOURCE_TYPE_DRAWABLE)!!
                    }
                }
            }
        }
    }

    private fun loadSupportDevices(): ArrayList<FitSupportDevice> {
        try {
            val fitJsonData: String = Utils.getFileAsString(
                    context,
                    FILE_NAME_FIT_SUPPORT_DATA)

            val strategy = SerializableExclusionStrategy()
            val builder = GsonBuilder()
            // The same strategy is registered for serialization and deserialization.
            builder.addSerializationExclusionStrategy(strategy)
            builder.addDeserializationExclusionStrategy(strategy)
            val gson = builder.create()

            // The JSON must be a top-level array, and addAll appends to whatever is already in
            // devices.
            devices.addAll(gson.fromJson(fitJsonData, Array<FitSupportDevice>::class.java).toList())

            // Ids are resolved before thumbnails are fetched, all on the same IO thread.
            loadAssets(context, devices)

            fitSupportThumbsDownloader.retrieveVideoThumbsIfNeeded(devices)
        } catch (e: IOException) {
            Logger.w(TAG, "error reading fit support data file", e)
        }

        return devices
    }

    companion object : SingletonHolder<FindMyFitDataManager, Any>(::FindMyFitDataManager) {
        private const val FILE_NAME_FIT_SUPPORT_DATA = "fit-support-data.json"
        private const val RESOURCE_TYPE_DRAWABLE = "drawable"
        private const val RESOURCE_TYPE_STRING = "string"
        private const val TAG = "FindMyFitDataManager"
    }
}
