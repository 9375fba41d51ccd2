/*
 * A TabLayout whose fading edge appears only on the right, plus a selection helper that checks the
 * index and then selects the tab in a posted callback. Nothing is posted when the index is out of
 * range or that tab is already selected.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.quarinia.audio.util.UIUtils
import com.quarinia.util.Logger

class RightFadeTabLayout : TabLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun getLeftFadingEdgeStrength(): Float {
        // Zero turns the left fading edge off.
        return 0f
    }

    override fun getRightFadingEdgeStrength(): Float {
        // The right fade strength is 400 dp converted to pixels for this view's context.
        return UIUtils.convertDpToPixel(400f, context)
    }

    fun setSelectedIndex(index: Int) {
        Logger.d(TAG, "setSelected: index")
        //Guard against invalid index
        if(index < 0 || index >= tabCount || selectedTabPosition == index) {
            // An index below 0, an index at or past tabCount, or the already-selected position
            // returns without posting anything.
            return
        }

        getTabAt(index)?.let { tab ->
            // select the tab in the next UI cycle
            post {
                Logger.d(TAG, "setSelected: Selecting the TAB in the next UI cycle")
                // The tab object is captured when the post is queued, and select is called on it
                // only when the callback runs.
                tab.select()
            }
        }
    }

    companion object {
        const val TAG = "RightFadeTabLayout"
    }
}
