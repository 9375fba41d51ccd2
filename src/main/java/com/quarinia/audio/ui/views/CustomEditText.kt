/*
 * Text input field that switches a trailing status icon: setValid shows a green tick at the end
 * and restores the selector background, and setError removes all compound drawables.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.quarinia.audio.R

class CustomEditText : TextInputEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr )

    fun setValid() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_green_tick_small, 0)
        // Puts back the selector background, replacing any error background such as the one
        // CustomTextInputLayout.setError puts on its edit text.
        background = ContextCompat.getDrawable(context, R.drawable.edit_text_selector)
    }

    fun setError() {
        // Clears all four drawables but leaves the current background unchanged.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
}
