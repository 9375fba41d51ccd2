package com.quarinia.audio.ui.views.draggablelist

/**
 * An interface to notify a [RecyclerView.ViewHolder] of relevant callbacks from [ItemTouchHelper.Callback].
 */
interface ItemTouchHelperViewHolder {

    /**
     * Called when the [ItemTouchHelper] first registers an item as being moved or swiped.
     * Implementations should update the item view to indicate it's active state.
     */
    fun onItemSelected()

    /**
     * Called when the [ItemTouchHelper] has completed the move or swipe, and the active item
     * state should be cleared.
     */
    fun onItemClear()
}
