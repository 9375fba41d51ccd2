/*
 * Serves banner data from the network and keeps a per-banner event log in the local database. Most
 * query methods are thin checks on a BillboardEventDao result, turning a row count into a Boolean.
 * getBanners calls the API with the device id and the server locale string and turns any failure
 * into null. saveEvent writes the rows that those checks later read.
 */
package com.quarinia.audio.banner

import android.content.Context
import com.quarinia.audio.AppHelper
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.dao.BillboardEventDao
import com.quarinia.audio.database.tables.BillboardEvent
import com.quarinia.audio.network.IJBApiService
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.models.JaybirdBanner
import com.quarinia.audio.ui.support.banners.Banners
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger
import retrofit2.HttpException
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * args[0] must be a Context; it opens the database and, in the local-selection branch, is used to
 * read preferences.
 */
class BannerRepository private constructor(vararg args: Any) {

    private val context: Context = args[0] as Context
    private val apiService: IJBApiService = JBRetrofit.apiService
    /**
     * The DAO is obtained once, at construction, from the database instance for this context.
     */
    private var billboardEventDao: BillboardEventDao =
        MySoundDB.getInstance(context).billboardEventsDao()

    companion object : SingletonHolder<BannerRepository, Any>(::BannerRepository) {
        const val TAG = "BannerRepository"
        const val DEBUG_SCHEME_PREFIX = "://"
    }

    /**
     * True when the DAO counts at least one row for the id, passing BEGIN as the event type.
     */
    fun billboardHasBeenInteracted(billboardId: String): Boolean {
        return (billboardEventDao.billboardHasBeenInteracted(
            billboardId,
            BillboardEvent.Type.BEGIN.name
        ) > 0)
    }

    fun billboardHasBegin(billboardId: String): Boolean {
        return billboardEventDao.billboardHasBegin(billboardId)
    }

    fun billboardHasDismissed(billboardId: String): Boolean {
        return billboardEventDao.billboardHasDismissed(billboardId)
    }

    fun deleteEvents(bannerId: String){
        billboardEventDao.deleteEventsById(bannerId)
    }

    /**
     * True when the DAO's count for this id and modifiedAt is above zero; BannerManager treats
     * that as the banner having changed since its events were stored.
     */
    fun doesEventModified(billboardId: String, modifiedAt: Long): Boolean =
        billboardEventDao.hasBillboardEventModified(billboardId, modifiedAt) > 0


    suspend fun getBanners(): List<JaybirdBanner>? {
        var result: List<JaybirdBanner>? = null
        // The locale is read from Locale.getDefault() at call time, so a language change affects
        // the next request.
        val localeStringForServer = LocalizationUtil.getLocaleStringForServer(Locale.getDefault())
        // local banner selection is only honoured in qa builds
        if ("prod" == "qa") {
            val bannerSelected: String? = SharedPreferenceAccessor.getBannerSelected(context)
            if (!bannerSelected.isNullOrEmpty()) {
                Logger.d(TAG, "getBillboards - returning local billboard: ")
                return Banners.getInstance(context)
                    .getListOfBanner(SharedPreferenceAccessor.getBannerSelected(context))
            }
        }
        Logger.d(TAG, "getBillboards - returning remote billboards")
        // A null result covers three cases: a non-successful response, any exception (each is only
        // logged), and a successful response with no body, where !! throws and the Throwable catch
        // handles it.
        try {
            apiService.getBanners(getDeviceId(), localeStringForServer).also {
                if (it.isSuccessful) {
                    result = it.body()!!
                }
            }
        } catch (e: HttpException) {
            Logger.e(TAG, "getBanners: HttpException, msg:${e.message}")
        } catch (e: CancellationException) {
            Logger.e(TAG, "getBanners: CancellationException, msg:${e.message}")
        } catch (e: Throwable) {
            Logger.e(TAG, "getBanners: Other Exceptions, msg:${e.message}")
        }
        return result
    }

    /**
     * The date is stored as Date.toString() text, not epoch milliseconds; modifiedAt is kept so
     * doesEventModified can match it later.
     */
    fun saveEvent(billboardId: String, eventType: BillboardEvent.Type,date: Date,modifiedAt: Long) {
        billboardEventDao.saveEvent(
            BillboardEvent(
                billboardId = billboardId,
                event = eventType.name,
                date = date.toString(),
                modifiedAt = modifiedAt
            )
        )
    }

    /**
     * Sent as the first argument of the banner request.
     */
    fun getDeviceId(): String {
        return AppHelper.instance.deviceId
    }
}
