/*
 * Base for over-the-air update managers in which every step is a no-op. Methods that return a
 * result give BtCommunicationResult.NotSupported, the availability checks give false, and the rest
 * do nothing. A subclass overrides only the steps its hardware supports; any step it leaves alone
 * answers not supported. The progress flags, the two communicators and the events listener are
 * open mutable properties that nothing in this class reads or writes.
 */
package com.quarinia.bluetooth.otau

import android.bluetooth.BluetoothDevice
import com.quarinia.bluetooth.communicate.PeripheralOTAFile
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.product.JaybirdProduct
import java.util.ArrayList
import java.util.HashMap

abstract class AbstractOtaManager {

    open var isOtaInProgress: Boolean = false

    open var isDiscoveringCradleQccChip: Boolean = false

    open var isSecondaryCradleChipOtaInProgress: Boolean = false

    open var budCommunicator: Communicator? = null

    open var cradleCommunicator: Communicator? = null

    open var isPrimaryCradleChipOtaInProgress: Boolean = false

    open var otaEventsListener: IOtaEventsListener? = null

    /**
     * The -1 default stands in when no address is passed; this base ignores the value either way.
     */
    open fun startOta(soundFlashMemoryAddress: Int = -1) {
        // Empty
    }

    open fun sendReboot(onlyReboot: Boolean = false): BtCommunicationResult? {
        return BtCommunicationResult.NotSupported
    }

    /**
     * This overload also takes a version per file type; like the two-argument overload below, it
     * reports NotSupported.
     */
    open fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>,
                        compatibilityVersion: HashMap<PeripheralOTAFile.Type, String>,
                        deviceType: String): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun preparePrimaryChipForOtau() {
        // Empty
    }

    open fun prepareSecondaryChipForOtau() {
        // Empty
    }

    open fun connectedForOtau(communicator: Communicator?) {
        // Empty
    }

    open fun startCradlePrimaryChipOta(cradleCommunicator: Communicator?) {
        // Empty
    }

    open fun startCradleOta() {
        // Empty
    }

    open fun sendNextOtaCommand() {
        // Empty
    }

    open fun abortOta(): BtCommunicationResult? {
        return BtCommunicationResult.NotSupported
    }

    open fun disconnectFromCradleSecondaryChip() {
        // Empty
    }

    open fun connectToCradleSecondaryChip(bluetoothDevice: BluetoothDevice) {
        // Empty
    }

    open fun prepareOta(otaFiles: ArrayList<PeripheralOTAFile>, deviceType: String): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun setOtaCompletionListener(onOtaCompletionListener: JaybirdProduct.OnOtaCompletionListener) {
    }

    /**
     * A bare startOta() call resolves here rather than to the Int overload, because Kotlin prefers
     * the candidate that needs no default arguments. The Int version is reached only with an
     * explicit argument.
     */
    open fun startOta(): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun startOta(communicator: Communicator?): BtCommunicationResult {
        return BtCommunicationResult.NotSupported
    }

    open fun onSecondaryBudOtaProgressReceived() {}

    open fun sendAckNotification(result: BtCommunicationResult) {
    }

    /**
     * Both cradle checks report no update available unless overridden.
     */
    open fun isCradlePrimaryChipOtaAvailable(): Boolean {
        return false
    }

    open fun isCradleSecondaryChipOtaAvailable(): Boolean {
        return false
    }

    /**
     * This base does not copy the arguments into budCommunicator or cradleCommunicator.
     */
    open fun setCommunicators(budCommunicator: Communicator, cradleCommunicator: Communicator?): Unit {
    }
}
