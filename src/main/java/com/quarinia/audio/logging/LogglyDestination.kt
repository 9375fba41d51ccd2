/*
 * Sends log entries to the Loggly library as JSON objects, each stamped with the device id and,
 * when known, the last connected headset type. log drops every call while the app is in the
 * background, and every level whose numericType is below INFO's. Other levels are turned into JSON
 * by formatJsonMessage and passed to the matching Loggly call. A FATAL entry also attaches the
 * contents of a local temp log file, empties that file, and starts an upload on a new thread. The
 * headset type is read from shared preferences at construction, then kept current by a main-thread
 * subscription.
 */
package com.quarinia.audio.logging

import android.content.Context
import android.util.Log

import com.quarinia.audio.AppHelper
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.standin.loggly.Loggly

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.sql.Timestamp

import org.apache.commons.io.FileUtils
import org.joda.time.DateTime
import org.json.JSONException
import org.json.JSONObject

class LogglyDestination(val context: Context, val deviceId: String) : LogDestination {

    /**
     * Set by setUserId; formatJsonMessage writes it as "userId" whenever it is zero or more, so
     * the initial 0 is sent too.
     */
    private var userId: Long = 0
    /**
     * Keys that log adds to each entry's extra details; formatJsonMessage turns them into
     * top-level JSON fields.
     */
    val DEVICE_ID = "deviceid"
    val LAST_CONNECTED_DEVICE_TYPE = "last_connected_device_type"
    val compositeDisposable = CompositeDisposable()
    /**
     * Written on the main thread by the subscription in init and read by log, which copies it to a
     * local before use.
     */
    var lastConnectedHeadset: String? = null

