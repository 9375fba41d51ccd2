/*
 * Shows the details of one audio preset and lets the user preview, favorite, arrange, share, edit,
 * report or delete it. The preset arrives either as a serialized extra or as a link URI whose last
 * path segment and "k" query parameter are passed to PresetDetailsViewModel. The view model then
 * reports its results through LiveData that the observers in registerObservers turn into view
 * updates, dialogs, snackbars or finish(). AppBarLayout offsets animate the toolbar edit and share
 * buttons, and NestedScrollView scrolling cross-fades the preset and author names into the
 * toolbar. onCreate must adjust the window before super.onCreate and register observers before the
 * first preset load, so that no result is missed.
 */
package com.quarinia.audio.ui.presets

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.ActivityPresetDetailBinding
import com.quarinia.audio.databinding.PresetDetailBottomButtonPanelBinding
import com.quarinia.audio.databinding.PresetDetailContentBinding
import com.quarinia.audio.databinding.PresetDetailsToolbarContentLayoutBinding
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.account.AccountCreationActivity
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.common.loadPresetImage
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.DiscoverAnalyticsUtils
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils
import com.quarinia.audio.util.extension.getLocalResourceId
import com.quarinia.audio.util.extension.getStatusBarHeight
import com.quarinia.util.Logger
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Lifecycle hooks keep the screen in step with the view model: onResume revalidates the preset and
 * refreshes every state-dependent view, and onStop ends any running preview.
 */
class PresetDetailsActivity : MySoundBaseActivity() {

    companion object {

        const val TAG = "PresetDetailsActivity"
        /**
         * Bundle key for the DisplayPreset; getPresetData reads it back with getSerializableExtra,
         * so the writer and the reader must agree on the serializable form.
         */
        const val EXTRA_PRESET_DATA = "extra_preset_data"
        /**
         * Extra holding the genre of the section the preset was opened from; only read when the
         * preset is added to favorites, where it is sent to analytics and may be null.
         */
        const val SECTION_GENRE = "section_genre"

        /**
         * The preset goes in through bundleOf and the genre through putExtra, so both end up in
         * the same extras bundle of the launch intent.
         */
        fun start(context: Context, displayPreset: DisplayPreset, sectionGenre: String) {
            val extras = bundleOf(EXTRA_PRESET_DATA to displayPreset)
            val intent = Intent(context, PresetDetailsActivity::class.java)
            intent.putExtra(SECTION_GENRE, sectionGenre)
            intent.putExtras(extras)
            context.startActivity(intent)
        }

        /**
         * Casts to a non-null DisplayPreset, so an intent without this extra, or with a value of
         * another type, throws here.
         */
        fun getPresetData(intent: Intent) : DisplayPreset {
            return intent.getSerializableExtra(EXTRA_PRESET_DATA) as DisplayPreset
        }
    }

    /**
     * Lazy, so the first access (in onCreate, after super.onCreate) is the call that inflates the
     * layout and sets it as the content view.
     */
    private val presetDetailsActivityBinding: ActivityPresetDetailBinding by lazy { DataBindingUtil.setContentView<ActivityPresetDetailBinding>(this, R.layout.activity_preset_detail) }
    private lateinit var presetDetailBottomButtonPanelBinding: PresetDetailBottomButtonPanelBinding
    private lateinit var presetDetailContentBinding: PresetDetailContentBinding
    private lateinit var toolbarContentLayoutBinding: PresetDetailsToolbarContentLayoutBinding
    /**
     * Last "no internet" top snackbar, kept so a later network-available emission can dismiss it.
     */
    private var snackBar: Snackbar? = null
    lateinit var presetDetailsViewModel: PresetDetailsViewModel

    /**
     * Latest status from connectionStatusEvent, cached so updateViews and updatePresetValues can
     * recompute preview visibility without waiting for a new emission.
     */
    private var connectionStatus: ConnectionStatus? = null
    /**
     * True while a link-based load is pending; the onNetworkAvailable observer in
     * registerObservers retries the load only while this is set, and the isPresetReceived observer
     * clears it.
     */
    private var shouldLoadDeepLinkUrl = false
    /**
     * Held so stopMonitoringPresetSync can remove exactly the observers it added and repeated
     * share attempts do not stack observers on the same LiveData.
     */
    private var syncDoneObserver: Observer<Boolean?>? = null
    private var syncNetworkObserver: Observer<Boolean?>? = null

    /**
     * Last AppBarLayout offset acted on; animateToolbarButtons skips repeats with it, and
     * resetToolbarButtons uses it to reset only once after the bar comes back above half its
     * range.
     */
    private var prevToolbarOffset = 0
    /**
     * Pixel height of the name and author block, recomputed by calculateBottomMargins and used as
     * the denominator of the scroll progress in initViews.
     */
    var totalTitleHeight = 0

