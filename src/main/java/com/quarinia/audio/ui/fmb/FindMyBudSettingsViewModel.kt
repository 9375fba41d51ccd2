/*
 * Backs the find-my-buds settings screen, holding bindable state for the feature toggle, the case
 * option and the distance unit, and writing the user's choices to shared preferences, the device
 * repository and analytics. On creation it reads whether the connected device type has case
 * connectivity and which unit is stored, and only for case-capable devices loads the saved case
 * state. Toggle changes go through preferences, a find-me advertise command on IO and a sticky
 * FmbStatus event. Case changes send a cradle config on IO, persist a success in the headphones
 * repository, and report outcomes on the main thread through LiveData the view observes.
 */
package com.quarinia.audio.ui.fmb

import android.app.Application
import android.widget.RadioGroup

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.R
import com.quarinia.audio.controller.event.EventCoordinator
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.peripheral.DeviceIdentifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindMyBudSettingsViewModel(val application: Application) : DeviceViewModel(application) {

    private val headPhonesRepository: HeadPhonesRepository
    val findMyCaseToggleStatus = ObservableBoolean(false)
    val shouldShowFindMyCase = ObservableBoolean(false)
    /**
     * Holds a radio button view id rather than the stored unit constant; init maps the constant to
     * the id.
     */
    val distanceSelection = ObservableField<Int>()


    private val _findMyBudAction = MutableLiveData<Boolean>()
    private  val _findMyCaseAction = MutableLiveData<Boolean>()
    private val _findMyCaseState = MutableLiveData<Boolean>()
    private val _isFindMyCaseToggleSuccess = MutableLiveData<Boolean>()

    val findMyBudAction: LiveData<Boolean>
        get() = _findMyBudAction

    val findMyCaseAction: LiveData<Boolean>
        get() = _findMyCaseAction

    val findMyCaseState: LiveData<Boolean>
        get() = _findMyCaseState

    val isFindMyCaseToggleSuccess: LiveData<Boolean>
        get() = _isFindMyCaseToggleSuccess

    /**
     * Cleared by getFindMyCaseState when the case feature is already enabled, so the next failed
     * enable does not open the connection screen; the else branch in turnOnFindMyCase sets it back
     * to true.
     */
    private var shouldLaunchCaseConnectionScreen = true

    init {
        headPhonesRepository =
            HeadPhonesRepository.getInstance(application.applicationContext)
        shouldShowFindMyCase.set(
            DeviceIdentifier.doesDeviceHaveCaseConnectivity(deviceRepository.connectedDeviceType.value)
        )
        // Any stored value other than DISTANCE_KILOMETER, including an unset one, selects miles.
        distanceSelection.set(
            if (SharedPreferenceAccessor.getFindMyBudsDistance(application) == DISTANCE_KILOMETER)
                R.id.distance_km_radio
            else
                R.id.distance_miles_radio
        )
        // For devices without case connectivity findMyCaseState is never posted here.
        if (shouldShowFindMyCase.get()) {
            getFindMyCaseState()
        }
    }

    //region OnClickListener
    fun onToggleClicked(isChecked: Boolean) {
        SharedPreferenceAccessor.setFindMyBudsFeatureOn(context, isChecked)
        enableFindMeAdvertise(isChecked)
        HeadphonesAnalyticsUtils.toggleFindMyBuds(isChecked)

        // Because the event is sticky, subscribers that register later still receive the latest
        // status.
        turnOnFMB(isChecked)
    }

    fun onDistanceSelection(radioGroup: RadioGroup, selectedID: Int)  {
        val trackingDistance = resourceProvider.getString(
            if (selectedID == R.id.distance_km_radio)
                R.string.find_my_buds_settings_kms
            else
                R.string.find_my_buds_settings_miles)
        HeadphonesAnalyticsUtils.selectFMBDistanceUnit(trackingDistance)
        // Any id other than the kilometre radio is stored as DISTANCE_MILES.
        SharedPreferenceAccessor.setFindMyBudsDistance(application, if (selectedID == R.id.distance_km_radio) DISTANCE_KILOMETER else DISTANCE_MILES )
    }
    //endregion

    //region Public functions
    fun enableFindMeAdvertise(isChecked: Boolean) {
        val connectedHeadset = SharedPreferenceAccessor.getLastConnectedHeadsetType(context)
        // The advertise command is sent only if the last headset type supports a separate find-me
        // and a device is connected; otherwise the toggle only updates preferences, analytics and
        // the event.
        if (connectedHeadset != null && connectedHeadset.doesFindMeSeparatelyAvailable()
            && isDeviceConnected()
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                deviceRepository.enableFindMeAdvertise(isChecked)
            }
        }
    }

    fun turnOnFMB(isChecked: Boolean) {
        EventCoordinator.postSticky(FmbStatus(isChecked))
    }

    fun turnOnFindMyCase(isChecked: Boolean, isFromClick: Boolean = false) {
        var result: BtCommunicationResult?
        CoroutineScope(Dispatchers.IO).launch {
            delay(250)
            result = deviceRepository.setCradleConfig(isChecked)
            // The repository is updated only on success, still on IO, before switching to Main.
            if(result is BtCommunicationResult.Success) headPhonesRepository.updateFindMyCase(isChecked)
            withContext(Dispatchers.Main){
                when {
                    result is BtCommunicationResult.Success -> {
                        turnOnFMB(true)
                        HeadphonesAnalyticsUtils.toggleFindMyCase(isChecked)
                        _findMyCaseState.postValue(isChecked)
                    }
                    // Example: enabling fails while the flag is true, so the view is told to open
                    // the case connection screen; a failed disable, or a failed enable with the
                    // flag false, resets the flag to true instead.
                    isChecked && shouldLaunchCaseConnectionScreen -> _findMyCaseAction.postValue(isChecked)
                    else -> shouldLaunchCaseConnectionScreen = true
                }

                 // Only click-driven disables report back, posting false when the command failed
                 // so the view can restore the toggle.
                 if (isFromClick && !isChecked) {
                    _isFindMyCaseToggleSuccess.postValue(result is BtCommunicationResult.Success)               }
            }

        }
    }

    fun getFindMyCaseState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a stored last headset address nothing is posted and the flag keeps its
            // value.
            val connectedDeviceAddress = SharedPreferenceAccessor.getLastConnectedHeadsetAddress(context) ?: return@launch
            val headPhones = headPhonesRepository.findByAddressSync(connectedDeviceAddress)
            headPhones?.run {
                // caseSerial is read from the found headphones record, the receiver of run.
                val isFindMyCaseEnabled = headPhonesRepository.isFindMyCaseEnabled(caseSerial)
                _findMyCaseState.postValue(isFindMyCaseEnabled)
                shouldLaunchCaseConnectionScreen = !isFindMyCaseEnabled
            }
        }
    }
    //endregion

    companion object {
        private const val TAG = "FindMyBudSettingsViewModel"
        const val DISTANCE_KILOMETER = 0
        const val DISTANCE_MILES = 1
    }

    data class FmbStatus(val isEnabled: Boolean)

}
