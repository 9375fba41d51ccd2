/*
 * Models a Bluetooth link as a status plus an optional finer phase, and answers state questions by
 * combining the two. It moves between Android components as a Parcelable. Each companion getter
 * builds a new instance on every access, so changing the mutable phase of one result never affects
 * another. The parcel holds two ints in a fixed order: the status ordinal, then the phase ordinal
 * or -1 for no phase.
 */
package com.quarinia.bluetooth.state

import android.os.Parcel
import android.os.Parcelable

/**
 * A null phase means the status has no phase; the connected, OTA and failed states are built this
 * way.
 */
class BluetoothCommunicationState(
        val status: BluetoothCommunicationStatus,
        var phase: BluetoothCommunicationStatusPhase? = null): Parcelable {

    val isWaiting: Boolean
        get() = (status == BluetoothCommunicationStatus.WAITING)

    val isRestarting: Boolean
        get() = (status == BluetoothCommunicationStatus.RESTARTING)

    val isConnected: Boolean
        get() = (status == BluetoothCommunicationStatus.CONNECTED)

    val isConnectedForOTA: Boolean
        get() = (status == BluetoothCommunicationStatus.CONNECTED_FOR_OTA)

    val isFailedConnection: Boolean
        get() = (status == BluetoothCommunicationStatus.CONNECTION_FAILED)

    /**
     * True for SCANNING with any phase but DISCOVERING, null included: CONNECTING_PAIRED gives
     * true, DISCOVERING gives false.
     */
    val isConnecting: Boolean
        get() = (status == BluetoothCommunicationStatus.SCANNING && phase != BluetoothCommunicationStatusPhase.DISCOVERING)

    /**
     * Any RESTARTING state whose phase is not IDLE counts, so getRestartingConnectingState(null)
     * makes this true and isRestartInitiated false.
     */
    val isRestartConnecting: Boolean
        get() = (status == BluetoothCommunicationStatus.RESTARTING
                && phase != BluetoothCommunicationStatusPhase.IDLE)

    val isRestartInitiated: Boolean
        get() = (status == BluetoothCommunicationStatus.RESTARTING
                && phase == BluetoothCommunicationStatusPhase.IDLE)

    val isIdle: Boolean
        get() = (status == BluetoothCommunicationStatus.WAITING
                && phase == BluetoothCommunicationStatusPhase.IDLE)

    /**
     * Checks the phase alone, whatever the status is.
     */
    val isInDiscovery: Boolean
        get() = (phase == BluetoothCommunicationStatusPhase.DISCOVERING)

    val isBluetoothNotAvailable: Boolean
        get() = (phase == BluetoothCommunicationStatusPhase.NO_BLUETOOTH)

    val isBluetoothDisabled: Boolean
        get() = (phase == BluetoothCommunicationStatusPhase.BLUETOOTH_DISABLED)

    /**
     * Reads the status int first and the phase int second, in the order writeToParcel writes them.
     * An int outside an enum's range makes values() indexing throw ArrayIndexOutOfBoundsException.
     */
    constructor(source: Parcel) : this(
            BluetoothCommunicationStatus.values()[source.readInt()],
            source.readInt().run {
                if (this == -1) {
                    null
                } else {
                    BluetoothCommunicationStatusPhase.values()[this]
                }
            }
    )

    /**
     * Gives BluetoothCommunicationState{status=CONNECTED} for connectedState and
     * BluetoothCommunicationState{status=WAITING, phase=IDLE} for idleState.
     */
    override fun toString(): String {
        return buildString {
            append("BluetoothCommunicationState{status=")
            append(status)
            if (phase != null) {
                append(", phase=")
                append(phase)
            }
            append('}')
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Ordinals are written, so both sides must share the same enum constant order;
            // reordering or inserting constants changes how stored ints map back.
            writeInt(status.ordinal)
            writeInt(phase?.ordinal ?: -1)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BluetoothCommunicationState> = object : Parcelable.Creator<BluetoothCommunicationState> {
            override fun createFromParcel(source: Parcel): BluetoothCommunicationState = BluetoothCommunicationState(source)
            override fun newArray(size: Int): Array<BluetoothCommunicationState?> = arrayOfNulls(size)
        }

        /**
         * Every read returns a new instance, and the class does not override equals, so two reads
         * compare unequal with ==; compare status and phase instead.
         */
        val startState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.WAITING, BluetoothCommunicationStatusPhase.START)

        val noBluetoothState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.WAITING, BluetoothCommunicationStatusPhase.NO_BLUETOOTH)

        val disabledBluetoothState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.WAITING, BluetoothCommunicationStatusPhase.BLUETOOTH_DISABLED)

        val idleState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.WAITING, BluetoothCommunicationStatusPhase.IDLE)

        val pairedState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.WAITING, BluetoothCommunicationStatusPhase.PAIRED)

        fun getRestartingConnectingState(phase: BluetoothCommunicationStatusPhase?): BluetoothCommunicationState {
            return BluetoothCommunicationState(BluetoothCommunicationStatus.RESTARTING, phase)
        }

        val restartingInitiatedState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.RESTARTING, BluetoothCommunicationStatusPhase.IDLE)

        val reconnectingActiveState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.SCANNING, BluetoothCommunicationStatusPhase.RECONNECTING_ACTIVE)

        val reconnectingCompatibleState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.SCANNING, BluetoothCommunicationStatusPhase.RECONNECTING_COMPATIBLE)

        val connectingPairedState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.SCANNING, BluetoothCommunicationStatusPhase.CONNECTING_PAIRED)

        val connectingCompatibleState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.SCANNING, BluetoothCommunicationStatusPhase.CONNECTING_COMPATIBLE_PAIRED)

        /**
         * Carries no phase, so toString omits it and the parcel stores -1.
         */
        val connectedState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.CONNECTED)

        val connectedForOTAState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.CONNECTED_FOR_OTA)

        val disconnectedForOTAState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.DISCONNECTED_FOR_OTA)

        val failedConnectionState: BluetoothCommunicationState
            get() = BluetoothCommunicationState(BluetoothCommunicationStatus.CONNECTION_FAILED)
    }
}
