/*
 * Compound view that inflates a layout with a single navigation text label into itself and exposes
 * that label's text as a string property, set from its styleable attributes at construction.
 */
package com.quarinia.audio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ViewGroupTextViewNavigationBinding

class TextNavigationViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewGroupTextViewNavigationBinding
        .inflate(LayoutInflater.from(context), this@TextNavigationViewGroup, true)

    /**
     * The getter reads the label itself, so it returns whatever the label currently shows rather
     * than the backing field.
     */
    var text: String = ""
        get() = binding.navigationText.text.toString()
        set(value) {
            field = value
            binding.navigationText.text = value
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TextNavigationView).apply {
            // Reads index 0 of the TextNavigationView styleable; when that attribute is absent the
            // label is set to an empty string.
            text = getString(0) ?: ""
            recycle()
        }
    }
}
