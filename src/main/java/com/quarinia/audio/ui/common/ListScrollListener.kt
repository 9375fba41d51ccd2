package com.quarinia.audio.ui.common

/**
 * Callback whose onLoadMore returns true when loading the given page was handled.
 */
interface ListScrollListener {


    /**
     * Defines the process for actually loading more data based on [page]
     * @return loading true if behaviour is successfully handled, otherwise false
     */
    fun onLoadMore(page: Int): Boolean


}
