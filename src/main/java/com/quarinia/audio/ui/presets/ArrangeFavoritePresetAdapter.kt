/*
 * Shows a user's favourite presets as list or grid rows that can be reordered by drag, removed,
 * edited or selected. The rows come from favPresets: setData replaces it and onItemMove reorders
 * it in place. Deletions and finished moves are only reported through ArrangePresetListener, so
 * the owning screen can act on them. The view type is listType's ordinal, and both
 * onCreateViewHolder and onBindViewHolder branch on it to pick the grid or list holder. The flags
 * isDeviceConnected and inEditMode decide which icons and buttons each row shows, and grid rows
 * can also render their graph into a bitmap for the home-screen widget.
 */
package com.quarinia.audio.ui.presets

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.loadPresetImage
import com.quarinia.audio.ui.views.GraphViewGroup
import com.quarinia.audio.ui.views.draggablelist.ItemTouchHelperAdapter
import com.quarinia.audio.ui.views.draggablelist.ItemTouchHelperViewHolder
import com.quarinia.util.Logger

import java.util.Collections

/**
 * Adapter to be used along with [RecyclerView] on the [ArrangePresetsFragment] in the favorite tab.
 * This adapter extends and follows proper [ItemTouchHelper] behaviour by implementing additional interface
 *
 * @property favPresets The [DisplayPreset] array of the preset stored by the user.
 */
