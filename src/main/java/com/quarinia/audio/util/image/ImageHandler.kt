/*
 * Loads images into ImageViews and manages the image files behind them. A load is deferred until
 * the view is attached: the image name is stored in the view's tag and one shared attach listener
 * is registered, which fires once. Before a new load, either the Glide request or the deferred
 * name is cancelled. The view tag is shared state and holds a Glide Request, a pending image name,
 * or null. The class also saves bitmaps as JPEG into app-private storage, fixing the EXIF
 * orientation first when given raw bytes. To upload a user image, it first recompresses the file
 * in steps until it fits the size limit.
 */
package com.quarinia.audio.util.image

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.Result as MyResult
import com.quarinia.util.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.util.Locale

/**
 * This class will manage all image view load requests.
 * In particular:
 * 1. Issue load requests only when views are attached. Defer load requests if view is not attached yet.
 * 2. Before load requests are made, all pending requests are cancelled.
 */
open class ImageHandler(val context: Context) {
    var fileSmallEnough: File? = null
        private set

    /**
     * One listener instance serves every view. It removes itself on its first attach or detach
     * callback, so each registration fires at most once. On attach it reads the pending name from
     * the tag, clears the tag, then loads.
     */
    private val mOnImageViewAttachStateChangeListener: View.OnAttachStateChangeListener =
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                Logger.d(TAG, "onViewAttachedToWindow - imageName: " + v.tag)
                if (v is ImageView) {
                    val imageView: ImageView = v
                    // The cast relies on loadImage having set the tag to the name before
                    // registering this listener; cancelAnyPendingImageLoad removes the listener
                    // whenever it clears such a tag.
                    val imageName: String = imageView.tag as String
                    // Cleared before loading so the tag no longer looks like a pending name, and a
                    // later cancel with a null tag goes to Glide.clear.
                    imageView.tag = null
                    loadIconInternal(imageView, imageName)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                Logger.d(TAG, "onViewDetachedFromWindow - imageName: " + v.tag)
            }
        }

    /**
     * Null names and names with the icon prefix resolve to a drawable id, falling back to the
     * default drawable. Any other name goes to ImageLoadHandler with the default drawable as
     * fallback. Example: "icon_play" counts as a resource and is looked up by getIdentifier.
     */
    private fun loadIconInternal(imageView: ImageView, imageName: String?) {
        if (imageName == null || isResourceImage(imageName)) {
            ImageLoadHandler.displayImage(imageView, getImageResourceId(imageName))
        } else {
            ImageLoadHandler.displayImageForName(imageView, imageName, defaultImageResourceId)
        }
    }

    /**
     * Backup the user's image.
     *
     * @param uploader uploader suspending function to upload the image file
     * @param imagePath file path for the images in the device
     */
    suspend fun backupImage(uploader: suspend (File) -> MyResult<User>, imagePath: String): MyResult<User> {
        return uploadUserImage(uploader, imagePath)
    }

    /**
     * Cancel any existing load operation involving the given [ImageView].
     *
     * @param imageView view to cancel the existing image load request
     */
    fun cancelAnyPendingImageLoad(imageView: ImageView) {
        val tag = imageView.tag
        // A null tag or a Glide Request means any load belongs to Glide, so Glide.clear cancels
        // it. Any other tag is a deferred name from loadImage, so the attach listener is removed
        // and the tag cleared instead.
        if (tag == null || tag is Request) {
            Glide.clear(imageView)
        } else {
            imageView.removeOnAttachStateChangeListener(mOnImageViewAttachStateChangeListener)
            imageView.tag = null
        }
    }

    /**
     * Cancel all existing image loads and requests the given image name to be loaded into the image view
     * sometime in the future.
     *
     * @param imageView image view to be loaded
     * @param imageName image name to be loaded
     */
    fun cancelExistingAndLoadImage(imageView: ImageView, imageName: String) {
        // loadImage on its own clears only a deferred name, so this call is what stops an earlier
        // Glide request for the same view.
        cancelAnyPendingImageLoad(imageView)
        loadImage(imageView, imageName)
    }

    /**
     * Decodes the file and rewrites it as JPEG under its file name in app-private storage at the
     * given quality. While the file is still over the limit, it recurses with quality lowered by
     * 10, and each pass decodes the output of the previous one. Example: starting at 90, attempts
     * run 90, 80, ... 10, and after the attempt at 10 it returns true even if the file is still
     * too large. It returns false only when decoding or saving fails. The size check reads `file`,
     * so it measures the rewritten output only when the file lies in the app's files directory.
     */
    protected fun compressImageFileToSuitableSize(file: File, quality: Int): Boolean {
        Logger.d(
            TAG,
            "compressImageFileToSuitableSize - quality: " + quality + ", file: " + file.absolutePath
        )
        val imageBitmap: Bitmap? = BitmapFactory.decodeFile(file.absolutePath)
        if (imageBitmap == null) {
            Logger.e(
                TAG,
                "compressImageFileToSuitableSize - imageBitmap is not found"
            )
            return false
        }
        if (saveImageToInternalStorage(imageBitmap, file.name, quality)) {
            return if (isFileSmallEnough(file)) {
                Logger.d(
                    TAG,
                    "compressImageFileToSuitableSize - File is appropriate size: " + getFileSizeInKb(
                        file
                    ) + " kb"
                )
                true
            } else {
                Logger.d(
                    TAG,
                    "compressImageFileToSuitableSize - File is NOT SMALL ENOUGH: " + getFileSizeInKb(
                        file
                    )
                )
                // Retry with lower quality until the file fits or the quality floor is reached
                if (quality > 10) return compressImageFileToSuitableSize(file, quality - 10)
                true
            }
        } else {
            Logger.e(
                TAG,
                "compressImageFileToSuitableSize - Image was not saved successfully: " + file.getPath()
            )
            return false
        }
    }

    /**
     * Builds the file:-prefixed path in the app's files directory that isLocalFileName and
     * removeLocalImageFromStorage recognise. Example: "a.jpg" becomes "file:" + filesDir +
     * "/a.jpg".
     */
    fun createImageFileName(fileName: String): String {
        return getLocalStorageFilePathPrefix() + fileName
    }

    /**
     * Reads the EXIF orientation from the raw bytes, with 1 (no transform) as the default when the
     * tag is absent or unreadable. It then decodes the bytes, applies the matching rotation or
     * flip, and saves at quality 100, reporting the result to the listener.
     */
    suspend fun fixOrientationAndSaveImageToInternalStorage(
        byteArr: ByteArray,
        imageName: String,
        listener: OnSaveListener?
    ) {
        var orientation = 1
        try {
            orientation =
                ExifInterface(ByteArrayInputStream(byteArr)).getAttributeInt("Orientation", 1)
        } catch (e: IOException) {
            Logger.d(TAG, "fixOrientationAndSaveImageToInternalStorage - error", e)
        }
        // Undecodable bytes make decodeByteArray return null, which is passed on so the save
        // reports failure.
        val decodedBitmap: Bitmap? =
            BitmapFactory.decodeByteArray(byteArr, 0, byteArr.size)
        // rotateBitmap returns null if it runs out of memory, and the save then reports failure.
        val rotatedBitmap: Bitmap? = decodedBitmap?.let { rotateBitmap(it, orientation) }
        saveImageToInternalStorage(rotatedBitmap, imageName, listener)
    }

    /**
     * Returns defaultImageResourceId for a null name, an unknown name, or any exception during
     * lookup, so callers always get a drawable id.
     */
    fun getImageResourceId(imageName: String?): Int {
        var resId: Int = defaultImageResourceId
        if (imageName != null) {
            try {
                // getIdentifier returns 0 for an unknown name, in which case the default id is
                // kept.
                resId = context.resources.getIdentifier(
                    imageName,
                    DRAWABLE, context.packageName
                ).takeIf { it != 0 } ?: defaultImageResourceId
            } catch (e: Exception) {
                Logger.w(
                    TAG,
                    "Could not obtain a resId for $imageName", e
                )
            }
        }
        return resId
    }

    fun getJaybirdIconUri(drawableName: String?): Uri {
        val resId: Int = getImageResourceId(drawableName)
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.resources.getResourcePackageName(resId) + '/' +
                context.resources.getResourceTypeName(resId) + '/' +
                context.resources.getResourceEntryName(resId)
        )
    }

    /**
     * The trailing slash makes this a directory prefix for the startsWith checks elsewhere.
     */
    fun getLocalStorageFilePathPrefix(): String {
        return FILE_SCHEMA_PREFIX + context.filesDir + "/"
    }

    fun isImageFileSmallEnough(imageFile: File): Boolean {
        return isFileSmallEnough(imageFile)
    }

    /**
     * Rejects null and names that trim to nothing; otherwise the name must start with the file:
     * prefix of this app's files directory.
     */
    fun isLocalFileName(imageName: String?): Boolean {
        if (imageName != null) {
            if (imageName.trim { it <= ' ' }
                    .isNotEmpty() && imageName.startsWith(getLocalStorageFilePathPrefix())
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Loads a given image name into a given view.
     *
     * @param imageView view to load the image name
     * @param imageName name of the image to load
     */
    fun loadImage(imageView: ImageView, imageName: String) {
        // Drops any earlier deferral for this view first, so the shared listener is registered at
        // most once and the tag holds only the newest name.
        imageView.removeOnAttachStateChangeListener(mOnImageViewAttachStateChangeListener)
        imageView.tag = null
        if (imageView.isAttachedToWindow) {
            loadIconInternal(imageView, imageName)
        } else {
            Logger.w(TAG, "loadImage - image view not attached to the window. Adding onAttach listener: $imageName")
            // Parks the name in the tag for the attach listener, replacing whatever tag the view
            // had.
            imageView.tag = imageName
            imageView.addOnAttachStateChangeListener(mOnImageViewAttachStateChangeListener)
        }
    }

    fun loadImageFromBitmap(imageView: ImageView?, selectedImage: Bitmap?) {
        imageView?.let {
            imageView.setImageBitmap(selectedImage)
        }
    }

    /**
     * Removes a given local image from local storage.
     *
     * @param imageName name of the local image to be removed
     */
    fun removeLocalImageFromStorage(imageName: String) {
        // Deletes only names in the file: form rooted at this app's files directory, stripping the
        // schema to get a plain path. The result of delete is not checked, so a missing file
        // produces no error.
        if (imageName.startsWith(getLocalStorageFilePathPrefix())) {
            File(removeFileSchema(imageName)).delete()
        }
    }

    fun retrieveFileNameFromFilePath(filePath: String): String {
        val fileNameWithFileSchema: String =
            FILE_SCHEMA_PREFIX + context.filesDir + "/"
        // Uses the prefix as a regular expression and removes every match, not only a leading one.
        // Example: "file:" + filesDir + "/a.jpg" becomes "a.jpg".
        return Regex(fileNameWithFileSchema).replace(filePath, "")
    }

    suspend fun saveImageToInternalStorage(
        byteArr: ByteArray,
        imageName: String,
        listener: OnSaveListener?
    ) {
        // Decodes without orientation correction and saves at quality 100. Undecodable bytes give
        // a null bitmap, which leads to the failure callback.
        saveImageToInternalStorage(
            BitmapFactory.decodeByteArray(
                byteArr,
                0,
                byteArr.size
            ), imageName, listener
        )
    }

    /**
     * Saves the given Bitmap image with the given name to the internal storage.
     *
     * @param image image to be saved
     * @param name name of the image to be saved as
     * @param quality quality of the saved image
     * @return true if success, false if otherwise
     */
    fun saveImageToInternalStorage(image: Bitmap?, name: String, quality: Int): Boolean {
        // A null bitmap counts as a failed save.
        if (image == null) return false
        var outStream: BufferedOutputStream? = null
        try {
            // openFileOutput takes a bare name in the app's files directory. Mode 0 is private and
            // overwrites any existing file of that name.
            outStream = BufferedOutputStream(
                context.openFileOutput(
                    name,
                    0
                )
            )
            // The boolean from compress is only logged. The method's return reflects only whether
            // the file opened and closed without an exception.
            val bf = image!!.compress(
                Bitmap.CompressFormat.JPEG,
                quality, outStream
            )
            Logger.d(TAG, "saveImageToInternalStorage - fileWritten: " + bf)
        } catch (fileNfe: FileNotFoundException) {
            val errorMsg: String =
                "saveImageToInternalStorage - No file found for " + name + ", so could not persist it to local storage."
            Logger.e(
                TAG,
                errorMsg, fileNfe
            )
            return false
        } finally {
            // Closing flushes the buffered JPEG bytes. An IOException here returns false from
            // finally, which overrides the result the try block would have returned.
            try {
                outStream?.close()
            } catch (ioException: IOException) {
                Logger.e(
                    TAG,
                    "saveImageToInternalStorage - " + name, ioException
                )
                return false
            }
        }
        return true
    }

    /**
     * Always saves at quality 100 and maps the boolean to onSave(name) or onSaveFailed. With a
     * null listener the result is simply discarded.
     */
    private suspend fun saveImageToInternalStorage(
        finalBitmap: Bitmap?,
        name: String,
        listener: OnSaveListener?
    ) {
        val result = saveImageToInternalStorage(finalBitmap, name, 100)
        if (listener != null) {
            if (result) {
                listener.onSave(name)
            } else {
                listener.onSaveFailed()
            }
        }
    }

    private suspend fun uploadUserImage(
        uploadImage: suspend (File) -> MyResult<User>,
        imagePath: String
    ): MyResult<User> {
        val imageFile = File(imagePath)
        // Starts as an ERROR result, so a missing file or a failed compression returns it without
        // calling the uploader.
        var result: MyResult<User> = MyResult(MyResult.Status.ERROR, null, MyResult.Error())
        if (imageFile.exists()) {
            // Compress the file first if it exceeds the upload size limit
            val isSmall = isImageFileSmallEnough(imageFile)
            // Compression starts at quality 90 only when the file exceeds MAX_IMAGE_UPLOAD_SIZE.
            // Compression also returns true after its lowest step, so the uploader can still
            // receive a file above the limit.
            val isCompressed = if (!isSmall) compressImageFileToSuitableSize(imageFile, 90) else true
            if (isCompressed) {
                result = uploadImage(imageFile)
            } else {
                Logger.w(TAG, "uploadUserImage - Not able to upload the image")
            }
        } else {
            Logger.e(TAG, "uploadUserImage - No File was found.")
        }
        return result
    }

    /**
     * Callback for the save helpers. onSave receives the name the image was stored under;
     * onSaveFailed carries no detail.
     */
    interface OnSaveListener {
        fun onSave(filename: String)
        fun onSaveFailed()
    }

    companion object {
        /**
         * Returns the default image resource id.
         *
         * @return default image resource id.
         */
        val defaultImageResourceId = R.drawable.default_preset_image_bg
        private const val TAG = "ImageHandler"
        const val FILE_SCHEMA_PREFIX = "file:"
        /**
         * 2560 * 1024 = 2,621,440 bytes, and isFileSmallEnough accepts a file of exactly this
         * size.
         */
        private const val MAX_IMAGE_UPLOAD_SIZE = 2560 * 1024
        private const val DRAWABLE = "drawable"
        private const val ICON_PREFIX = "icon_"
        private const val KILOBYTE = 1024

        /**
         * Integer division happens before the conversion, so the result is truncated. Example: a
         * 1,535-byte file reports 1.0.
         */
        private fun getFileSizeInKb(file: File): Double {
            return (file.length() / KILOBYTE).toDouble()
        }

        @Throws(IOException::class)
        fun getImageBitmap(imageUrl: String?): Bitmap {
            val aURL = URL(imageUrl)
            val conn:
                URLConnection = FirebasePerfUrlConnection
                .instrument(aURL.openConnection()) as URLConnection
            conn.connect()
            val inputStream: InputStream = conn.getInputStream()
            val bufferedInputStream = BufferedInputStream(inputStream)
            val bm: Bitmap? = BitmapFactory.decodeStream(bufferedInputStream)
            bufferedInputStream.close()
            inputStream.close()
            return bm ?: throw IOException("Could not decode image from $imageUrl")
        }

        fun isFileSmallEnough(file: File): Boolean {
            return file.length() <= MAX_IMAGE_UPLOAD_SIZE
                .toLong()
        }

        /**
         * Trims and lowercases with the English locale before checking the prefix. Example: "
         * ICON_Play" becomes "icon_play" and counts as a resource image; null returns false.
         */
        fun isResourceImage(imageName: String?): Boolean {
            var isIcon = false
            if (imageName != null) {
                val normalizedName = imageName.trim { it <= ' ' }.lowercase(
                    Locale.ENGLISH
                )
                if (normalizedName.startsWith(
                        ICON_PREFIX
                    )
                ) {
                    isIcon = true
                }
            }
            return isIcon
        }

        /**
         * Removes the file schema prefix of the given String.
         *
         * @param imageNameWithFileSchema image name starting with the file schema
         * @return String with the file schema removed
         */
        fun removeFileSchema(imageNameWithFileSchema: String): String {
            // Drops the first five characters without checking them. Example: "file:/x.jpg"
            // becomes "/x.jpg"; input shorter than the prefix throws
            // StringIndexOutOfBoundsException.
            return imageNameWithFileSchema.substring(
                FILE_SCHEMA_PREFIX.length
            )
        }

        /**
         * Maps EXIF orientation values 2 to 8 to a flip or rotation and returns the input
         * unchanged for any other value. Example: 6 rotates 90 degrees clockwise, and 5 rotates 90
         * degrees then mirrors horizontally. On success the source bitmap is recycled, so only the
         * returned one may be used. On OutOfMemoryError it returns null and leaves the source
         * unrecycled.
         */
        private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap? {
            var rotatedBitmap: Bitmap? = null
            val matrix = Matrix()
            // Map the EXIF orientation value to the matching flip/rotation
            when (orientation) {
                2 -> matrix.setScale(-1.0f, 1.0f)
                3 -> matrix.setRotate(180.0f)
                4 -> {
                    matrix.setRotate(180.0f)
                    matrix.postScale(-1.0f, 1.0f)
                }
                5 -> {
                    matrix.setRotate(90.0f)
                    matrix.postScale(-1.0f, 1.0f)
                }
                6 -> matrix.setRotate(90.0f)
                7 -> {
                    matrix.setRotate(-90.0f)
                    matrix.postScale(-1.0f, 1.0f)
                }
                8 -> matrix.setRotate(-90.0f)
                else -> return bitmap
            }
            try {
                val bmRotated: Bitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                rotatedBitmap = bmRotated
                bitmap.recycle()
                return rotatedBitmap
            } catch (ee: OutOfMemoryError) {
                ee.printStackTrace()
                return rotatedBitmap
            }
        }

        /**
         * Wraps the URL's file part, which includes any query string, as a File. Example:
         * "file:/data/a.jpg" gives File("/data/a.jpg"). Any exception is logged and null is
         * returned.
         */
        fun getImageFile(icon: String): File? {
            try {
                val url = URL(icon)
                val filename = url.file
                Logger.d(TAG, "getImageFile - filename: $filename")
                return File(filename)
            } catch (e: MalformedURLException) {
                Logger.e(TAG, "getImageFile - Could not extract filename from $icon", e)
            } catch (e: SecurityException) {
                Logger.e(TAG, "getImageFile - Could not extract file from $icon", e)
            } catch (e: Exception) {
                Logger.e(TAG, "getImageFile - Could not extract file from $icon", e)
            }
            return null
        }
    }
}
