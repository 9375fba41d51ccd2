/*
 * Fetches stories from the server for the last connected headset and its firmware, drops those
 * already recorded as seen in the local billboard event table, and publishes one current story
 * through a StateFlow. getStoriesToShow rebuilds the internal queue and sets the flow.
 * markStoryAsSeen stores a seen event for the current story and moves the flow to the next queued
 * story. The queue and flow are shared state, so getStoriesToShow must run first or
 * markStoryAsSeen has nothing to act on.
 */
package com.quarinia.audio.repos

import android.content.Context

import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.BillboardEventDao
import com.quarinia.audio.database.tables.BillboardEvent
import com.quarinia.audio.network.IJBApiService
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.models.JaybirdStory
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.extension.getAppErrorCode
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger

import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import retrofit2.HttpException

/**
 * Retrieves a singleton list of unseen news items related to Jaybird headsets from the server.
 */
class JaybirdStoriesRepository private constructor(vararg args: Any) {

    /**
     * isNew is true only for stories taken from the unseen list; the newest-story fallback and the
     * last remaining story are published with false.
     */
    data class JaybirdStoryData(val story: JaybirdStory, val isNew: Boolean)

    companion object : SingletonHolder<JaybirdStoriesRepository, Any>(::JaybirdStoriesRepository) {
        private const val TAG = "JaybirdStoriesRepository"
    }

    /**
     * The first constructor argument is cast to Context, so the singleton must be created with a
     * Context first or this throws ClassCastException.
     */
    private val context: Context = args[0] as Context
    private val apiService: IJBApiService = JBRetrofit.apiService
    private var billboardEventDao: BillboardEventDao = MySoundDB.getInstance(context).billboardEventsDao()
    /**
     * Stories in display order; cleared on every fetch and shrunk as stories are marked seen.
     */
    private val storiesToShow = mutableListOf<JaybirdStory>()

    private val _jaybirdStory = MutableStateFlow<JaybirdStoryData?>(null)
    val jaybirdStory: StateFlow<JaybirdStoryData?> = _jaybirdStory

    /**
     * Fetches the stories for the last connected headset and its firmware from the server.
     *
     * @return the list of stories for Jaybird headsets
     */
    private suspend fun getStoriesFromServer(): Result<List<JaybirdStory>> {
        val locale =
            LocalizationUtil.getLocaleStringForServer(Locale.getDefault())
        // With no recorded headset, the query falls back to the unrecognised device type and an
        // empty firmware string.
        val headsetType = SharedPreferenceAccessor.getLastConnectedHeadsetType(context) ?: DeviceType.UNRECOGNISED_DEVICE
        val firmware = SharedPreferenceAccessor.getLastConnectedHeadsetFirmware(context) ?: ""
        return try {
            // Builds the query value as the lowercased device name, a comma, then the firmware;
            // with empty firmware the value ends in a bare comma.
            val deviceAndFirmware = String.format(
                Locale.ENGLISH, "%s,%s",
                headsetType.deviceName.lowercase(Locale.ENGLISH), firmware
            )
            val response = apiService.getStories(locale, deviceAndFirmware)
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                Logger.i(TAG, "Get Stories Error ${response.getAppErrorCode()}")
                Result.error(error = response.getAppErrorCode())
            }
        } catch (e: HttpException) {
            Logger.e(TAG, "Get Stories HttpException ${e.message}")
            Result.error(error = e.getAppErrorCode())
        } catch (e: CancellationException) {
            Logger.e(TAG, "Get Stories CancellationException ${e.message}")
            Result.error(error = Result.Error(Result.ErrorCode.ERROR_JOB_CANCELLED, e.message))
        } catch (e: Throwable) {
            Logger.e(TAG, "Get Stories ${e.message}")
            Result.error(error = Result.Error(Result.ErrorCode.ERROR_GENERIC, e.message))
        }
    }

    internal suspend fun getStoriesToShow() {
        // The queue is cleared before the request, so a failed or empty response leaves it empty
        // while the flow keeps its previous value.
        storiesToShow.clear()
        val result = getStoriesFromServer()
        if (result.status == Result.Status.SUCCESS && !result.data.isNullOrEmpty()) {
            val data = result.data!!
            val unseenNews =
                data.filter { jaybirdStory -> jaybirdStory.newsId != null && !storyWasSeen(jaybirdStory.newsId!!) }
                    .sortedBy { it.publishedAt!! }
            if (unseenNews.isNotEmpty()) {
                // show these stories first
                storiesToShow.addAll(unseenNews)
                _jaybirdStory.value = JaybirdStoryData(unseenNews[0], true)
            } else {
                // show these stories after all the new news has been shown
                val newestNews = data.maxByOrNull { it.publishedAt!! }
                newestNews?.let { newest ->
                    // show only the newest story
                    storiesToShow.add(newest)
                    _jaybirdStory.value = JaybirdStoryData(newest, false)
                }
            }
        }
    }

    private fun storyWasSeen(storyId: Long): Boolean {
        // Runs once per fetched story inside the filter, so each story costs one DAO lookup.
        return billboardEventDao.storyWasSeen(storyId)
    }

    suspend fun markStoryAsSeen() {
        // Does nothing while no story has been published.
        _jaybirdStory.value?.let {
            val newsId = it.story.newsId
            val event = BillboardEvent(
                billboardId = newsId.toString(),
                event = BillboardEvent.Type.STORY_SEEN.name
            )
            billboardEventDao.saveEvent(event)
            // Example: queue [A, B, C] with A current saves A, leaves [B, C], and publishes B as
            // new.
            if (storiesToShow.size > 1) {
                val story = storiesToShow.find { jaybirdStory -> jaybirdStory.newsId == newsId }
                story?.let { seenStory -> storiesToShow.remove(seenStory) }
                _jaybirdStory.value = JaybirdStoryData(storiesToShow[0], true)
            } else {
                // With one story or none left, that story (or the current one) stays published but
                // is marked not new.
                _jaybirdStory.value = JaybirdStoryData(storiesToShow.firstOrNull() ?: it.story, false)
            }
        }
    }
}
