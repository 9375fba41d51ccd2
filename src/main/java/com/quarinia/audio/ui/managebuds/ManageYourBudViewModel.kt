package com.quarinia.audio.ui.managebuds

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.repos.HeadPhonesLocationRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A view model that will handle the buds data and the user actions regarding them.
 */
class ManageYourBudViewModel(val application : Application) : DeviceViewModel(application) {

    private val headPhonesRepository = HeadPhonesRepository.getInstance(context)

    private val headPhonesLocationRepository = HeadPhonesLocationRepository.getInstance(context)

    // --------------------------------------------------------------------------------------------
    // A variable to hold the headphones.
    private val _headPhones = MutableLiveData<List<Headphones>>()

    // Private attribute : A variable to hold the headphones name that have been deleted.
    private val _deletedHeadPhonesName = MutableLiveData<String>()

    // --------------------------------------------------------------------------------------------
    /**
     * The init method will make sure to load the headphones and initialize the fields that we need.
     */
    init {
        loadHeadPhones()
    }

    /**
     * This method will handle the case of deleting the head phones. first we check if the head
     * phone have a case serial number that means we will delete the 2 of them at a time. else we
     * will just delete the head phone with the passed address.
     */
    fun deleteHeadPhones(headphones: Headphones){
        viewModelScope.launch(Dispatchers.IO) {
            // Only a record that shares this case serial with another record triggers removal of
            // the entry stored under the case serial.
            if(headphones.caseSerial.isNotEmpty()){
                val relatedHeadPhone = headPhonesRepository.getRelatedHeadPhone(headphones.caseSerial)
                if(relatedHeadPhone != null) {
                    headPhonesRepository.deleteHeadPhone(headphones.caseSerial)
                    headPhonesLocationRepository.deleteHeadPhoneLocation(headphones.address)
                }
            }
            // The entry under the device's own address is always removed, whether or not a case
            // serial exists.
            headPhonesRepository.deleteHeadPhone(headphones.address)
            headPhonesLocationRepository.deleteHeadPhoneLocation(headphones.address)
            // The reload runs as its own coroutine, so the refreshed list and the deleted name may
            // reach observers in either order.
            loadHeadPhones()
            // If this is posted again before the main thread delivers it, observers see only the
            // latest name.
            _deletedHeadPhonesName.postValue(headphones.name)
        }
    }

    /**
     * A getter for the head phone name that has been deleted.
     */
    fun getDeleteHeadPhonesName(): LiveData<String> {
        return _deletedHeadPhonesName
    }

    /**
     * This method will be used by the UI to observe the head phones.
     */
    fun getHeadPhones(): LiveData<List<Headphones>> = _headPhones

    /**
     * Loads the head phones filtered by serial numbers and posts them to the live data.
     */
    private fun loadHeadPhones() {
        viewModelScope.launch(Dispatchers.IO) {
            // The IO thread needs postValue here, because setValue throws when called off the main
            // thread.
            _headPhones.postValue(headPhonesRepository.filterHeadphonesBySerialNumbers())
        }
    }
}
