/*
 * Shows an in-app banner in a BannerView and handles what its buttons do. bindView fetches a
 * banner on an IO coroutine, asks BannerManager whether it should appear, and on the main thread
 * makes the view visible and draws the banner's starting scene. BannerManager holds the current
 * scene id, which scene changes and binding read and write, and which dismissal and hideBanner
 * reset to 0. A button click sends analytics, then picks an action by the prefix of the button's
 * URL, and most actions end in onDismiss. bindView must run before any other method that touches
 * view.
 */
package com.quarinia.audio.banner

import android.content.Context
import android.view.View
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.BillboardEvent
import com.quarinia.audio.network.models.JaybirdBanner
import com.quarinia.audio.network.models.JaybirdBannerScene
import com.quarinia.audio.network.models.JaybirdBannerSceneButton
import com.quarinia.audio.ui.videoplayer.VideoPlayerActivity
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The companion SingletonHolder builds the single instance from varargs whose first element must
 * be a Context, or the cast fails during construction.
 */
class BannerHelper private constructor(vararg args: Any) {

    var currentBanner: JaybirdBanner? = null
    /**
     * lateinit, so reading it before bindView throws UninitializedPropertyAccessException.
     */
    lateinit var view: BannerView
    private val context: Context = args[0] as Context
    var bannerManager: BannerManager = BannerManager.getInstance(context)

    internal fun dismissBanner() {
        view.visibility = View.GONE
        currentBanner = null
    }

    /**
     * Linear scan that returns the first scene whose id matches, or null when there is no banner
     * or no match; that null is passed straight to view.showScene.
     */
    private fun getScene(sceneId: Int): JaybirdBannerScene? {
        currentBanner?.let { banner ->
            for (scene in banner.scenes) {
                if (scene.id == sceneId) {
                    return scene
                }
            }
        }
        return null
    }

    /**
     * A null banner still clears currentBanner but leaves the stored scene id as it was.
     */
    private fun initiateBanner(banner: JaybirdBanner?) {
        currentBanner = banner
        banner?.let {
            bannerManager.currentSceneId = currentBanner?.initialSceneId!!
        }
    }

    internal fun showBanner(banner: JaybirdBanner?) {
        view.visibility = View.VISIBLE
        // Must come before onBind so that onBind draws the banner's initial scene rather than a
        // stale id.
        initiateBanner(banner)
        onBind()
    }

    private fun showScene(sceneId: Int) {
        bannerManager.currentSceneId = sceneId
        view.showScene(currentBanner, getScene(bannerManager.currentSceneId))
    }

