package com.quarinia.audio.controller.fitsupport

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.DownloadUtils
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.Logger

/**
 * This class downloads, caches and looks up the video thumbnail data of the fit support sections.
 */
class FitSupportThumbsDownloader private constructor(vararg args: Any) {

    private val videoPlayerVideoThumbs: MutableList<VideoPlayerVideoThumbs>

    private val context: Context

    init {
        context = args[0] as Context

        videoPlayerVideoThumbs = ArrayList()
    }

    /**
     *  Downloads and returns video thumbnails data.
     *
     *  Parameters:
     *  * videoThumbUrls: The URLs to VideoPlayerVideoThumbs JSON files.
     */
    private fun downloadVideoThumbs(videoThumbUrls: List<String>) : ArrayList<VideoPlayerVideoThumbs> {
        Logger.d(TAG, "downloadVideoThumbs - videoThumbUrls.size: ${videoThumbUrls.size}")

        val thumbsList = ArrayList<VideoPlayerVideoThumbs>()

        videoThumbUrls.forEach {
            // Go to each videoThumbUrl and download the JSON data into each
            // VideoPlayerVideoThumbs object.
            val json = DownloadUtils.downloadAsString(it)

            // Only non-blank responses are parsed. Characters up to ' ' count as blank, as in
            // Java's String.trim.
            if (json?.trim { char -> char <= ' ' }?.isNotEmpty() == true) {
                // JSON that cannot be parsed is treated like a null result.
                val thumbs = try {
                    Gson().fromJson(json, VideoPlayerVideoThumbs::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                // Gson returns null for a JSON null literal, so that case is logged and skipped.
                if (thumbs != null) {
                    // The base directory keeps the trailing slash. For example, "a/b/t.json" gives
                    // "a/b/". A URL with no slash gives "".
                    val index = it.lastIndexOf("/") + 1
                    val baseDirectory = it.substring(0, index)
                    thumbs.baseDirectory = baseDirectory
                    thumbs.videoThumbsUrl = it

                    Logger.d(TAG, "downloadVideoThumbs - videoThumb downloaded and parsed: $thumbs")
                    thumbsList.add(thumbs)
                } else {
                    Logger.w(TAG, "downloadVideoThumbs - the VideoPlayerVideoThumbs object could not be created from the downloaded JSON: $json")
                }
            } else {
                Logger.w(TAG, "downloadVideoThumbs - downloaded JSON is null or empty: $json")
            }
        }

        return thumbsList
    }

    /**
     * This method retrieves the VideoThumbs object for the given video thumbnail URL.
     */
    fun getVideoThumbs(videoThumbsUrl: String?) : VideoPlayerVideoThumbs? {
        videoPlayerVideoThumbs.forEach {
            // Matching ignores case, and the first match wins.
            if (it.videoThumbsUrl.equals(videoThumbsUrl, true)) return it
        }
        return null
    }

    /**
     * This method loads the video thumbnail data from the cache, or downloads and parses
     * the contents of the video thumbnail JSON files when the cache doesn't match the sections.
     */
    fun retrieveVideoThumbsIfNeeded(devices: ArrayList<FitSupportDevice>) {
        Logger.d(TAG, "retrieveVideoThumbsIfNeeded")

        val videoThumbUrls = ArrayList<String>()

        // Each section adds one URL, and duplicates are kept. The count here is what the cache is
        // checked against.
        devices.forEach {
            it.types.forEach { type ->
                type.sections.forEach { section ->
                    videoThumbUrls.add(section.videoThumbsUrl)
                }
            }
        }

        val sharedPrefVideoThumbs = SharedPreferenceAccessor.getFitSupportVideoThumbs(context)

        // The cache counts as valid only when its size matches; the URLs themselves are not
        // compared. A partial download is cached with fewer entries, so the next call sees a
        // mismatch and downloads again.
        if (sharedPrefVideoThumbs != null &&
                sharedPrefVideoThumbs.size == videoThumbUrls.size) {
            // If the videoThumbs data is already in shared preferences, load it from there
            videoPlayerVideoThumbs.addAll(sharedPrefVideoThumbs)
            Logger.d(TAG, "retrieveVideoThumbsIfNeeded - loading from cache")
        } else {
            // If the videoThumbs data has not been previously downloaded, download it
            if (ConnectivityUtils.hasInternetConnection(context)) {
                // The downloads run one after another on the calling thread.
                val thumbsList: ArrayList<VideoPlayerVideoThumbs> =
                        downloadVideoThumbs(videoThumbUrls)

                // When nothing was downloaded, both the cache and the in-memory list stay as they
                // were.
                if (thumbsList.isNotEmpty()) {
                    Logger.d(TAG, "retrieveVideoThumbsIfNeeded - videoThumbs downloaded - size: ${thumbsList.size}")

                    // Cache the data into shared preferences for future use
                    SharedPreferenceAccessor.setFitSupportVideoThumbs(context, thumbsList)

                    // Add all of the thumbs to the primary variable containing the thumbs
                    videoPlayerVideoThumbs.clear()
                    videoPlayerVideoThumbs.addAll(thumbsList)
                } else {
                    Logger.w(TAG, "retrieveVideoThumbsIfNeeded - videoThumbs could not be downloaded")
                }
            } else {
                Logger.w(TAG, "retrieveVideoThumbsIfNeeded - videoThumbs could not be downloaded due to no internet connection")
            }
        }
    }

    companion object :
            SingletonHolder<FitSupportThumbsDownloader, Any>(::FitSupportThumbsDownloader) {
        private const val TAG = "FitSupportThumbsDownloader"
    }
}
