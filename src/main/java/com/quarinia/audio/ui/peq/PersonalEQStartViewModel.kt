/*
 * Holds the bindable state for the personal EQ start screen: whether a user is logged in, their
 * profile image, the connect or start label, and which controls show. On construction it checks
 * the stored user id and, if one exists, loads the user in the background and sets the profile
 * image on the main thread. Callers report connection changes through updateConnectedStatus. It
 * either switches to the start or redo layout, or falls back to a disconnected label chosen from
 * the last connected headset type.
 */
package com.quarinia.audio.ui.peq

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.peripheral.DeviceFunctionality
import com.quarinia.bluetooth.peripheral.DeviceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PersonalEQStartViewModel(application: Application) :
    DeviceViewModel(application) {

    private val authRepository: AuthRepository = AuthRepository.getInstance(application)

    var userImage: ObservableField<String> = ObservableField()
    var connectDevice: ObservableField<String> = ObservableField()
    var shouldShowRedoScreen = ObservableBoolean(false)
    var shouldShowStartButton = ObservableBoolean(false)
    var isUserLoggedIn = ObservableBoolean(false)
    var isPEQDeviceConnected = ObservableBoolean(false)

    init {
        // A user counts as logged in when the stored user id is neither null nor empty; otherwise
        // no profile load is started.
        isUserLoggedIn.set(!SharedPreferenceAccessor.getLoggedInUserId(application.applicationContext).isNullOrEmpty())
        if (isUserLoggedIn.get()) {
            loadProfileInfo()
        }
    }

    private fun loadProfileInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository call runs on the IO dispatcher, and the result is handed to
            // updateFields on Main so the bound fields change on the main thread.
            val result = authRepository.getUser()
            withContext(Dispatchers.Main) {
                updateFields(result?.data)
            }
        }
    }

    /** Updates the status of the PEQ entry point against the connected headset
     * and its supported functionality
     * @param isDeviceConnected
     * @param isPresetSetAlready
     * @param audioDeviceFunctionality
     * @return true if the PEQ entry point has been enabled and loaded against the connected headset */
    fun updateConnectedStatus(isDeviceConnected: Boolean,
                              isPresetSetAlready: Boolean,
                              audioDeviceFunctionality: DeviceFunctionality? = null): Boolean
    {
        // A null functionality counts as having no PEQ test, so a connected headset without that
        // function still gets the disconnected state and a false result.
        val hasPEQTest = audioDeviceFunctionality?.hasPersonalEQTestFunction() ?: false
        return if (isDeviceConnected && hasPEQTest) {
            connectDevice.set(resourceProvider.getString(R.string.start_now))
            // Exactly one of these two flags is set. For example, isPresetSetAlready = true shows
            // the start button and hides the redo screen, and false does the reverse.
            shouldShowRedoScreen.set(!isPresetSetAlready)
            shouldShowStartButton.set(isPresetSetAlready)
            isPEQDeviceConnected.set(true)
            true
        } else {
            updatedDisconnectedState()
            false
        }
    }

    fun updateFields(result: User?) {
        // A null user leaves any earlier profile image unchanged.
        if (result != null) {
            userImage.set(result.profileImage)
        }
    }

    private fun updatedDisconnectedState() {
        // The product name from the last connected headset type is put into connect_device_format.
        // Buds and cradle variants share one product name, and any other or missing type uses the
        // generic not-connected text.
        connectDevice.set(when (SharedPreferenceAccessor.getLastConnectedHeadsetType(context)) {
            DeviceType.KILIAN ->
                getOnBoardingConnectText(context.resources.getString(R.string.product_kilian))
            DeviceType.KILIAN_2_BUDS, DeviceType.KILIAN_2_CRADLE ->
                getOnBoardingConnectText(context.resources.getString(R.string.product_kilian2))
            DeviceType.FELIX ->
                getOnBoardingConnectText(context.resources.getString(R.string.product_felix))
            DeviceType.KILIAN_2_SE_BUDS, DeviceType.KILIAN_2_SE_CRADLE ->
                getOnBoardingConnectText(context.resources.getString(R.string.product_kilian2_se))
            else -> resourceProvider.getString(R.string.peq_not_connected)
        })
        // All three flags are cleared, so neither the redo screen nor the start button stays
        // visible after a disconnect.
        shouldShowRedoScreen.set(false)
        isPEQDeviceConnected.set(false)
        shouldShowStartButton.set(false)
    }

    private fun getOnBoardingConnectText(product: String): String {
        return context.resources.getString(R.string.connect_device_format, product)
    }

    companion object {
        private const val TAG = "PersonalEQStartViewModel"
    }
}
