/*
 * Feeds a RecyclerView with a list of discover sections and picks one of three item layouts for
 * each row from the page name and the section's default name. The view type from getItemViewType
 * is matched against DiscoverPresetSectionLayout ordinals both when inflating and when binding, so
 * those two methods must agree on the mapping. The connection state, user image and per-section
 * saved states are shared by every row and handed to each bind. Changing connected or userImage
 * rebinds all rows, while replacing data applies a computed diff when there is an old list to
 * compare against.
 */
package com.quarinia.audio.ui.presets

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quarinia.audio.R
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.ui.presets.DiscoverPresetsViewModel.DiscoverPresetSectionLayout
import com.quarinia.audio.ui.presets.diffutils.DiscoverSectionDiffCallback
import com.quarinia.audio.ui.views.DiscoverEQNewPresetViewGroup
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup
import com.quarinia.audio.ui.views.PEQViewGroup
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

import java.util.HashMap

/**
 * The adapter never reads limit itself; it only passes it unchanged to every section view group's
 * bindData.
 */
class DiscoverPresetsSectionAdapter(val pageName: DiscoverPresetsViewModel.PageName,
                                    val listener: DiscoverActionListener,
                                    val limit: Int = -1)
    : RecyclerView.Adapter<DiscoverPresetsSectionAdapter.CustomViewHolder>() {

    companion object {
        const val TAG = "DiscoverPresetsSectionAdapter"
    }

    // Based on the section's default name
    override fun getItemViewType(position: Int): Int {
        // The non-null assertion depends on getItemCount returning 0 while data is null, because
        // then RecyclerView asks for no positions.
        val section = data!![position]
        return DiscoverPresetsViewModel.DiscoverSectionLayoutStyle.getSectionLayoutType(pageName, section.defaultName)
    }

    var connected = false
        set(value) {
            // Only a real change triggers a rebind, so assigning the same value again does
            // nothing.
            if (field  != value) {
                Logger.d(TAG, "Connection Status Set: $value")
                field = value

                // A full refresh is needed because every section bind receives the connection
                // state.
                notifyDataSetChanged()
            }
        }

    var userImage: String? = null
        set(value) {
            if (field  != value) {
                Logger.d(TAG, "UserLogged In State: $value")
                field = value

                // Both the section rows and the PEQ row read userImage, so all rows are rebound.
                notifyDataSetChanged()
            }
        }

    var data: List<DiscoverSection>? = null
        set (value) {
            Logger.d(TAG, "Data set, calling notifyDataSetChanged")
            val old = field
            // A diff needs two lists, so going from null to a list, or from a list to null, falls
            // back to a full refresh.
            if (old != null && value != null) {
                val diffCallback = DiscoverSectionDiffCallback(old, value)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                // The field is assigned before dispatchUpdatesTo so that the binds and
                // getItemCount triggered by the dispatched updates already see the new list.
                field = value
                diffResult.dispatchUpdatesTo(this)
            }
            else {
                field = value
                notifyDataSetChanged()
            }
        }

    // Saved view states of the sections, keyed by the section's default name
    var savedStates: HashMap<String, Parcelable?>? = null

    override fun getItemCount(): Int = data?.size ?: 0

    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    private fun bindDiscoverPresetSection(view: View, position: Int) {
        val section = data!![position]
        val discoverPresetsSectionViewGroup = view as DiscoverPresetsSectionViewGroup

        /**
         * A missing map or a missing key gives null, and that is passed on as having no saved
         * state.
         */
        val discoverSectionState = savedStates?.get(section.defaultName)

        discoverPresetsSectionViewGroup.bindData(pageName, section, listener, limit, connected, userImage, savedState = discoverSectionState)
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // The type is recomputed from the position, which gives the same value as the holder's
        // type as long as data has not changed since inflation.
        val layoutStyle = getItemViewType(position)
        // In this case we want to bind as a single Section
        if (layoutStyle == DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP.ordinal) {
            bindDiscoverPresetSection(holder.itemView, position)
        }
        else if (layoutStyle == DiscoverPresetSectionLayout.LAYOUT_PERSONAL_EQ_VIEW_GROUP.ordinal) {
            val peqViewGroup = holder.itemView as PEQViewGroup
            peqViewGroup.bindData(data!![position], listener, userImage)

            // The screen hit is sent on every bind of this row, so scrolling it back into view
            // sends it again.
            AnalyticsUtil.sendScreenHit("PEQ Reset or Edit")
        }
        else if (layoutStyle == DiscoverPresetSectionLayout.LAYOUT_CREATE_NEW_PRESET_VIEW_GROUP.ordinal) {
            val viewGroup = holder.itemView as DiscoverEQNewPresetViewGroup

            viewGroup.bindData(listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Any unmatched type inflates the details item, but onBindViewHolder has no branch for
        // that type, so such a row is shown unbound.
        val layoutId: Int = when (viewType) {
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP.ordinal -> R.layout.discover_preset_section_view_group_item
            DiscoverPresetSectionLayout.LAYOUT_PERSONAL_EQ_VIEW_GROUP.ordinal -> R.layout.peq_view_group_item
            DiscoverPresetSectionLayout.LAYOUT_CREATE_NEW_PRESET_VIEW_GROUP.ordinal -> R.layout.discover_eq_new_preset_item
            else -> R.layout.discover_preset_details_item
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CustomViewHolder(view)
    }
}
