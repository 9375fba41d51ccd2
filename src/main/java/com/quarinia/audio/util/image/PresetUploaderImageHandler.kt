/*
 * Turns a preset's image reference into upload data by setting base64 text on the preset.
 * onPresetImageWillUpload picks a URI, which is the preset's own or a random default icon when it
 * has none, then dispatches on its scheme to a handler for Android resources, content URIs or
 * files. When the image can't be read or saved, the content and file paths fall back to a random
 * default icon read as an Android resource. Decoding, scaling, compression and base64 work come
 * from UploaderImageHandler. The companion hands the private constructor to SingletonHolder, and
 * its first argument must be a Context.
 */
package com.quarinia.audio.util.image

import android.content.Context
import android.net.Uri
import com.quarinia.audio.R
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.network.models.JaybirdPreset
import com.quarinia.audio.util.ResourceProvider
import com.quarinia.audio.util.UIUtil
import com.quarinia.util.Logger
import java.io.File
import java.util.UUID

/**
 * Prepares the image of a preset for upload: depending on the scheme of the image URI, the image is read from
 * Android resources, a content URI or a file, and set on the preset as base64 data.
 */

class PresetUploaderImageHandler private constructor(vararg args: Any?) : UploaderImageHandler(args[0] as Context) {
    /**
     * String-array resource that getRandomImageResourceName draws from when a preset has no image.
     */
    override val defaultImagesArray: Int
        get() = R.array.photos_selector_list

    companion object : SingletonHolder<PresetUploaderImageHandler, Any?>(::PresetUploaderImageHandler) {
        private const val TAG = "PresetUploaderImageHandler"
    }

    fun onPresetImageWillUpload(jaybirdPreset: JaybirdPreset): String? {
        Logger.d(TAG, "onPresetImageWillUpload - ${jaybirdPreset.name}: ${jaybirdPreset.image}")
        // getImageUrl swaps a null image for a random default icon URI string, so urlToUpload is
        // never null here, which is what makes the !! below hold.
        val urlToUpload: String? = getImageUrl(jaybirdPreset.image)
        var uri: Uri? = null
        uri = Uri.parse(urlToUpload)
        if (uri == null || uri.getScheme() == null) {
            Logger.w(TAG, "onPresetImageWillUpload - Unable to process preset image for $urlToUpload")
            return null
        }
        // Content and file images return the name of the file that was saved or read; Android
        // resource images return null because no file is produced.
        return when (uri.getScheme()) {
            "android.resource" -> {
                adjustImageForAndroidResourceScheme(jaybirdPreset, urlToUpload!!)
                null
            }
            "content" -> adjustImageForContentScheme(jaybirdPreset, uri)
            "file" -> adjustImageForFileScheme(jaybirdPreset, urlToUpload!!)
            else -> {
                Logger.w(TAG, "onPresetImageWillUpload - Unable to process preset image for $urlToUpload")
                null
            }
        }
    }

    /**
     * A random UUID keeps each saved image name distinct, e.g. preset_image_<uuid>.jpg.
     */
    override fun createImageName(): String {
        return "preset_image_" + UUID.randomUUID().toString() + ".jpg"
    }

    /**
     * There is a possibility that the image which needs to be uploaded is an android resource.
     *
     * @param jaybirdPreset The preset on which the base64 image is set.
     * @param urlToUpload The URL of the image which needs to be uploaded.
     */
    private fun adjustImageForAndroidResourceScheme(
        jaybirdPreset: JaybirdPreset,
        urlToUpload: String
    ) {
        Logger.d(TAG, "adjustImageForAndroidResourceScheme - Upload image from Android resources")
        // The bytes are read through the ContentResolver; if that fails, the preset keeps its
        // current image.
        val resource = UploadResourceUtil.getByteArrayResource(context, "image.jpg", urlToUpload)
        if (resource != null) {
            val b64Image =
                BASE_64_DATA + bytesToBase64(resource.byteArray)
            jaybirdPreset.image = b64Image
        }
    }

    private fun adjustImageForContentScheme(jaybirdPreset: JaybirdPreset, uri: Uri): String? {
        Logger.d(TAG, "adjustImageForContentScheme - Resize and upload image from content file uri")

        val image = getImageBitmap(uri)
        if (image != null) {

            // Gives the saved file's name, or null if saving failed; the file is recompressed when
            // it is too large.
            val uploadFile = saveCompressedImageToInternalStorage(image)

            if (uploadFile != null) {

                Logger.d(TAG, "adjustImageForContentScheme - onSave - uploadImage: " + uploadFile)
                jaybirdPreset.image = BASE_64_DATA +
                        imageToBase64(uploadFile)

                return uploadFile

            } else {
                loadRandomDefaultImage(context, jaybirdPreset)
            }
        } else {
            loadRandomDefaultImage(context, jaybirdPreset)
        }

        return null
    }

    private fun loadRandomDefaultImage(
        context: Context,
        jaybirdPreset: JaybirdPreset
    ) {
        Logger.d(TAG, "adjustImageForContentScheme - onSaveFailed. Try uploading original image anyway.")
        // Picks a random preset image name and reads its icon URI as an Android resource.
        adjustImageForAndroidResourceScheme(
            jaybirdPreset,
            ResourceProvider(context).getJaybirdIconUri(
                UIUtil.getRandomPresetImageResourceName(context)
            ).toString()
        )
    }

    private fun adjustImageForFileScheme(
        jaybirdPreset: JaybirdPreset,
        urlToUpload: String
    ): String? {
        Logger.d(TAG, "adjustImageForFileScheme - Upload image from file resources - $urlToUpload")
        val filePath = ImageHandler.removeFileSchema(urlToUpload)
        val imageFile = File(filePath)
        // When the file exists, its name is returned even if base64 conversion fails, and in that
        // case the preset image is left unchanged.
        if (imageFile.exists()) {
            val base64 = imageToBase64(imageFile)
            if (base64 != null) {
                jaybirdPreset.image = base64
            }

            return imageFile.getName()
        }
        loadRandomDefaultImage(context, jaybirdPreset)
        return null
    }
}
