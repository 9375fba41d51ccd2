/*
 * Reads the content behind a URI string into memory and wraps it as a Spring ByteArrayResource
 * carrying a chosen file name, returning null instead of throwing when reading fails.
 */
package com.quarinia.audio.util.image

import android.content.Context
import android.net.Uri
import com.quarinia.util.Logger
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import org.springframework.core.io.ByteArrayResource

/**
 * Utility for uploading android resources.
 */
object UploadResourceUtil {
    private val TAG = "UploadResourceUtil"


    @Throws(IOException::class)
    private fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()

        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)

        // Copies in 1024-byte chunks until read returns -1; an empty stream yields an empty array.
        var len = inputStream.read(buffer)
        while (len != -1) {
            byteBuffer.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }

        return byteBuffer.toByteArray()
    }

    fun getByteArrayResource(context: Context, filename: String, uri: String?): ByteArrayResource? {
        try {
            if (uri == null) return null
            // A null URI, or a null stream from the ContentResolver, gives null.
            val inputStream = context.getContentResolver().openInputStream(Uri.parse(uri)) ?: return null
            val uploadBuffer = getBytes(inputStream)
            // Overriding getFilename makes the resource report the given name.
            return object : ByteArrayResource(uploadBuffer) {
                override fun getFilename(): String? {
                    return filename
                }
            }
        } catch (e: FileNotFoundException) {
            Logger.e(TAG, "uploadImage - FileNotFoundException", e)
        } catch (e: IOException) {
            Logger.e(TAG, "uploadImage - IOException", e)
        }
        // Reached only after a logged FileNotFoundException or IOException.
        return null
    }
}