    init {
        // Seeds the value from the persisted setting so entries carry it before the observer
        // emits; stays null if no type is stored.
        lastConnectedHeadset = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)?.name
        val disposable = SharedPreferenceAccessor.connectedDeviceTypeObserver
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { lastConnectedHeadset = it }
            )
        compositeDisposable.add(disposable)
    }

    companion object {
        private val TAG = "LogglyDestination"
        private val TEMP_LOG_FILE = "MySoundLog.txt"
        private val TEMP_LOG_FILE_BAK = "MySoundLog_bak.txt"
        /**
         * Temp file byte limits: checkToUploadLogs uploads once the file exceeds MAX_LOG_SIZE, and
         * a partial truncate drops the first TRUNCATE_SIZE bytes.
         */
        private val MAX_LOG_SIZE = 50000
        private val TRUNCATE_SIZE = 25000
    }

    /**
     * Check to see if the temporary log size has hit its capacity
     */
    private fun checkToUploadLogs(context: Context) {
        val f = File("${context.filesDir}/$TEMP_LOG_FILE")
        // Strictly greater, so a file of exactly 50000 bytes is not uploaded; a missing file has
        // length 0 and never triggers an upload.
        if (f.length() > MAX_LOG_SIZE) {
            uploadLogs(context)
        }
    }

    override fun flush() {
        // The upload runs on its own thread, so flush returns before it finishes.
        forceUpload()
    }

    @Synchronized
    override fun log(level: LogLevel, tag: String, message: String?, extraDetails: HashMap<Any, Any>?,
                     throwable: Throwable?) {
        if (AppHelper.instance.isAppInBackground) {
            // Nothing is logged while the app is in the background
            return
        }

        // A caller's map is not copied, so the device fields below are added to that same map and
        // stay visible to the caller; null gets a fresh map.
        val convertedExtraDetails = if (extraDetails == null) {
            HashMap<Any, Any>()
        } else {
            extraDetails
        }
        convertedExtraDetails[DEVICE_ID] = deviceId
        // Local copy so that the null check and the put see one value, even if the main-thread
        // subscriber changes the field in between.
        val lastConnectedHeadset = this.lastConnectedHeadset
        if (lastConnectedHeadset != null) {
            convertedExtraDetails[LAST_CONNECTED_DEVICE_TYPE] = lastConnectedHeadset
        }

        // FATAL is checked before the numeric test, so it always takes the temp-log path; other
        // levels below INFO's numericType are dropped.
        if (level == LogLevel.FATAL) {
            fatal(context, tag, message, convertedExtraDetails, throwable)
        } else if (level.numericType >= LogLevel.INFO.numericType) {
            writeLogglyMessage(context, level, tag, message, convertedExtraDetails, throwable)
        }
    }

    override fun setUserId(userId: Long) {
        this.userId = userId
    }

    /**
     * Logs a fatal message with the temp log attached and forcibly uploads the logs to Loggly
     */
    private fun fatal(context: Context, tag: String, message: String?, extraDetails: HashMap<Any, Any>,
                      throwable: Throwable?) {
        // The temp log must be read before it is truncated, or the attached "logcat" text would be
        // empty.
        extraDetails["logcat"] = getTempLog(context)

        // Emptying the file keeps these lines from being sent again with a later fatal entry or
        // upload.
        truncateTempLog(context, true)

        val jsonObject = formatJsonMessage(tag, message, extraDetails, throwable)
        Loggly.e("data", jsonObject)

        forceUpload()
    }

    /**
     * Forcibly upload the logs to Loggly
     */
    private fun forceUpload() {
        // Each call starts a new thread, keeping the upload off the caller's thread; two quick
        // calls start two threads.
        Thread {
            //Upload all the logs stored in the buffer
            Loggly.forceUpload()
        }.start()
    }

    /**
     * Format our JSON message object that gets written to Loggly.
     */
    private fun formatJsonMessage(
        tag: String,
        message: String?,
        extraDetails: HashMap<Any, Any>?,
        throwable: Throwable?
    ): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("tag", tag)
            // org.json removes a key whose value is null, so a null message leaves no "msg" field.
            jsonObject.put("msg", message)

            if (throwable != null) {
                jsonObject.put("stackTrace", Log.getStackTraceString(throwable))
            }

            if (userId >= 0) {
                jsonObject.put("userId", userId)
            }

            // Extra details are written last, so a map key such as "tag" or "userId" replaces the
            // value set above.
            if (extraDetails != null && extraDetails.size > 0) {
                for ((key, value) in extraDetails) {
                    // Every key must be a String; any other key type throws ClassCastException,
                    // which the JSONException catch does not handle.
                    jsonObject.put(key as String, value)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }

    /**
     * Get the full contents of the internal log file.
     */
    private fun getTempLog(context: Context): String {
        val sb = StringBuffer()

        try {
            val fis = FileInputStream("${context.filesDir}/$TEMP_LOG_FILE")
            val inputStreamReader = InputStreamReader(fis)
            val bufferedReader = BufferedReader(inputStreamReader)
            // Each line becomes a newline, a space, the line and a newline; a file holding lines
            // "a" and "b" gives "\n a\n\n b\n".
            while (true) {
                val rowData = bufferedReader.readLine() ?: break
                sb.append('\n')
                sb.append(' ')
                sb.append(rowData)
                sb.append('\n')
            }
            fis.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return sb.toString()
    }

    /**
     * Truncate our temp log file
     */
    private fun truncateTempLog(context: Context, fullTruncate: Boolean) {
        FileUtils.deleteQuietly(File("${context.filesDir}/$TEMP_LOG_FILE_BAK"))

        // Partial mode copies the log to the backup, reopens the log empty, and writes back the
        // backup from byte TRUNCATE_SIZE on. A 60000-byte log keeps its last 35000 bytes; a log of
        // 25000 bytes or less ends up empty.
        if (!fullTruncate) {
            try {
                FileUtils.copyFile(File("${context.filesDir}/$TEMP_LOG_FILE"), File("${context.filesDir}/$TEMP_LOG_FILE_BAK"))
                val source = RandomAccessFile("${context.filesDir}/$TEMP_LOG_FILE_BAK", "rw").channel
                val target = FileOutputStream(File("${context.filesDir}/$TEMP_LOG_FILE")).channel
                source.transferTo(TRUNCATE_SIZE.toLong(), source.size(), target)
                source.close()
                target.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            try {
                val target = FileOutputStream(File("${context.filesDir}/$TEMP_LOG_FILE")).channel
                target.truncate(0)
                target.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Force the upload of any local log files to Loggly
     */
    private fun uploadLogs(context: Context) {
        //Send all the logs from the temp cache file at once
        val logcatError = HashMap<Any, Any>()
        // The whole temp log goes out as one info entry under this class's TAG with an empty
        // message; the file is then emptied.
        logcatError["logcat"] = getTempLog(context)
        Loggly.i("data", formatJsonMessage(TAG, "", logcatError, null))

        truncateTempLog(context, true)
    }

    /**
     * Write a new Loggly message to the persistence layer
     */
    private fun writeLogglyMessage(
        context: Context, level: LogLevel, tag: String, message: String?,
        extraDetails: HashMap<Any, Any>?, throwable: Throwable?
    ) {
        val jsonObject = formatJsonMessage(tag, message, extraDetails, throwable)
        // INFO, WARN, ERROR and FATAL are matched by identity; any other level builds the JSON but
        // sends nothing.
        when {
            level === LogLevel.INFO -> {
                Loggly.i("data", jsonObject)
            }
            level === LogLevel.WARN -> {
                Loggly.w("data", jsonObject)
            }
            level === LogLevel.ERROR -> {
                Loggly.e("data", jsonObject)
            }
            level === LogLevel.FATAL -> {
                Loggly.e("data", jsonObject)
            }
        }
    }

    /**
     * Write a new logger message to the temporary log file
     */
    private fun writeToTempFile(context: Context, output: String) {
        // Prefixes the text with the current time in java.sql.Timestamp string form; no newline is
        // added, so the caller must supply line breaks.
        val s = Timestamp(DateTime.now().millis).toString() + " : " + output
        try {
            val fos = context.openFileOutput(TEMP_LOG_FILE, Context.MODE_APPEND)
            fos.write(s.toByteArray())
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
