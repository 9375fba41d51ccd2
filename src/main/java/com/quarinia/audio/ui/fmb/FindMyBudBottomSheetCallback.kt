/*
 * Reacts to bottom sheet state changes by asking the sheet view for a fresh layout once it reaches
 * the expanded state, and ignores slide progress.
 */
package com.quarinia.audio.ui.fmb

import android.view.View
import com.quarinia.audio.ui.widget.BottomSheetBehavior

//Bottom Sheet Callback
class FindMyBudBottomSheetCallback: BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // Expanded state
            3 -> {
                bottomSheet.requestLayout()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
