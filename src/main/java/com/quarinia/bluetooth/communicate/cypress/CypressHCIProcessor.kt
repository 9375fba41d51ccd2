/*
 * Decodes hex-encoded HCI responses and button user events from a Cypress peripheral and turns
 * them into calls on a ConnectedDeviceCommunicationListener. Both public entry points go through
 * processIncomingMsg, which decodes the hex, drops a five-byte header and passes the rest to
 * processStatusOfIncomingHCIData. Only a leading status byte equal to APPCOM_STATUS_OK runs the
 * request-specific lambda. The reader methods then skip that status byte and decode fields at
 * fixed byte offsets. Every callback uses a safe call, so results decoded before
 * setConnectedDeviceCommunicationListener is called are only logged, and READ_DEVICE_CONFIG also
 * writes its payload length into the shared deviceCommunicationState.
 */
package com.quarinia.bluetooth.communicate.cypress

import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.AudioDeviceFunctionality
import com.quarinia.bluetooth.AudioDevicePressEvent
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails
import com.quarinia.bluetooth.BudFirmwareVersion
import com.quarinia.bluetooth.communicate.ByteUtil
import com.quarinia.bluetooth.communicate.ConnectedDeviceCommunicationListener
import com.quarinia.bluetooth.communicate.HexUtil
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequest
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestType
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.data.AudioDeviceVariant
import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceState
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventFunction
import com.quarinia.util.Logger
import kotlin.text.Charsets.UTF_8

/**
 * Handles all upstream and status HCI events from the Cypress peripheral
 */
class CypressHCIProcessor(val deviceCommunicationState: CypressDeviceCommunicationState) {

    /**
     * Null until setConnectedDeviceCommunicationListener is called; readBattery also reads the
     * device type and readBatteryForKilian the current cradle status back from this listener, so
     * both depend on it being set.
     */
    private var connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener? = null

    fun setConnectedDeviceCommunicationListener(connectedDeviceCommunicationListener: ConnectedDeviceCommunicationListener) {
        this.connectedDeviceCommunicationListener = connectedDeviceCommunicationListener
    }

    /**
     * Routes a response to the decoder for the request type that caused it. Read requests (EQ,
     * name, battery, firmware, function state, device config) are decoded, write and command
     * requests only log success, and any other type is ignored. The lambda runs only when the
     * status byte is OK.
     */
    fun processInStreamMsg(interactionRequest: PeripheralInteractionRequest, responseMessage: String) {
        Logger.i(TAG, "processInStreamMsg - ${interactionRequest.requestType} : $responseMessage")
        processIncomingMsg(interactionRequest.requestType.name, responseMessage) { dataInBytes ->
            when (interactionRequest.requestType) {
                PeripheralInteractionRequestType.READ_EQ -> {
                    readEQFromResponse(dataInBytes)
                }
                PeripheralInteractionRequestType.SEND_EQ -> {
                    Logger.i(TAG, "processIncomingNotification - SEND_EQ successful")
                }
                PeripheralInteractionRequestType.READ_DEVICE_NAME -> {
                    readDeviceNameResponse(dataInBytes)
                }
                PeripheralInteractionRequestType.READ_BATTERY -> {
                    readBattery(dataInBytes)
                }
                PeripheralInteractionRequestType.SET_DEVICE_NAME -> {
                    Logger.i(TAG, "processIncomingNotification - SET_DEVICE_NAME successful")
                }
                PeripheralInteractionRequestType.READ_FIRMWARE -> {
                    readFirmwareResponse(dataInBytes)
                }
                PeripheralInteractionRequestType.READ_FUNCTION_STATE -> {
                    readFunctionStateResponse(dataInBytes)
                }
                PeripheralInteractionRequestType.READ_DEVICE_CONFIG -> {
                    readDeviceConfiguration(dataInBytes)
                }
                PeripheralInteractionRequestType.WRITE_DEVICE_CONFIG -> {
                    Logger.i(TAG, "processIncomingNotification - WRITE_DEVICE_CONFIG successful")
                }
                PeripheralInteractionRequestType.REBOOT -> {
                    Logger.i(TAG, "processIncomingNotification - REBOOT successful")
                }
                PeripheralInteractionRequestType.POWER_OFF -> {
                    Logger.i(TAG, "processIncomingNotification - POWER_OFF successful")
                }
                PeripheralInteractionRequestType.STOP_TONE -> {
                    Logger.i(TAG, "processIncomingNotification - STOP_TONE successful")
                }
                PeripheralInteractionRequestType.PLAY_TONE -> {
                    Logger.i(TAG, "processIncomingNotification - PLAY_TONE successful")
                }
                PeripheralInteractionRequestType.WRITE_FUNCTION_STATE -> {
                    Logger.i(TAG, "processIncomingNotification - WRITE_FUNCTION_STATE successful")
                }
                else -> {}
            }
        }
    }

