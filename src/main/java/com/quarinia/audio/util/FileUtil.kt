/*
 * Two static helpers: one turns a content Uri into a file path by querying the MediaStore DATA
 * column through the activity's ContentResolver, and the other reads a bundled asset fully into a
 * UTF-8 string.
 */
package com.quarinia.audio.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedInputStream
import java.io.IOException
import org.apache.commons.io.IOUtils

class FileUtil {
    companion object {
        fun getRealPathFromURI(contentUri: Uri?, activity: Activity?): String? {
            var path : String? = null
            val projection = arrayOf(MediaStore.Images.Media.DATA)

            // A null Uri, activity or resolver leaves the cursor null, so the method returns null
            // without querying.
            val cursor = contentUri?.let { uri ->
                activity?.let {
                    it.contentResolver?.query(
                        uri, projection, null, null, null)
                }
            }

            if (cursor != null) {
                // Only the first row is read, and an empty result keeps path null.
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }
                cursor.close()
            }
            return path
        }

        /*
        Reading a Asset file as String
         */
        @Throws(IOException::class)
        fun readAsStringFromAsset(
            context: Context,
            fileName: String): String {
            // use closes the stream even when decoding throws, and a missing fileName surfaces as
            // an IOException.
            return BufferedInputStream(context.resources.assets.open(fileName)).use { bufferedInputStream ->
                IOUtils.toString(bufferedInputStream, "UTF-8")
            }
        }
    }
}
