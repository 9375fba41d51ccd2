/*
 * Builds the navigation requests that leave the bud selector screen, one for each of two
 * destinations. Each companion factory wraps its arguments in a private data class implementing
 * NavDirections. The navigation controller then asks that object for its action id and its
 * argument Bundle. The Bundle keys must match the names the destination reads, such as
 * "fit_support_device" in FitSupportDeviceIndexFragmentArgs.fromBundle.
 */
package com.quarinia.audio.ui.findmyfit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.model.FitSupportDevice
import com.quarinia.audio.controller.fitsupport.model.FitSupportType
import java.io.Serializable

/**
 * With a private constructor the class is never instantiated and only serves as a holder for the
 * companion factories.
 */
class FindMyFitBudSelectorFragmentDirections private constructor() {
    /**
     * As a data class, two directions built with an equal title and device compare equal.
     */
    private data class ActionBudSelectorToBudIndex(
        val dynamicTitle: String,
        val fitSupportDevice: FitSupportDevice
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bud_selector_to_bud_index
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("dynamicTitle", this.dynamicTitle)
            // The test checks the declared class, not the runtime object, so each type always
            // takes the same branch, and Parcelable wins when a type implements both.
            if (Parcelable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
                result.putParcelable("fit_support_device", this.fitSupportDevice as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
                result.putSerializable("fit_support_device", this.fitSupportDevice as Serializable)
            } else {
                // Reached when the type implements neither interface, and thrown when the
                // arguments are requested rather than when the directions object is built.
                throw UnsupportedOperationException(FitSupportDevice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionBudSelectorToVideoFragment(
        val dynamicTitle: String,
        val fitSupportType: FitSupportType,
        val fitSupportDevice: FitSupportDevice
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_bud_selector_to_video_fragment
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("dynamicTitle", this.dynamicTitle)
            // The type and the device are written independently, and a failure on the type throws
            // before the device is written.
            if (Parcelable::class.java.isAssignableFrom(FitSupportType::class.java)) {
                result.putParcelable("fit_support_type", this.fitSupportType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FitSupportType::class.java)) {
                result.putSerializable("fit_support_type", this.fitSupportType as Serializable)
            } else {
                throw UnsupportedOperationException(FitSupportType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
                result.putParcelable("fit_support_device", this.fitSupportDevice as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FitSupportDevice::class.java)) {
                result.putSerializable("fit_support_device", this.fitSupportDevice as Serializable)
            } else {
                throw UnsupportedOperationException(FitSupportDevice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Returns the interface type so the concrete class stays private, and it does no checks on
         * its arguments.
         */
        fun actionBudSelectorToBudIndex(dynamicTitle: String,
                fitSupportDevice: FitSupportDevice): NavDirections {
            return ActionBudSelectorToBudIndex(dynamicTitle, fitSupportDevice)
        }

        fun actionBudSelectorToVideoFragment(
            dynamicTitle: String,
            fitSupportType: FitSupportType,
            fitSupportDevice: FitSupportDevice
        ): NavDirections {
            return ActionBudSelectorToVideoFragment(dynamicTitle, fitSupportType, fitSupportDevice)
        }
    }
}
