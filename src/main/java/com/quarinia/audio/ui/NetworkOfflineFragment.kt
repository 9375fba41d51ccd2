/*
 * Full-screen dialog shown when the device is offline, with a spinning image and a close button.
 * Building its view starts the animation, makes the dialog non-cancelable and records a screen hit
 * and an event hit. showNoNetworkScreen creates an instance and shows it through the parent's
 * transaction-based show.
 */
package com.quarinia.audio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ViewGroupOfflineBinding
import com.quarinia.audio.util.analytics.AnalyticsUtil

class NetworkOfflineFragment : FullScreenDialogFragment() {
    /**
     * Assigned in onCreateView before any other use.
     */
    private lateinit var viewGroupOfflineBinding: ViewGroupOfflineBinding
    private var mRotationAnimation: Animation? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewGroupOfflineBinding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_group_offline, container, false) as
                    ViewGroupOfflineBinding
        viewGroupOfflineBinding.closeButton.setOnClickListener {
            dismiss()
        }
        mRotationAnimation = AnimationUtils.loadAnimation(context, R.anim.infinite_rotation_anim)
        // The repeat count is forced to infinite, whatever the animation resource says.
        mRotationAnimation?.repeatCount = Animation.INFINITE
        viewGroupOfflineBinding.imageOffline.startAnimation(mRotationAnimation)
        // With isCancelable false, back presses and outside taps do not dismiss, so the close
        // button is the only way out.
        isCancelable = false
        // Both hits are sent each time the view is created, including when it is recreated.
        AnalyticsUtil.sendScreenHit("No Internet")
        AnalyticsUtil.sendEventHit("No Internet Screen", "Offline", null)
        return viewGroupOfflineBinding.root
    }

    companion object {
        const val TAG = "NetworkOfflineFragment"
        fun showNoNetworkScreen(fragmentManager: FragmentManager) {
            NetworkOfflineFragment().apply {
                // The tag string is passed unchanged to the transaction.
                show(fragmentManager, "BlueToothPermissionFragment")
            }
        }
    }
}
