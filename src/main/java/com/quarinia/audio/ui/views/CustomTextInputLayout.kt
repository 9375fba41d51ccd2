/*
 * Text input layout that protects its edit text's background color filter from state and error
 * updates, and swaps in an error background when an error is set. Each override saves the filter,
 * lets the superclass run, then puts the saved filter back.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.textfield.TextInputLayout
import com.quarinia.audio.R

class CustomTextInputLayout : TextInputLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    /**
     * Returns null when there is no edit text or when the edit text has no background.
     */
    private fun getBackgroundDefaultColorFilter() : ColorFilter? {
        return if (editText?.background != null) {
            DrawableCompat.getColorFilter(editText!!.background)
        } else {
            null
        }
    }

    private fun updateBackgroundColorFilter(colorFilter: ColorFilter?) {
        if (editText?.background != null) {
            editText?.background?.colorFilter = colorFilter
        }
    }



    override fun drawableStateChanged() {
        val background = getBackgroundDefaultColorFilter()
        // Whatever filter super leaves on the background is replaced by the filter saved before it
        // ran.
        super.drawableStateChanged()
        updateBackgroundColorFilter(background)
    }

    override fun setError(error: CharSequence?) {
        val background = getBackgroundDefaultColorFilter()
        super.setError(error)
        updateBackgroundColorFilter(background)
        // Applied after the filter is restored, so the error drawable replaces the whole
        // background; editText!! throws if the layout holds no edit text.
        editText!!.background = ContextCompat.getDrawable(context, R.drawable.edittext_error_background)
    }
}
