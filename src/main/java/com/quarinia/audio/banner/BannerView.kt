/*
 * Renders one banner scene at a time inside a bordered layout and registers itself with the shared
 * BannerHelper, which supplies the current banner and receives dismiss and action-button clicks.
 * showScene builds a new scene view only when the scene id changes, and createSceneView fills it
 * in a fixed order: margins, profile image, icon, control buttons, title, subtitle, background,
 * then action buttons. Later steps overwrite some results of earlier ones, such as padding and
 * text colour. The public open and show methods start screens, web pages, a fragment or the Play
 * review flow. openPersonalEQ and showInAppReview rely on the Activity stored by onBind, so onBind
 * has to run first.
 */
package com.quarinia.audio.banner

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.google.android.play.core.review.ReviewManagerFactory
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.databinding.ViewGroupBannerBinding
import com.quarinia.audio.network.models.JaybirdBanner
import com.quarinia.audio.network.models.JaybirdBannerScene
import com.quarinia.audio.network.models.JaybirdBannerSceneButton
import com.quarinia.audio.network.models.JaybirdBannerTheme
import com.quarinia.audio.ui.account.AccountCreationActivity
import com.quarinia.audio.ui.common.loadCircularImage
import com.quarinia.audio.ui.emailverification.EmailVerificationActivity
import com.quarinia.audio.ui.fmb.FindMyBudSettingsActivity
import com.quarinia.audio.ui.peq.PeqStartFragment
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.Utils
import com.quarinia.util.Logger

import java.lang.ref.WeakReference

