/*
 * Validates a headset name as it is typed and then saves it. onTextChanged measures the trimmed
 * name in UTF-8 bytes against a 20-byte limit, publishes the remaining count, and switches the
 * edit text, input layout and save button between valid and error states. updateBudName sends
 * budName to the device repository, notifies analytics and the home-screen widget, and then, on
 * the main thread, clears the progress flag and posts the result.
 */
package com.quarinia.audio.ui.settings.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarinia.audio.controller.appwidget.HeadsetWidgetProvider
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.ui.views.CustomEditText
import com.quarinia.audio.ui.views.CustomTextInputLayout
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import kotlinx.coroutines.launch

class BudNamingViewModel(application: Application) : DeviceViewModel(application) {

    private val _shouldEnableSaveButton = MutableLiveData<Boolean>()
    private val _isNameUpdateSuccess = MutableLiveData<Boolean>()

    val budName = ObservableField<String>()
    /**
     * Remaining bytes shown as text; it goes negative when the name is over the limit.
     */
    val nameCount = ObservableField<String>("0")
    val shouldShowBudNameError = ObservableBoolean(false)
    val showProgress = ObservableBoolean(false)
    val shouldEnableSaveButton: LiveData<Boolean> = _shouldEnableSaveButton
    val isNameUpdateSuccess: LiveData<Boolean> = _isNameUpdateSuccess

    companion object {
        /**
         * Limit counted in bytes, not characters.
         */
        const val BUD_NAME_MAX_VALUE = 20
    }

    fun onTextChanged(text: CharSequence, customEditText: CustomEditText, customTextInputLayout: CustomTextInputLayout) {
        //count the trimmed string size
        val strValue = text.toString().trim().toByteArray().size
        val remainingCount = (BUD_NAME_MAX_VALUE - strValue)

        nameCount.set("$remainingCount")
        when {
            // Sizes 1 to 19 match here; exactly 20 falls through to the else branch and is also
            // treated as valid.
            strValue in 1 until BUD_NAME_MAX_VALUE -> {
                //UI will be valid
                shouldShowBudNameError.set(false)
                updateBudNameSuccess(customEditText, customTextInputLayout)
            }
            strValue == 0 -> {
                shouldShowBudNameError.set(true)
                showBudNameError(customEditText, customTextInputLayout)
            }
            // Reached only for sizes above 20; a 23-byte name shows -3.
            remainingCount < 0 -> {
                showBudNameError(customEditText, customTextInputLayout)
                //count characters beyond limit
                nameCount.set("$remainingCount")
                // Need to show max length exceeded region
                shouldShowBudNameError.set(true)
            }
            else -> {
                updateBudNameSuccess(customEditText, customTextInputLayout)
            }
        }
    }


    /**
     * Disables saving and marks both views as errored; callers set shouldShowBudNameError
     * themselves.
     */
    private fun showBudNameError(name: CustomEditText, layout: CustomTextInputLayout) {
        _shouldEnableSaveButton.value = false
        name.setError()
        layout.error = ""
    }

    /**
     * Enables saving and clears the error state on both views, with a null layout error removing
     * the message.
     */
    private fun updateBudNameSuccess(name: CustomEditText, layout: CustomTextInputLayout) {
        _shouldEnableSaveButton.value = true
        shouldShowBudNameError.set(false)
        layout.error = null
        name.setValid()
    }

    fun updateBudName() {
        showProgress.set(true)
        viewModelScope.launch {
            // A null name ends the coroutine before anything is sent to the device.
            val newName = budName.get() ?: return@launch
            val status = deviceRepository.setDeviceName(newName)
            // Analytics and the widget update run whether or not setDeviceName succeeded.
            HeadphonesAnalyticsUtils.changeDeviceName()
            HeadsetWidgetProvider.sendDeviceName(context, newName)

            runInMain {
                showProgress.set(false)
                _isNameUpdateSuccess.value = status
            }
        }
    }
}
