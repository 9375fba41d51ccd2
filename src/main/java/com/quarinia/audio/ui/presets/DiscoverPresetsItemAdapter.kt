/*
 * Drives one section of the discover presets screen as a RecyclerView adapter that lists either
 * presets or subsections. Assigning data copies the section's presets, or its subsections when
 * there are no presets, into presetsList or sectionsList and dispatches a DiffUtil result.
 * getItemCount, getItemViewType and onBindViewHolder then read those lists, and presetsList is
 * used whenever it is non-empty. The view type comes from the page name and section name, and it
 * picks both the inflated layout and the fallback preset image. Items marked loading get animated
 * placeholders tracked per item view. A loaded preset that a home-screen widget holds without a
 * graph has its graph drawn to a bitmap and sent to HeadsetWidgetProvider.
 */
package com.quarinia.audio.ui.presets

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.loadCircularImage
import com.quarinia.audio.ui.common.loadPresetImage
import com.quarinia.audio.ui.presets.diffutils.DiscoverSectionDiffCallback
import com.quarinia.audio.ui.presets.diffutils.DisplayPresetDiffCallback
import com.quarinia.audio.ui.views.GraphViewGroup
import com.quarinia.audio.util.UIUtil
import com.quarinia.util.Logger
import de.hdodenhof.circleimageview.CircleImageView
import me.samlss.broccoli.Broccoli as PlaceholderManager
import me.samlss.broccoli.BroccoliGradientDrawable as PlaceholderStyle
import me.samlss.broccoli.PlaceholderParameter.Builder as ViewPlaceholderBuilder

/**
 * This class represents the presets recycler view adapter on discover presets page
 */