    fun bindView(view: BannerView) {
        this.view = view
        // The fetch and the showBannerIfNeeded check run off the main thread; only an
        // IllegalArgumentException from showBanner is caught and logged.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val banner = bannerManager.getBanners()

            if (banner != null) {
                if (bannerManager.showBannerIfNeeded(banner)) {
                    withContext(Dispatchers.Main) {
                        try {
                            showBanner(banner)
                        } catch (exception: IllegalArgumentException) {
                            Logger.e(TAG, "Error while banner binding: ${exception.message}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike onDismiss, this resets state at once and records no dismissal event.
     */
    fun hideBanner() {
        bannerManager.currentSceneId = 0
        view.visibility = View.GONE
        currentBanner = null
    }

    fun onActionButtonClick(button: JaybirdBannerSceneButton) {
        Logger.d(TAG, "onActionButtonClick - button: $button")

        val eventCategory = button.eventCategory
        val eventAction = button.eventAction
        if (eventCategory != null && eventAction != null)
            AnalyticsUtil.sendEventHitWithGoogleAnalytics(
                    eventCategory, eventAction, button.eventLabel)

        val jaybirdEvent = button.jaybirdEvent
        // Blank or whitespace-only event names are skipped, and the event needs a current banner
        // for its id.
        if (jaybirdEvent != null && jaybirdEvent.trim().isNotEmpty()) {
            currentBanner?.let {
                Logger.d(TAG, "onActionButtonClick - sending jaybird event: $jaybirdEvent")
                AnalyticsUtil.sendEventHitWithJaybirdAnalytics("Billboard", jaybirdEvent, it.id)
            }
        }

        val buttonUrl = button.url
        if (buttonUrl != null) {
            if (buttonUrl.startsWith(SCENE_ACTION_URL)) {
                val sceneId = buttonUrl.replace(SCENE_ACTION_URL, "").toInt()
                showScene(sceneId)
            } else if (buttonUrl.startsWith(SCENE_ACTION_URL_BILLBOARD)) {
                val sceneId = buttonUrl.replace(SCENE_ACTION_URL_BILLBOARD, "").toInt()
                showScene(sceneId)
            } else if (buttonUrl.startsWith(PLAY_VIDEO_ACTION_URL)) {
                val videoURL = buttonUrl.replace(PLAY_VIDEO_ACTION_URL, "")
                VideoPlayerActivity.start(context, videoURL)
                onDismiss(BillboardEvent.Type.DISMISSED)
            } else if (buttonUrl.startsWith(FEEDBACK_ACTION_URL)) {
                view.openFeedback()
                onDismiss(BillboardEvent.Type.GAVE_FEEDBACK)
            } else if (buttonUrl.startsWith(DISMISS_ACTION_URL)) {
                onDismiss(BillboardEvent.Type.DISMISSED)
            } else if (buttonUrl.startsWith(STORY_BASE_URL)) {
                val url = URL(button.url)
                // The story id is the second-to-last path segment
                val id = url.path.split("/")
                val storyId = id[id.size - 2].toInt()
                view.openStory(storyId)
            } else if (buttonUrl.startsWith(CREATE_ACCOUNT_URL)) {
                view.openAccountCreation()
                onDismiss(BillboardEvent.Type.DISMISSED)
            } else if (buttonUrl.startsWith(GOOGLE_PLAY_ACTION_URL)) {
                view.openGooglePlay()
                onDismiss(BillboardEvent.Type.GAVE_RATING)
            } else if (buttonUrl.startsWith(FIND_MY_BUDS_URL)) {
                view.openFindMyBudSettings()
                onDismiss(BillboardEvent.Type.DISMISSED)
            } else if (buttonUrl.startsWith(EMAIL_VERIFICATION_URL)) {
                view.openEmailVerification()
                onDismiss(BillboardEvent.Type.DISMISSED)
            } else if (buttonUrl.startsWith(PEQ_URL)) {
                // The database read runs on IO; the view call and dismissal switch back to Main.
                // userPreset is null when no personal EQ is stored.
                CoroutineScope(Dispatchers.IO).launch {
                    val presetDao = MySoundDB.getInstance(context).userPresetDao()
                    val personalEQ = presetDao.getPersonalEQ()
                    val userPreset = personalEQ?.userPreset
                    withContext(Dispatchers.Main) {
                        view.openPersonalEQ(userPreset)
                        onDismiss(BillboardEvent.Type.DISMISSED)
                    }
                }
            } else if (buttonUrl.trim().endsWith(VIDEO_EXTENTION)) {
                VideoPlayerActivity.start(context, buttonUrl)
                onDismiss(BillboardEvent.Type.DISMISSED)
            } else {
                view.openUrl(button.url, button.eventCategory)
                // A match anywhere in the URL counts as a store review: the banner id and launch
                // time are saved to shared preferences and the event is recorded as a rating.
                if (buttonUrl.contains(AMAZON_HOST_URL)) {
                    currentBanner?.let {
                        SharedPreferenceAccessor.setBillboardId(context, it.id)
                        SharedPreferenceAccessor.setAmazonReviewLaunchTime(context, System.currentTimeMillis())
                    }
                    onDismiss(BillboardEvent.Type.GAVE_RATING)
                } else {
                    onDismiss(BillboardEvent.Type.DISMISSED)
                }
            }
        }
    }

    /**
     * Redraws the stored scene; does nothing when no banner is set.
     */
    fun onBind() {
        if (currentBanner != null) {
            showScene(bannerManager.currentSceneId)
        }
    }

    fun onDismiss(eventType: BillboardEvent.Type) {
        // currentBanner is read on the IO thread before dismissBanner clears it on Main, so the
        // manager receives the banner being dismissed.
        CoroutineScope(Dispatchers.IO).launch {
            bannerManager.onDismiss(eventType, currentBanner)
            bannerManager.currentSceneId = 0

            withContext(Dispatchers.Main) {
                dismissBanner()
            }
        }
    }

    /**
     * Sends the Google event only when the banner has a category, and the Jaybird event whenever a
     * banner exists; dismissal happens even without a banner.
     */
    fun onDismissFromCloseButton() {
        val currentBanner = this.currentBanner
        if (currentBanner != null) {
            val eventCategory = currentBanner.eventCategory
            if (eventCategory != null)
                AnalyticsUtil.sendEventHitWithGoogleAnalytics(eventCategory, "Cancel", null)
            AnalyticsUtil.sendEventHitWithJaybirdAnalytics("Billboard", "Dismissed", currentBanner.id)
        }
        onDismiss(BillboardEvent.Type.DISMISSED)
    }

    companion object : SingletonHolder<BannerHelper, Any>(::BannerHelper) {
        const val TAG = "BannerHelper"

        /**
         * Tested with contains, not as a prefix.
         */
        const val AMAZON_HOST_URL = "amazon.com"

        const val STORY_BASE_URL = "https://jaybirdapps.com"

        const val SCENE_ACTION_URL = "jaybird-mysound://banner?sceneId="
        const val SCENE_ACTION_URL_BILLBOARD = "jaybird-mysound://billboard?sceneId="
        const val PLAY_VIDEO_ACTION_URL = "jaybird-mysound://playFullScreenVideo?videoURL="
        const val DISMISS_ACTION_URL = "jaybird-mysound://banner?dismiss"
        const val FEEDBACK_ACTION_URL = "jaybird-mysound://banner?feedback"
        const val CREATE_ACCOUNT_URL = "jaybird-mysound://appfeature/createaccount"
        const val GOOGLE_PLAY_ACTION_URL = "https://play.google.com/store/apps/details?id="
        const val FIND_MY_BUDS_URL = "jaybird-mysound://appfeature/findme"
        const val EMAIL_VERIFICATION_URL = "jaybird-mysound://appfeature/verifyemail"
        const val PEQ_URL = "jaybird-mysound://appfeature/peq"

        /**
         * Tested as a suffix of the trimmed URL.
         */
        const val VIDEO_EXTENTION = "m3u8"
    }
}
