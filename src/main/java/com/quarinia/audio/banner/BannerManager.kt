/*
 * Picks one suggested banner from the repository and records user events against it. getBanners
 * goes through retrieveBanner, which fetches the list, takes the first SUGGESTED entry and checks
 * the stored events for its id. showBannerIfNeeded saves a BEGIN event and sends an analytics hit
 * the first time a banner is shown, or when its modifiedAt no longer matches what was stored.
 * onDismiss saves the caller's event type. All event state lives in the repository's database,
 * keyed by banner id and modifiedAt, so showBannerIfNeeded returns false once a dismissal is
 * stored for an unchanged banner.
 */
package com.quarinia.audio.banner

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.tables.BillboardEvent
import com.quarinia.audio.network.models.JaybirdBanner
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger
import java.util.Date

/**
 * The single instance comes from SingletonHolder; args[0] must be a Context or the cast throws.
 */
class BannerManager private constructor(vararg args: Any) {

    private val context: Context = args[0] as Context

    private var repository: BannerRepository = BannerRepository.getInstance(context)

    /**
     * Re-entry guard: while it is true, retrieveBanner returns null without touching the
     * repository, and both outcomes of the fetch reset it.
     */
    var bannersAreBeingRetrieved = false

    //variable to track the current scene
    var currentSceneId = 0

    companion object :
        SingletonHolder<BannerManager, Any>(::BannerManager) {
        const val TAG = "BannerManager"
    }

    private suspend fun retrieveBanner(): JaybirdBanner? {
        if (bannersAreBeingRetrieved) return null
        bannersAreBeingRetrieved = true
        // A null or empty list falls through to the run block below, which resets the guard and
        // leads to the null return.
        repository.getBanners()?.takeIf { it.isNotEmpty() }?.let { banners ->
            Logger.d(TAG, "getBanners(): billboards: -> $banners ${banners.size} ")
            bannersAreBeingRetrieved = false

            // filter for in suggested
            val bill = banners.firstOrNull {
                it.state==JaybirdBanner.State.SUGGESTED.name
            } ?: return null

            // check if it has been interacted or user has been dismissed it
            Logger.d(TAG, "getBanners(): has interactded?: ")
            val dismissed = repository.billboardHasDismissed(bill.id!!)
            // The !! calls throw if the chosen banner has no id or no modifiedAt.
            val modified = repository.doesEventModified(bill.id!!, bill.modifiedAt!!)
            // Null is returned only when all three hold: a BEGIN-type interaction exists, the
            // stored events match modifiedAt, and a dismissal is stored.
            if (repository.billboardHasBeenInteracted(bill.id!!) && !modified && dismissed) {
                Logger.d(TAG, "getBanners(): this billboard has been dismissed or it has expired - id: ${bill.id}")
                return null
            }

            Logger.d(TAG, "getBanners(): has interactded?: ")
            return bill
        } ?: run {
            bannersAreBeingRetrieved = false
            Logger.d(TAG, "getBanners(): Failed")
        }
        return null
    }

    suspend fun getBanners(): JaybirdBanner? {
        return retrieveBanner()
    }

    /**
     * Saves nothing unless the banner, its id and its modifiedAt are all non-null; the stored
     * modifiedAt is what later doesEventModified checks compare against.
     */
    fun onDismiss( eventType: BillboardEvent.Type, currentBanner: JaybirdBanner?) {
        currentBanner?.also { banner ->
            banner.id?.also { id ->
                banner.modifiedAt?.also {modifiedAt->
                    repository.saveEvent(id, eventType, Date(), modifiedAt)
                }
            }
        }
    }

    /**
     * Returns false for a banner that is not SUGGESTED or has no id; a null modifiedAt throws at
     * the !! below.
     */
    fun showBannerIfNeeded(banner: JaybirdBanner): Boolean {
        Logger.d(TAG, "showBillboardIfNeeded(): billboard: $this")
        val id = banner.id
        banner.run {
            if (state != JaybirdBanner.State.SUGGESTED.name || id == null) return false
            val hasBillboardBeenModifiedSinceLastEvent = repository.doesEventModified(
                id, modifiedAt!!
            )

            // Deleting first wipes any stored dismissal, so the changed banner starts over with a
            // fresh BEGIN event below.
            if(hasBillboardBeenModifiedSinceLastEvent){
                repository.deleteEvents(banner.id!!)
            }

            if ((!repository.billboardHasBegin(id) || hasBillboardBeenModifiedSinceLastEvent) ) {
                modifiedAt?.also {modifiedAt->
                    repository.saveEvent(banner.id!!, BillboardEvent.Type.BEGIN, Date(), modifiedAt)

                }

                // The analytics hit is sent only when the banner has an event category.
                eventCategory?.also {
                    AnalyticsUtil.sendEventHitWithGoogleAnalytics(
                        it, "Begin", null
                    )
                }
                Logger.d(TAG, "showBillboardIfNeeded(): BEGIN event sent for billboard: $this")
            }
            // Example: an unchanged banner with BEGIN and a dismissal stored saves nothing and
            // returns false, while a changed banner always returns true.
            return hasBillboardBeenModifiedSinceLastEvent || !repository.billboardHasDismissed(id)
        }
    }
}