class ArrangeFavoritePresetAdapter(
    private var favPresets: ArrayList<DisplayPreset>,
    private val arrangePresetListener: ArrangePresetListener
) :
    RecyclerView.Adapter<ArrangeFavoritePresetAdapter.CustomViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Tag used for every Logger call in this adapter.
     */
    companion object {
        const val TAG = "ArrangeTopFavoritePresetAdapter"
    }

    /**
     * Whether a device is connected; changing it refreshes the list
     */
    var isDeviceConnected: Boolean = false
        set(value) {
            // Rebinds every row only when the value actually changes, so assigning the same state
            // again skips a full refresh.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * The last positions passed to onItemMove; onItemMoved only logs them, and -1 means no move
     * has happened yet.
     */
    var fromPosition = -1
    var toPosition = -1

    /**
     * Edit mode shows drag handles and remove buttons, turns off swiping and stops row taps from
     * selecting. Like isDeviceConnected, it rebinds all rows only when the value really changes.
     */
    var inEditMode = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var listType: ArrangePresetsFragment.ListType = ArrangePresetsFragment.ListType.GRID

    /**
     * Only stores the type without notifying the adapter. Because getItemViewType reads listType,
     * the new kind of holder is used when rows are next created and bound.
     */
    fun changeListType(listType: ArrangePresetsFragment.ListType) {
        this.listType = listType
    }

    override fun getItemCount(): Int {
        return favPresets.size
    }

    /**
     * The item id is the preset's userPresetId rather than its position, so the id travels with
     * the preset when rows are reordered.
     */
    override fun getItemId(position: Int): Long {
        return favPresets[position].userPresetId
    }

    /**
     * Base view holder shared by the list and grid view holders of this adapter.
     */
    open class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val presetName: MaterialTextView = itemView.findViewById(R.id.preset_name)
    }

    /**
     * Every row has the same view type, the ordinal of the current listType. onCreateViewHolder
     * treats the GRID ordinal as grid and any other value as list.
     */
    override fun getItemViewType(position: Int): Int {
        return listType.ordinal
    }

    /**
     * Swiping is allowed only outside edit mode; the position is used only for logging.
     */
    override fun isItemSwipeAble(position: Int): Boolean {
        Logger.d(TAG, "isItemSwipeAble: position:$position")
        return !inEditMode
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val displayPreset = favPresets[position]
        // The cast in each branch relies on onCreateViewHolder having created the matching holder
        // for this view type.
        if (holder.itemViewType == ArrangePresetsFragment.ListType.LIST.ordinal) {
            (holder as FavoritePresetListViewHolder).apply {
                // When a DisplayPreset has no preset, the recycled holder keeps the text and
                // listeners from its last bind; only the row click at the end of this method is
                // reset.
                displayPreset.preset?.let { preset ->
                    holder.presetName.text = preset.name

                    // The author line is shown only when getAuthorDisplayName returns non-empty
                    // text; otherwise it is removed from the layout with GONE.
                    if (displayPreset.getAuthorDisplayName().isNotEmpty()) {
                        presetDesc.visibility = View.VISIBLE
                        presetDesc.text = displayPreset.getAuthorDisplayName()
                    } else {
                        presetDesc.visibility = View.GONE
                    }

                    presetIcon.loadPresetImage(
                        preset.icon,
                        R.drawable.preset_image_detail_item_bg
                    )

                    // Taps on the image are forwarded to the row, where the click listener set at
                    // the end of this method handles them.
                    presetIcon.setOnClickListener {
                        holder.itemView.performClick()
                    }

                    // In edit mode the delete area dismisses the row. adapterPosition is read when
                    // the tap happens, not at bind time, so it follows rows that moved after
                    // binding. Outside edit mode the listener is cleared, because a holder may be
                    // reused across modes.
                    if (inEditMode) {
                        deletePreset.setOnClickListener {
                            onItemDismiss(adapterPosition)
                        }
                    } else {
                        deletePreset.setOnClickListener(null)
                    }

                    presetIcon.clipToOutline = true
                    // The tick shows only while a device is connected, and its drawable is chosen
                    // from preset.installed.
                    ivInstalled.visibility = if (isDeviceConnected) View.VISIBLE else View.GONE
                    ivInstalled.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.itemView.context, if (!preset.installed)
                                R.drawable.ic_small_tick_green_white_outline_dark_bg
                            else
                                R.drawable.ic_small_tick_green_white_outline
                        )
                    )
                    dragHandler.visibility = if (inEditMode) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // The edit label is visible exactly when the drag handle is hidden, that is,
                    // outside edit mode. Its text is the redo string for personal EQ presets and
                    // the edit string otherwise. A tap passes the bound preset to onEditTapped.
                    tvEdit.visibility = if (dragHandler.visibility == View.GONE) View.VISIBLE else View.GONE
                    tvEdit.text = if(displayPreset.isPersonalEQ){
                        holder.itemView.context.getString(R.string.redo)
                    }else{
                        holder.itemView.context.getString(R.string.edit)
                    }
                    tvEdit.setOnClickListener {
                        arrangePresetListener.onEditTapped(displayPreset)
                    }
                }
            }
        } else {
            (holder as FavoritePresetGridViewHolder).apply {
                // Most grid views are nullable lookups, so each one is used through ?. and skipped
                // when its layout lacks it.
                displayPreset.preset?.let { preset ->
                    //load all the preset properties in the view
                    holder.presetName.text = preset.name

                    if (displayPreset.getAuthorDisplayName().isNotEmpty()) {
                        presetAuthor.visibility = View.VISIBLE
                        presetAuthor.text = displayPreset.getAuthorDisplayName()
                    } else {
                        presetAuthor.visibility = View.GONE
                    }

                    presetIcon.loadPresetImage(
                        preset.icon,
                        R.drawable.preset_image_detail_item_bg
                    )

                    //show the graph read-only on a transparent background
                    cvGraphView?.setPresetBands(preset.presetBands)
                    cvGraphView?.setEditable(false)
                    cvGraphView?.setTransparent(true)

                    //hide the on-the-buds container
                    ivOnTheBudsContainer?.visibility = View.GONE

                    // In edit mode ivTick becomes a remove icon and the drag handle replaces the
                    // action label. Otherwise ivTick shows install state, but only while a device
                    // is connected.
                    if (inEditMode) {
                        ivTick?.visibility = View.VISIBLE
                        ivTick?.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context, R.drawable.ic_remove_preset_from_arrange
                            )
                        )
                        tvAction?.visibility = View.GONE
                        ivDragHandle?.visibility = View.VISIBLE

                    } else {
                        ivTick?.visibility = if (isDeviceConnected) View.VISIBLE else View.GONE
                        ivTick?.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context, if (!preset.installed)
                                    R.drawable.ic_small_tick_green_white_outline_dark_bg
                                else
                                    R.drawable.ic_small_tick_green_white_outline
                            )
                        )

                        tvAction?.visibility = View.VISIBLE
                        ivDragHandle?.visibility = View.GONE
                    }

                    tvAction?.apply {
                        if (displayPreset.isPersonalEQ) {
                            text = holder.itemView.context.getString(R.string.redo)
                        } else {
                            text = holder.itemView.context.getString(R.string.edit)
                        }
                        setOnClickListener {
                            arrangePresetListener.onEditTapped(displayPreset)
                        }
                    }

                    // The same ivTick either dismisses the row in edit mode or forwards the tap to
                    // the row click, which itself ignores taps while in edit mode.
                    if (inEditMode) {
                        ivTick?.setOnClickListener {
                            onItemDismiss(adapterPosition)
                        }
                    } else {
                        ivTick?.setOnClickListener {
                            holder.itemView.performClick()
                        }
                    }

                    //send the graph snapshot to the widget if it shows this preset without a graph yet
                    sendGraphSnapshotToTheWidget(this, displayPreset)
                }
            }
        }

        // inEditMode is read at tap time, so selection is blocked whenever edit mode is on,
        // whatever it was when the row was bound.
        holder.itemView.setOnClickListener {
            if (!inEditMode) {
                arrangePresetListener.onPresetSelected(displayPreset)
            }
        }
    }

    /**
     * Moves the item one slot at a time with adjacent swaps, which keeps the other items in their
     * relative order. From 1 to 3 it swaps (1,2) then (2,3): the item lands at index 3, and the
     * items that were at 2 and 3 shift to 1 and 2. From 3 to 1 it swaps (3,2) then (2,1). It
     * always returns true, accepting the move, and logs the list before and after.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Logger.d(TAG, "onItemMove: from:$fromPosition, to:$toPosition")
        printPresetsList(favPresets)
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition)
                Collections.swap(favPresets, i, i + 1)
        } else {
            for (i in fromPosition downTo toPosition + 1)
                Collections.swap(favPresets, i, i - 1)
        }
        this.fromPosition = fromPosition
        this.toPosition = toPosition
        notifyItemMoved(fromPosition, toPosition)
        printPresetsList(favPresets)
        return true
    }

    /**
     * Rebinds every row so bound positions and the adapterPosition-based listeners are refreshed,
     * then passes the move's positions to onItemSwapped. The stored fromPosition and toPosition
     * are only logged here.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {

        Logger.d(
            TAG,
            "onItemMoved: last stored fromPosition:${this.fromPosition},toPosition:${this.toPosition}"
        )
        Logger.d(
            TAG,
            "onItemMoved: current fromPosition:$fromPosition,toPosition:$toPosition"
        )

        notifyDataSetChanged()
        arrangePresetListener.onItemSwapped(fromPosition, toPosition)
    }

    /**
     * Nothing is removed from favPresets here. The preset and its position go to onItemDeleted,
     * and the rows change only when the owner later calls setData.
     */
    override fun onItemDismiss(position: Int) {
        Logger.d(TAG, "onItemDismiss: position:$position")
        arrangePresetListener.onItemDeleted(favPresets[position], position)
    }

    /**
     * Replaces the presets shown by the adapter and refreshes the list.
     *
     * @param presets The the array containing the presets
     */
    fun setData(presets: ArrayList<DisplayPreset>) {
        // Keeps the caller's ArrayList reference itself, so later swaps in onItemMove also reorder
        // the caller's list.
        favPresets = presets
        notifyDataSetChanged()
    }

    /**
     * Shows or hides edit mode buttons on each item
     * @param isPresetToRemoved
     */
    fun promptEditForGrid(isPresetToRemoved: Boolean) {
        // The inEditMode setter already rebinds on a change; the notify call below rebinds even
        // when the mode is unchanged.
        inEditMode = isPresetToRemoved
        notifyDataSetChanged()
    }

    /**
     * Binder class for the respective custom view holder that will hold view of each individual
     * item of the recyclerView, for a proper presentation and appropriate view caching.
     */
    inner class FavoritePresetListViewHolder(
        itemView: View
    ) : CustomViewHolder(itemView), ItemTouchHelperViewHolder {
        /**
         * These fields are typed non-null, so the list layout must contain each id or building the
         * holder throws.
         */
        val presetDesc: MaterialTextView = itemView.findViewById(R.id.preset_desc)
        val presetIcon: AppCompatImageView = itemView.findViewById(R.id.iv_preset_image)
        val deletePreset: LinearLayout = itemView.findViewById(R.id.delete_preset)
        val ivInstalled: AppCompatImageView = itemView.findViewById(R.id.iv_installed)
        val tvEdit: MaterialTextView = itemView.findViewById(R.id.tv_edit)

        val dragHandler: AppCompatImageView = itemView.findViewById(R.id.drag_handle)

        /**
         * List rows show no visual change when a drag starts or ends.
         */
        override fun onItemSelected() {}

        override fun onItemClear() {}
    }

    inner class FavoritePresetGridViewHolder(
        itemView: View
    ) : CustomViewHolder(itemView), ItemTouchHelperViewHolder {
        val presetAuthor: MaterialTextView = itemView.findViewById(R.id.preset_author)
        val presetIcon: AppCompatImageView = itemView.findViewById(R.id.iv_preset_image)
        /**
         * These are nullable, so the grid layout may omit any of them and binding skips the
         * missing ones.
         */
        val cvGraphView: GraphViewGroup? = itemView.findViewById(R.id.cv_graph_view_group)
        val tvAction: MaterialTextView? = itemView.findViewById(R.id.tv_action)
        val ivOnTheBudsContainer: ConstraintLayout? =
            itemView.findViewById(R.id.on_the_buds_container)
        val ivTick: AppCompatImageView? = itemView.findViewById(R.id.iv_tick)
        val ivDragHandle: AppCompatImageView? = itemView.findViewById(R.id.iv_drag)
        /**
         * The card whose measured size sets the size of the widget snapshot bitmap.
         */
        val container: CardView? = itemView.findViewById(R.id.cv_preset_image)

        override fun onItemSelected() {

        }

        override fun onItemClear() {
        }
    }

    /**
     * Creates the view holder matching the requested view type: a grid item for
     * [ArrangePresetsFragment.ListType.GRID], a list item otherwise.
     *
     * @param parent The [ViewGroup] object the it has to inflate into.
     * @param viewType The type of the view to be inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        //inflate the view to be used in the given viewHolder.
        return if (viewType == ArrangePresetsFragment.ListType.GRID.ordinal) {
            // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
            FavoritePresetGridViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.arrange_preset_grid_item, parent, false)
            )
        } else {
            FavoritePresetListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.arrange_top_fav_preset_item, parent, false)
            )
        }
    }

    /**
     * Callbacks through which the owning screen handles selection, deletion, finished reorders and
     * edit taps.
     */
    interface ArrangePresetListener {
        fun onPresetSelected(displayPreset: DisplayPreset)
        fun onItemDeleted(displayPreset: DisplayPreset, position: Int)
        fun onItemSwapped(fromPosition: Int, toPosition: Int)
        fun onEditTapped(displayPreset: DisplayPreset)
        fun onTryDeleteTheOnlyPreset(displayPreset: DisplayPreset, position: Int)
    }

    /**
     * prints all the presets in the provided list
     *
     * @param presets
     */
    private fun printPresetsList(presets: List<DisplayPreset>) {
        // Writes one debug line per preset with its index, name, id and order.
        presets.forEachIndexed { index, preset ->
            Logger.d(
                TAG,
                "onItemMove index:$index, name:${preset.preset?.name}, id:${preset.userPresetId}, order:${preset.preset?.order}"
            )
        }
    }

    /**
     * Sends a snapshot of the grid item's graph view to the widget once the view is laid out,
     * if the widget shows this preset but has no graph for it yet
     *
     * @param holder
     * @param preset
     */
    private fun sendGraphSnapshotToTheWidget(holder: FavoritePresetGridViewHolder, preset: DisplayPreset){
        // Runs only when the widget shows this preset but holds no graph image for it yet.
        if(HeadsetWidgetProvider.doesWidgetContainsPreset(preset.userPresetId) &&
                !HeadsetWidgetProvider.doesWidgetContainsPresetGraph(preset.userPresetId)){
            holder.cvGraphView?.let {
                // If the graph already has a finished layout, the snapshot is taken now; otherwise
                // it waits for the graph's next layout change.
                if (it.isLaidOut && !it.isLayoutRequested) {
                    // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the card reports the
                    // size it wants. That size becomes the ARGB_8888 bitmap, the graph view is
                    // drawn onto it, and the bitmap is sent to the widget.
                    holder.container!!.measure(0, 0)

                    val container = Bitmap.createBitmap(holder.container.measuredWidth, holder.container.measuredHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(container)
                    holder.cvGraphView?.draw(canvas)
                    HeadsetWidgetProvider.sendPresetImageBitmap(holder.itemView.context, preset.userPresetId, container)
                }else {
                    it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so each registration produces one
                            // snapshot rather than one on every later layout.
                            v.removeOnLayoutChangeListener(this)
                            holder.container!!.measure(0, 0)

                            val container = Bitmap.createBitmap(holder.container.measuredWidth, holder.container.measuredHeight, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(container)
                            holder.cvGraphView?.draw(canvas)
                            HeadsetWidgetProvider.sendPresetImageBitmap(holder.itemView.context, preset.userPresetId, container)
                        }
                    })
                }
            }
        }
    }

    /**
     * Callback that receives the selected banner as a string.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(selectedBanner: String)
    }
}
