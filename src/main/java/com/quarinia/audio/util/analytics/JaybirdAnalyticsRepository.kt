/*
 * Stores analytics events in a local table through a DAO and sends the oldest batch to a remote
 * analytics service. Callers save events with saveEvent or saveEvents. uploadEvents later reads
 * the oldest rows and posts them with the device id. It deletes them only after a successful
 * response, so rows that fail to upload stay for the next attempt. The single shared instance from
 * the companion object caches the upload job and the device id.
 */
package com.quarinia.audio.util.analytics

import android.content.Context

import androidx.lifecycle.LiveData

import com.quarinia.audio.AppHelper
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.JaybirdEventDao
import com.quarinia.audio.database.tables.JaybirdEvent
import com.quarinia.audio.network.IJBApiService
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.util.extension.toJBEventList
import com.quarinia.util.Logger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import retrofit2.HttpException

/**
 * Created only through the companion's SingletonHolder, and the first argument must be a Context
 * or the cast fails.
 */
class JaybirdAnalyticsRepository private constructor(vararg args: Any) {
    private val context: Context = args[0] as Context
    private val jaybirdEventDao: JaybirdEventDao = MySoundDB.getInstance(context).jaybirdEventDao()
    private val apiService: IJBApiService = JBRetrofit.analyticService
    /**
     * Holds the last launched upload so that a second call can tell whether one is still running.
     */
    private var eventUploadJob: Job? = null
    private var deviceId: String? = null

    /**
     * Reads the id from AppHelper once and caches it. If AppHelper returns null, null is cached
     * and the !! throws a NullPointerException.
     */
    fun getDeviceId(): String {
        return deviceId ?: AppHelper.instance.deviceId.also { deviceId = it }!!
    }

    /**
     * Returns as soon as the upload is launched and does not wait for it, because the work runs in
     * its own IO scope rather than the caller's.
     */
    suspend fun uploadEvents() {
        eventUploadJob?.let { job ->
            if (job.isActive && !job.isCompleted) {
                Logger.d(TAG, "Events upload is already in progress")
                return
            }
        }
        eventUploadJob = CoroutineScope(Dispatchers.IO).launch {
            Logger.d(TAG, "execute(): total event count: ${jaybirdEventDao.getAll()}")

            val events = jaybirdEventDao.getOldestEvents()
            // With no stored events the job ends without any network call.
            if (events.isNullOrEmpty()) return@launch

            Logger.d(TAG, "Uploading ${events.size} events.  DeviceId ${getDeviceId()}")
            try {
                val response = apiService.sendEvents(getDeviceId(), events.toJBEventList())
                Logger.d("Uploading events: $response")
                response?.let {
                    // Rows are deleted only on success. An unsuccessful response, or any exception
                    // caught below, leaves them in the table for the next upload.
                    if (it.isSuccessful) {
                        deleteEvents(events)
                        Logger.d(TAG, "uploaded events deleted from DB-> ${Unit}")
                    }
                }
            } catch (e: Throwable) {
                when (e) {
                    is HttpException -> {
                        Logger.e(TAG, "uploadEvents: HttpException, msg:${e.message}")
                    }
                    is CancellationException -> {
                        Logger.e(TAG, "uploadEvents: CancellationException, msg:${e.message}")
                    }
                    else -> {
                        Logger.e(TAG, "uploadEvents: Other Exceptions, msg:${e.message}")
                    }
                }
            }
        }
    }

    fun saveEvent(event: JaybirdEvent) {
        jaybirdEventDao.insert(event)
    }

    fun saveEvents(events: List<JaybirdEvent>) {
        jaybirdEventDao.insert(events)
    }

    fun getAllEvents(): LiveData<List<JaybirdEvent>> {
        return jaybirdEventDao.getAll()
    }

    fun getOldestEvents(): List<JaybirdEvent> {
        return jaybirdEventDao.getOldestEvents()
    }

    /**
     * Deletes one row at a time. If a delete throws, the remaining rows are skipped, rows already
     * removed stay removed, and the error is only logged.
     */
    fun deleteEvents(events: List<JaybirdEvent>) {
        try {
            events.forEach { event ->
                jaybirdEventDao.delete(event)
            }
        } catch (e: Throwable) {
            Logger.e("Error deleting events: ${e.message}")
        }
    }

    companion object : SingletonHolder<JaybirdAnalyticsRepository, Any>(::JaybirdAnalyticsRepository) {
        const val TAG = "JaybirdAnalyticsRepository"
    }
}
