package com.quarinia.audio.util

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.quarinia.util.Logger
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.apache.commons.io.FileUtils

/**
 * Utility for downloading file from HTTP/HTTPS URL
 */
object DownloadUtils {
    /**
     * All failures in downloadAsString are logged under this tag rather than thrown to the caller.
     */
    private const val TAG = "DownloadUtils"

    // in milliseconds
    private const val CONNECTION_TIMEOUT = 1000 * 60 * 5

    /**
     * Fetches the data from server as a string and returns it
     * @return converted string response.
     * Returns empty string if the response code is not 200 or the
     * connection could not be opened.
     */
    fun downloadAsString(urlString: String): String {
        // sb stays empty unless the server answers 200, so any other outcome returns "" instead of
        // throwing.
        val sb = StringBuilder();
        var con : HttpURLConnection? = null
        try {
            val url = URL(urlString)
            con = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            with (con) {
                val responseCode = this.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val stream = BufferedInputStream(inputStream)
                    val reader = BufferedReader(InputStreamReader(stream))
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // Lines are appended without separators, so a body of "a\nb" comes back as
                        // "ab".
                        sb.append(line)
                    }
                    stream.close()
                } else {
                    Logger.w(TAG, "Response code: $responseCode for $url")
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "downloadAsString for '$urlString' - ${e.message}", e)
        } finally {
            // Runs on every path, including after an exception; an error from disconnect is
            // ignored so the text collected so far is still returned.
            con?.run {
                try {
                    disconnect()
                } catch (e: Exception) {}
            }
        }
        return sb.toString()
    }

    private fun getLocalImageFilePath(context: Context): String {
        // The name is fixed, so each call reuses and overwrites the same file in app-private
        // storage.
        return context.filesDir.path + "/profile_images.jpg"
    }

    fun saveUrlToFile(urlPath: String, context: Context): File {
        val url = URL(urlPath)
        val destinationFile = File(getLocalImageFilePath(context))
        // delete the file when the VM exits normally
        destinationFile.deleteOnExit()
        // Both timeout arguments are 1000 * 60 * 5 = 300,000 ms, that is five minutes.
        FileUtils.copyURLToFile(
            url,
            destinationFile,
            CONNECTION_TIMEOUT,
            CONNECTION_TIMEOUT)
        return destinationFile
    }
}
