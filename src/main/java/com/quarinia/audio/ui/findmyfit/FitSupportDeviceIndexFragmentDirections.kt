/*
 * Builds the navigation action that leads from the device index screen to the fit support video
 * screen, carrying a title, a fit support type and a device. The companion factory wraps the three
 * values in a private NavDirections implementation. The navigation component reads that object's
 * action id and Bundle, and the Bundle keys are the ones FitSupportVideoFragment and
 * FitSupportVideoFragmentArgs read back.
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
 * The private constructor leaves the companion factory as the only entry point, so the class
 * itself is never instantiated.
 */
class FitSupportDeviceIndexFragmentDirections private constructor() {
    /**
     * Holds the three arguments unchanged until getArguments packs them; as a data class it
     * compares by value.
     */
    private data class ActionIndexToVideoFragment(
        val dynamicTitle: String,
        val fitSupportType: FitSupportType,
        val fitSupportDevice: FitSupportDevice
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_index_to_video_fragment

        /**
         * Builds a fresh Bundle on each call, and each object value goes in as Parcelable first,
         * then Serializable, and otherwise fails.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("dynamicTitle", this.dynamicTitle)
            // The check runs on the declared class, not on the runtime instance, so every call
            // takes the same branch; a type that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FitSupportType::class.java)) {
                result.putParcelable("fit_support_type", this.fitSupportType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FitSupportType::class.java)) {
                result.putSerializable("fit_support_type", this.fitSupportType as Serializable)
            } else {
                // Fails when the arguments are read during navigation, not when the action is
                // created.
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
         * Callers pass the returned object to NavController.navigate; no value is checked here.
         */
        fun actionIndexToVideoFragment(
            dynamicTitle: String,
            fitSupportType: FitSupportType,
            fitSupportDevice: FitSupportDevice
        ): NavDirections = ActionIndexToVideoFragment(dynamicTitle, fitSupportType, fitSupportDevice)
    }
}
