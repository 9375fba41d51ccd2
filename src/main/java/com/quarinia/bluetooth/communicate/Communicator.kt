package com.quarinia.bluetooth.communicate

import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.data.EQ
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.PressEvent

import io.reactivex.subjects.PublishSubject

/**
 * Commands sent to a connected peripheral. Values reported by the device reach a registered
 * ConnectedDeviceCommunicationListener through the action classes in this package, each of which
 * drops its value when no listener is set.
 */
interface Communicator {
    /**Returns the transport in use for OTA. */
    val otaConnectionTransportProtocol : BluetoothTransport.Protocol

    //==============================================================================================
    // SECTION - Request batch management
    //==============================================================================================
    /**Checks to see if there are any requests in the batch to be processed. Returns true if there
     * are requests to process, false if the request queue is empty.
     * @see clearRequestsToProcess*/
    fun areAnyRequestsToProcess(): Boolean
    /**Clears outstanding requests in the batch. Prevents further processing. */
    fun clearRequestsToProcess()
    //==============================================================================================
    // SECTION - Factory/Manufacturing commands
    //==============================================================================================
    fun configureSampleRate(sampleRate: Byte)

    //==============================================================================================
    // SECTION - BATTERY LEVELS
    //==============================================================================================
    fun askBatteryLevel()
    
    //==============================================================================================
    // SECTION - Equalizer commands
    //==============================================================================================
    /**
     * Writes supplied EQ parameters to connected device.
     * @param anEQ
     * The set of EQ parameters the user has selected/defined. */
    fun sendEQ(anEQ: EQ)
    /**Asks device for current EQ settings. */
    fun askDeviceEQ()
    //==============================================================================================
    // SECTION - OTA/firmware commands
    //==============================================================================================
    /**
     * Writes supplied firmware files to connected device.
     * @param otaFiles
     * A List of files to write to device.
     */
    fun uploadOTAFiles(otaFiles: ArrayList<PeripheralOTAFile>)
    /**
     * Writes command to connected device to stop OTA process.
     */
    fun abortOTAUpload()

    /**
     * Observation point for OtaEvent values; use it together with uploadOTAFiles and
     * abortOTAUpload.
     */
    fun observeOta() : PublishSubject<OtaEvent>

    //==============================================================================================
    // SECTION - Audio Transparency commands
    //==============================================================================================
    /**
     * Writes command to connected device to set audio transparency state.
     * @param on
     * Boolean - true or false
     */
    fun sendAudioTransparencyChange(on: Boolean)
    /**
     * Writes command to connected device to set audio transparency state.
     * @param idleGain idle transparency gain
     * @param audioGain audio transparency gain
     */
    fun sendAudioTransparencyChange(idleGain: Int, audioGain: Int)
    //==============================================================================================
    // SECTION - Tone
    //==============================================================================================
    /**
     * Writes command to connected device to play a tone.
     * @param frequency
     * Frequency of the tone.
     * @param gain
     * Loudness of the tone.
     */
    fun playTone(frequency: Int, gain: Int)
    /**
     * Writes command to connected device to stop tone.
     */
    fun stopTone()
    //==============================================================================================
    // SECTION - Voice Prompts commands
    //==============================================================================================
    /**
     * Writes command to connected device to turn on/off voice prompts
     * @param on
     * Boolean - true or false
     */
    fun sendVoicePromptChange(on: Boolean)
    //==============================================================================================
    // SECTION - Scan Number commands
    //==============================================================================================
    fun askDeviceScanNumber()
    //==============================================================================================
    // SECTION - Serial Number commands
    //==============================================================================================
    fun askDeviceSerialNumber()

    /**
     * The listener side has a matching setSpeakerOrientation callback, which
     * SetSpeakerOrientationAction invokes.
     */
    fun setSpeakerOrientation(orientation: DeviceState.Orientation)

    //==============================================================================================
    // SECTION - Device Name commands
    //==============================================================================================
    /**
     * @param name
     * New device name.
     */
    fun setDeviceName(name: String): Boolean
    /**
     * Unlike setDeviceName, which returns a Boolean, the ask methods return nothing. Any reply can
     * be seen only through registered listeners, not through a return value.
     */
    fun askDeviceName()
    fun askDeviceFunctionState()
    fun askDeviceState()
    fun askDeviceFirmware()
    fun setAutoOffDuration(duration: Long)
    /**
     * Takes the message as a String, whereas CommunicationListener.onDeviceRead delivers raw
     * bytes.
     */
    fun readPeripheralMessage(message: String)

    /**Unregisters a connected device listener.
     * @param connectedDeviceCommunicationListener
     * the [ConnectedDeviceCommunicationListener] interface that is to be removed. */
    fun unregisterConnectedDeviceCommunicationListener(
        connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener) : Unit
    /**Unregisters a connection listener.
     * @param connectionCommunicationListener
     * the [ConnectionCommunicationListener] interface that is to be removed. */
    fun unregisterConnectionCommunicationListener(
        connectionCommunicationListener: ConnectionCommunicationListener) : Unit
    /**Registers a connected device listener.
     * @param connectedDeviceCommunicationListener
     * the [ConnectedDeviceCommunicationListener] interface that is to be added. */
    fun registerConnectedDeviceCommunicationListener(
        connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener): Unit
    /**Registers a connection listener.
     * @param connectionCommunicationListener
     * the [ConnectionCommunicationListener] interface that is to be added. */
    fun registerConnectionCommunicationListener(
        connectionCommunicationListener: ConnectionCommunicationListener) : Unit

    /**
     * Maps each PressEvent to an AudioDevicePressEvent, the type that UserEventAction hands to
     * onUserEvent.
     */
    fun setPressEvents(audioDevicePressEvents: HashMap<PressEvent, AudioDevicePressEvent>)

    /**
     * This is separate from clearRequestsToProcess, which only drops queued requests.
     */
    fun destroy()

    /** Triggers writes to device to query the state. */
    fun start()
}
