/*
 * Builds the navigation action from the scan screen to the pairing-success screen. It packs the
 * device data and onboarding flag under device_info and from_onboarding, the keys
 * PairingSuccessFragment reads. The private constructor and private action class leave the
 * companion factory as the only way to create it.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.quarinia.audio.R
import com.quarinia.audio.common.model.DeviceBasicData

import java.io.Serializable

class ScanAndPairFragmentDirections private constructor() {
  private data class ActionScanFragmentToScanSuccessFragment(
    val deviceInfo: DeviceBasicData,
    val fromOnboarding: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_scanFragment_to_scanSuccessFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The storage form is chosen at runtime: Parcelable wins if DeviceBasicData implements both,
      // Serializable is the fallback, and if it implements neither, building the bundle throws.
      if (Parcelable::class.java.isAssignableFrom(DeviceBasicData::class.java)) {
        result.putParcelable("device_info", this.deviceInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DeviceBasicData::class.java)) {
        result.putSerializable("device_info", this.deviceInfo as Serializable)
      } else {
        throw UnsupportedOperationException(DeviceBasicData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("from_onboarding", this.fromOnboarding)
      return result
    }
  }

  companion object {
    fun actionScanFragmentToScanSuccessFragment(deviceInfo: DeviceBasicData, fromOnboarding: Boolean): NavDirections = ActionScanFragmentToScanSuccessFragment(deviceInfo, fromOnboarding)
  }
}