class DiscoverPresetsItemAdapter(
    val pageName: DiscoverPresetsViewModel.PageName,
    val listener: DiscoverActionListener? = null,
    val limit: Int = -1
) : RecyclerView.Adapter<DiscoverPresetsItemAdapter.CustomViewHolder>() {

    companion object {
        const val TAG = "DiscoverPresetsItemAdapter"
    }

    /**
     * The section this adapter shows. Every assignment, including one with the same value, runs
     * updateDiscoverData, so the lists and the RecyclerView update together. getItemViewType reads
     * data with !!, so on most pages it must be set before rows exist; a null data makes
     * getItemCount return 0.
     */
    var data: DiscoverSection? = null
        set(value) {
            field = value
            updateDiscoverData(value)
        }

    /**
     * Controls whether the on-the-buds badge and the green tick variant can appear for installed
     * presets. Only a real change rebinds every row, so setting the same value again does no work.
     */
    var deviceConnected: Boolean = false
        set(value) {
            if (field != value) {
                Logger.d(TAG, "deviceConnected set:$value was $field pagename: $pageName, section: ${data?.defaultName} calling notifyDataSetChanged")
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * When non-null, it is loaded into the user icon of each bound loaded preset; the icon is only
     * visible for personal EQ presets. A change rebinds all rows.
     */
    var userImage: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Toggles the edit/redo action on preset rows. As with the other flags, only a change triggers
     * a full rebind.
     */
    var shouldShowEdit: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Rows shown in preset mode. The instance is never replaced, only cleared and refilled, so the
     * same list object is read by every adapter method.
     */
    var presetsList: ArrayList<DisplayPreset> = arrayListOf()
    /**
     * Rows shown in subsection mode; this list is used only while presetsList is empty.
     */
    var sectionsList: ArrayList<DiscoverSection> = arrayListOf()
    /**
     * One placeholder manager per item view, created lazily when a loading row binds. The map is
     * emptied on every bind of a non-loading row, which removes the placeholders of all item
     * views, not just the one being bound.
     */
    private val viewPlaceHolderManager = mutableMapOf<View, PlaceholderManager>()

    /**
     * Copies the new section into the matching list and tells the RecyclerView what changed.
     * Presets take priority, so a section that has both presets and subsections shows only its
     * presets.
     */
    private fun updateDiscoverData(
        discoverSection: DiscoverSection?
    ) {
        // A null section empties both lists and forces a full refresh, so getItemCount then
        // returns 0.
        if (discoverSection == null) {
            presetsList.clear()
            sectionsList.clear()
            notifyDataSetChanged()
            return
        }

        if (!discoverSection.displayPresets.isNullOrEmpty()) {
            // The diff is computed while presetsList still holds the old rows, because the
            // callback compares old against new. Only after that are the contents swapped and the
            // moves, inserts and removals dispatched.
            val diffUtilResult =
                DiffUtil.calculateDiff(
                    DisplayPresetDiffCallback(
                        presetsList,
                        discoverSection.displayPresets!!
                    )
                )

            presetsList.clear()
            presetsList.addAll(discoverSection.displayPresets!!)

            // sectionsList is left untouched in this branch; onBindViewHolder still picks presets
            // because it checks presetsList first.
            diffUtilResult.dispatchUpdatesTo(this)
        } else if (!discoverSection.discoverSubSections.isNullOrEmpty()) {
            // The same old-then-new order applies to subsections. The callback compares the
            // current sectionsList contents before they are replaced.
            val diffUtilResult =
                DiffUtil.calculateDiff(
                    DiscoverSectionDiffCallback(
                        sectionsList,
                        discoverSection.discoverSubSections!!
                    )
                )
            sectionsList.clear()
            sectionsList.addAll(discoverSection.discoverSubSections!!)

            diffUtilResult.dispatchUpdatesTo(this)
        } else {
            // A section with neither presets nor subsections clears both lists with a full
            // refresh, not a diff.
            sectionsList.clear()
            presetsList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends a further page of presets after the current ones. For example, 3 shown plus 2 more
     * gives 5 rows. It does nothing while data is null. The RecyclerView is fully refreshed rather
     * than told about the inserted range, and the elapsed time is logged through UIUtil.
     */
    fun addMoreData(morePresets: List<DisplayPreset>) {
        val now = System.currentTimeMillis()
        data?.apply {
            val allPresets: MutableList<DisplayPreset> =
                ArrayList()
            allPresets.addAll(presetsList)
            allPresets.addAll(morePresets)
            presetsList.clear()
            presetsList.addAll(allPresets)
            notifyDataSetChanged()
        }
        UIUtil.printProfileTime(now, "addMoreData")
    }

    /**
     * The count depends on the page. On the two main pages, "your_favourites" shows every preset
     * and ignores limit. A section without presets shows its subsections. Any other section is
     * capped by a non-negative limit: limit 4 with 10 presets gives 4, while the default -1 gives
     * 10. Every other page shows all presets, and a null data gives 0.
     */
    override fun getItemCount(): Int {
        val start = System.currentTimeMillis()
        val size = data?.run {
            when (pageName) {
                DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN,
                DiscoverPresetsViewModel.PageName.PROFILE_PAGE_DISCOVER_PRESETS_MAIN -> {
                    when {
                        defaultName == "your_favourites" -> {
                            presetsList.size
                        }
                        presetsList.isEmpty() -> sectionsList.size
                        else -> {
                            if (limit >= 0) presetsList.size.coerceAtMost(limit) else presetsList.size
                        }
                    }
                }
                DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS -> presetsList.size
                else -> presetsList.size
            }

        } ?: 0
        UIUtil.printProfileTime(start, "DiscoverPresetsItemAdapter :getItemCount:")
        return size
    }

    /**
     * The returned int is a DiscoverPresetSectionLayout ordinal that onCreateViewHolder turns back
     * into a layout. The main pages query with PAGE_NONE or PROFILE_PAGE_NONE plus the section
     * name. The subsections page passes an empty section name. Other pages pass themselves and the
     * section name.
     */
    override fun getItemViewType(position: Int): Int {
        return when (pageName) {
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN -> {
                DiscoverPresetsViewModel.DiscoverSectionLayoutStyle.getSectionLayoutType(
                    DiscoverPresetsViewModel.PageName.PAGE_NONE,
                    data!!.defaultName
                )
            }
            DiscoverPresetsViewModel.PageName.PROFILE_PAGE_DISCOVER_PRESETS_MAIN -> {
                DiscoverPresetsViewModel.DiscoverSectionLayoutStyle.getSectionLayoutType(
                    DiscoverPresetsViewModel.PageName.PROFILE_PAGE_NONE,
                    data!!.defaultName
                )
            }
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS -> {
                DiscoverPresetsViewModel.DiscoverSectionLayoutStyle.getSectionLayoutType(
                    pageName,
                    ""
                )
            }
            else -> {
                DiscoverPresetsViewModel.DiscoverSectionLayoutStyle.getSectionLayoutType(
                    pageName,
                    data!!.defaultName
                )
            }
        }
    }

    /**
     * Fallback image drawn when a preset icon cannot be shown, chosen by the row's view type. Any
     * type other than big or small falls back to the detail background.
     */
    @DrawableRes
    private fun getDefaultPresetImageResourceId(position: Int): Int {
        return when (getItemViewType(position)) {
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_BIG_ITEM.ordinal -> {
                R.drawable.preset_image_big_item_bg
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_SMALL_ITEM.ordinal -> {
                R.drawable.preset_image_small_item_bg
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_DETAIL_ITEM.ordinal -> {
                R.drawable.preset_image_detail_item_bg
            }
            else -> R.drawable.preset_image_detail_item_bg
        }
    }

    /**
     * Binds in one of two modes. When presetsList has items, the row is a preset; otherwise it is
     * a subsection. In either mode a row marked loading gets placeholders instead of content. The
     * bind time is logged through UIUtil.
     */
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val startTime = System.currentTimeMillis()
        if (presetsList.isNotEmpty()) {
            val preset = presetsList[position]

            // Loaded preset rows require a non-null preset and non-null presetBands, because both
            // are read with !!.
            if (!preset.loading) {
                holder.tvPresetName?.let { it.text = preset.preset!!.name }
                holder.tvPresetAuthor?.text = preset.getAuthorDisplayName()
                // Both click listeners capture this bind's preset, so a later rebind replaces them
                // with the new one.
                holder.itemView.setOnClickListener {
                    listener?.onPresetSelected(preset)
                }

                holder.ivPresetImage?.let {
                    it.loadPresetImage(
                        preset.preset!!.icon,
                        getDefaultPresetImageResourceId(position)
                    )
                }

                holder.cvGraphView?.setPresetBands(preset.preset!!.presetBands!!)
                holder.cvGraphView?.setEditable(false)
                holder.cvGraphView?.setTransparent(true)

                // Personal EQ presets show "redo" and all others show "edit". Either label reports
                // onFavoriteActionButtonClicked with the same preset.
                holder.tvAction?.let { tvAction ->
                    if (preset.isPersonalEQ) {
                        tvAction.text = holder.itemView.context.getString(R.string.redo)
                    } else {
                        tvAction.text = holder.itemView.context.getString(R.string.edit)
                    }

                    tvAction.visibility = if (shouldShowEdit) View.VISIBLE else View.GONE

                    tvAction.setOnClickListener {
                       listener?.onFavoriteActionButtonClicked(preset)
                    }
                }

                // The dashboard section always shows the graph, and it hides both the on-the-buds
                // badge and the tick. The tick drawable still switches between the two variants
                // depending on whether the preset is installed and the device is connected.
                if (data?.defaultName == "dashboard_discover_presets") {
                    holder.cvGraphView?.visibility = View.VISIBLE
                    holder.ivOnTheBudsContainer?.visibility = View.GONE

                    holder.ivTick?.visibility = View.GONE

                    holder.ivTick?.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context, if (preset.preset!!.installed && deviceConnected)
                                R.drawable.ic_small_tick_green_white_outline else R.drawable.ic_small_tick_green_white_outline_dark_bg
                        )
                    )
                } else {
                    // Outside the dashboard section, the badge appears only when the preset is
                    // installed and the device is connected, so toggling deviceConnected flips it
                    // for every installed preset.
                    holder.ivTick?.visibility = View.GONE
                    holder.ivOnTheBudsContainer?.visibility =
                        if (preset.preset!!.installed && deviceConnected) View.VISIBLE else View.GONE
                }

                // The icon is visible only for personal EQ presets while userImage is set. The
                // image is still loaded into the icon for other rows, where it stays hidden.
                holder.ivUserIcon?.visibility =
                    if (preset.isPersonalEQ && userImage != null) View.VISIBLE else View.GONE

                userImage?.let {
                    holder.ivUserIcon?.loadCircularImage(
                        it,
                        R.drawable.ic_profile_no_image
                    )
                }
                // Placeholders on every tracked item view are removed here, so one loaded row
                // finishing also clears shimmer left on recycled views.
                viewPlaceHolderManager.values.forEach { it.removeAllPlaceholders() }
                viewPlaceHolderManager.clear()

                // Runs on every loaded bind; the widget check inside decides whether anything is
                // drawn.
                sendGraphScreenshotToTheWidget(holder, preset)
            } else {

                // The manager for this item view is reused across binds, and removeAllPlaceholders() runs before new
                // views are added to it.
                val viewPlaceholderManager =
                    viewPlaceHolderManager.getOrPut(holder.itemView) { PlaceholderManager() }
                val fillColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.loader_fill_color)
                val gradientColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.loader_gradient_color
                    )
                // Clears what an earlier bind of this same view added, so repeated loading binds
                // do not stack placeholders.
                viewPlaceholderManager.removeAllPlaceholders()

                viewPlaceholderManager.addPlaceholder(
                    ViewPlaceholderBuilder().apply {
                        setView(holder.ivImageContainer)
                        setDrawable(
                            PlaceholderStyle(
                                fillColor, gradientColor,
                                4f, 1000, LinearInterpolator()
                            )
                        )
                    }.build()
                )

                viewPlaceholderManager.addPlaceholder(
                    ViewPlaceholderBuilder().apply {
                        setView(holder.tvPresetName)
                        setDrawable(
                            PlaceholderStyle(
                                fillColor, gradientColor,
                                0f, 1000, LinearInterpolator()
                            )
                        )
                    }.build()
                )

                viewPlaceholderManager.addPlaceholder(
                    ViewPlaceholderBuilder().apply {
                        setView(holder.tvPresetAuthor)
                        setDrawable(
                            PlaceholderStyle(
                                fillColor, gradientColor,
                                0f, 1000, LinearInterpolator()
                            )
                        )
                    }.build()
                )

                // Starts displaying the three placeholders, on the image container, the name and
                // the author.
                viewPlaceholderManager.show()
            }
        } else {
            // A loaded subsection gets its localized name and a click handler. A loading one falls
            // through to the run block, which covers the whole item view with a single
            // placeholder.
            sectionsList[position].takeUnless { it.loading }?.let {
                holder.tvTitle?.let {
                    it.text = sectionsList[position].getLocalizedContent().name
                }

                // The click reads sectionsList at the position captured during this bind, at the
                // moment of the click rather than at bind time.
                holder.itemView.setOnClickListener {
                    listener?.onSectionSelected(
                        sectionsList[position]
                    )
                }

                // Same global cleanup as in preset mode: binding any loaded subsection clears
                // placeholders from every tracked item view.
                viewPlaceHolderManager.values.forEach { it.removeAllPlaceholders() }
                viewPlaceHolderManager.clear()
            } ?: run {
                val viewPlaceholderManager =
                    viewPlaceHolderManager.getOrPut(holder.itemView) { PlaceholderManager() }

                val fillColor =
                    ContextCompat.getColor(holder.itemView.context, R.color.loader_fill_color)
                val gradientColor =
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.loader_gradient_color
                    )

                viewPlaceholderManager.removeAllPlaceholders()

                viewPlaceholderManager.addPlaceholder(
                    ViewPlaceholderBuilder().apply {
                        setView(holder.itemView)
                        setDrawable(
                            PlaceholderStyle(
                                fillColor, gradientColor,
                                5f, 1000, LinearInterpolator()
                            )
                        )
                    }.build()
                )

                viewPlaceholderManager.show()
            }
        }
        UIUtil.printProfileTime(startTime, "DiscoverPresetsItemAdapter :onBindViewHolder:")
    }

    /**
     * Sends a picture of the preset's graph only when the widget holds this preset but not yet its
     * graph image. If the graph view is already laid out and no layout is pending, it draws at
     * once. Otherwise it waits for the next layout change of the graph view.
     */
    private fun sendGraphScreenshotToTheWidget(holder: CustomViewHolder, preset: DisplayPreset) {
        if (HeadsetWidgetProvider.doesWidgetContainsPreset(preset.userPresetId) && !HeadsetWidgetProvider.doesWidgetContainsPresetGraph(
                preset.userPresetId
            )
        ) {
            holder.cvGraphView?.let {
                if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                    // measure(0, 0) passes unspecified specs, so the container reports the size it
                    // wants. That size sets the bitmap the graph view is drawn into.
                    holder.ivImageContainer!!.measure(0, 0)

                    val bitmap = Bitmap.createBitmap(
                        holder.ivImageContainer.measuredWidth,
                        holder.ivImageContainer.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    holder.cvGraphView!!.draw(canvas)

                    HeadsetWidgetProvider.sendPresetImageBitmap(
                        holder.itemView.context,
                        preset.userPresetId,
                        bitmap
                    )
                } else {
                    // The graph has no valid size before layout, so drawing is deferred to the
                    // first layout change after this bind.
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes it fire only once, so later layout
                            // passes do not send the bitmap again.
                            v?.removeOnLayoutChangeListener(this)
                            holder.ivImageContainer!!.measure(0, 0)

                            val bitmap = Bitmap.createBitmap(
                                holder.ivImageContainer.measuredWidth,
                                holder.ivImageContainer.measuredHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bitmap)
                            holder.cvGraphView!!.draw(canvas)

                            HeadsetWidgetProvider.sendPresetImageBitmap(
                                holder.itemView.context,
                                preset.userPresetId,
                                bitmap
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * Maps the view-type ordinal from getItemViewType to a layout. Any unlisted value inflates the
     * small preset item. The view is inflated without being attached, because the RecyclerView
     * adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val layoutId = when (viewType) {
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_BIG_ITEM.ordinal -> {
                R.layout.discover_preset_big_item
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_SMALL_ITEM.ordinal -> {
                R.layout.discover_preset_small_item
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_SUBSECTION_SINGLE_ITEM.ordinal -> {
                R.layout.discover_preset_single_text_item
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_DETAIL_ITEM.ordinal -> {
                R.layout.discover_preset_details_item
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_LOADING_PROGRESS_ITEM.ordinal -> {
                R.layout.loading_progress_list_item
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_ONBOARDING.ordinal -> {
                R.layout.onboarding_eq_preset_view
            }
            DiscoverPresetsViewModel.DiscoverPresetSectionLayout.LAYOUT_PRESET_SEARCH_ITEM.ordinal -> {
                R.layout.discover_preset_search_results_item
            }
            else -> {
                R.layout.discover_preset_small_item
            }
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return CustomViewHolder(view)
    }

    // ------------------- Inner class -------------------
    // Inner class that ties views from the inflated item layout; views missing from a layout stay null
    inner class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPresetName: MaterialTextView? = itemView.findViewById(R.id.tv_preset_name)
        val tvPresetAuthor: MaterialTextView? = itemView.findViewById(R.id.tv_preset_author)
        val tvTitle: MaterialTextView? = itemView.findViewById(R.id.tv_title)
        val ivPresetImage: AppCompatImageView? = itemView.findViewById(R.id.iv_preset_image)
        /**
         * Serves as the image placeholder target in preset mode, and its measured size sets the
         * widget bitmap. In sendGraphScreenshotToTheWidget it is read with !!, so layouts that
         * contain the graph view must also contain this view.
         */
        val ivImageContainer: CardView? = itemView.findViewById(R.id.cv_preset_image)
        val ivOnTheBudsContainer: ConstraintLayout? =
            itemView.findViewById(R.id.on_the_buds_container)
        /**
         * Drawn into the widget bitmap and fed the preset's bands on each loaded bind. It is
         * always set non-editable and transparent.
         */
        val cvGraphView: GraphViewGroup? = itemView.findViewById(R.id.cv_graph_view_group)
        val tvAction: MaterialTextView? = itemView.findViewById(R.id.tv_action)
        val ivUserIcon: CircleImageView? = itemView.findViewById(R.id.iv_user_icon)
        val ivTick: AppCompatImageView? = itemView.findViewById(R.id.iv_tick)
    }
}
