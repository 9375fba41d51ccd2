/*
 * Renders one discover section as a title, an optional action label and a RecyclerView of preset
 * cards, vertical for the "genres" section and horizontal otherwise. A host calls bindData for
 * each section. It first reports the outgoing section's scroll state to the listener, then sets
 * the titles, a fresh adapter, the matching item decoration and a per-section analytics scroll
 * listener. The scroll position restored afterwards is the host-supplied state, unless the same
 * section is being rebound, in which case the live state is kept. Later calls update adapter
 * flags, toggle snap-on-idle scrolling, or report the current section name together with its
 * scroll state.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.DiscoverPresetSectionViewGroupBinding
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.ui.common.currentPosition
import com.quarinia.audio.ui.presets.DiscoverActionListener
import com.quarinia.audio.ui.presets.DiscoverPresetsItemAdapter
import com.quarinia.audio.ui.presets.DiscoverPresetsViewModel
import com.quarinia.audio.util.analytics.DiscoverAnalyticsUtils

/**
 * ViewGroup (that can be included via data binding) shows DiscoverSection items in a linear layout,
 * horizontal for every section except genres
 *
 * @property discoverPresetSectionViewGroupBinding:  [DiscoverPresetSectionViewGroupBinding]
 */
class DiscoverPresetsSectionViewGroup
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToParent true, so the layout's views become direct children of this
    // ConstraintLayout.
    private val discoverPresetSectionViewGroupBinding =
        DiscoverPresetSectionViewGroupBinding.inflate(LayoutInflater.from(context), this, true)

    // Used for horizontal sections: adds a screen-margin gap on the trailing side of every card
    // except the last, so the gap always sits between cards.
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            parent.adapter?.let { adapter ->
                if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                    // The last item keeps the zero offsets set by super, so the row ends without a
                    // trailing gap.
                    return
                }
                // This reads the view group's own layout direction: in RTL the next card lies to
                // the left, so the gap goes on the left edge instead of the right.
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    outRect.left = resources.getDimensionPixelSize(R.dimen.discover_preset_screen_margin_start)
                } else {
                    outRect.right = resources.getDimensionPixelSize(R.dimen.discover_preset_screen_margin_start)
                }
            }
        }
    }

    // Used only for the vertical genres list: every item, including the last, gets equal left and
    // right insets.
    private val genreItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = resources.getDimensionPixelSize(R.dimen.discover_preset_section_item_margin_start)
            outRect.right = resources.getDimensionPixelSize(R.dimen.discover_preset_section_item_margin_start)
        }
    }

    // Registered only while cardSnapToTheBorder is true; when scrolling stops, it nudges the list
    // toward one of the partly visible cards.
    private val snapPresetScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollToMostVisiblePosition()
            }
        }
    }

    // Scroll state to restore once the next layout manager is in place; written by
    // saveSectionState and read by restoreSectionState.
    private var savedState: Parcelable? = null

    private var listener: DiscoverActionListener? = null
    // defaultName of the section currently bound; it stays null until the first bindData, and
    // getSectionsStates depends on it being set.
    private var currentSectionName: String? = null
    // Kept so that the previous bind's analytics listener can be removed before a new one is
    // added; without this, each rebind would stack another listener.
    private var analyticsScrollListener: RecyclerView.OnScrollListener? = null

    private var cardSnapToTheBorder = false

    // Picks the layout by the section's default name: "genres" gets a vertical list, and every
    // other name, including null, gets a horizontal one.
    private fun getLayoutManager(sectionName: String?): RecyclerView.LayoutManager {
        return if (sectionName == "genres") {
            LinearLayoutManager(context)
        } else {
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
    }

    // Must run after the layout manager has been assigned, as bindData does, because it restores
    // into whichever manager is current.
    private fun restoreSectionState() {
        savedState?.let {
            discoverPresetSectionViewGroupBinding.rvContent.layoutManager?.onRestoreInstanceState(it)
        }
    }

    // Runs before the new layout manager replaces the old one, so currentState captures the
    // outgoing section's scroll position, which is reported to the listener. Rebinding the same
    // section (for example "genres" again) keeps that live state for restoring; a different
    // section uses the savedState argument instead, which may be null.
    private fun saveSectionState(newSection: DiscoverSection, savedState: Parcelable?) {
        val currentState = discoverPresetSectionViewGroupBinding.rvContent.layoutManager?.onSaveInstanceState()
        if (currentSectionName != null) {
            listener?.onDiscoverSectionStateChanged(currentSectionName!!, currentState)
        }
        this.savedState = if (currentSectionName == newSection.defaultName) {
            currentState
        } else {
            savedState
        }
        currentSectionName = newSection.defaultName
    }

    // Acts only when no card is fully visible, meaning both completely-visible lookups return -1,
    // and two different cards are partly shown. It compares their visible widths and
    // smooth-scrolls to the wider one; for example, widths of 300 and 120 pixels pick the first
    // card. On a tie, the last card wins.
    private fun scrollToMostVisiblePosition() {
        val linearLayoutManager = discoverPresetSectionViewGroupBinding.rvContent.layoutManager as? LinearLayoutManager
        linearLayoutManager?.let { layoutManager ->
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == -1 &&
                layoutManager.findLastCompletelyVisibleItemPosition() == -1
            ) {
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // If only one card is partly visible, there is nothing to choose between, so no
                // scroll happens.
                if (firstVisibleItemPosition != lastVisibleItemPosition) {
                    val firstVisibleCard = layoutManager.findViewByPosition(firstVisibleItemPosition)
                    val lastVisibleCard = layoutManager.findViewByPosition(lastVisibleItemPosition)

                    // findViewByPosition returns null for positions that are not laid out; in that
                    // case nothing is scrolled.
                    if (firstVisibleCard != null && lastVisibleCard != null) {
                        val firstVisibleBound = Rect()
                        val lastVisibleBound = Rect()
                        firstVisibleCard.getLocalVisibleRect(firstVisibleBound)
                        lastVisibleCard.getLocalVisibleRect(lastVisibleBound)
                        if (firstVisibleBound.width() > lastVisibleBound.width()) {
                            discoverPresetSectionViewGroupBinding.rvContent.smoothScrollToPosition(
                                firstVisibleItemPosition
                            )
                        } else {
                            discoverPresetSectionViewGroupBinding.rvContent.smoothScrollToPosition(
                                lastVisibleItemPosition
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Bind data to view group and setup relevant logic
     *
     * @param pageName of the calling activity ex.page_discover_presets_main
     * @param section as the data that will be used by the View group
     * @param listener as the call back set by the host activity
     * @param limit that on which the list will be shown till and see all will be set up
     */
    fun bindData(
        pageName: DiscoverPresetsViewModel.PageName,
        section: DiscoverSection,
        listener: DiscoverActionListener?,
        limit: Int,
        connected: Boolean = false,
        userImage: String? = null,
        shouldShowEdit: Boolean = true,
        savedState: Parcelable? = null
    ) {
        // The listener is stored before saveSectionState runs, so the outgoing section's state is
        // reported to the newly supplied listener.
        this.listener = listener
        saveSectionState(section, savedState)
        updateSectionTitles(pageName, section, listener, limit)

        discoverPresetSectionViewGroupBinding.rvContent.apply contentAction@{
            // A new layout manager and adapter are created on every bind, which is why the scroll
            // state is saved beforehand and restored afterwards.
            layoutManager = getLayoutManager(section.defaultName)
            this@contentAction.adapter = DiscoverPresetsItemAdapter(pageName, listener, limit).apply {
                data = section
                deviceConnected = connected
                this.userImage = userImage
                this.shouldShowEdit = shouldShowEdit
            }
            // Both decorations are removed before one is added back, so switching between genres
            // and other sections never leaves both attached, or the same one attached twice.
            this@contentAction.removeItemDecoration(itemDecoration)
            this@contentAction.removeItemDecoration(genreItemDecoration)
            if (section.defaultName != "genres") {
                addItemDecoration(itemDecoration)
            } else {
                addItemDecoration(genreItemDecoration)
            }
            // This runs after the new layout manager is set, so savedState is applied to the
            // manager actually in use.
            restoreSectionState()
            analyticsScrollListener?.let { removeOnScrollListener(it) }
            // The listener captures this bind's section, so each idle event reports that section's
            // defaultName with the list's currentPosition.
            analyticsScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerViewParam: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerViewParam, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val currentPosition = recyclerViewParam.currentPosition
                        DiscoverAnalyticsUtils.scrollDiscoverSectionType(
                            section.defaultName,
                            currentPosition
                        )
                    }
                }
            }.also { addOnScrollListener(it) }
        }
    }

    // Branches are checked in order: favourites on the matching page shows "arrange", genres hides
    // the action, onboarding hides both title and action, and a section with more display presets
    // than limit shows "see all". For example, with limit 5, eight presets show see all, while
    // five hide it.
    private fun updateSectionTitles(
        pageName: DiscoverPresetsViewModel.PageName,
        section: DiscoverSection,
        listener: DiscoverActionListener?,
        limit: Int
    ) {
        discoverPresetSectionViewGroupBinding.tvSectionTitle.apply {
            text = section.getLocalizedContent().name
        }

        when {
            // Favourites section offers the arrange action
            section.defaultName == "your_favourites" && pageName == DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN ||
                section.defaultName == "Your favorites" && pageName == DiscoverPresetsViewModel.PageName.PROFILE_PAGE_DISCOVER_PRESETS_MAIN -> {
                discoverPresetSectionViewGroupBinding.tvSectionAction.apply {
                    text = context.getString(R.string.arrange)
                    // Combines the section name with the action text set just above.
                    contentDescription = "${section.getLocalizedContent().name} ${discoverPresetSectionViewGroupBinding.tvSectionAction.text}"
                    setOnClickListener {
                        listener?.onFavoriteArrangeClicked()
                    }
                    visibility = View.VISIBLE
                }
            }
            section.defaultName == "genres" -> {
                discoverPresetSectionViewGroupBinding.tvSectionAction.visibility = View.GONE
            }
            pageName == DiscoverPresetsViewModel.PageName.PAGE_ONBOARDING -> {
                discoverPresetSectionViewGroupBinding.tvSectionTitle.visibility = View.GONE
                discoverPresetSectionViewGroupBinding.tvSectionAction.visibility = View.GONE
            }
            section.displayPresets != null -> {
                section.displayPresets?.let {
                    if (it.size > limit) {
                        discoverPresetSectionViewGroupBinding.tvSectionAction.apply {
                            text = context.getString(R.string.see_all)
                            contentDescription = "${section.getLocalizedContent().name} ${discoverPresetSectionViewGroupBinding.tvSectionAction.text}"
                            setOnClickListener {
                                listener?.onSectionSeeAllClicked(section)
                            }
                            visibility = View.VISIBLE
                        }
                    } else {
                        discoverPresetSectionViewGroupBinding.tvSectionAction.visibility = View.GONE
                    }
                }
            }
        }

        // Applied after every branch: an action label with empty text is never left visible.
        if (discoverPresetSectionViewGroupBinding.tvSectionAction.text.isEmpty()) {
            discoverPresetSectionViewGroupBinding.tvSectionAction.visibility = View.GONE
        }
    }

    // Only enables or disables the action label; its visibility is left unchanged.
    fun enableAction(shouldEnableAction: Boolean) {
        discoverPresetSectionViewGroupBinding.tvSectionAction.isEnabled = shouldEnableAction
    }

    /**
     * Get section current state, it's used to help the host activity know if it needs to restore it.
     *
     * @return Pair<String,Parcelable?> the section default name and its recyclerview scroll state.
     */
    fun getSectionsStates(): Pair<String, Parcelable?> {
        // Throws if called before any bindData, because currentSectionName is still null then.
        return Pair(
            currentSectionName!!,
            discoverPresetSectionViewGroupBinding.rvContent.getLayoutManager()?.onSaveInstanceState()
        )
    }

    /**
     * check whether the current discover view group snap the card to the border and show only
     * part or whole card or not
     *
     * @return Boolean true if the card is snapping to border
     */
    fun isCardSnapToTheBorder() = cardSnapToTheBorder

    // Jumps without animation to the first preset marked installed, but only when the adapter
    // reports a connected device. It does nothing if no preset is installed or no
    // DiscoverPresetsItemAdapter is set.
    fun scrollToInstalledPreset() {
        val baseAdapter = discoverPresetSectionViewGroupBinding.rvContent.adapter
        (baseAdapter as? DiscoverPresetsItemAdapter)?.let { adapter ->
            adapter.data?.displayPresets?.indexOfFirst { it.preset?.installed == true }?.takeIf { it != -1 }?.let {
                if (adapter.deviceConnected) {
                    discoverPresetSectionViewGroupBinding.rvContent.scrollToPosition(it)
                }
            }
        }
    }

    /**
     * set to indicate if the section is snapping the card to the border and show only
     * part or whole card or not
     *
     * @param value: the flag to set logic accordingly
     */
    fun setCardSnapToTheBorder(value: Boolean) {
        cardSnapToTheBorder = value
        // Removing first keeps the snap listener registered at most once, however often this is
        // called with true.
        discoverPresetSectionViewGroupBinding.rvContent.removeOnScrollListener(snapPresetScrollListener)
        if (cardSnapToTheBorder) {
            discoverPresetSectionViewGroupBinding.rvContent.addOnScrollListener(snapPresetScrollListener)
        }
    }

    // Has no effect until bindData has set a DiscoverPresetsItemAdapter.
    fun updateDeviceConnectionStatus(connected: Boolean) {
        (discoverPresetSectionViewGroupBinding.rvContent.adapter as? DiscoverPresetsItemAdapter)?.deviceConnected = connected
    }

    fun updateUserImage(userImage: String?) {
        (discoverPresetSectionViewGroupBinding.rvContent.adapter as? DiscoverPresetsItemAdapter)?.userImage = userImage
    }

    companion object {
        const val TAG = "DiscoverPresetsSectionV"
    }
}