    /**
     * The event code comes from the byte after the status byte and the event source from the byte
     * after that. For example, data bytes [status, 2, 5] give DOUBLE_PRESS with source 5. Codes
     * other than 1 to 3 are dropped without a callback, and a payload shorter than two bytes
     * throws and is only logged.
     */
    fun processUserEvent(message: String) {
        processIncomingMsg(CypressNoHCICommandEvent.USER_EVENT.name, message) { dataInBytes ->
            try {
                // Index 0 of dataInBytes is the status byte checked upstream, so the event fields
                // start at index 1.
                val userEventBytes = dataInBytes.slice(1 until dataInBytes.size).toByteArray()
                val eventCode = ByteUtil.getIntFromByte(userEventBytes[0])
                val eventSource = ByteUtil.getIntFromByte(userEventBytes[1])

                val pressEvent: PressEvent? = when (eventCode) {
                    1 -> PressEvent.SHORT_PRESS
                    2 -> PressEvent.DOUBLE_PRESS
                    3 -> PressEvent.LONG_PRESS
                    else -> null
                }
                pressEvent?.let {
                    Logger.i(TAG, "processUserEvent - $it :: $eventSource")
                    connectedDeviceCommunicationListener?.onUserEvent(
                        AudioDevicePressEvent(
                            pressEvent, PressEventFunction.USER_EVENT, eventSource
                        )
                    )
                }
            } catch (e: Exception) {
                Logger.e(TAG, "processUserEvent", e)
            }
        }
    }

    /**
     * A null result from the converter sends no callback here. A null EQ reaches the listener only
     * through the APPCOM_GENERAL_ERROR path in processStatusOfIncomingHCIData.
     */
    private fun readEQFromResponse(dataInBytes: ByteArray) {
        try {
            val eq = CypressEQConverter.convertEQBytesToEQ(
                dataInBytes.slice(1 until dataInBytes.size).toByteArray()
            )
            eq?.let {
                Logger.i(TAG, "processIncomingNotification - READ_EQ : $it")
                connectedDeviceCommunicationListener?.onEqSupplied(it)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_EQ", e)
        }
    }

    private fun readBattery(dataInBytes: ByteArray) {
        try {
            val dataToRead = dataInBytes.slice(1 until dataInBytes.size).toByteArray()
            Logger.i(
                TAG,
                "processIncomingNotification - READ_BATTERY for ${HexUtil.convertBytesToHex(
                    dataToRead
                )}"
            )
            // A null listener gives a null device type, so such a response falls to the one-byte
            // default layout.
            val deviceType = connectedDeviceCommunicationListener?.getDeviceType()

            if (deviceType == DeviceType.KILIAN) {
                readBatteryForKilian(DeviceType.KILIAN, dataToRead)
            } else {
                readBatteryDefault(dataToRead)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_BATTERY", e)
        }
    }

    /**
     * Every byte after the status byte is decoded as UTF-8, so a response holding only the status
     * byte yields an empty name, which is still passed to the listener.
     */
    private fun readDeviceNameResponse(dataInBytes: ByteArray) {
        try {
            val deviceName = String(
                dataInBytes.slice(1 until dataInBytes.size).toByteArray(), UTF_8
            )
            Logger.i(TAG, "processIncomingNotification - READ_DEVICE_NAME for $deviceName")
            connectedDeviceCommunicationListener?.onDeviceNameSupplied(deviceName)
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_DEVICE_NAME", e)
        }
    }

