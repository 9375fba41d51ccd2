// Stand-in for the androidx.databinding adapters library (not served): the View adapter that
// the generated binding classes call.
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    /** Sets the top padding, in pixels, rounded to the nearest whole pixel. */
    public static void setPaddingTop(View view, float paddingFloat) {
        // Tiny nonzero padding becomes 0, unlike the library's ±1.
        int padding = Math.round(paddingFloat);
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(),
                view.getPaddingBottom());
    }
}
