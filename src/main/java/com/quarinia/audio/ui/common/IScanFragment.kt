package com.quarinia.audio.ui.common

/**
 * Interface to be implemented by all the fragments responsible for scanning TWS Devices
 */

interface IScanFragment {
    /**
     * Method to notify the UI that GPS State is enabled.
     */
    fun onGpsEnabled()


    /**
     * Method to notify the UI that GPS State is disabled.
     */
    fun onGpsDisabled()


    /**
     * Method to notify the UI that Bluetooth State is enabled.
     */
    fun onBluetoothEnabled()


    /**
     * Method to notify the UI that User has no enabled Bluetooth.
     */
    fun onBluetoothDisabled()


    /**
     * onBluetoothCancelled
     */
    fun onBluetoothCancelled()


    /**
     * onBluetoothSkipped
     */
    fun onBluetoothSkipped()

}
