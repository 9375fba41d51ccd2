/*
 * Search results panel for presets. The first call to bindData creates the list adapter and later
 * calls reuse it, either filling it with a single results section or showing the no-results
 * layout. That layout shows a no-results message when a keyword was given and a search hint when
 * it was not. Paging runs through an InfiniteScrollListener that asks the listener for each page,
 * and the caller adds pages with addMoreData and shows or hides the bottom progress. The
 * constructor gives the list a vertical LinearLayoutManager.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarinia.audio.R
import com.quarinia.audio.databinding.DiscoverPresetSearchViewGroupBinding
import com.quarinia.audio.databinding.DiscoverSearchNoResultsLayoutBinding
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.InfiniteScrollListener
import com.quarinia.audio.ui.presets.DiscoverActionListener
import com.quarinia.audio.ui.presets.DiscoverPresetsItemAdapter
import com.quarinia.audio.ui.presets.DiscoverPresetsViewModel

class DiscoverPresetsSearchViewGroup : RelativeLayout {

    private val discoverPresetSearchViewGroupBinding : DiscoverPresetSearchViewGroupBinding
    private val discoverSearchNoResultBinding : DiscoverSearchNoResultsLayoutBinding

    /**
     * The listener is captured only on the call that creates the adapter; later calls with another
     * listener change neither the adapter nor the scroll listener.
     */
    fun bindData(presets: List<DisplayPreset>?, keyword: String, listener: DiscoverActionListener? = null) {
        var adapter = discoverPresetSearchViewGroupBinding.rvContent.adapter as DiscoverPresetsItemAdapter?
        if (adapter == null) {
            adapter = DiscoverPresetsItemAdapter(DiscoverPresetsViewModel.PageName.PAGE_NONE, listener)
            with(discoverPresetSearchViewGroupBinding.rvContent) {
                setHasFixedSize(true)
                // Clears any earlier scroll listeners so that only this infinite-scroll listener
                // requests pages.
                clearOnScrollListeners()
                setAdapter(adapter)
                addOnScrollListener(object : InfiniteScrollListener() {
                    override fun onLoadMore(pageToLoad: Int): Boolean {
                        // Without a listener, no page is loaded and it returns false.
                        return listener?.onLoadMore(pageToLoad) ?: false
                    }
                })
            }
        }

        // A null list means no results. For example, keyword "bass" shows the no-results
        // description formatted with "bass", while an empty keyword shows the search hint instead.
        if (presets == null) {
            // Clears the old results so no stale items stay behind the no-results layout.
            adapter.data = null
            discoverSearchNoResultBinding.run {
                root.visibility = View.VISIBLE
                if (keyword.isNotEmpty()) {
                    noResultsGroup.visibility = View.VISIBLE
                    tvSearchInfo.visibility = View.GONE
                    tvNoResultDesc.text =
                        context.getString(R.string.search_no_result_desc, keyword)
                } else {
                    tvSearchInfo.visibility = View.VISIBLE
                    noResultsGroup.visibility = View.GONE
                }
            }
        } else {
            discoverSearchNoResultBinding.root.visibility = View.GONE
            // Wraps the results in one section named "search_results", replacing any pages loaded
            // before.
            adapter.data = DiscoverSection(defaultName = "search_results", displayPresets = presets)
        }
    }

    fun addMoreData(moreData: List<DisplayPreset>) {
        // bindData must have run first, because the non-null cast below fails when the list has no
        // adapter yet.
        hideBottomLoadingProgress()
        (discoverPresetSearchViewGroupBinding.rvContent.adapter as DiscoverPresetsItemAdapter)
            .addMoreData(moreData)
    }

    fun hideBottomLoadingProgress() {
        discoverPresetSearchViewGroupBinding.moreProgress.visibility = View.GONE
    }

    fun showBottomLoadingProgress() {
        discoverPresetSearchViewGroupBinding.moreProgress.visibility = View.VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        discoverPresetSearchViewGroupBinding = DiscoverPresetSearchViewGroupBinding.inflate(LayoutInflater.from(context), this, true)
        // The no-results layout is included inside the main binding, so it is taken from there
        // rather than inflated separately.
        discoverSearchNoResultBinding = discoverPresetSearchViewGroupBinding.noResultsLayout
        discoverPresetSearchViewGroupBinding.rvContent.run {
            // The list scrolls vertically and is not reversed.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?):
            this(context, attrs, 0)
}
