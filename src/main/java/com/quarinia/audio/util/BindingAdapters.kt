/*
 * Static data-binding adapters that let layout attributes drive view state: profile images,
 * ConstraintLayout chain style, text color, the error state of a custom edit field paired with its
 * input layout, and a background color picked by enabled state. Each one is @JvmStatic inside the
 * companion so the generated binding code can call it as a plain static method.
 */
package com.quarinia.audio.util

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.quarinia.audio.R
import com.quarinia.audio.ui.common.loadCircularImage
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import de.hdodenhof.circleimageview.CircleImageView

class BindingAdapters {
    companion object {
        @BindingAdapter("imageUrl")
        @JvmStatic fun loadImage(view: CircleImageView, url: String?) {
            // Null and empty URLs both take the else branch and show the placeholder drawable.
            if (url?.isNotEmpty() == true) {
                view.loadCircularImage(url, R.drawable.ic_profile_no_image)
            } else {
                // no image, show the no-image icon
                view.setImageResource(R.drawable.ic_profile_no_image)
            }
        }

        @BindingAdapter("horizontalChainStyle")
        @JvmStatic fun setHorizontalChainStyle(view: ImageView, chainStyle: Int) {
            val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.apply {
                val acceptableMin = ConstraintLayout.LayoutParams.CHAIN_SPREAD
                val acceptableMax = ConstraintLayout.LayoutParams.CHAIN_PACKED

                // Values inside the range, including CHAIN_SPREAD_INSIDE, are kept as given.
                horizontalChainStyle = if (chainStyle in (acceptableMin..acceptableMax)) {
                    chainStyle
                } else {
                    acceptableMax // out-of-range values fall back to ConstraintLayout.LayoutParams.CHAIN_PACKED
                }
            }

            // Assigning the params back makes the view request a new layout with the changed chain
            // style.
            view.layoutParams = layoutParams
        }

        @BindingAdapter(value = ["text_color"])
        @JvmStatic fun setTextColor(view: TextView, color: Int) {
            // -1 means no color. Any other value is treated as a color resource id, not as an ARGB
            // value, and is resolved against the view's context.
            if (color != -1) {
                view.setTextColor(ContextCompat.getColor(view.context, color))
            }
        }

        /**
         * The CustomEditText is the bound view, editField supplies its CustomTextInputLayout and
         * editTextError the message. By data-binding default both attributes must be set for this
         * adapter to run.
         */
        @BindingAdapter(value = ["editField", "editTextError"])
        @JvmStatic fun setTextInputLayoutError(customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout, error: String?) {
            if (!TextUtils.isEmpty(error)) {
                customEditText.setError()
                customTextInputLayout.error = error
            } else if (!error.isNullOrEmpty()) {
                customEditText.setValid()
            } else {
                // A null or empty error clears the layout's error text and resets the field
                // background to the normal selector drawable.
                customTextInputLayout.error = null

                customEditText.background = ContextCompat.getDrawable(
                    customEditText.context,
                    R.drawable.edit_text_selector
                )
            }
        }

        @BindingAdapter(value = ["selectedColor", "deSelectedColor"])
        @JvmStatic fun setTextViewBackgroundColor(view: TextView, enabledColor: Int, deSelectedColor: Int) {
            // Both arguments are color resource ids. The choice is made from isEnabled at binding
            // time, so a later enable change does not recolor the view until it is bound again.
            if (view.isEnabled) {
                view.setBackgroundColor(ContextCompat.getColor(view.context, enabledColor))
            } else {
                view.setBackgroundColor(ContextCompat.getColor(view.context, deSelectedColor))
            }
        }
    }
}