    /**
     * Used for account creation from the share flow; a RESULT_OK return starts sync monitoring,
     * which shares the preset once the sync finishes.
     */
    private val resultLauncher =
        registerForActivityResult(
            StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                monitorPresetSync()
            }
        }

    /**
     * configureStatusBar runs before super.onCreate, and therefore before the lazy binding calls
     * setContentView. The sub-bindings are read from the inflated layout before any view work uses
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        configureStatusBar()
        super.onCreate(savedInstanceState)
        presetDetailContentBinding = presetDetailsActivityBinding.presetDetailContent
        presetDetailBottomButtonPanelBinding = presetDetailsActivityBinding.bottomButtonPanel
        toolbarContentLayoutBinding = presetDetailsActivityBinding.toolbarContentLayout

        val factory = BaseViewModel.JaybirdViewModelFactory(application)
        presetDetailsViewModel = ViewModelProvider(this, factory).get(PresetDetailsViewModel::class.java)

        // Observers are attached before loadPresetFromIntent so the isPresetReceived result of a
        // link-based load is always caught.
        registerObservers()
        loadPresetFromIntent(intent)
    }

    /**
     * Reloads from the newly delivered intent, either a link or a serialized preset.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadPresetFromIntent(intent)
    }

    /**
     * Revalidates the preset on every return to the foreground, then refreshes visibilities and
     * rebinds the bottom panel listeners.
     */
    override fun onResume() {
        super.onResume()
        presetDetailsViewModel.validatePreset()
        updateViews()
    }

    /**
     * Ends any preview when the screen is no longer visible, whatever the state of the preview
     * toggle.
     */
    override fun onStop() {
        super.onStop()
        presetDetailsViewModel.unPreview()
    }

    /**
     * Clears the translucent-status flag and requests a stable fullscreen layout so content draws
     * behind a transparent status bar. fixToolbarMarginsForFullScreenCollapseView then pushes the
     * toolbar down by the status bar height. On API 26 and above the navigation bar also gets
     * light styling.
     */
    private fun configureStatusBar() {
        val attributes = window.attributes
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.attributes = attributes
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun connectListeners() {
    }

    /**
     * verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed), and this is only
     * called past the halfway point. The coefficient maps that second half onto 1..0. Example:
     * range 400, offset -200 gives 2*200/400 = 1.0, offset -300 gives 0.5, and offset -400 gives
     * 0, where the button labels are hidden.
     */
    private fun animateToolbarButtons(offset: Int) {
        if (prevToolbarOffset != offset) {
            prevToolbarOffset = offset
            val coefficient =
                (2 * (offset + presetDetailsActivityBinding.appbarLayout.totalScrollRange)).toFloat() /
                    presetDetailsActivityBinding.appbarLayout.totalScrollRange
            animateButton(toolbarContentLayoutBinding.editButton, coefficient, true)
            animateButton(toolbarContentLayoutBinding.shareButton, coefficient, false)
        }
    }

    /**
     * Does the full reset only when the previous offset was beyond half the range, that is, once
     * on crossing back, and not on every offset event in the upper half.
     */
    private fun resetToolbarButtons(offset: Int) {
        if (abs(prevToolbarOffset) > presetDetailsActivityBinding.appbarLayout.totalScrollRange / 2) {
            prevToolbarOffset = offset
            resetButton(toolbarContentLayoutBinding.editButton)
            resetButton(toolbarContentLayoutBinding.shareButton)
        }
    }

    /**
     * Each toolbar button is a ViewGroup with children R.id.image and R.id.text, and the same ids
     * are used by animateButton and resetButton.
     */
    private fun initButton(layout: ViewGroup, id: Int, titleStringId: Int) {
        val imageView = layout.findViewById<AppCompatImageView>(R.id.image)
        val textView = layout.findViewById<AppCompatTextView>(R.id.text)
        imageView.setImageResource(id)
        textView.setText(titleStringId)
    }

    private fun updateButton(layout: ViewGroup, visibility: Int) {
        layout.visibility = visibility
    }

    private fun updateDeletePresetStatus() {
        presetDetailContentBinding.deletePreset.visibility = presetDetailsViewModel.deleteActionVisibility
    }

    /**
     * Visibilities come straight from the view model, so they follow whether the preset can be
     * edited or shared.
     */
    private fun updateToolbarButtons() {
        updateButton(toolbarContentLayoutBinding.editButton, presetDetailsViewModel.toolbarEditButtonVisibility)
        updateButton(toolbarContentLayoutBinding.shareButton, presetDetailsViewModel.toolbarShareButtonVisibility)
    }

    /**
     * Refreshes every part that depends on view model state. initBottomPanelActions is safe to
     * call again because setOnClickListener replaces the earlier listener.
     */
    private fun updateViews() {
        updateToolbarButtons()
        updateBottomPanel()
        updateReportAsOffensiveStatus()
        updateDeletePresetStatus()
        initBottomPanelActions()
        updatePreviewButtonVisibility(connectionStatus)
    }

    /**
     * Fades and shrinks the label with the coefficient, and sets the background alpha to 0.3 of
     * full scale, so 77 at coefficient 1 and 0 at coefficient 0. Below a background alpha of 30 (a
     * coefficient under about 0.385) the whole button slides out. At or above that only the icon
     * slides. Example: coefficient 0.5 gives alpha round(38.25) = 38, so the icon moves by 0.5 *
     * maxTextTranslate and the layout stays in place.
     */
    private fun animateButton(layout: ViewGroup, coefficient: Float, left: Boolean) {
        val textView = layout.findViewById<TextView>(R.id.text)
        val imageView = layout.findViewById<ImageView>(R.id.image)
        val reverseCoefficient = 1 - coefficient
        textView.alpha = coefficient
        textView.scaleX = coefficient
        textView.scaleY = coefficient
        // The left (edit) button travels its own width plus the icon width, while the right
        // (share) button travels its width minus the icon width.
        val maxTextTranslate: Int = if (left) {
            layout.measuredWidth + imageView.measuredWidth
        } else {
            layout.measuredWidth - imageView.measuredWidth
        }
        val backgroundAlpha = (0.3 * coefficient * 255.0f).roundToInt()
        layout.background.alpha = backgroundAlpha
        if (backgroundAlpha < 30) {
            imageView.translationX = 0f
            layout.translationX = reverseCoefficient * maxTextTranslate
        } else {
            imageView.translationX = reverseCoefficient * maxTextTranslate
            layout.translationX = 0f
        }
    }

    /**
     * Cross-fade: at progress 0 the in-content name and author are opaque and the toolbar titles
     * and image overlay are transparent, and at progress 1 the reverse holds.
     */
    private fun animatePresetNames(progress: Float) {
        val reverseProgress = 1.0f - progress
        presetDetailContentBinding.presetName.alpha = reverseProgress
        presetDetailContentBinding.authorName.alpha = reverseProgress
        toolbarContentLayoutBinding.toolbarTitlePresetName.alpha = progress
        toolbarContentLayoutBinding.toolbarTitleAuthorName.alpha = progress
        presetDetailsActivityBinding.imageOverlay.alpha = progress
    }

    /**
     * Restores the expanded look. The background goes back to alpha 255, which is above the 77
     * that animateButton reaches at coefficient 1.
     */
    private fun resetButton(layout: ViewGroup) {
        val textView = layout.findViewById<TextView>(R.id.text)
        val imageView = layout.findViewById<ImageView>(R.id.image)
        textView.alpha = 1f
        textView.scaleX = 1f
        textView.scaleY = 1f
        imageView.translationX = 0f
        layout.translationX = 0f
        layout.background.alpha = 255
    }

    /**
     * A null status leaves the current visibility untouched. Otherwise the preview toggle shows
     * only when the device is CONNECTED and the view model allows a preview.
     */
    private fun updatePreviewButtonVisibility(connectionStatus: ConnectionStatus?) {
        Logger.i(TAG, "ShouldShowPreview Connect Status ${connectionStatus?.status?.name}")
        connectionStatus?.let {
            presetDetailContentBinding.previewButton.visibility =
                if (it.status == ConnectionStatus.Status.CONNECTED && presetDetailsViewModel.shouldShowPreview()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The edit button opens AddEditPresetActivity with the current preset and does nothing if no
     * preset is loaded yet.
     */
    private fun initToolbarButtons() {

        initButton(toolbarContentLayoutBinding.editButton, R.drawable.ic_edit_circle, R.string.edit)
        toolbarContentLayoutBinding.editButton.setOnClickListener {
            PresetAnalyticsUtils.editMyPreset()
            presetDetailsViewModel.displayPreset?.let {
                AddEditPresetActivity.start(this, false, it, true)
            }
        }

        initButton(toolbarContentLayoutBinding.shareButton, R.drawable.ic_share_circle, R.string.share)
        toolbarContentLayoutBinding.shareButton.setOnClickListener {
            // For a user preset, sharing needs a logged-in user. With a null or blank user id, a
            // dialog offers account creation through resultLauncher and the click ends here.
            if (presetDetailsViewModel.isUserPreset) {
                if (SharedPreferenceAccessor.getLoggedInUserId(application.applicationContext).isNullOrBlank()) {

                    SimpleDialog.showCustomButtonDialog(this,
                        false,
                        this.getString(R.string.preset_create_acc),
                        this.getString(R.string.preset_create_acc_desc),
                        this.getString(R.string.create_acc_button),
                        this.getString(R.string.dialog_button_cancel),
                        DialogInterface.OnClickListener { _, _ ->
                            val extras = bundleOf("is_from_presetDetail" to true)
                            val intent = Intent(this, AccountCreationActivity::class.java)
                            intent.putExtras(extras)
                            resultLauncher.launch(intent)
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                    return@setOnClickListener
                } else {
                    // A null canPresetBeShared counts as "not yet", so the flow waits for the sync
                    // and then shares.
                    if (presetDetailsViewModel.canPresetBeShared == true) {
                        performPresetShare()
                    } else {
                        monitorPresetSync()
                    }
                }

            } else {
                // Presets that are not the user's own skip the login check but follow the same
                // rule: share now if allowed, otherwise wait for the sync first.
                if (presetDetailsViewModel.canPresetBeShared == true) {
                    performPresetShare()
                } else {
                    monitorPresetSync()
                }
            }

        }
    }

    private fun goToArrangePresetsScreen()
    {
        ArrangePresetsActivity.start(this)
    }

    /**
     * Margins are fixed first, then the toolbar is set up with an empty title, because the names
     * are shown by the custom toolbar layout. invalidateOptionsMenu rebuilds the menu for the new
     * toolbar.
     */
    private fun initToolbar() {
        fixToolbarMarginsForFullScreenCollapseView()

        initToolBar(presetDetailsActivityBinding.presetDetailToolbar, "")

        initToolbarButtons()
        this.invalidateOptionsMenu()
    }

    /**
     * Both the toolbar and its overlay content layout get a top margin equal to the status bar
     * height, because the window lays out behind the status bar.
     */
    private fun fixToolbarMarginsForFullScreenCollapseView() {

        var marginParams = presetDetailsActivityBinding.presetDetailToolbar.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.topMargin = resources.getStatusBarHeight(this)
        presetDetailsActivityBinding.presetDetailToolbar.layoutParams = marginParams
        presetDetailsActivityBinding.presetDetailToolbar.title = ""


        marginParams = presetDetailsActivityBinding.toolbarContentLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = resources.getStatusBarHeight(this)
        marginParams.topMargin = statusBarHeight

        presetDetailsActivityBinding.toolbarContentLayout.root.layoutParams = marginParams
    }

    /**
     * Attaches the bottom panel, report and delete actions. Their progress indicators are hidden,
     * or the screen finishes, from the matching observers in registerObservers.
     */
    private fun initBottomPanelActions() {

        presetDetailBottomButtonPanelBinding.addToFavoritesButton.setOnClickListener {
            PresetAnalyticsUtils.favoritePreset(true)
            // Read from the activity's intent at click time; null when the preset came in through
            // a link without this extra.
            val sectionGenre: String? = intent.getStringExtra(SECTION_GENRE)
            DiscoverAnalyticsUtils.savePreset(sectionGenre)
            presetDetailsViewModel.addToFavorites()
        }

        presetDetailBottomButtonPanelBinding.removeFavoritesButton.setOnClickListener {
            PresetAnalyticsUtils.favoritePreset(false)
            // Removal goes through the view model first. It may answer through
            // isInstalledPresetToBeRemoved, which opens a confirmation dialog before the actual
            // removal.
            presetDetailsViewModel.tryToRemoveFromFavorites()
        }

        presetDetailBottomButtonPanelBinding.arrangeFavoritesButton.setOnClickListener {
            PresetAnalyticsUtils.arrangePreset()
            goToArrangePresetsScreen()
        }

        presetDetailContentBinding.reportAsOffensiveButton.setOnClickListener {

            SimpleDialog.showYesCancelDialog(this,
                false,
                getString(R.string.report_as_offensive_title),
                getString(R.string.report_as_offensive_desc),
                { _, _ ->
                    presetDetailsActivityBinding.progress.visibility = View.VISIBLE
                    DiscoverAnalyticsUtils.reportOffensive()
                    presetDetailsViewModel.reportPreset()
                },
                { dialog, _ -> dialog.dismiss() }
            )
        }

        presetDetailContentBinding.deletePreset.setOnClickListener {
            SimpleDialog.showCustomButtonDialog(it.context,
                false,
                String.format(getString(R.string.delete_preset_name), presetDetailsViewModel.displayPreset?.preset?.name),
                getString(R.string.delete_preset_desc),
                getString(R.string.delete),
                getString(R.string.dialog_button_cancel),
                DialogInterface.OnClickListener { _, _ ->
                    presetDetailsActivityBinding.progress.visibility = View.VISIBLE
                    // The isPresetDeleteSuccess observer ends the activity once any result
                    // arrives.
                    presetDetailsViewModel.deletePreset()
                },
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        }
    }

    /**
     * Visibilities and the enabled state come from one bottomPanelStatus snapshot. The panel
     * height feeds calculateBottomMargins, so the margins are computed now only if the panel's
     * layout is current. Otherwise a one-shot layout listener removes itself and computes them
     * after the next layout pass.
     */
    private fun updateBottomPanel() {
        val bottomPanelStatus = presetDetailsViewModel.bottomPanelStatus
        presetDetailBottomButtonPanelBinding.addToFavoritesButton.visibility = bottomPanelStatus.addToFavoriteVisible
        presetDetailBottomButtonPanelBinding.removeArrangeButtonsGroup.visibility = bottomPanelStatus.removeArrangeVisible
        presetDetailBottomButtonPanelBinding.removeFavoritesButton.isEnabled = bottomPanelStatus.enableRemove

        if (presetDetailBottomButtonPanelBinding.root.isLaidOut && !presetDetailBottomButtonPanelBinding.root.isLayoutRequested) {
            calculateBottomMargins()
        } else {
            presetDetailBottomButtonPanelBinding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    calculateBottomMargins()
                }
            })
        }
    }

    private fun updateReportAsOffensiveStatus() {
        presetDetailContentBinding.reportAsOffensiveButton.visibility = presetDetailsViewModel.reportAsOffensiveVisibility
    }

    /**
     * Binds a newly loaded preset. The graph shows the bands read-only, and the preview toggle
     * starts or stops the preview on the view model. The screen hit counts favorites and custom
     * presets as "Mine" and all others as "Theirs". The toolbar and views are set up last, because
     * they read the same view model state.
     */
    private fun initiatePresetData() {
        presetDetailsViewModel.presetBands?.let { presetDetailContentBinding.graphView.setPresetBands(it); presetDetailContentBinding.graphView.setEditable(false) }
        presetDetailContentBinding.previewButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presetDetailsViewModel.preview()
            } else {
                presetDetailsViewModel.unPreview()
            }
        }
        presetDetailsViewModel.displayPreset?.let {
            if (it.favorite || it.custom) {
                AnalyticsUtil.sendScreenHit("Preset Detail (Mine)")
            } else {
                AnalyticsUtil.sendScreenHit("Preset Detail (Theirs)")
            }
        }


        initToolbar()
        initViews()
    }

    /**
     * URI data wins over extras. A link passes its last path segment as the preset id and its "k"
     * query parameter as the key, and the result comes back through isPresetReceived.
     * shouldLoadDeepLinkUrl is set before the network check so that a later network-available
     * emission can retry. A null intent does nothing.
     */
    private fun loadPresetFromIntent(intent: Intent?) {
        intent?.let {
            it.data?.let {  // load link intent version for my presets link sharing
                shouldLoadDeepLinkUrl = true
                ConnectivityUtils.checkNetworkAndPerform(this, supportFragmentManager) {
                    presetDetailsActivityBinding.progress.visibility = View.VISIBLE
                    val key = it.getQueryParameter("k")
                    presetDetailsViewModel.getPresetForPresetId(it.lastPathSegment, key)
                }
            } ?: run {
                // The plain launch path: the preset is taken from the serialized extra and bound
                // at once, with no network request.
                presetDetailsViewModel.displayPreset = getPresetData(it)
                initiatePresetData()
            }
        }
    }

    /**
     * Shows progress and asks for a share link; the shareLink or isPresetShareFailed observer
     * hides the progress again.
     */
    private fun performPresetShare() {

        ConnectivityUtils.checkNetworkAndPerform(this, supportFragmentManager) {
            presetDetailsActivityBinding.progress.visibility = View.VISIBLE
            presetDetailsViewModel.getPresetShareLink()
        }
    }

    /**
     * Removes only the observers that monitorPresetSync added and clears the references, so a
     * second call is a no-op.
     */
    private fun stopMonitoringPresetSync() {
        syncDoneObserver?.let { presetDetailsViewModel.isPresetSyncDone.removeObserver(it) }
        syncNetworkObserver?.let { presetDetailsViewModel.onNetworkAvailable.removeObserver(it) }
        syncDoneObserver = null
        syncNetworkObserver = null
    }

    /**
     * Clears earlier sync observers first so repeated taps do not share twice. LiveData hands a
     * new observer its current value once the activity is started, so a sync that is already done
     * leads straight to the share.
     */
    private fun monitorPresetSync() {
        presetDetailsActivityBinding.progress.visibility = View.VISIBLE
        stopMonitoringPresetSync()
        presetDetailsViewModel.waitForSyncCompleteToShare()
        val doneObserver = Observer<Boolean?> { value ->
            if (value == true) {
                // Monitoring stops before sharing so a later true emission cannot start a second
                // share.
                stopMonitoringPresetSync()
                performPresetShare()
            }
        }
        syncDoneObserver = doneObserver
        presetDetailsViewModel.isPresetSyncDone.observe(this, doneObserver)

        // Stays attached after an offline emission, so when the network returns the same observer
        // dismisses the snackbar. The sync job is cancelled rather than left waiting.
        val networkObserver = Observer<Boolean?> { value ->
            if (value != true) {
                presetDetailsActivityBinding.progress.visibility = View.GONE
                presetDetailsViewModel.cancelSyncJob()
                AnalyticsUtil.sendEventHit("No Internet Snackbar", "Offline", null)
                snackBar = UIUtil.showTopSnackBar(presetDetailsActivityBinding.snackBarRoot,
                    this.getString(R.string.no_internet_connection),
                    R.drawable.ic_no_buds_connected)
            } else {
                if (snackBar?.isShown == true) {
                    snackBar?.dismiss()
                }
            }

        }
        syncNetworkObserver = networkObserver
        presetDetailsViewModel.onNetworkAvailable.observe(this, networkObserver)
    }

    /**
     * Margins computed here use current heights, which may still be zero before the first layout;
     * the layout listeners in initLocalizedContent and initGenreList recompute them.
     */
    private fun initViews() {
        calculateBottomMargins()

        // Toolbar titles and the image overlay start transparent to match scroll progress 0.
        toolbarContentLayoutBinding.toolbarTitlePresetName.alpha = 0f
        toolbarContentLayoutBinding.toolbarTitleAuthorName.alpha = 0f
        presetDetailsActivityBinding.imageOverlay.alpha = 0.0f

        // measure(0, 0) is an UNSPECIFIED measurement, so measuredWidth, which animateButton uses,
        // is filled in before the first layout.
        toolbarContentLayoutBinding.editButton.measure(0, 0)
        toolbarContentLayoutBinding.shareButton.measure(0, 0)

        presetDetailsActivityBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            "verticalOffset:$verticalOffset, height:${appBarLayout.height}, scrollrange:${presetDetailsActivityBinding.appbarLayout.totalScrollRange}"
            // Animation runs only past half the scroll range. The upper half goes to
            // resetToolbarButtons, which restores the buttons once.
            val halfStarted: Boolean = Math.abs(verticalOffset) > presetDetailsActivityBinding.appbarLayout.totalScrollRange / 2
            "halfStarted:$halfStarted"

            if (halfStarted) animateToolbarButtons(verticalOffset) else resetToolbarButtons(verticalOffset)
        })

        presetDetailsActivityBinding.content.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->

            val percent = scrollY.toFloat() / totalTitleHeight
            animatePresetNames(if (percent > 1) 1.0f else percent)

        })

        initLocalizedContent()

        connectListeners()
    }

    /**
     * Recomputes totalTitleHeight, then sizes the space around the report and delete buttons.
     */
    private fun calculateBottomMargins() {
        totalTitleHeight = resources.getDimensionPixelOffset(R.dimen.preset_detail_preset_name_margin_top) +
                resources.getDimensionPixelOffset(R.dimen.preset_detail_author_name_margin_top) +
                presetDetailContentBinding.presetName.height +
                presetDetailContentBinding.authorName.height

        // Height of everything below the title: graph, description, genre title and genre list,
        // each with its top margin from resources.
        val bottomHeight = resources.getDimensionPixelSize(R.dimen.preset_detail_graph_view_margin_top) +
                presetDetailContentBinding.graphView.height +
                resources.getDimensionPixelSize(R.dimen.preset_detail_preset_desc_margin_top) +
                presetDetailContentBinding.presetDesc.height +
                resources.getDimensionPixelSize(R.dimen.preset_detail_genres_margin_top) +
                presetDetailContentBinding.genreTitleText.height +
                resources.getDimensionPixelSize(R.dimen.preset_detail_genres_list_margin_top) +
                presetDetailContentBinding.genresList.height

        val contentBottomMargin: Int

        val parent = window.findViewById<View>(android.R.id.content)
        // Space available below the toolbar within the window's content root.
        val contentHeight = parent.height - presetDetailsActivityBinding.presetDetailToolbar.height

        // If the content fits, the leftover is split in half. Example: contentHeight 1600 and
        // bottomHeight 1000 give 300. Otherwise the margin is the bottom panel height plus
        // dimen_10.
        contentBottomMargin = if (bottomHeight < contentHeight) {
            (contentHeight - bottomHeight) / 2
        } else {
            presetDetailBottomButtonPanelBinding.root.height + resources.getDimensionPixelSize(R.dimen.dimen_10)
        }

        var params = presetDetailContentBinding.reportAsOffensiveButton.layoutParams as ViewGroup.MarginLayoutParams

        // The top margin subtracts the panel height and can go negative. Example: margin 300 and
        // panel 200 give top 100 and bottom 300, while margin 100 gives top -100.
        params.topMargin = contentBottomMargin - presetDetailBottomButtonPanelBinding.root.height
        params.bottomMargin = contentBottomMargin
        presetDetailContentBinding.reportAsOffensiveButton.layoutParams = params

        params = presetDetailContentBinding.deletePreset.layoutParams as ViewGroup.MarginLayoutParams

        params.topMargin = contentBottomMargin - presetDetailBottomButtonPanelBinding.root.height
        params.bottomMargin = contentBottomMargin
        presetDetailContentBinding.deletePreset.layoutParams = params
    }

    /**
     * Fills the header image, the author and the localized texts. A null image URL is passed as an
     * empty string together with the placeholder drawable.
     */
    private fun initLocalizedContent() {
        val headerImage = presetDetailsActivityBinding.presetHeaderImage
        headerImage.loadPresetImage(presetDetailsViewModel.presetHeaderImage.orEmpty(), R.drawable.preset_details_image_item_bg)

        toolbarContentLayoutBinding.toolbarTitleAuthorName.text = presetDetailsViewModel.authorName
        presetDetailContentBinding.authorName.text = presetDetailsViewModel.authorName


        presetDetailsViewModel.presetLocalization?.let {
            presetDetailContentBinding.presetName.text = it.name
            toolbarContentLayoutBinding.toolbarTitlePresetName.text = it.name
            presetDetailContentBinding.presetDesc.text = it.description
        }

        // For predefined presets the description value is used as a string resource name. A found
        // resource (id not -1) replaces the localized description, and otherwise the localized
        // text stays.
        if (presetDetailsViewModel.isPredefinedPreset == true) {
            presetDetailsViewModel.presetDescription?.let {
                val resId = it.getLocalResourceId(this, "string")
                if (resId != -1) {
                    presetDetailContentBinding.presetDesc.text = getText(resId)
                }
            }
        }

        // A new description can change its height, so the margins are recomputed after layout,
        // using a one-shot listener when a layout is pending.
        if (presetDetailContentBinding.presetDesc.isLaidOut && !presetDetailContentBinding.presetDesc.isLayoutRequested) {
            calculateBottomMargins()
        } else {
            presetDetailContentBinding.presetDesc.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    calculateBottomMargins()
                }
            })
        }

        initGenreList()
    }

    /**
     * Clears the list before inflating, so repeated calls after edits or updates do not duplicate
     * genre rows.
     */
    private fun initGenreList() {
        presetDetailContentBinding.genresList.removeAllViews()
        presetDetailsViewModel.genreList?.let {
            for (genre in it) {
                // Inflated without attaching and then added, so the item keeps its layout params
                // from genresList. The root view of genre_list_item must be an AppCompatTextView
                // for the cast below.
                LayoutInflater.from(this)
                    .inflate(R.layout.genre_list_item, presetDetailContentBinding.genresList, false)
                    .apply {
                        (this as AppCompatTextView).text = genre.basicGenre.name
                        presetDetailContentBinding.genresList.addView(this)
                    }
            }
        }

        // The list's height changes with its items and feeds bottomHeight, so margins are
        // recomputed once the list is laid out.
        if (presetDetailContentBinding.genresList.isLaidOut && !presetDetailContentBinding.genresList.isLayoutRequested) {
            calculateBottomMargins()
        } else {
            presetDetailContentBinding.genresList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    calculateBottomMargins()
                }
            })
        }
    }

    /**
     * Sends the link as plain text through the system share chooser, with a fixed subject string.
     */
    private fun launchShareLink(url: String) {
        val shareIntent: ShareCompat.IntentBuilder = ShareCompat.IntentBuilder.from(this)
        shareIntent.setType("text/plain")
        shareIntent.setSubject(this.getString(R.string.share_preset_title))
        shareIntent.setText(url)
        shareIntent.startChooser()
    }

    /**
     * Every result of the view model reaches the UI through these observers; all of them are tied
     * to this activity's lifecycle.
     */
    private fun registerObservers() {
        // Applies an already known connection status right away during onCreate. The observer
        // below delivers the same value again once started, which is harmless because the update
        // is idempotent.
        presetDetailsViewModel.connectionStatusEvent.value?.let {
            connectionStatus = it
            updatePreviewButtonVisibility(it)
        }

        presetDetailsViewModel.connectionStatusEvent.observe(this, { value ->
            connectionStatus = value
            updatePreviewButtonVisibility(value)
        })

        // Fires for link-based loads. In either case progress is hidden and the link flag cleared.
        // Success binds and refreshes the preset, while failure shows an error and closes the
        // screen.
        presetDetailsViewModel.isPresetReceived.observe(this, { value ->
            presetDetailsActivityBinding.progress.visibility = View.GONE
            shouldLoadDeepLinkUrl = false
            if (value == true) {
                initiatePresetData()
                updateViews()
            } else {
                Logger.e(TAG, "Couldn't retrieve the shared preset")
                UIUtil.showSnackBar(presetDetailsActivityBinding.snackBarRoot, this.getString(R.string.something_went_wrong))
                finish()
            }
        })

        // Acts only while a link load is pending. Going offline shows the no-internet snackbar,
        // and coming back retries loadPresetFromIntent with the activity's intent and dismisses
        // the snackbar.
        presetDetailsViewModel.onNetworkAvailable.observe(this, { value ->
            if (shouldLoadDeepLinkUrl) {
                if (value != true) {
                    presetDetailsActivityBinding.progress.visibility = View.GONE
                    AnalyticsUtil.sendEventHit("No Internet Snackbar", "Offline", null)
                    snackBar = UIUtil.showTopSnackBar(presetDetailsActivityBinding.snackBarRoot,
                        this.getString(R.string.no_internet_connection),
                        R.drawable.ic_no_buds_connected)
                } else {
                    loadPresetFromIntent(intent)
                    snackBar?.let { if (it.isShown) it.dismiss() }
                }
            }
        })

        presetDetailsViewModel.isPresetUpdateSuccess.observe(this, { value ->
            if (value == true) {
                updateViews()
                UIUtil.showSnackBar(presetDetailBottomButtonPanelBinding.root,
                    this.getString(R.string.preset_save_success),
                    this.getString(R.string.preset_save_success_desc),
                    UIUtil.Companion.SnackState.SUCCESS)
            }
        })

        presetDetailsViewModel.isPresetRemovedSuccess.observe(this, { value ->

            if (value == true) {
                updateViews()
                UIUtil.showSnackBar(presetDetailBottomButtonPanelBinding.root,
                    this.getString(R.string.preset_remove_success),
                    null,
                    UIUtil.Companion.SnackState.SUCCESS)
                // The removal is logged with the preset name, which may be null if no preset is
                // loaded.
                PresetAnalyticsUtils.removePresetFromDashboard(presetDetailsViewModel.displayPreset?.preset?.name)
            }
        })

        // Refreshes the data-bound parts and the bottom panel only, without rebinding the other
        // listeners.
        presetDetailsViewModel.hasDisplayPresetUpdated.observe(this, { value ->
            if (value == true) {
                updatePresetValues()
                updateBottomPanel()
            }
        })

        presetDetailsViewModel.isPresetEdited.observe(this, { value ->
            if (value == true) {
                updatePresetValues()
                UIUtil.showSnackBar(presetDetailBottomButtonPanelBinding.root,
                    this.getString(R.string.preset_edit_success),
                    this.getString(R.string.preset_save_success_desc),
                    UIUtil.Companion.SnackState.SUCCESS)
            }
        })

        // Hides the progress shown when the report was confirmed, then shows the confirmation
        // message.
        presetDetailsViewModel.isPresetReported.observe(this, { value ->
            if (value == true) {
                presetDetailsActivityBinding.progress.visibility = View.GONE
                SimpleDialog.showCloseDialog(this, "", this.getString(R.string.report_as_offensive_msg))
            }
        })

        // Sent when removal from favorites needs explicit confirmation; see
        // showRemoveConfirmationDialog.
        presetDetailsViewModel.isInstalledPresetToBeRemoved.observe(this, { value ->

            if (value == true) {
                showRemoveConfirmationDialog()
            }
        })

        // Any non-null value, true or false, ends the screen with RESULT_CANCELED and an empty
        // result intent.
        presetDetailsViewModel.isPresetDeleteSuccess.observe(this, { value ->

            if (value != null) {

                setResult(RESULT_CANCELED, Intent())
                finish()
            }
        })

        // An empty link is treated as a failed share; progress is hidden in both cases.
        presetDetailsViewModel.shareLink.observe(this, { link ->
            if (link.isNotEmpty()) launchShareLink(link) else {
                UIUtil.showSnackBar(presetDetailBottomButtonPanelBinding.root,
                    this.getString(R.string.preset_share_failed),
                    this.getString(R.string.preset_share_failed_desc),
                    UIUtil.Companion.SnackState.ERROR)
            }
            presetDetailsActivityBinding.progress.visibility = View.GONE
        })

        // Reacts to any emission, whatever its value.
        presetDetailsViewModel.isPresetShareFailed.observe(this, {
            UIUtil.showSnackBar(presetDetailBottomButtonPanelBinding.root,
                this.getString(R.string.preset_share_failed),
                this.getString(R.string.preset_share_failed_desc),
                UIUtil.Companion.SnackState.ERROR)
            presetDetailsActivityBinding.progress.visibility = View.GONE
        })
    }

    /**
     * Rebinds the graph, the texts and the preview visibility after the preset's data changes,
     * without touching the listeners.
     */
    private fun updatePresetValues() {
        presetDetailsViewModel.presetBands?.let { presetDetailContentBinding.graphView.setPresetBands(it); presetDetailContentBinding.graphView.setEditable(false) }
        initLocalizedContent()
        updatePreviewButtonVisibility(connectionStatus)
    }

    /**
     * Confirming calls removeFromFavorites directly, the step that follows
     * tryToRemoveFromFavorites, and cancelling only closes the dialog.
     */
    private fun showRemoveConfirmationDialog() {

        val title = this.resources.getString(R.string.arrange_presets_dialog_remove_active_title)
        val desc = this.resources.getString(R.string.arrange_presets_dialog_remove_active_text)
        val remove = this.resources.getString(R.string.remove)
        val cancel = this.resources.getString(R.string.common_cancel)

        SimpleDialog.showCustomButtonDialog(this,
            false,
            title,
            desc,
            remove,
            cancel,
            DialogInterface.OnClickListener { dialog, _ ->

                this.presetDetailsViewModel.removeFromFavorites()
                dialog.dismiss()
            },
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            },
            R.color.error_l)
    }

    /**
     * Handles request code 100. RESULT_OK with extras reloads the preset info by the id under
     * "preset_to_be_edited", and any other result code finishes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                data?.extras?.let {
                    val presetIdRaw = it["preset_to_be_edited"]

                    // The stored value must be a non-null Long; the cast throws for anything else.
                    presetDetailsViewModel.getPresetInfo(presetIdRaw as Long)
                }

            } else {
                finish()
            }
        }

    }
}
