package com.quarinia.audio.ui.views.draggablelist

/**
 * Interface to notify an item ViewHolder of relevant callbacks from [ItemTouchHelper.Callback].
 */
interface ItemTouchHelperAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and **not** at the end of a "drop" event.<br></br>
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    /**
     * Called when an item is moved to a new position as a result of a `drop` event.
     *
     * @param fromPosition The start position of where the item is moved from.
     * @param toPosition The end position at which the item is dropped at.
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int)
    /**
     * Called when an item is swiped.<br></br>
     */
    fun onItemDismiss(position: Int)

    /**
     * Decides whether the row at this adapter position gets a START swipe; false leaves it
     * drag-only. The position can be NO_POSITION while the list is changing.
     */
    fun isItemSwipeAble(position: Int) :Boolean
}
