/*
 * Picks a frameless full-screen theme, light or dark, from the current night-mode setting before
 * the dialog fragment is created. It also shows the fragment by adding it through a plain fragment
 * transaction. Subclasses supply their own content.
 */
package com.quarinia.audio.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quarinia.audio.R

abstract class FullScreenDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Masking uiMode keeps only the night bits, and the result is null when there is no
        // activity.
        val mode = activity?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        if (activity == null) {
            setStyle(STYLE_NO_FRAME, R.style.Theme_App_Dialog_FullScreen_Light)
        } else {
            // Only UI_MODE_NIGHT_YES selects the dark theme, so both NO and undefined fall back to
            // light.
            val resId = when (mode) {
                Configuration.UI_MODE_NIGHT_NO -> R.style.Theme_App_Dialog_FullScreen_Light
                Configuration.UI_MODE_NIGHT_YES -> R.style.Theme_App_Dialog_FullScreen_Dark
                else -> R.style.Theme_App_Dialog_FullScreen_Light
            }
            setStyle(STYLE_NO_FRAME, resId)
        }
        // setStyle runs before super.onCreate, so the style is already set when the dialog is
        // built later.
        super.onCreate(savedInstanceState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The fragment is added with no container, so it appears only as a dialog; commit() runs
        // later and throws if the manager's state is already saved.
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commit()
    }
}
