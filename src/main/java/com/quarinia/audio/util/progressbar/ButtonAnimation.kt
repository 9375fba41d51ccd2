/*
 * Switches a button between a busy state with a progress indicator beside its text and a finished
 * state showing a check drawable or plain text, optionally hiding it afterwards.
 */
package com.quarinia.audio.util.progressbar

import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.quarinia.audio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ButtonAnimation {

    fun showProgressButton(button: Button, buttonString: String,
                             progressColor: Int = Color.BLACK,
                             isEnabled: Boolean = false) {

        button.showProgress {
            buttonText = buttonString
            this.progressColor = progressColor
            gravity = DrawableButton.GRAVITY_TEXT_START
        }

        // With the default of false, the button cannot be tapped again while it shows progress.
        button.isEnabled = isEnabled
    }

    fun dismissProgressButton(button: Button, buttonString: String,
                              isHideButton: Boolean = true, isOperationSuccess: Boolean = true) {

        // The button is re-enabled before either branch, so a failed operation also leaves it
        // usable.
        button.isEnabled = true

        if (isOperationSuccess) {
            val vectorDrawable = ContextCompat.getDrawable(button.context, R.drawable.animated_check)!!
            // The check icon is given square bounds of this dimension before it is handed to the
            // button.
            val dim = button.context.resources.getDimensionPixelSize(R.dimen.done_check_btn_size)
            vectorDrawable.setBounds(0, 0, dim, dim)

            button.showDrawable(vectorDrawable) {
                buttonText = buttonString
            }

        } else {
            button.text = buttonString
        }

        //hide button
        if (isHideButton)
            CoroutineScope(Dispatchers.Main).launch {
                // Dispatchers.Main runs this on the UI thread, so the visibility change happens
                // there after 2000 ms.
                delay(2000)
                button.visibility = View.GONE
            }
    }
}
