/*
 * Keeps three notification toggles (all, battery, important updates) in shared preferences and
 * mirrors them in bindable booleans. The init block loads the stored values on the IO dispatcher.
 * Each public setter acts only when the value changes: it persists the new value, updates the
 * bound field, then shows or removes the matching system notification on the main dispatcher. A
 * change to the battery or updates toggle can also move the all toggle, which follows them
 * whenever both agree. Analytics records every tap, even when the value is unchanged.
 */
package com.quarinia.audio.ui.profile.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.repos.FirmwareRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.services.HeadsetService
import com.quarinia.audio.services.model.BatteryBasicData
import com.quarinia.audio.ui.notification.NotificationCenter
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(application: Application) : DeviceViewModel(application) {

    private val firmwareRepository = FirmwareRepository.getInstance(context)
    private val headphonesRepository = HeadPhonesRepository.getInstance(context)

    /**
     * All three start false and stay so until the init coroutine has read the stored preferences,
     * so a setter called before then compares against false.
     */
    val allNotifications = ObservableBoolean(false)
    val importantUpdatesNotification = ObservableBoolean(false)
    val batteryNotification = ObservableBoolean(false)

    /** Loads the notification preferences from shared preferences */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            allNotifications.set(SharedPreferenceAccessor.showAllNotifications(context))
            importantUpdatesNotification.set(SharedPreferenceAccessor.showUpdateFirmwareNotifications(context))
            batteryNotification.set(SharedPreferenceAccessor.showBatteryNotifications(context))
        }
    }

    /**
     * Each update helper writes the preference first and then sets the bound field; none of them
     * touches the visible notification, which the show helpers handle.
     */
    private fun updateAllNotificationSettings(isOn: Boolean) {
        SharedPreferenceAccessor.setAllNotifications(context, isOn)
        allNotifications.set(isOn)
    }

    private fun updateBatteryNotificationSettings(isOn: Boolean) {
        SharedPreferenceAccessor.setBatteryNotifications(context, isOn)
        batteryNotification.set(isOn)
    }

    private fun updateImportantNotificationSettings(isOn: Boolean) {
        SharedPreferenceAccessor.setUpdateFirmwareNotifications(context, isOn)
        importantUpdatesNotification.set(isOn)
    }

    private fun showBatteryNotification(isOn: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            // Prefers the latest battery event and falls back to batteryDetails when no event has
            // arrived yet.
            val budBatteryDetails =
                batteryEvent.value ?: batteryDetails
            // Turning the setting on without battery data or a device name removes the
            // notification instead of showing one.
            if (!isOn || budBatteryDetails == null || deviceBasicData.deviceName == null) {
                HeadsetService.removeBatteryNotification(context)
            } else {
                val batteryBasicData = BatteryBasicData(
                    deviceBasicData.deviceName,
                    getDeviceType(),
                    budBatteryDetails
                )
                HeadsetService.displayBatteryNotification(context, batteryBasicData)
            }
        }
    }

    private fun showImportantUpdatesNotification(isOn: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            if (!isOn) {
                NotificationCenter.getInstance(context).removeUpdateFirmwareNotification()
            } else {
                // Turning this on shows nothing unless several things hold: a cached firmware is
                // marked notify, a last connected headset address is stored, that headset's
                // current version is known and the device type is known. Each early return leaves
                // the notification as it was.
                val firmwareEvent =
                    firmwareRepository.newFirmware.value ?: return@launch
                val firmware = firmwareEvent.budsUpdateStatus?.cachedFirmware ?: return@launch
                if (!firmware.notify) {
                    return@launch
                }
                val lastConnectedAddress =
                    SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context) ?: return@launch
                val currentVersion =
                    headphonesRepository.getFirmwareVersion(lastConnectedAddress)
                        ?: return@launch
                NotificationCenter.getInstance(context)
                    .displayUpdateFirmwareNotification(
                        getDeviceType() ?: return@launch, firmware.urgent, firmware.version, currentVersion
                    )
            }
        }
    }

    /**
     * Re-derives the all toggle from the two specific ones. For example, battery on and updates
     * off leaves all unchanged; turning updates on then makes both true, so all becomes true.
     * While the two differ, all keeps its previous value.
     */
    private fun checkAllNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            if (batteryNotification.get() == importantUpdatesNotification.get()) {
                updateAllNotificationSettings(batteryNotification.get())
            }
        }
    }

    /** Sets all notification settings to isOn and updates the UI accordingly */
    fun setAllNotificationSettings(isOn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a real change writes all three settings and refreshes both notifications, so
            // repeating the current value records analytics and nothing else.
            if (allNotifications.get() != isOn) {
                updateAllNotificationSettings(isOn)
                updateBatteryNotificationSettings(isOn)
                updateImportantNotificationSettings(isOn)
                // The show helpers launch their own main-dispatcher coroutines, so the
                // notifications change after the preferences are already written.
                showBatteryNotification(isOn)
                showImportantUpdatesNotification(isOn)
            }
            HeadphonesAnalyticsUtils.tapToggleAllNotifications(isOn)
        }
    }

    /** If the batteryNotification setting is different than isOn, update the setting value, and update the battery notification */
    fun setBatteryNotificationSettings(isOn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (batteryNotification.get() != isOn) {
                updateBatteryNotificationSettings(isOn)
                showBatteryNotification(isOn)
                // Runs after the battery field is updated, so the comparison already sees the new
                // value.
                checkAllNotifications()
            }
            HeadphonesAnalyticsUtils.tapToggleBatteryNotifications(isOn)
        }
    }

    /** If the importantUpdatesNotification setting is different than isOn, update the setting value, and update the firmware update notification */
    fun setImportantNotificationSettings(isOn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (importantUpdatesNotification.get() != isOn) {
                updateImportantNotificationSettings(isOn)
                showImportantUpdatesNotification(isOn)
                checkAllNotifications()
            }
            HeadphonesAnalyticsUtils.tapToggleImportantUpdatesNotifications(isOn)
        }
    }

    companion object{
        const val TAG = "NotificationSettingsVie"
    }
}
