/*
 * Builds the navigation action to the how-to guides page and packs its three arguments into a
 * Bundle when navigation asks for them. The companion factory hides the private data class behind
 * NavDirections. getArguments checks each argument type at runtime and stores it as Parcelable if
 * it can, otherwise as Serializable. If neither applies, it throws UnsupportedOperationException.
 */
package com.quarinia.audio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDevice
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPage
import java.io.Serializable

class FragmentBudSelectGraphDirections private constructor() {
    /**
     * A data class, so two actions built with equal arguments compare equal.
     */
    private data class ActionToHowToGuidesPage(
            val howToGuideDevice: HowToGuidesDevice,
            val howToGuidePage: HowToGuidesPage,
            val dynamicTitle: String
    ) : NavDirections {
        override fun getActionId() = R.id.action_to_how_to_guides_page

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both is stored with
            // putParcelable under the same key.
            if (Parcelable::class.java.isAssignableFrom(HowToGuidesDevice::class.java)) {
                result.putParcelable("how_to_guide_device", howToGuideDevice as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HowToGuidesDevice::class.java)) {
                result.putSerializable("how_to_guide_device", howToGuideDevice as Serializable)
            } else {
                throw UnsupportedOperationException(HowToGuidesDevice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(HowToGuidesPage::class.java)) {
                result.putParcelable("how_to_guide_page", howToGuidePage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HowToGuidesPage::class.java)) {
                result.putSerializable("how_to_guide_page", howToGuidePage as Serializable)
            } else {
                throw UnsupportedOperationException(HowToGuidesPage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The receiving side finds each value by these keys; the title key is camel case,
            // unlike the two snake_case keys above.
            result.putString("dynamicTitle", dynamicTitle)
            return result
        }
    }

    companion object {
        /**
         * Returns the private action typed as NavDirections, so callers only see that type.
         */
        fun actionToHowToGuidesPage(
                howToGuideDevice: HowToGuidesDevice,
                howToGuidePage: HowToGuidesPage,
                dynamicTitle: String
        ): NavDirections = ActionToHowToGuidesPage(howToGuideDevice, howToGuidePage, dynamicTitle)
    }
}
