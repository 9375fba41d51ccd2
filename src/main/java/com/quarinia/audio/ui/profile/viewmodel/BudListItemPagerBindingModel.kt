/*
 * Builds the display state for one headphones entry in the profile pager: icon, name, color text,
 * serial visibility and update availability. Every value is computed once in init from the
 * Headphones row, the last-connected address in shared preferences and the firmware flag passed
 * in. This class sets its fields only there, so reflecting a changed row needs a new instance. The
 * click handlers pass the same headphones to the optional listener and do nothing when it is null.
 */
package com.quarinia.audio.ui.profile.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.ui.profile.OnBudActionClickListener
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.extension.budImage
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.peripheral.DeviceIdentifier

class BudListItemPagerBindingModel(
    context: Context,
    val headphones: Headphones,
    private val onBudActionClickListener: OnBudActionClickListener? = null,
    private val shouldHandleSerialNumber: Boolean = true,
    private val isFwUpdateAvailable: Boolean = false
): BaseObservable() {

    val budIcon = ObservableField<Drawable>()
    val budName = ObservableField<String>()
    val budColor = ObservableField<String>()
    val budSerialNumber = ObservableField<String>()
    val shouldHideSerialNumber = ObservableBoolean(false)
    val isUpdateAvailable = ObservableBoolean()
    val isAccessoriesAvailable = ObservableBoolean()

    init {
        budIcon.set(context.getDrawable(headphones.budImage()))
        budColor.set(getBudColor(headphones))
        budName.set(headphones.name)

        // When the device type has two buds and serial handling is on, the serial is hidden and
        // budSerialNumber is never set. Otherwise the left serial is formatted into the
        // copy_serials string.
        if (DeviceIdentifier.doesDeviceHaveTwoBuds(headphones.deviceType) && shouldHandleSerialNumber) {
            shouldHideSerialNumber.set(true)
        } else {
            shouldHideSerialNumber.set(false)
            budSerialNumber.set(String.format(context.getString(R.string.copy_serials), headphones.leftSerial))
        }

        // Only offer an update for the headset that was connected last
        val connectedIdentifier = SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context)
        // All three checks must pass. For example, a true firmware flag for a headset whose
        // address differs from the stored address still leaves isUpdateAvailable false.
        if (isFwUpdateAvailable
            && (connectedIdentifier == headphones.address)
            && DeviceIdentifier.doesDeviceSupportOtau(headphones.deviceType)
        ) {
            isUpdateAvailable.set(true)
        } else {
            isUpdateAvailable.set(false)
        }
        isAccessoriesAvailable.set(true)
    }

    fun onAccessoriesClicked() {
        onBudActionClickListener?.loadAccessories(headphones)
    }

    fun onUpdateBuds() {
        onBudActionClickListener?.updateBuds(headphones)
    }

    /**
     * A color variant name that getForName does not recognise yields null, which is shown as an
     * empty string.
     */
    private fun getBudColor(headphones: Headphones): String {
        return AudioDeviceColor.getForName(headphones.colorVariant)?.displayName.orEmpty()
    }
}