/**
 * A LinearLayout that holds the inflated banner layout as its only direct content and swaps the
 * scene inside sceneContainerLayout as scenes change.
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val bannerViewBinding: ViewGroupBannerBinding
    private var helper: BannerHelper
    /**
     * Set to -1 in init, so the first showScene call builds a view even when the scene or its id
     * is null, since null differs from -1.
     */
    var lastSceneId: Int? = null
    /**
     * Null until onBind runs; held weakly so the view does not keep a finished Activity alive.
     */
    var activity: WeakReference<Activity>? = null
    /**
     * Flips to true the first time showScene builds a scene, and this class never resets it.
     */
    var heightUpdated = false
    /**
     * Set to true whenever setSceneBackground runs with a non-null scene, even if both media URLs
     * are null.
     */
    var imageOrVideoInitialized = false

    /**
     * The binding is inflated and attached to this view before helper.bindView, so the helper gets
     * a view whose children already exist.
     */
    init {
        bannerViewBinding = ViewGroupBannerBinding.inflate(LayoutInflater.from(context), this, true)
        helper = BannerHelper.getInstance(context)
        lastSceneId = -1
        helper.bindView(this)
        bannerViewBinding.cancelButton.setOnClickListener { helper.onDismissFromCloseButton() }
    }

    // creates buttons from a scene banner and adds each button to view.
    // will select appropriate template: one button, multiple buttons
    private fun createSceneButtons(
        sceneView: View,
        currentScene: JaybirdBannerScene?
    ) {
        // get buttons count
        val size = currentScene?.buttons?.size
        // An empty button list adds nothing. A null list, from a null scene or no buttons, goes on
        // to the multiple-button path, which adds no rows but still makes that layout visible.
        if (size != null && size == 0) {
            return
        }
        // A non-null size of 1 means the buttons list exists, so the !! calls below cannot hit
        // null.
        if (size != null && size == 1) {
            // show one button.
            val button = currentScene!!.buttons!!.first()
            Logger.d(TAG, "createSceneButtons - : $, - one button: $button")
            val buttonText = sceneView.findViewById<AppCompatButton>(R.id.singleButtonTextView)!!
            setSceneButtonTheme(button, buttonText)
            setSceneButton(button, buttonText)
            return
        }

        // multiple buttons
        val multipleButtonsView =
            sceneView.findViewById<ViewGroup>(R.id.multipleButtonsLayout)!!
        if (currentScene?.buttons != null) {
            for (button in currentScene.buttons!!) {
                Logger.d(TAG, "createSceneButtons, - multiple buttons: $button")
                // Inflated with attachToRoot false so the row gets the container's layout params,
                // then added explicitly below. For three buttons, three rows are added in list
                // order.
                val sceneButtonView = LayoutInflater.from(
                    context
                ).inflate(R.layout.view_group_banner_scene_button, multipleButtonsView, false)
                val sceneButtonText: AppCompatButton =
                    sceneButtonView.findViewById<AppCompatButton>(R.id.sceneButtonText)!!
                setSceneButtonTheme(button, sceneButtonText)
                setSceneButton(button, sceneButtonText)
                multipleButtonsView.addView(sceneButtonView)
            }
        }

        multipleButtonsView.visibility = VISIBLE
    }

    /**
     * The view is not attached here; showScene adds it to the container. setSceneProfileImage must
     * come after setSceneMargins because it replaces the padding that setSceneMargins sets.
     */
    private fun createSceneView(
        scene: JaybirdBannerScene?
    ): View {
        Logger.d(TAG, "createSceneView - : $, scene: $scene")
        val sceneView = LayoutInflater.from(context).inflate(
            R.layout.view_group_banner_scene,
            bannerViewBinding.sceneContainerLayout, false
        )
        setSceneMargins(scene, sceneView)
        setSceneProfileImage(scene, sceneView)
        setSceneIcon(scene, sceneView)
        setSceneControlButtons(scene)
        setSceneTitle(scene, sceneView)
        setSceneSubtitle(scene, sceneView)
        setSceneBackground(scene)
        createSceneButtons(sceneView, scene)
        return sceneView
    }

    private fun setSceneBackground(scene: JaybirdBannerScene?) {
        // A null or empty borderColor gives a transparent stroke. Any other value goes through
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        bannerViewBinding.bannerLayout.setStrokeColor(
            if (scene?.theme?.borderColor.isNullOrEmpty()) {
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            } else {
                Color.parseColor(scene!!.theme!!.borderColor!!)
            }
        )

        // The overlay is shown whenever either media URL is present.
        bannerViewBinding.backgroundOverlay.setVisibility(
            if (scene?.backgroundImageURL == null && scene?.backgroundVideoURL == null) GONE else VISIBLE
        )

        // Skipped for a null scene, which leaves the player and the flag untouched.
        scene?.apply {
            bannerViewBinding.billboardVideoPlayerView.init(
                backgroundVideoURL,
                backgroundImageURL
            )
            imageOrVideoInitialized = true
        }
    }

    private fun setSceneButton(button: JaybirdBannerSceneButton, sceneButtonView: AppCompatButton) {
        sceneButtonView.setText(button.title)
        sceneButtonView.setOnClickListener { helper.onActionButtonClick(button) }
        sceneButtonView.visibility = VISIBLE
    }

    /**
     * A button without a theme keeps the colours from the inflated layout. With a theme, both
     * colour strings go through Color.parseColor.
     */
    private fun setSceneButtonTheme(
        button: JaybirdBannerSceneButton, sceneButtonView: AppCompatButton
    ) {
        val theme = button.theme
        if (theme != null) {
            sceneButtonView.setTextColor(Color.parseColor(theme.titleColor))
            val stateList = ColorStateList.valueOf(
                Color.parseColor(theme.backgroundColor)
            )
            sceneButtonView.backgroundTintList = stateList
        }
    }

    /**
     * Only control buttons whose imageType string equals the CLOSE enum name have any effect.
     * Nothing here hides the cancel button again, so once shown it stays visible for later scenes.
     */
    private fun setSceneControlButtons(scene: JaybirdBannerScene?) {
        if (scene?.controlButtons != null) {
            for (button in scene.controlButtons!!) {
                when (button.imageType) {
                    JaybirdBannerSceneButton.ImageType.CLOSE.name -> {
                        bannerViewBinding.cancelButton.visibility = VISIBLE
                        bannerViewBinding.cancelButton.setImageDrawable(
                            ContextCompat.getDrawable(context, R.drawable.ic_close)
                        )
                        // Gives the close icon the same primary_l tint that the title and subtitle
                        // get over a media background.
                        if (scene.backgroundImageURL != null || scene.backgroundVideoURL != null) {
                            // change the tint of the whole ImageView
                            bannerViewBinding.cancelButton.setImageTintList(
                                ColorStateList.valueOf(
                                    ContextCompat.getColor(context, R.color.primary_l)
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Only the WARNING icon type produces an icon. A null scene, a null theme or any other type
     * hides the icon.
     */
    private fun setSceneIcon(scene: JaybirdBannerScene?, sceneView: View) {
        var iconImage: Int? = null
        val iconType = scene?.theme?.iconType
        if (iconType == JaybirdBannerTheme.SceneIconType.WARNING) {
            iconImage = R.drawable.ic_alert_colored_dark_exclamation_mark
        }
        val sceneIcon = sceneView.findViewById<ImageView>(R.id.sceneIcon)!!
        if (iconImage != null) {
            sceneIcon.visibility = VISIBLE
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, iconImage))
        } else {
            sceneIcon.visibility = GONE
        }
    }

    /**
     * Padding and margins depend on whether an icon slot is expected. A null scene or theme also
     * differs from NO_ICON, so it takes the first branch, with 15/24 padding and 23-dimen title
     * side margins. NO_ICON takes the second branch, with 24/24 padding and 64-dimen title side
     * margins.
     */
    private fun setSceneMargins(
        scene: JaybirdBannerScene?,
        sceneView: View
    ) {
        val title = sceneView.findViewById<TextView>(R.id.billboardTitleTextView)!!
        val subtitle = sceneView.findViewById<TextView>(R.id.billboardSubtitleTextView)!!
        val singleButton = sceneView.findViewById<Button>(R.id.singleButtonTextView)!!
        val multipleButton = sceneView.findViewById<ViewGroup>(R.id.multipleButtonsLayout)!!
        val iconType = scene?.theme?.iconType
        if (iconType != JaybirdBannerTheme.SceneIconType.NO_ICON) {
            sceneView.setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_15),
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_24)
            )
            // The layout params are changed in place on the child views, so the new margins apply
            // once the scene view is laid out.
            var topMarginParams = title.layoutParams as MarginLayoutParams
            topMarginParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_8)
            topMarginParams.leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_23)
            topMarginParams.rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_23)
            topMarginParams = subtitle.layoutParams as MarginLayoutParams
            topMarginParams.leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_16)
            topMarginParams.rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_16)
            topMarginParams = singleButton.layoutParams as MarginLayoutParams
            topMarginParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_16)
            topMarginParams = multipleButton.layoutParams as MarginLayoutParams
            topMarginParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_16)
        } else {
            sceneView.setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_24),
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_24)
            )
            var topMarginParams = title.layoutParams as MarginLayoutParams
            topMarginParams.leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_64)
            topMarginParams.rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_64)
            topMarginParams = subtitle.layoutParams as MarginLayoutParams
            topMarginParams.leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_48)
            topMarginParams.rightMargin = resources.getDimensionPixelSize(R.dimen.dimen_48)
            topMarginParams = singleButton.layoutParams as MarginLayoutParams
            topMarginParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_18)
            topMarginParams = multipleButton.layoutParams as MarginLayoutParams
            topMarginParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_18)
        }
    }

    /**
     * The profile image lives in the banner binding rather than the scene view, so it is reset to
     * GONE for every scene. It is shown again only for a PEQ_FEATURE banner whose scene has a
     * non-empty imageURL.
     */
    private fun setSceneProfileImage(
        scene: JaybirdBannerScene?,
        sceneView: View
    ) {
        val currentBanner = helper.currentBanner
        bannerViewBinding.profileImage.visibility = GONE
        if (currentBanner?.type == JaybirdBanner.Type.PEQ_FEATURE.name) {
            val url = scene?.imageURL
            if (!url.isNullOrEmpty()) {
                bannerViewBinding.profileImage.visibility = VISIBLE
                bannerViewBinding.profileImage.loadCircularImage(
                    url,
                    R.drawable.ic_profile_no_image
                )

                // This overrides the padding that setSceneMargins already applied to the scene
                // view.
                sceneView.setPadding(
                    0, resources.getDimensionPixelSize(R.dimen.banner_content_with_user_image_top_padding),
                    0, resources.getDimensionPixelSize(R.dimen.banner_content_bottom_padding)
                )
            }
        }
    }

    private fun setSceneSubtitle(scene: JaybirdBannerScene?, sceneView: View) {
        val subtitle = sceneView.findViewById<TextView>(R.id.billboardSubtitleTextView)!!
        subtitle.text = scene?.desc
        // setSceneTitle falls back to desc when the title is empty, so the subtitle is shown only
        // when both are non-empty. This keeps desc from appearing twice. For example, title "" and
        // desc "Hi" shows "Hi" once, as the title.
        subtitle.visibility =
            if (scene?.title.isNullOrEmpty().not() && !scene?.desc.isNullOrEmpty()) {
                VISIBLE
            } else {
                GONE
            }
        if (!scene?.theme?.descColor.isNullOrEmpty()) {
            subtitle.setTextColor(Color.parseColor(scene!!.theme!!.descColor))
        }
        // Runs after the theme colour, so over an image or video the primary_l colour always wins.
        if (scene?.backgroundImageURL != null || scene?.backgroundVideoURL != null) {
            subtitle.setTextColor(ContextCompat.getColor(context, R.color.primary_l))
        }
    }

    private fun setSceneTitle(scene: JaybirdBannerScene?, sceneView: View) {
        val title = sceneView.findViewById<TextView>(R.id.billboardTitleTextView)!!
        // For a null scene both branches give null, which leaves the title text empty.
        title.text = if (scene?.title.isNullOrEmpty()) scene?.desc else scene?.title
        if (!scene?.theme?.titleColor.isNullOrEmpty()) {
            title.setTextColor(Color.parseColor(scene!!.theme!!.titleColor))
        }
        if (scene?.backgroundImageURL != null || scene?.backgroundVideoURL != null) {
            title.setTextColor(ContextCompat.getColor(context, R.color.primary_l))
        }
    }

    /**
     * Hides only when the helper's current banner type string matches this enum name, so a request
     * for another banner type does nothing.
     */
    fun hideBanner(type: JaybirdBanner.Type) {
        val currentBanner = helper.currentBanner
        if (currentBanner?.type == type.name) {
            helper.hideBanner()
        }
    }

    /**
     * Calls helper.onBind before storing the Activity that openPersonalEQ and showInAppReview
     * later read.
     */
    fun onBind(activity: Activity) {
        helper.onBind()
        this.activity = WeakReference(activity)
    }

    fun openAccountCreation() {
        AccountCreationActivity.start(context)
    }

    fun openEmailVerification() {
        EmailVerificationActivity.start(context, true)
    }

    /**
     * A context that wraps an activity without being an AppCompatActivity itself fails this check
     * too. The web page opens only through ConnectivityUtils, which receives the fragment manager.
     */
    fun openFeedback() {
        // This does nothing unless context is a AppCompatActivity.
        if (context is AppCompatActivity) {
            val activity: AppCompatActivity = context as AppCompatActivity
            ConnectivityUtils.checkNetworkAndPerform(
                context, activity.supportFragmentManager, performNetworkOperation = {
                    GlobalNavigator.navigateToWebPage(
                        context,
                        context.getString(R.string.contact_us_url),
                        context.getString(R.string.contact_us_desc)
                    )
                }
            )
        }
    }

    fun openFindMyBudSettings() {
        FindMyBudSettingsActivity.start(context)
    }

    /**
     * Tries the market scheme first and falls back to the https store page when no activity can
     * handle it.
     */
    fun openGooglePlay() {
        val appPackageName: String = context.packageName
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * is_preset_set_already is true exactly when no preset is passed. The dialog shows only if the
     * weakly held Activity is still alive and is an AppCompatActivity; otherwise the built
     * fragment is dropped.
     */
    fun openPersonalEQ(peqPreset: UserPreset?) {
        val newFragment = PeqStartFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_preset_set_already", peqPreset == null)
        if (peqPreset != null) {
            bundle.putSerializable("preset_to_be_edited", peqPreset)
        }
        newFragment.arguments = bundle

        (activity?.get() as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
            newFragment.show(fm, TAG)
        }
    }

    /**
     * The raw URL and utmContent go through Utils.wrapUrlWithJBInfo, and only the wrapped result
     * is opened.
     */
    fun openUrl(url: String?, utmContent: String?) {
        var url = url
        url = Utils.wrapUrlWithJBInfo(context, url, utmContent)
        GlobalNavigator.openWebUrl(context, url)
    }

    fun openStory(storyId: Int) {}

    /**
     * The request runs asynchronously. On success it needs the Activity from onBind to still be
     * alive when the callback fires, because the !! throws otherwise.
     */
    fun showInAppReview() {
        // Create manager instance.
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Logger.d(TAG, "Request review flow successful")
                // We got the ReviewInfo object
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity?.get()!!, reviewInfo)
                flow.addOnCompleteListener {
                    Logger.d(TAG, "Review flow has completed.")
                }
            } else {
                // There was some problem, open Google Play directly
                Logger.e(TAG, "Error requesting review flow. Open Google Play directly.")
                // Same store fallback as openGooglePlay, used when the review flow cannot be
                // requested.
                val appPackageName: String = context.packageName
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
        }
    }

    /**
     * Rebuilds only when the scene id changes. For ids 5, 5, 7 the first call builds, the second
     * is a no-op and the third replaces the view.
     */
    fun showScene(
        billboard: JaybirdBanner?,
        scene: JaybirdBannerScene?
    ) {
        if (lastSceneId != scene?.id) {
            lastSceneId = scene?.id
            if (!heightUpdated) {
                heightUpdated = true
            }

            // add a new single scene at the moment
            bannerViewBinding.sceneContainerLayout.removeAllViews()
            bannerViewBinding.sceneContainerLayout.addView(createSceneView(scene))
        }
    }

    companion object {
        // tag used by Logger
        const val TAG = "BannerView"
    }
}
