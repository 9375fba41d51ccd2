/*
 * When its lifecycle owner is destroyed, cancels animations and cleans up the drawable and attach
 * listeners on a weakly held text view, then removes it from attachedViews.
 */
package com.quarinia.audio.util.progressbar

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

internal class ProgressButtonHolder(private val textView: WeakReference<TextView>) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // If the view has already been collected, there is nothing to clean up.
            val tv = textView.get() ?: return

            cancelAnimations(tv)
            cleanUpDrawable(tv)
            removeTextAnimationAttachViewListener(tv)
            removeDrawableAttachViewListener(tv)
            attachedViews.remove(tv)
        }
    }
}
