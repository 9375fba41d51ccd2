package com.quarinia.audio.ui.views.draggablelist

import androidx.recyclerview.widget.RecyclerView

/**
 * Listens for the start of a drag. See [ItemTouchHelper.startDrag]
 */
interface OnStartDragListener {
    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)

    /**
     * Swipe counterpart to onStartDrag; here the holder is non-null, unlike in onStartDrag.
     */
    fun onSwipe(viewHolder: RecyclerView.ViewHolder)
}
