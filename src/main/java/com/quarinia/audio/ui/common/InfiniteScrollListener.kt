package com.quarinia.audio.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.util.UIUtil

/**
 * This class makes maintain infinite scrolling in a [RecyclerView]
 * Just Extend [InfiniteScrollListener] and override [onLoadMore]

 * For LinearLayoutManager use - [InfiniteScrollListener]
 */
abstract class InfiniteScrollListener : RecyclerView.OnScrollListener(){

    /**
     * The minimum amount of items to have below your current screen position before loading more.
     */
    private var visibleThreshold = 0

    /**
     * The current offset index of data you have loaded
     */
    var currentPage = INITIAL_PAGE

    /**
     * The total number of items in the dataset after the last load
     */
    private var previousTotal = 0

    /**
     * True if we are still waiting for the last set of data to load.
     */
    private var isLoading = true

    /**
     * Refreshed from the layout manager on every scroll callback.
     */
    private var visibleItemCount: Int = 0

    private var totalItemCount: Int = 0

    private var firstVisibleItem: Int = 0


    /**
     * Called when the RecyclerView has been scrolled. This will be called after the scroll has
     * completed.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val startTime = System.currentTimeMillis()
        // Only works with a LinearLayoutManager; any other manager fails this cast.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        /*
         * Here we are handling the case, when the previously loaded data has been shrunk. For eg.
         * when user switched between the section header, we need to reset the previousTotal & currentPage.
         * Post that above statement the code continues it's operation as usual.
         * */
        if(totalItemCount < previousTotal) {
            currentPage = INITIAL_PAGE
            previousTotal = 0
        }

        var shouldContinueLoading = true

        // isLoading starts true, so the first callback with items only records the total. Example:
        // a load grows 20 to 40 items, previousTotal becomes 40 and loading may start again.
        if (isLoading && totalItemCount > previousTotal) {
            isLoading = false
            previousTotal = totalItemCount;
        }

        // With visibleThreshold 0 this fires only when the last item is visible, e.g. total 40, 8
        // visible, first visible 32: 40 - 8 <= 32.
        if(!isLoading && totalItemCount > 0 && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
            //Load more only while the total is a multiple of ITEMS_TO_LOAD_IN_ONE_FETCH
            shouldContinueLoading = when {
                // A total under 20 or not a multiple of 20 means the last page came back short, so
                // no more pages exist. Example: 40 loads the next page, 35 stops.
                totalItemCount < ITEMS_TO_LOAD_IN_ONE_FETCH -> false
                totalItemCount % ITEMS_TO_LOAD_IN_ONE_FETCH == 0 -> onLoadMore(currentPage)
                else -> false
            }

            // If onLoadMore returns false the page is not advanced and isLoading stays false, so
            // the next scroll tries again.
            if (shouldContinueLoading) {
                currentPage++
                isLoading = true
            }
        }

        UIUtil.printProfileTime(startTime, "DiscoverPresetsItemAdapter :InfiniteScrollListener:")
    }


    /**
     * Defines the process for actually loading more data based on [currentPage]
     * @return loading true if behaviour is successfully handled, otherwise false
     */
    abstract fun onLoadMore(pageToLoad: Int): Boolean

    companion object {
        const val ITEMS_TO_LOAD_IN_ONE_FETCH = 20
        const val INITIAL_PAGE = 1
    }
}
