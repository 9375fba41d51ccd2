package com.quarinia.audio.ui.views.draggablelist

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.quarinia.audio.ui.presets.ArrangePresetsFragment
import com.quarinia.util.Logger

/**
 * A default implementation of [ItemTouchHelper.Callback] that provides support for default
 * drag and swipe behaviour for a [RecyclerView].
 */
class SimpleItemTouchHelperCallback(
    private val mAdapter: ItemTouchHelperAdapter,
    private val foregroundViewId: Int
) : ItemTouchHelper.Callback() {

    /**
     * Used to record the initial position of an item when it starts being moved, or possibly swiped.
     */
    private var startPosition: Int = -1

    /**
     * Used to record the ending position of an item when it has finished being moved or swiped.
     */
    private var endPosition: Int = -1

    /**
     * Here allow only swipes on [ArrangePresetsFragment.ListType.LIST] types.
     * This is different to the swipe applied to objects regarding their position in the list of items,
     * this exists for the menu behaviour, i.e. swipe left and it shows the delete option for that preset.
     */
    private fun createSwipeFlags(viewHolder: RecyclerView.ViewHolder): Int {
        // bindingAdapterPosition is NO_POSITION (-1) while the holder is being rebound, so the
        // adapter must handle -1.
        return if (mAdapter.isItemSwipeAble(viewHolder.bindingAdapterPosition)) {
            // START is left in left-to-right layouts and right in right-to-left ones. It is the
            // only swipe direction, and it opens the delete menu.
            ItemTouchHelper.START
        } else {
            0
        }
    }

    /**
     * Get the view that will be animated by ItemTouchHelper swipe callbacks.
     *
     * @param viewHolder [RecyclerView.ViewHolder]
     * @return The corresponding [View]
     */
    private fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View {
        // Every item layout must contain foregroundViewId. A null from findViewById returned as a
        // non-null View throws here.
        return viewHolder.itemView.findViewById(foregroundViewId)
    }

    /**
     * This is called when the drop animation is finished. This method does **not**
     * mean the user has released their touch.
     *
     * Called by [ItemTouchHelper] once a `drag` & `drop` (or a `swipe`) has been completed
     * and the changes have been dispatched.<br></br>
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        Logger.d(
            TAG,
            "clearView: position:" + viewHolder.bindingAdapterPosition
        )

        // Holders without ItemTouchHelperViewHolder never report a move; only their foreground
        // view is reset.
        if (viewHolder is ItemTouchHelperViewHolder) {
            viewHolder.onItemClear()
            endPosition = viewHolder.bindingAdapterPosition
            // The move is reported once, on drop, from the position recorded at selection. For
            // example, a drag from 2 to 5 gives onItemMoved(2, 5) after several onItemMove steps.
            // A swipe, or a drop in place, gives equal or missing positions and reports nothing.
            if (endPosition != RecyclerView.NO_POSITION && startPosition != -1) {
                if (startPosition != endPosition) {
                    mAdapter.onItemMoved(startPosition, endPosition)
                }
            }
            // Reset so that a later clearView without a new selection cannot report the same move
            // again.
            startPosition = -1
            endPosition = RecyclerView.NO_POSITION

        }
        getDefaultUIUtil().clearView(getForegroundView(viewHolder))
    }

    /**
     * Which direction can the user can drag the item
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // View types are compared with enum ordinals, so the adapter's view type ids must be those
        // ordinals. Only LIST rows swipe, and they reorder vertically. Other rows use makeFlag
        // with ACTION_STATE_DRAG, which sets drag directions only, so they never swipe.
        return if (viewHolder.itemViewType == ArrangePresetsFragment.ListType.LIST.ordinal) {
            // Cater for the UP/DOWN drag of item in list of Presets to Arrange
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                createSwipeFlags(viewHolder)
            )
        } else {
            // Other view types can be dragged in every direction
            makeFlag(
                ItemTouchHelper.ACTION_STATE_DRAG,
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
            )
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // We pass the foreground view here
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // During a swipe only the foreground layer moves, uncovering what lies behind it. A
            // drag moves the whole item through super.
            val foregroundView = getForegroundView(viewHolder)
            getDefaultUIUtil().onDraw(
                canvas, recyclerView, foregroundView, dX, dY,
                actionState, isCurrentlyActive
            )
        } else {
            super.onChildDraw(
                canvas, recyclerView, viewHolder, dX, dY,
                actionState, isCurrentlyActive
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        Logger.d(
            TAG,
            "onMove source position:" + source.bindingAdapterPosition + ", target position:${target.bindingAdapterPosition}"
        )

        // Rows of different view types never swap, so LIST rows stay apart from the others.
        if (source.itemViewType != target.itemViewType) {
            return false
        }

        // A negative position means the adapter is mid-update. The move is refused rather than
        // passing -1 on.
        return if (source.bindingAdapterPosition >= 0 && target.bindingAdapterPosition >= 0) {
            // The return value tells ItemTouchHelper whether the swap happened. Nothing is final
            // until clearView calls onItemMoved.
            mAdapter.onItemMove(source.bindingAdapterPosition, target.bindingAdapterPosition)
        } else false

        // Notify the adapter of the move, but at this point user is still dragging
        // So don't save the change yet
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        Logger.d("SimpleItemTouchHelperCallback", "onMoved: fromPos:$fromPos, toPos:$toPos")
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    }

    /**
     * Called when the ViewHolder swiped or dragged by ItemTouchHelper changes.
     * Our implementation here makes the foreground/main item view move in the recycler view,
     * thus first item in the list isn't under/over the other list items now.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        Logger.d(
            TAG, "onSelectedChanged: " +
                    "position:" + viewHolder?.bindingAdapterPosition + ",actionState:$actionState"
        )

        // IDLE arrives with a null holder when a gesture ends; clean-up is left to clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemTouchHelperViewHolder) {
            (viewHolder as ItemTouchHelperViewHolder).onItemSelected()
            // Recorded here so clearView can compare it with the drop position.
            startPosition = viewHolder.bindingAdapterPosition
            getDefaultUIUtil().onSelected(getForegroundView(viewHolder))
        }
    }

    /**
     * We have a swipe to dismiss option on each item of the list, this triggers the deletion of the given item
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position can be NO_POSITION if the holder is being rebound at that moment.
        mAdapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    /**
     * How far the user needs to swipe before the on Swiped will trigger
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // The item must travel 70% of its width before onSwiped fires; a 1000 px row needs 700 px.
        return 0.7f
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    /**
     * A long press starts a drag on any row whose movement flags allow dragging.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    companion object {
        const val TAG = "SimpleItemTouchHelperCallback"
    }
}
