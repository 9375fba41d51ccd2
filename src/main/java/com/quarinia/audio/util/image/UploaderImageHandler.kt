package com.quarinia.audio.util.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.DisplayMetrics
import android.view.WindowManager
import com.quarinia.audio.util.Utils
import com.quarinia.util.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Subclasses supply the image naming and the default images array.
 */
abstract class UploaderImageHandler(context: Context) : ImageHandler(context) {
    /**
     * Creates the image name; every subclass provides its own naming.
     *
     * @return The image name to use for every uploaded image.
     */
    abstract fun createImageName(): String

    /**
     * This is the array resource id listing the default image names.
     */
    abstract val defaultImagesArray: Int

    fun bytesToBase64(bytes: ByteArray?): String {
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    /**
     * This method is used to retrieve the Bitmap for the Image which is given as Uri.
     *
     * @param uri the URI of the image on the Android system.
     * @return A bitmap scaled according to the width of the screen or null.
     */
    fun getImageBitmap(uri: Uri): Bitmap? {
        val displayMetrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE)
        (wm as WindowManager) .getDefaultDisplay() .getMetrics(displayMetrics)
        // The target width is the display width in pixels.
        val width = displayMetrics.widthPixels

        // Any failure returns null, and callers fall back to a default image.
        try {
            return scaleBitmapToWidthFromUri( context, uri, width)
        } catch (e: FileNotFoundException) {
            Logger.e(TAG, "getImageBitmap - failed to find bitmap for $uri", e)
            return null
        } catch (e: SecurityException) {
            Logger.e(TAG, "getImageBitmap - SecurityException accessing $uri", e)
            return null
        } catch (e: Exception) {
            Logger.e(TAG, "getImageBitmap - Exception accessing $uri", e)
            return null
        }
    }

    /**
     * A non-null URL is returned unchanged. Null becomes a random default resource URI.
     */
    fun getImageUrl(imageUrl: String?): String? {
        var imageUrl = imageUrl
        var bindFile = imageUrl
        if (imageUrl == null) {
            imageUrl = getJaybirdIconUri(getRandomImageResourceName()).toString()
            Logger.d(TAG, "getImageUrl - using random resource: $imageUrl")
            bindFile = imageUrl
        }
        return bindFile
    }

    fun getRandomImageResourceName(): String? {
        val defaultNames = context.getResources().getStringArray(defaultImagesArray)
        val randomIdx: Int = Utils.getRandomNumber(0, defaultNames.size - 1)
        return defaultNames.get(randomIdx)
    }

    fun imageToBase64(file: File): String? {
        try {
            Logger.d(TAG, "imageToBase64 - file: ${file.getPath()}")
            val bitmap = BitmapFactory.decodeStream(FileInputStream(file) )
            return imageToBase64(bitmap)
        } catch (e: FileNotFoundException) {
            Logger.w(TAG, "imageToBase64 - error while getting the base64", e)
            return null
        }
    }

    fun onImageWasUploaded(fileName: String?) {
        Logger.d(TAG, "onImageWasUploaded - removing local image: $fileName")
        if (fileName != null) {
            // The file is located as the local storage prefix plus the bare file name.
            removeLocalImageFromStorage(getLocalStorageFilePathPrefix() + fileName)
        }
    }

    fun saveCompressedImageToInternalStorage(image: Bitmap): String? {
        var uploadFile: String? = null
        val filename: String = createImageName()
        // The image is first saved with 100. It is recompressed with 90 only if
        // isImageFileSmallEnough says the file is too large.
        val onSave: Boolean = saveImageToInternalStorage(image, filename, 100)

        if (onSave) {
            Logger.d(TAG, "saveCompressedImageToInternalStorage - onSave filename: $filename")
            // The file lives in filesDir. Only its name is returned, and imageToBase64(fileName)
            // resolves it there.
            val file = File(context.getFilesDir(), filename)

            if (file.exists()) {
                if (!isImageFileSmallEnough(file)) {
                    Logger.d(
                        TAG,
                        "saveCompressedImageToInternalStorage - compressImageFileToSuitableSize"
                    )
                    compressImageFileToSuitableSize(file, 90)
                }

                uploadFile =
                    file.name
            } else {
                Logger.w(
                    TAG,
                    "saveCompressedImageToInternalStorage - File not successfully saved!"
                )
            }
        } else {
            Logger.w(TAG, "saveCompressedImageToInternalStorage - something failed")
        }

        return uploadFile
    }

    companion object {
        private const val TAG = "UploaderImageHandler"
        /**
         * This is the data URI prefix for JPEG. The resource and content paths prepend it to the
         * base64 text.
         */
        const val BASE_64_DATA: String = "data:image/jpeg;base64,"
    }


    /**
     * Computes the sample size needed so that the image width does not exceed [reqWidth].
     *
     * @param imageWidth The width of the image.
     * @param reqWidth The required width.
     * @return The sample size to decode the image with.
     */
    private fun calculateScaleAccordingToWidth(imageWidth: Int, reqWidth: Int): Int {
        // Example: image width 4000 and required width 1080. 4000/2 = 2000 and 4000/3 = 1333 are
        // still too wide, while 4000/4 = 1000 fits, so the sample size is 4.
        var inSampleSize = 1
        if (imageWidth > reqWidth) {
            inSampleSize = 2
            while (imageWidth / inSampleSize > reqWidth) {
                inSampleSize++
            }
        }
        return inSampleSize
    }

    /**
     * Scales to a resolution capped by the required width.
     *
     * @param c The context used to open the image.
     * @param uri The URI of the image.
     * @param reqWidth The required width.
     * @return scaled bitmap instance or null if it could not be decoded
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    private fun scaleBitmapToWidthFromUri(c: Context, uri: Uri, reqWidth: Int): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // The bounds-only pass fills outWidth without allocating pixels.
        options.inJustDecodeBounds = true

        var selectedImage: InputStream? = c.getContentResolver().openInputStream(uri)
        BitmapFactory.decodeStream(selectedImage, null, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateScaleAccordingToWidth(options.outWidth, reqWidth)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The first pass consumed the stream, so it is opened again for the real decode.
        selectedImage = c.getContentResolver().openInputStream(uri)
        return BitmapFactory.decodeStream(selectedImage, null, options)
    }

     fun imageToBase64(fileName: String): String? {
        try {
            Logger.d(TAG, "imageToBase64 - fileName: $fileName")
            // This reads from filesDir, where saveCompressedImageToInternalStorage writes.
            val bitmap = BitmapFactory.decodeStream(FileInputStream(File(context.getFilesDir(), fileName)))

            return imageToBase64(bitmap)
        } catch (e: FileNotFoundException) {
            Logger.w(TAG, "imageToBase64 - error while getting the base64", e)
            return null
        }
    }

     fun imageToBase64(bitmap: Bitmap): String? {
        val outputStream = ByteArrayOutputStream()
        // The image is always re-encoded as JPEG at quality 100, matching the "image/jpeg" prefix
        // whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        var b64Image = bytesToBase64(outputStream.toByteArray())

        return b64Image
    }

}