    /**
     * The payload after the status byte begins with a five-character model id at 0..4, and byte 5
     * is not read. The color code and the layout of the rest depend on the payload length. A
     * payload too short for a slice throws inside the try, and then no callback at all is made.
     */
    private fun readFirmwareResponse(dataInBytes: ByteArray) {
        try {
            val dataToRead = dataInBytes.slice(1 until dataInBytes.size).toByteArray()
            Logger.i(
                TAG, "processIncomingNotification - READ_FIRMWARE for ${String(dataToRead, UTF_8)}"
            )

            val modelIndices = 0..4
            val modelId = String(dataToRead.slice(modelIndices).toByteArray(), UTF_8)
            val deviceType = DeviceType.getForDeviceModel(modelId)
            val colorCode: String
            val firmwareDetails: Triple<String?, AudioDeviceLanguage?, AudioDeviceSerialNumberDetails?>?
            if (dataToRead.size == 74) {
                // Only the KILIAN model on the newer layout has a three-byte color code (6..8);
                // every other case reads eight bytes (6..13).
                colorCode = if (modelId == DeviceType.KILIAN.modelId) {
                    String(dataToRead.slice(6..8).toByteArray(), UTF_8)
                } else {
                    String(dataToRead.slice(6..13).toByteArray(), UTF_8)
                }
                firmwareDetails = readNewFirmwareResponse(deviceType, dataToRead)
            } else {
                colorCode = String(dataToRead.slice(6..13).toByteArray(), UTF_8)
                firmwareDetails = readOldFirmwareResponse(deviceType, dataToRead)
            }
            var audioDeviceVariant: AudioDeviceVariant? = null
            // An unrecognised model id leaves deviceType null, which skips the variant,
            // functionality and device-type callbacks while still reporting firmware, serials and
            // language.
            deviceType?.run {
                audioDeviceVariant = processIdentifyDeviceColor(this, colorCode)
                val deviceFunctionality = getGeneralDeviceFunctionality(this)
                audioDeviceVariant?.let {
                    connectedDeviceCommunicationListener?.onVariantReceived(it)
                }
                connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived(
                    deviceFunctionality
                )
            }
            Logger.i(
                TAG,
                "readFirmwareResponse - modelId: $modelId, colorCode: ${audioDeviceVariant?.getAudioDeviceColor()}, " + "firmwareVersion: ${firmwareDetails?.first}, ${firmwareDetails?.third}, language: ${firmwareDetails?.second}"
            )
            // This is sent even when the model id was not recognised, with the version from the
            // first element of the triple.
            connectedDeviceCommunicationListener?.onFirmwareReceived(
                BudFirmwareVersion(firmwareDetails?.first)
            )
            firmwareDetails?.third?.let { serialNumberDetails ->
                connectedDeviceCommunicationListener?.onSerialNumberReceived(serialNumberDetails)
            }
            deviceType?.run {
                connectedDeviceCommunicationListener?.onDeviceTypeReceived(this)
            }
            firmwareDetails?.second?.let {
                connectedDeviceCommunicationListener?.onLanguageReceived(it)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_FIRMWARE", e)
        }
    }

    /**
     * The payload holds three (function code, value) byte pairs, for short, double and long press
     * in that order. The value is kept only when the function is USER_EVENT. For example, [2, 7,
     * 0, 0, 1, 0] gives short press USER_EVENT with value 7, double press PLAY_PAUSE with null,
     * and long press POWER_OFF with null. An unmapped code leaves that press out of both the
     * per-press callback and the map.
     */
    private fun readFunctionStateResponse(dataInBytes: ByteArray) {
        // The map is filled press by press and handed over whole only after all three pairs are
        // read. If a short payload throws partway, the earlier per-press callbacks have already
        // fired but onButtonConfigReceived is never called.
        val buttonPressActionMapping = HashMap<PressEvent, AudioDevicePressEvent>()
        try {
            val dataToRead = dataInBytes.slice(1 until dataInBytes.size).toByteArray()
            Logger.i(
                TAG,
                "processIncomingNotification - READ_FUNCTION_STATE for ${HexUtil.convertBytesToHex(
                    dataToRead
                )}"
            )

            val shortPressEvent =
                getShortPressEvent(ByteUtil.getIntFromByte(dataToRead[0]))
            val shortPressValue =
                ByteUtil.getIntFromByte(dataToRead[1])
            shortPressEvent?.let {
                val value = if (it == PressEventFunction.USER_EVENT) shortPressValue else null
                val audioDevicePressEvent = AudioDevicePressEvent(
                    PressEvent.SHORT_PRESS, it, value
                )
                buttonPressActionMapping[PressEvent.SHORT_PRESS] = audioDevicePressEvent
                connectedDeviceCommunicationListener?.onButtonPressActionReceived(
                    PressEvent.SHORT_PRESS, audioDevicePressEvent
                )
            }

            val doublePressEvent =
                getDoublePressEvent(ByteUtil.getIntFromByte(dataToRead[2]))
            val doublePressValue =
                ByteUtil.getIntFromByte(dataToRead[3])
            doublePressEvent?.let {
                val value = if (it == PressEventFunction.USER_EVENT) doublePressValue else null
                val audioDevicePressEvent = AudioDevicePressEvent(
                    PressEvent.DOUBLE_PRESS, it, value
                )
                buttonPressActionMapping[PressEvent.DOUBLE_PRESS] = audioDevicePressEvent
                connectedDeviceCommunicationListener?.onButtonPressActionReceived(
                    PressEvent.DOUBLE_PRESS, audioDevicePressEvent
                )
            }

            val longPressEvent =
                getLongPressEvent(ByteUtil.getIntFromByte(dataToRead[4]))
            val longPressValue =
                ByteUtil.getIntFromByte(dataToRead[5])
            longPressEvent?.let {
                val value = if (it == PressEventFunction.USER_EVENT) longPressValue else null
                val audioDevicePressEvent = AudioDevicePressEvent(
                    PressEvent.LONG_PRESS, it, value
                )
                buttonPressActionMapping[PressEvent.LONG_PRESS] = audioDevicePressEvent
                connectedDeviceCommunicationListener?.onButtonPressActionReceived(
                    PressEvent.LONG_PRESS, audioDevicePressEvent
                )
            }
            // Type arguments are erased at runtime, so this cast to Map<Any, Any> does not fail.
            @Suppress("UNCHECKED_CAST")
            connectedDeviceCommunicationListener?.onButtonConfigReceived(buttonPressActionMapping as Map<Any, Any>)
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_FUNCTION_STATE", e)
        }
    }

    /**
     * The message is read as a five-byte header followed by data whose first byte is the status.
     * The little-endian length in header bytes 3..4 is computed only for logging. The data used is
     * always everything from byte 5 on, whatever length is stated. For example, a 7-byte message
     * gives 2 data bytes: the status and one byte of payload. Fewer than 5 bytes is logged and the
     * lambda never runs.
     */
    fun processIncomingMsg(
        methodName: String,
        responseMessage: String,
        processSuccessfulResult: (dataInBytes: ByteArray) -> Unit
    ) {
        val responseBytes = HexUtil.convertHexToBytes(responseMessage)
        if (responseBytes.size < 5) {
            Logger.e(
                TAG,
                "processInStreamMsg - Cannot process response message as message bytes < 5. It is ${responseBytes.size}"
            )
        } else {
            val dataIndex = 3..4
            val dataLengthInBytes = responseBytes.slice(dataIndex).toByteArray()
            val dataLength = HexUtil.convertIntFromHex(
                HexUtil.convertBytesToHex(ByteUtil.getLittleEndianBytes(dataLengthInBytes))
            )
            Logger.d(
                TAG,
                "processInStreamMsg - Stated Data length is $dataLength. DataLengthInBytes = ${ByteUtil.getIntFromLEByteArray(
                dataLengthInBytes)}"
            )
            val dataInBytes = responseBytes.slice(5 until responseBytes.size).toByteArray()
            Logger.d(
                TAG, "processInStreamMsg - Actual Data length is ${dataInBytes.size - 1} (+ 1 for error code)."
            )
            processStatusOfIncomingHCIData(methodName, dataInBytes, processSuccessfulResult)
        }
    }

    /**
     * The lambda gets the whole data array including the status byte, which is why each reader
     * slices from index 1. Any status other than OK only logs, including APPCOM_COMPLETED. The one
     * exception is APPCOM_GENERAL_ERROR for READ_EQ, which also sends a null EQ so the app can
     * install a default preset.
     */
    private fun processStatusOfIncomingHCIData(
        methodName: String,
        dataValue: ByteArray,
        processSuccessfulResult: (dataValue: ByteArray) -> Unit
    ) {
        Logger.d(
            TAG, "$methodName - processStatusOfIncomingHCIData dataValue.size: ${dataValue.size}"
        )
        if (dataValue.isNotEmpty() && dataValue.size >= 1) {
            val upstate = dataValue[0]
            if (upstate == CypressCommandEventAssistant.APPCOM_STATUS_OK) {
                Logger.i(TAG, "$methodName - upstate: APPCOM_STATUS_OK")
                processSuccessfulResult(dataValue)
            } else if (upstate == CypressCommandEventAssistant.APPCOM_PARAMETER_ERROR) {
                Logger.e(
                    TAG, "$methodName - upstate: APPCOM_PARAMETER_ERROR."
                )
            } else if (upstate == CypressCommandEventAssistant.APPCOM_UNKNOWN_COMMAND) {
                Logger.e(
                    TAG, "$methodName - upstate: APPCOM_UNKNOWN_COMMAND."
                )
            } else if (upstate == CypressCommandEventAssistant.APPCOM_ALREADY_IN_PROGRESS) {
                Logger.e(
                    TAG, "$methodName - upstate: APPCOM_ALREADY_IN_PROGRESS."
                )
            } else if (upstate == CypressCommandEventAssistant.APPCOM_GENERAL_ERROR) {
                if (PeripheralInteractionRequestType.READ_EQ.name == methodName) {
                    Logger.w(
                        TAG,
                        "READ_EQ - upstate: APPCOM_GENERAL_ERROR, so will pass null EQ back for app to install default preset onto the buds."
                    )
                    connectedDeviceCommunicationListener?.onEqSupplied(null)
                }
                Logger.e(TAG, "$methodName - upstate: APPCOM_GENERAL_ERROR.")
            } else if (upstate == CypressCommandEventAssistant.APPCOM_COMPLETED) {
                Logger.i(TAG, "$methodName - upstate: APPCOM_COMPLETED.")
            } else {
                Logger.e(TAG, "$methodName - ERROR upstate: $upstate")
            }
        } else {
            Logger.e(
                TAG, "$methodName - ERROR responseValue does not contain status: ${dataValue.size}"
            )
        }
    }

    /**
     * One byte gives a single battery level, and the cradle status is always NO_CRADLE in this
     * layout.
     */
    private fun readBatteryDefault(dataToRead: ByteArray) {
        val batteryLevel = ByteUtil.getIntFromByte(dataToRead[0])
        val batteryDetails = AudioDeviceBatteryDetails(batteryLevel)
        batteryDetails.cradleStatus = CradleStatus.NO_CRADLE
        connectedDeviceCommunicationListener?.onBatteryReceived(batteryDetails)
    }

    /**
     * Bytes 0, 1 and 2 are the left, right and case levels, and a 0 becomes null. For example,
     * [80, 0, 55] gives left 80, right null and case 55. A fourth byte carries the cradle state.
     */
    private fun readBatteryForKilian(deviceType: DeviceType, dataToRead: ByteArray) {
        val leftBatteryValue = ByteUtil.getIntFromByte(dataToRead[0])
        val rightBatteryValue = ByteUtil.getIntFromByte(dataToRead[1])
        val caseBatteryValue = ByteUtil.getIntFromByte(dataToRead[2])
        var isCradleStatusChanged = false

        val leftValue = if (leftBatteryValue == 0) {
            null
        } else {
            leftBatteryValue
        }
        val rightValue = if (rightBatteryValue == 0) {
            null
        } else {
            rightBatteryValue
        }
        val caseValue = if (caseBatteryValue == 0) {
            null
        } else {
            caseBatteryValue
        }
        val batteryDetails = AudioDeviceBatteryDetails(leftValue, rightValue, caseValue)
        // The cradle status is set only when it maps to a known status and differs from the
        // listener's current one. Otherwise it stays as the constructor left it.
        if (dataToRead.size == 4) {
            val cradleStatusValue = ByteUtil.getIntFromByte(dataToRead[3])
            val updatedCradleStatus = CradleStatus.getCradleStatusForStateValue(cradleStatusValue)
            updatedCradleStatus?.let {
                // With no listener, the left side is null, so any mapped status counts as a
                // change.
                if (connectedDeviceCommunicationListener?.getCradleStatus() != updatedCradleStatus) {
                    batteryDetails.cradleStatus = updatedCradleStatus
                    isCradleStatusChanged = true
                }
            }
        } else {
            batteryDetails.cradleStatus = CradleStatus.NO_CRADLE
        }
        // The battery callback always comes before onCradleStatusChanged. The change flag is
        // raised only in the branch that assigns cradleStatus, so the value is non-null when the
        // second callback runs.
        connectedDeviceCommunicationListener?.onBatteryReceived(batteryDetails)
        if (isCradleStatusChanged) {
            connectedDeviceCommunicationListener?.onCradleStatusChanged(
                deviceType,
                batteryDetails.cradleStatus!!
            )
        }
    }

    /**
     * The payload length is stored in the shared state before parsing, so it is recorded even if
     * parsing then throws. More than 3 bytes selects the newer layout, and 3 or fewer the older
     * one, which needs exactly 3.
     */
    private fun readDeviceConfiguration(dataInBytes: ByteArray) {
        try {
            val dataToRead = dataInBytes.slice(1 until dataInBytes.size).toByteArray()
            Logger.i(
                TAG,
                "processIncomingNotification - READ_DEVICE_CONFIG for ${HexUtil.convertBytesToHex(
                    dataToRead
                )}"
            )
            deviceCommunicationState.deviceConfigurationReadLength = dataToRead.size
            if (dataToRead.size > 3) {
                readNewDeviceConfiguration(dataToRead)
            } else {
                readOldDeviceConfiguration(dataToRead)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "processInStreamMsg for READ_DEVICE_CONFIG", e)
        }
    }

    /**
     * The newer layout has byte 0 as the audio-prompt flag, bytes 1..2 as the idle-connected
     * auto-off seconds, and four more 16-bit durations at 3..10 that are only logged. It therefore
     * needs 11 bytes. A payload of 4 to 10 bytes sends the prompt and auto-off callbacks, then
     * throws before the functionality update.
     */
    private fun readNewDeviceConfiguration(dataToRead: ByteArray) {
        // announce audio prompt push (1 byte)
        when (ByteUtil.byteToBoolean(dataToRead[0])) {
            true -> {
                connectedDeviceCommunicationListener?.onDeviceStateReceived(
                    true, DeviceState.SettingState.AUDIO_PROMPTS_ON
                )
            }
            false -> {
                connectedDeviceCommunicationListener?.onDeviceStateReceived(
                    false, DeviceState.SettingState.AUDIO_PROMPTS_ON
                )
            }
        }
        // auto-off timer duration  (2 bytes)
        val autoOffTimerIdleConnectedDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.slice(1..2).toByteArray())
        Logger.d(
            TAG, "processIncomingNotification - READ_DEVICE_CONFIG " + "autoOffTimerDurationInSecs: $autoOffTimerIdleConnectedDurationInSecs"
        )
        // Seconds are converted to milliseconds as a Long, so 300 s is reported as 300000. The
        // duration also drives AUTO_OFF_TIMER_ON, which is true for any positive value and false
        // for 0.
        connectedDeviceCommunicationListener?.onAutoOffDurationReceived(
            autoOffTimerIdleConnectedDurationInSecs * 1000L
        )
        if (autoOffTimerIdleConnectedDurationInSecs > 0) {
            connectedDeviceCommunicationListener?.onDeviceStateReceived(
                true, DeviceState.SettingState.AUTO_OFF_TIMER_ON
            )
        } else {
            connectedDeviceCommunicationListener?.onDeviceStateReceived(
                false, DeviceState.SettingState.AUTO_OFF_TIMER_ON
            )
        }

        // further auto-off timer durations, only logged (2 bytes each)
        val autoOffTimerIdleNotConnectedDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.slice(3..4).toByteArray())
        val autoOffTimerInactivityDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.slice(5..6).toByteArray())
        val autoOffTimerVibrationDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.slice(7..8).toByteArray())
        val autoOffTimerMagnetDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.slice(9..10).toByteArray())
        Logger.d(
            TAG,
            "processIncomingNotification - READ_DEVICE_CONFIG autoOffTimerIdleNotConnectedDurationInSecs: " + "$autoOffTimerIdleNotConnectedDurationInSecs, " + "autoOffTimerInactivityDurationInSecs: " + "$autoOffTimerInactivityDurationInSecs, " + "autoOffTimerVibrationDurationInSecs: " + "$autoOffTimerVibrationDurationInSecs, " + "autoOffTimerMagnetDurationInSecs: " + autoOffTimerMagnetDurationInSecs
        )
        // Reading the newer layout marks auto-off as a supported function, while
        // readOldDeviceConfiguration marks it unsupported.
        connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived {
            it.autoOffFunction = true
        }
    }

    /**
     * The older layout stores the fields in reverse order compared with the newer one: bytes 0..1
     * are the auto-off seconds and byte 2 is the audio-prompt flag.
     */
    private fun readOldDeviceConfiguration(dataToRead: ByteArray) {
        // idle auto-off timer duration (2 bytes)
        val autoOffTimerDurationInSecs =
            ByteUtil.getIntFromLEByteArray(dataToRead.slice(0..1).toByteArray())
        Logger.d(
            TAG, "processIncomingNotification - READ_DEVICE_CONFIG " + "autoOffTimerDurationInSecs: $autoOffTimerDurationInSecs"
        )
        connectedDeviceCommunicationListener?.onAutoOffDurationReceived(autoOffTimerDurationInSecs * 1000L)
        if (autoOffTimerDurationInSecs > 0) {
            connectedDeviceCommunicationListener?.onDeviceStateReceived(
                true, DeviceState.SettingState.AUTO_OFF_TIMER_ON
            )
        } else {
            connectedDeviceCommunicationListener?.onDeviceStateReceived(
                false, DeviceState.SettingState.AUTO_OFF_TIMER_ON
            )
        }
        // 1 Byte
        when (ByteUtil.byteToBoolean(dataToRead[2])) {
            true -> {
                connectedDeviceCommunicationListener?.onDeviceStateReceived(
                    true, DeviceState.SettingState.AUDIO_PROMPTS_ON
                )
            }
            false -> {
                connectedDeviceCommunicationListener?.onDeviceStateReceived(
                    false, DeviceState.SettingState.AUDIO_PROMPTS_ON
                )
            }
        }

        connectedDeviceCommunicationListener?.onDeviceFunctionalityReceived {
            it.autoOffFunction = false
        }
    }

    /**
     * The newer firmware layout puts the software version at 14..29, hardware version at 30..44,
     * left and right serials at 45..56 and 57..68, and a five-byte language code at 69..73. The
     * version text after the last underscore becomes the firmware version, and NUL padding is
     * removed from the version and serials.
     */
    private fun readNewFirmwareResponse(
        deviceType: DeviceType?, dataToRead: ByteArray
    ): Triple<String?, AudioDeviceLanguage?, AudioDeviceSerialNumberDetails?> {
        val softwareVersionInd = 14..29
        val softwareVersion = String(dataToRead.slice(softwareVersionInd).toByteArray(), UTF_8)
        val firmwareVersion = extractFirmwareVersion(softwareVersion)
        val modelHwVersionInd = 30..44
        val hardwareVersion = String(dataToRead.slice(modelHwVersionInd).toByteArray(), UTF_8)

        val leftBudSerialInd = 45..56
        val leftBudSerialStringValue: String? = removeZeroValues(
            String(dataToRead.slice(leftBudSerialInd).toByteArray(), UTF_8)
        )

        val rightBudSerialInd = 57..68
        val rightBudSerialStringValue: String? = removeZeroValues(
            String(dataToRead.slice(rightBudSerialInd).toByteArray(), UTF_8)
        )

        val languageInd = 69..73
        val customerLanguageValue = String(dataToRead.slice(languageInd).toByteArray(), UTF_8)
        val audioDeviceLanguage =
            CypressDeviceLanguage.getAudioDeviceLanguage(customerLanguageValue)

        return assignFirmwareResponse(
            deviceType,
            firmwareVersion,
            leftBudSerialStringValue,
            rightBudSerialStringValue,
            audioDeviceLanguage
        )
    }

    /**
     * The older layout has an eight-byte software version at 14..21, used whole after NUL removal,
     * followed by hardware version 22..36, serials 37..48 and 49..60, and language 61..65. It
     * needs at least 66 bytes.
     */
    private fun readOldFirmwareResponse(
        deviceType: DeviceType?, dataToRead: ByteArray
    ): Triple<String?, AudioDeviceLanguage?, AudioDeviceSerialNumberDetails?> {
        val softwareVersionInd = 14..21
        val softwareVersion =
            removeZeroValues(String(dataToRead.slice(softwareVersionInd).toByteArray(), UTF_8))
        val modelHwVersionInd = 22..36
        val hardwareVersion = String(dataToRead.slice(modelHwVersionInd).toByteArray(), UTF_8)

        val leftBudSerialInd = 37..48
        val leftBudSerialStringValue: String? = removeZeroValues(
            String(dataToRead.slice(leftBudSerialInd).toByteArray(), UTF_8)
        )

        val rightBudSerialInd = 49..60
        val rightBudSerialStringValue: String? = removeZeroValues(
            String(dataToRead.slice(rightBudSerialInd).toByteArray(), UTF_8)
        )

        val languageInd = 61..65
        val customerLanguageValue = String(dataToRead.slice(languageInd).toByteArray(), UTF_8)
        val audioDeviceLanguage =
            CypressDeviceLanguage.getAudioDeviceLanguage(customerLanguageValue)

        return assignFirmwareResponse(
            deviceType,
            softwareVersion,
            leftBudSerialStringValue,
            rightBudSerialStringValue,
            audioDeviceLanguage
        )
    }

    /**
     * A serial of "0", or one that is blank after trimming, counts as missing. Two-bud device
     * types always get a details object holding both serials, either of which may be null. Other
     * types get only the left serial, or null when it is missing. For example, a single-bud device
     * with left "0" yields null.
     */
    private fun assignFirmwareResponse(
        deviceType: DeviceType?,
        firmwareVersion: String,
        leftBudSerialStringValue: String?,
        rightBudSerialStringValue: String?,
        audioDeviceLanguage: AudioDeviceLanguage?
    ): Triple<String?, AudioDeviceLanguage?, AudioDeviceSerialNumberDetails?> {
        val newLeftBudSerialValue = if (leftBudSerialStringValue == "0" || leftBudSerialStringValue?.trim()
                .isNullOrEmpty()
        ) {
            null
        } else {
            leftBudSerialStringValue
        }
        val newRightBudSerialValue = if (rightBudSerialStringValue == "0" || rightBudSerialStringValue?.trim()
                .isNullOrEmpty()
        ) {
            null
        } else {
            rightBudSerialStringValue
        }

        val budSpecifics: AudioDeviceSerialNumberDetails? =
            if (DeviceIdentifier.doesDeviceHaveTwoBuds(deviceType)
            ) {
                AudioDeviceSerialNumberDetails(newLeftBudSerialValue, newRightBudSerialValue)
            } else if (newLeftBudSerialValue != null) {
                AudioDeviceSerialNumberDetails(newLeftBudSerialValue)
            } else {
                null
            }
        return Triple(firmwareVersion, audioDeviceLanguage, budSpecifics)
    }

    private fun extractFirmwareVersion(softwareVersion: String): String {
        var firmwareVersion: String
        val splittedFirmwareVersionValues = softwareVersion.split("_")
        if (splittedFirmwareVersionValues.isNotEmpty()) {
            firmwareVersion =
                splittedFirmwareVersionValues[splittedFirmwareVersionValues.size - 1]
            if (firmwareVersion.isEmpty()) {
                firmwareVersion =
                    splittedFirmwareVersionValues[splittedFirmwareVersionValues.size - 2]
            }
        } else {
            firmwareVersion = softwareVersion
        }
        firmwareVersion = removeZeroValues(firmwareVersion)
        return firmwareVersion
    }

    /**
     * If the lookup throws, the error is logged and null is returned, so readFirmwareResponse
     * sends no variant callback.
     */
    private fun processIdentifyDeviceColor(
        deviceType: DeviceType, colorVariantHex: String
    ): AudioDeviceVariant? {
        try {
            Logger.d(TAG, "processIdentifyDeviceColor - variantColor: $colorVariantHex")
            return AudioDeviceColor.getAudioDeviceVariantForColor(deviceType, colorVariantHex)
        } catch (e: Exception) {
            Logger.e(TAG, "processIdentifyDeviceColor FAILED", e)
        }
        return null
    }

    /**
     * Short press codes map as 0 to PLAY_PAUSE, 1 to VOICE_COMMAND and 2 to USER_EVENT. Any other
     * code returns null and leaves the press out.
     */
    private fun getShortPressEvent(pressValue: Int): PressEventFunction? {
        return when (pressValue) {
            0 -> PressEventFunction.PLAY_PAUSE
            1 -> PressEventFunction.VOICE_COMMAND
            2 -> PressEventFunction.USER_EVENT
            else -> {
                null
            }
        }
    }

    /**
     * Double press maps the same codes as short press, plus 3 to NEXT_TRACK and 5 to
     * LEFT_PREV_RIGHT_NEXT. Code 4 and any other value return null.
     */
    private fun getDoublePressEvent(pressValue: Int): PressEventFunction? {
        return when (pressValue) {
            0 -> PressEventFunction.PLAY_PAUSE
            1 -> PressEventFunction.VOICE_COMMAND
            2 -> PressEventFunction.USER_EVENT
            3 -> PressEventFunction.NEXT_TRACK
            5 -> PressEventFunction.LEFT_PREV_RIGHT_NEXT
            else -> {
                null
            }
        }
    }

    /**
     * Long press accepts only 0 for VOLUME and 1 for POWER_OFF.
     */
    private fun getLongPressEvent(pressValue: Int): PressEventFunction? {
        return when (pressValue) {
            0 -> PressEventFunction.VOLUME
            1 -> PressEventFunction.POWER_OFF
            else -> {
                null
            }
        }
    }

    /**
     * Builds a fresh functionality set for a recognised model. Channel switching and transparency
     * are always off. Button remapping is off for FELIX, on for KILIAN, and left at the class
     * default for any other type.
     */
    private fun getGeneralDeviceFunctionality(deviceType: DeviceType): AudioDeviceFunctionality {
        val deviceFunctionality = AudioDeviceFunctionality()
        deviceFunctionality.changeAudioPromptFunction = true
        deviceFunctionality.firmwareUpdateFunction = true
        deviceFunctionality.personalEQTestFunction = true
        deviceFunctionality.changeLanguageFunction = true
        deviceFunctionality.renameFunction = true
        deviceFunctionality.changeAudioPromptFunction = true
        deviceFunctionality.colorVariantKnowledge = true

        // UNSUPPORTED ON CYPRESS DEVICES
        deviceFunctionality.switchAudioChannels = false
        deviceFunctionality.audioTransparency = false
        when (deviceType) {
            DeviceType.FELIX -> {
                deviceFunctionality.changeButtonFunction = false
            }
            DeviceType.KILIAN -> {
                deviceFunctionality.changeButtonFunction = true
            }
            else -> {}
        }
        return deviceFunctionality
    }

    private fun removeZeroValues(stringValue: String): String {
        val cleanStringBuilder = StringBuilder()
        stringValue.toCharArray().forEach { eachChar ->
            if (eachChar != '\u0000') {
                cleanStringBuilder.append(eachChar)
            }
        }
        return cleanStringBuilder.toString()
    }

    companion object {
        val TAG = "CypressHCIProcessor"
        val NON_VALUE = -1
    }
}
