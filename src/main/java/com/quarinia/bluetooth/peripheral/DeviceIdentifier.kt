/*
 * Classifies Android Bluetooth devices by MAC address, SDP service UUIDs and stored model data,
 * and answers feature questions from the resulting DeviceType. Most BluetoothDevice checks pass a
 * cheap string prefix test first and then test the address, as a hexadecimal integer, against
 * inclusive min/max ranges from CompatibleAudioDeviceData. getCommunicationPlatform runs the
 * address checks in a fixed order and falls back to service UUIDs only when none match. Several
 * device checks (isAirohaDevice, isBoltDevice, and the private Felix, Kilian and Cypress checks)
 * call back into getCommunicationPlatform, so they can start an SDP query. The DeviceType
 * overloads only compare enum values and do no I/O.
 */
package com.quarinia.bluetooth.peripheral

import android.bluetooth.BluetoothDevice
import android.os.ParcelUuid
import com.quarinia.audio.util.UuidUtil
import com.quarinia.bluetooth.CommunicationPlatform
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.reference.CompatibleAudioDeviceData
import com.quarinia.util.Logger
import java.math.BigInteger

/**
 * Stateless singleton; every method reads only its arguments and the constant tables in
 * CompatibleAudioDeviceData, so calls can come in any order.
 */
object DeviceIdentifier {
    /**
     * Log tag for the Logger calls in getCommunicationPlatform, getMatchingCommunicationPlatform
     * and the device-type lookups.
     */
    private val TAG = "DeviceIdentifier"

    /**
     * Get a list of Bluetooth Classic addresses from provided devices.
     * @param devices All [BluetoothDevice]s (Bluetooth Classic and BLE).
     * @return A [List] of [BluetoothDevice]s which are Bluetooth Classic.
     */
    fun getBTClassicDeviceAddresses(
            devices: List<BluetoothDevice>
    ): List<BluetoothDevice> {
        // The result holds the complement of getBleDeviceAddresses, in input order with duplicates
        // kept; because isBleCompatibleDevice only accepts True addresses, every other device
        // lands here.
        val btClassicDeviceAddresses: MutableList<BluetoothDevice> = mutableListOf()
        for (btDevice in devices) {
            if (!isBleCompatibleDevice(btDevice)) {
                btClassicDeviceAddresses.add(btDevice)
            }
        }
        return btClassicDeviceAddresses
    }

    /**
     * Get a list of BLE addresses from provided devices.
     * @param devices All [BluetoothDevice]s (Bluetooth Classic and BLE).
     * @return A [List] of [BluetoothDevice]s which are BLE.
     */
    fun getBleDeviceAddresses(
            devices: List<BluetoothDevice>
    ): List<BluetoothDevice> {
        // Holds only devices that pass isTrueDevice, keeping input order; an empty input gives an
        // empty list.
        val bleDeviceAddresses: MutableList<BluetoothDevice> = mutableListOf()
        for (btDevice in devices) {
            if (isBleCompatibleDevice(btDevice)) {
                bleDeviceAddresses.add(btDevice)
            }
        }
        return bleDeviceAddresses
    }

    /**
     * Strips '-' if the string has any dash, otherwise ':', then parses base 16; for example
     * "00:00:00:00:01:0A" becomes "00000000010A", which is 266. A string mixing both separators
     * still has one kind left and throws NumberFormatException.
     */
    internal fun convertMacAddressToBigInteger(macAddress: String): BigInteger =
        BigInteger(macAddress.replace(if (!macAddress.contains("-")) ":" else "-", ""), 16)

    /**
     * Check if a MAC address lies within any of the given min/max address ranges.
     * The range bounds are paired by index.
     */
    internal fun isAddressWithinCompatibleRange(
        macAddress: String,
        minPrefixes: Array<String>,
        maxPrefixes: Array<String>
    ): Boolean {
        // Bounds are parsed with only ':' removed, so table entries must use colons, while the
        // device address may use either separator.
        val address = convertMacAddressToBigInteger(macAddress)
        // Loops over minPrefixes indices, so maxPrefixes needs at least as many entries. Empty
        // tables give false. Both bounds are inclusive: with min "00:00:00:00:01:00" (256) and max
        // "00:00:00:00:01:FF" (511), an address of 266 matches.
        for (i in minPrefixes.indices) {
            val min = BigInteger(minPrefixes[i].replace(":", ""), 16)
            val max = BigInteger(maxPrefixes[i].replace(":", ""), 16)
            if (min <= address && max >= address) {
                return true
            }
        }
        return false
    }

    /**
     * Same test as doesDeviceAddressHavePrefix but on a raw address string; startsWith is
     * case-sensitive, so prefixes must use the same letter case as the address.
     */
    private fun doesAddressHaveMatchingPrefix(
        address: String,
        compatibleAddressPrefixes: Array<String>
    ): Boolean {
        // The return inside forEach is non-local and exits the whole function on the first
        // matching prefix.
        compatibleAddressPrefixes.forEach { compatibleAddressPrefix ->
            if (address.startsWith(compatibleAddressPrefix)) {
                return true
            }
        }
        return false
    }

    /**
     * Check if a device has a specified MAC address prefix.
     *
     * @param device  The [BluetoothDevice] to check.
     * @return True if the device has a matching MAC address prefix, false otherwise.
     */
    private fun doesDeviceAddressHavePrefix(
            device: BluetoothDevice?,
            compatibleAddressPrefixes: Array<String>
    ): Boolean {
        // A null device or a null address skips the block and yields false; otherwise any
        // case-sensitive prefix match is enough.
        device?.address?.let { address ->
            return compatibleAddressPrefixes.any { address.startsWith(it)}
        }
        return false
    }

    // ---------------------------------------------------
    // region Communication Platform / Interface.
    // ---------------------------------------------------

    fun getCommunicationPlatform(device: BluetoothDevice): CommunicationPlatform? {
        // CSR device.
        if (isCsrDevice(device)) {
            // The address checks are evaluated in this order, so an address matching several
            // tables gets the first platform listed here.
            return CommunicationPlatform.CSR
        }

        // Cypress device.
        if (isCypressDeviceCheckingAddressOnly(device)) {
            return CommunicationPlatform.CYPRESS
        }

        // Airoha device.
        if (isAirohaDeviceCheckingAddressOnly(device)) {
            return CommunicationPlatform.AIROHA
        }

        // The UUID branch runs only when no address table matched; it uses cached UUIDs if
        // present, otherwise asks the platform to start an SDP fetch.
        val cachedUuids : Array<ParcelUuid>? = device.uuids
        // fetchUuidsWithSdp returns false when the fetch cannot start, which ends the method with
        // null; when it starts, the UUIDs are read again straight after.
        if ((cachedUuids?.isNotEmpty() == true ) || device.fetchUuidsWithSdp())  {
            val newUuids : Array<ParcelUuid>? = device.uuids
            // A null UUID array gives null, and so does a list where
            // getMatchingCommunicationPlatform finds no match. This branch can only ever yield the
            // Cypress platform.
            return newUuids?.asList()?.let { getMatchingCommunicationPlatform(it)}
        }
        return null
    }

    /**
     * Purely address-based: true when any of the six model checks matches, and these never start
     * an SDP query.
     */
    fun isCsrDevice(device: BluetoothDevice) =
        isFreedomDevice(device) ||
                isX3Device(device) ||
                isTrueDevice(device) ||
                isFreedom2Device(device) ||
                isX4Device(device) ||
                isTrue2Device(device)

    /**
     * Returns if we can support the device button function.
     *
     * This is used to identify devices that do not allow the app
     * to control the button.
     */
    fun doesDeviceAllowCustomButtonFunctionality(bluetoothDevice: BluetoothDevice) =
        (isCsrDevice(bluetoothDevice)).not()

    // Only True devices are treated as BLE compatible.
    fun isBleCompatibleDevice(device: BluetoothDevice)
        = isTrueDevice(device)

    /**
     * The prefix gate guarantees the address is well formed before convertMacAddressToBigInteger
     * parses it; an address outside the prefixes is rejected without parsing.
     */
    fun isTrueDevice(device: BluetoothDevice): Boolean = with(CompatibleAudioDeviceData) {
        if (doesDeviceAddressHavePrefix(device, TRUE_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
            return isAddressWithinCompatibleRange(
                    device.address,
                    TRUE_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                    TRUE_MAX_COMPATIBLE_HEADSET_ADDRESSES
            )
        }
        return false
    }

    /**
     * Same two-stage test as isTrueDevice, with the True 2 prefix and range tables.
     */
    fun isTrue2Device(device: BluetoothDevice): Boolean = with(CompatibleAudioDeviceData) {
        if (doesDeviceAddressHavePrefix(device, TRUE_2_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
            return isAddressWithinCompatibleRange(
                    device.address,
                    TRUE_2_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                    TRUE_2_MAX_COMPATIBLE_HEADSET_ADDRESSES
            )
        }
        return false
    }

    /**
     * Check if a device type is Cypress.
     *
     * @param deviceType  Check is this [DeviceType] is Cypress compatible.
     * @return True if the device is Cypress, false otherwise.
     */
    fun isCypressDevice(deviceType: DeviceType): Boolean {
        // Only FELIX and KILIAN count here; KILIAN_2 variants are not treated as Cypress by this
        // DeviceType overload.
        return DeviceType.FELIX == deviceType || DeviceType.KILIAN == deviceType
    }

    /**
     * Counts only the two bud types; the cradle types, tested by doesDeviceSupportsLED, are not
     * included.
     */
    fun isKilian2Device(deviceType: DeviceType?) : Boolean = DeviceType.KILIAN_2_BUDS == deviceType || DeviceType.KILIAN_2_SE_BUDS == deviceType
    private fun isFelixDevice(deviceType: DeviceType?): Boolean{
        return deviceType == DeviceType.FELIX
    }

    /**
     * Address-only counterpart of the Cypress platform test, so it never triggers UUID discovery.
     */
    private fun isCypressDeviceCheckingAddressOnly(device: BluetoothDevice): Boolean {
        return isFelixDeviceCheckingAddressOnly(device) || isKilianDeviceCheckingAddressOnly(device) || isKilian2DeviceCheckingAddressOnly(device)
    }

    private fun isAirohaDeviceCheckingAddressOnly(device: BluetoothDevice): Boolean {
        return isBoltDeviceCheckingAddressOnly(device)
    }

    /**
     * Runs the full getCommunicationPlatform, including a possible SDP fetch, and is the fallback
     * for the private isFelixDevice and isKilianDevice overloads.
     */
    private fun isCypressDevice(bluetoothDevice: BluetoothDevice): Boolean =
            getCommunicationPlatform(bluetoothDevice) == CommunicationPlatform.CYPRESS

    /**
     * getCommunicationPlatform returns AIROHA only from its address branch, so the UUID fallback
     * never makes this true.
     */
    fun isAirohaDevice(bluetoothDevice: BluetoothDevice): Boolean =
            getCommunicationPlatform(bluetoothDevice) == CommunicationPlatform.AIROHA

    fun getMatchingCommunicationPlatform(
        uuids : List<ParcelUuid>
    ) : CommunicationPlatform? {

        // Scans in list order and stops at the first UUID equal to the Cypress SPP UUID or to its
        // byte-swapped form, so either byte order reported by the stack matches.
        for (uuid: ParcelUuid in uuids) {
            Logger.d(TAG, "getCommunicationPlatform - ${uuid.uuid}")
            if (uuid.uuid == CommunicationPlatform.CYPRESS.sppServiceUUID || uuid.uuid == UuidUtil.byteSwappedUuid(CommunicationPlatform.CYPRESS.sppServiceUUID)) {
                Logger.i(TAG, "getCommunicationPlatform - matching CYPRESS UUID found $uuid")
                return CommunicationPlatform.CYPRESS
            }
        }

        // Reached for an empty list or when no UUID matches; other platforms are not recognised
        // from UUIDs.
        return null
    }

    // ---------------------------------------------------
    // region FIRMWARE UPDATE.
    // ---------------------------------------------------

    /**
     * Returns if we allow the device to be upgraded
     */
    fun doesDeviceSupportFirmwareUpdateByAnyMeans(device: BluetoothDevice) =
        (isCsrDevice(device) ||
                isBoltDevice(device) ||
                isFelixDevice(device) ||
                isKilianDevice(device) ||
                isKilian2Device(device))

    /**
     * Decides by enum value only; the set is disjoint from
     * doesDeviceSupportFirmwareUpdateByOtherMeans, which covers True, True 2, X3, X4, Freedom and
     * Freedom 2.
     */
    fun doesDeviceSupportOtau(deviceType: DeviceType?) =
            isBoltDevice(deviceType) || isFelixDevice(deviceType) || isKilianDevice(deviceType) || isKilian2Device(deviceType)

    /**
     * Left and right buds count for both True generations; null returns false because every
     * comparison fails.
     */
    fun doesDeviceSupportFirmwareUpdateByOtherMeans(deviceType: DeviceType?) =
        isATrueDevice(deviceType) ||
            isATrue2Device(deviceType) ||
                deviceType == DeviceType.X3 ||
                deviceType == DeviceType.X4 ||
                deviceType == DeviceType.FREEDOM ||
                deviceType == DeviceType.FREEDOM_2

    /**
     * Identifies devices that need to be in media connection mode for OTA.
     */
    fun doesDeviceRequireMediaControlForOTA(deviceType: DeviceType?): Boolean =
            deviceType == DeviceType.KILIAN

    /**
     * Address-only detection, so no SDP fetch happens.
     */
    fun getConnectedDeviceTypeUsingAddress(connectedDevice: BluetoothDevice?): DeviceType? {
        Logger.d(TAG, "getConnectedDeviceTypeUsingAddress for $connectedDevice")
        return connectedDevice?.let { device ->
            when {
                // Order matters: Freedom 2 is tested before Freedom because the Freedom check is
                // prefix-only and could accept a Freedom 2 address first. The True family always
                // maps to the right-bud type. A legacy prefix is the last resort before null.
                isTrueDevice(device) -> DeviceType.TRUE_R
                isTrue2Device(device) -> DeviceType.TRUE_2_R
                isFreedom2Device(device) -> DeviceType.FREEDOM_2
                isFreedomDevice(device) -> DeviceType.FREEDOM
                isX4Device(device) -> DeviceType.X4
                isX3Device(device) -> DeviceType.X3
                isBoltDeviceCheckingAddressOnly(device) -> DeviceType.BOLT
                isKilianDeviceCheckingAddressOnly(device) -> DeviceType.KILIAN
                isKilian2DeviceCheckingAddressOnly(device)-> DeviceType.KILIAN_2_BUDS
                isFelixDeviceCheckingAddressOnly(device) -> DeviceType.FELIX
                isDeviceLegacy(device) -> DeviceType.LEGACY
                else -> null
            }
        } ?: kotlin.run {
            kotlin.run { null }
        }
    }

    /**
     * Only BOLT can be detected here, and isAirohaDevice runs getCommunicationPlatform; a null
     * device or any other platform leaves the result null.
     */
    fun getConnectedDeviceTypeUsingUuid(connectedDevice: BluetoothDevice?): DeviceType? {
        var deviceType: DeviceType? = null
        connectedDevice?.let { device ->
            if (isAirohaDevice(device)) {
                deviceType = DeviceType.BOLT
            }
        }
        Logger.d(TAG, "getConnectedDeviceTypeUsingUuid for $connectedDevice, returning: $deviceType")
        return deviceType
    }

    fun getDeviceType(device: Device?): DeviceType? {
        Logger.d(TAG, "getDeviceType for $device")

        // Priority is model id, then device version string, then a type already stored on the
        // Device, then the Bluetooth address.
        return device?.let {
            var deviceType: DeviceType? = null
            if (device.modelId.isNotEmpty()) {
                // A model id unknown to DeviceType.getForDeviceModel gives null, which sends the
                // method to the UUID fallback below.
                deviceType = getCompatibleDeviceTypeForModel(it.modelId)
            } else if (device.deviceVersion.isNotEmpty()) {
                // An unknown version string maps to UNRECOGNISED_DEVICE rather than null, which
                // also triggers the UUID fallback.
                deviceType = getCompatibleDeviceType(it.deviceVersion)
            } else if (device.deviceType != null) {
                Logger.d(TAG, "Using device type already set on audio device. Probably set from known headphones data.")
                deviceType = it.deviceType!!
            } else {
                deviceType = getConnectedDeviceTypeUsingAddress(device.btDevice)
            }

            // The fallback replaces the result only when it finds a type, so an unrecognised
            // version can still come back as UNRECOGNISED_DEVICE.
            if (deviceType == null || deviceType == DeviceType.UNRECOGNISED_DEVICE) {
                Logger.d(TAG, "getDeviceType - trying to identifying device type with uuid")
                val newDevice = getConnectedDeviceTypeUsingUuid(device.btDevice)
                if (newDevice != null) {
                    Logger.d(TAG, "getDeviceType - identifying device type with uuid: $device")
                    deviceType = newDevice
                }
            }

            return deviceType
        } ?: run {
            return null
        }
    }

    /**
     * Delegates to getCommunicationPlatform, so this check can start an SDP fetch for devices with
     * no address match.
     */
    fun isDeviceCompatible(device: BluetoothDevice) = (getCommunicationPlatform(device) != null)
    /**
     * True for any device with a communication platform or with the legacy address prefix.
     */
    fun isAJaybirdDevice(device: BluetoothDevice) = isDeviceCompatible(device) || isDeviceLegacy(device)
    /**
     * Uses the same three address tests as getCommunicationPlatform but stops before the UUID
     * step, so it does no I/O.
     */
    fun isDeviceAddressCompatible(device: BluetoothDevice) = isCsrDevice(device) || isCypressDeviceCheckingAddressOnly(device) || isAirohaDeviceCheckingAddressOnly(device)

    /**
     * Never returns null; unknown versions become UNRECOGNISED_DEVICE.
     */
    private fun getCompatibleDeviceType(deviceVersion: String): DeviceType {
       return  DeviceType.getForDeviceVersion(deviceVersion) ?: DeviceType.UNRECOGNISED_DEVICE
    }

    private fun getCompatibleDeviceTypeForModel(modelId: String): DeviceType? {
        return DeviceType.getForDeviceModel(modelId)
    }


    /**
     * Check if a device has the legacy MAC address prefix address.
     *
     * @param device  The [BluetoothDevice] to check.
     * @return True if the device has a matching MAC address prefix, false otherwise.
     */
    fun isDeviceLegacy(
            device: BluetoothDevice
    ): Boolean {
        // Prefix-only check with no range test, so any address starting with a legacy prefix
        // counts.
        return doesDeviceAddressHavePrefix(device, CompatibleAudioDeviceData.JAYBIRD_LEGACY_ADDRESS_PREFIX)
    }

    fun doesDeviceHaveCaseConnectivity(deviceType: DeviceType?) : Boolean  {
        // Limited to the two Kilian 2 bud types through isKilian2Device.
        return  isKilian2Device(deviceType)
    }

    fun doesDeviceSupportsBudSideButtonControls(deviceType: DeviceType?) : Boolean {
        return deviceType ==  DeviceType.KILIAN_2_BUDS || deviceType == DeviceType.KILIAN_2_SE_BUDS
    }
    
    /**
     * True for the True and True 2 left and right types, KILIAN and both Kilian 2 bud types; null
     * returns false.
     */
    fun doesDeviceHaveTwoBuds(deviceType : DeviceType?) : Boolean {
        val isKilian = isKilianDevice(deviceType)
        val isATrue = isATrueDevice(deviceType)
        val isKilian2 = isKilian2Device(deviceType)
        val isATrue2 = isATrue2Device(deviceType)
        return isATrue || isKilian || isATrue2 || isKilian2
    }

    /**
     * Check if a device has two batteries.
     *
     * @param deviceType  The type of the device to check.
     * @return True if the device has two batteries, false otherwise.
     */
    fun doesDeviceHaveTwoBatteries(deviceType: DeviceType?): Boolean =
        deviceType?.let { device ->
            with(device) {
                // Same set as doesDeviceHaveTwoBuds; the outer let already maps null to false.
                return isATrueDevice(this) ||
                        isATrue2Device(this) ||
                        isKilianDevice(this) ||
                        isKilian2Device(this)
            }
        } ?: false

    fun doesDeviceSupportsLED(deviceType: DeviceType?) : Boolean {
        // Only the two cradle types count; no bud type returns true.
        return deviceType ==  DeviceType.KILIAN_2_CRADLE || deviceType ==  DeviceType.KILIAN_2_SE_CRADLE
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun isATrueDevice(deviceType: DeviceType?) =
            deviceType == DeviceType.TRUE_L ||
            deviceType == DeviceType.TRUE_R

    fun isATrue2Device(deviceType: DeviceType?) =
            deviceType == DeviceType.TRUE_2_L ||
            deviceType == DeviceType.TRUE_2_R

    fun isKilianDevice(deviceType: DeviceType?) =
            deviceType == DeviceType.KILIAN

    fun isBoltDevice(deviceType: DeviceType?) =
            deviceType == DeviceType.BOLT

    /**
     * Prefix-only, with no address range check, unlike isFreedom2Device.
     */
    internal fun isFreedomDevice(
            device: BluetoothDevice
    ): Boolean =
        doesDeviceAddressHavePrefix(device, CompatibleAudioDeviceData.FREEDOM_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)

    /**
     * String overload of the prefix-only Freedom test, for callers that have an address but no
     * BluetoothDevice.
     */
    internal fun isFreedomDevice(
            deviceAddress: String
    ): Boolean =
        doesAddressHaveMatchingPrefix(deviceAddress, CompatibleAudioDeviceData.FREEDOM_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)

    /**
     * Accepts an address inside the Freedom 2 ranges, or one listed in
     * FREEDOM_2_EXTRA_MAC_ADDRESSES; that list is matched as an exact string, so case and
     * separator must be the same.
     */
    internal fun isFreedom2Device(device: BluetoothDevice): Boolean = with(CompatibleAudioDeviceData) {
        if (doesDeviceAddressHavePrefix(device, FREEDOM_2_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
            return isAddressWithinCompatibleRange(
                device.address,
                FREEDOM_2_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                FREEDOM_2_MAX_COMPATIBLE_HEADSET_ADDRESSES
            ) || device.address in FREEDOM_2_EXTRA_MAC_ADDRESSES
        }
        return false
    }

    /**
     * Two-stage prefix and range check against the X3 tables.
     */
    fun isX3Device(device: BluetoothDevice): Boolean = with(CompatibleAudioDeviceData) {
        if (doesDeviceAddressHavePrefix(device, X3_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
            return isAddressWithinCompatibleRange(
                    device.address,
                    X3_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                    X3_MAX_COMPATIBLE_HEADSET_ADDRESSES
            )
        }
        return false
    }

    /**
     * Same pattern with the X4 tables; getConnectedDeviceTypeUsingAddress tests X4 before X3.
     */
    fun isX4Device(device: BluetoothDevice): Boolean = with(CompatibleAudioDeviceData) {
        if (doesDeviceAddressHavePrefix(device, X4_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
            return isAddressWithinCompatibleRange(
                device.address, X4_MIN_COMPATIBLE_HEADSET_ADDRESSES, X4_MAX_COMPATIBLE_HEADSET_ADDRESSES
            )
        }
        return false
    }

    /**
     * Address-only Bolt test, and the only way getCommunicationPlatform returns AIROHA.
     */
    fun isBoltDeviceCheckingAddressOnly(
            device: BluetoothDevice
    ): Boolean = with(CompatibleAudioDeviceData) {
        if (doesDeviceAddressHavePrefix(device, BOLT_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
            return isAddressWithinCompatibleRange(
                    device.address,
                    BOLT_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                    BOLT_MAX_COMPATIBLE_HEADSET_ADDRESSES
            )
        }
        return false
    }

    /**
     * Falls back to isAirohaDevice when the address test fails, which reruns the platform lookup
     * and can start an SDP fetch.
     */
    fun isBoltDevice(device: BluetoothDevice) : Boolean {
        with(CompatibleAudioDeviceData) {
            if (doesDeviceAddressHavePrefix(device, BOLT_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
                if (isAddressWithinCompatibleRange(
                        device.address,
                        BOLT_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                        BOLT_MAX_COMPATIBLE_HEADSET_ADDRESSES
                    )
                ) return true
            }
        }
        return isAirohaDevice(device)
    }

    /**
     * Falls back to the private isCypressDevice, so a Kilian device also satisfies this check
     * through its platform.
     */
    private fun isFelixDevice(device: BluetoothDevice) : Boolean {
        with(CompatibleAudioDeviceData) {
            if (doesDeviceAddressHavePrefix(device, FELIX_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
                if (isAddressWithinCompatibleRange(
                        device.address,
                        FELIX_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                        FELIX_MAX_COMPATIBLE_HEADSET_ADDRESSES
                    ) ) return true
            }
        }
        return isCypressDevice(device)
    }

    /**
     * Same range test as isFelixDevice without the platform fallback, so it never starts a UUID
     * fetch.
     */
    private fun isFelixDeviceCheckingAddressOnly( device: BluetoothDevice) : Boolean {
        with(CompatibleAudioDeviceData) {
            if (doesDeviceAddressHavePrefix(device, FELIX_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
                if (isAddressWithinCompatibleRange(
                        device.address,
                        FELIX_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                        FELIX_MAX_COMPATIBLE_HEADSET_ADDRESSES
                    ) ) return true
            }
        }
        return false
    }

    /**
     * A prefix match returns the range result directly, so an in-prefix, out-of-range address is
     * rejected without any platform lookup.
     */
    private fun isKilianDeviceCheckingAddressOnly( device: BluetoothDevice) : Boolean {
        with(CompatibleAudioDeviceData) {
            if (doesDeviceAddressHavePrefix(device, KILIAN_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
                return isAddressWithinCompatibleRange(
                        device.address,
                        KILIAN_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                        KILIAN_MAX_COMPATIBLE_HEADSET_ADDRESSES
                )

            }
        }
        return false
    }
    /**
     * Address-only, like the other CheckingAddressOnly helpers used by getCommunicationPlatform.
     */
    private fun isKilian2DeviceCheckingAddressOnly( device: BluetoothDevice) : Boolean {
        with(CompatibleAudioDeviceData) {
            if (doesDeviceAddressHavePrefix(device, KILIAN_2_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
                return isAddressWithinCompatibleRange(
                        device.address,
                        KILIAN_2_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                        KILIAN_2_MAX_COMPATIBLE_HEADSET_ADDRESSES
                )
            }
        }
        return false
    }

    /**
     * Same logic as isKilian2DeviceCheckingAddressOnly; overload resolution picks it when a
     * BluetoothDevice is passed to isKilian2Device.
     */
    private fun isKilian2Device( device: BluetoothDevice) : Boolean {
        with(CompatibleAudioDeviceData) {
            if (doesDeviceAddressHavePrefix(device, KILIAN_2_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
                return isAddressWithinCompatibleRange(
                        device.address,
                        KILIAN_2_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                        KILIAN_2_MAX_COMPATIBLE_HEADSET_ADDRESSES
                )
            }
        }
        return false
    }

    /**
     * Accepts the Kilian address range, otherwise any device whose platform resolves to Cypress,
     * including a possible SDP fetch.
     */
    private fun isKilianDevice(device: BluetoothDevice): Boolean {
        with(CompatibleAudioDeviceData) {
            if (doesDeviceAddressHavePrefix(device, KILIAN_COMPATIBLE_HEADSET_ADDRESS_PREFIXES)) {
                if (isAddressWithinCompatibleRange(
                        device.address,
                        KILIAN_MIN_COMPATIBLE_HEADSET_ADDRESSES,
                        KILIAN_MAX_COMPATIBLE_HEADSET_ADDRESSES
                    )
                ) return true
            }
        }
        return (isCypressDevice(device))
    }

    /**
     * Builds the filtered list just to test emptiness; true when at least one device passes
     * isTrueDevice.
     */
    fun containsBleDeviceAddresses(devices: List<BluetoothDevice>) =
        getBleDeviceAddresses(devices).isNotEmpty()

    /**
     * True when at least one device fails isTrueDevice; an empty input returns false from both
     * contains methods.
     */
    fun containsBTClassicDeviceAddresses(devices: List<BluetoothDevice>) =
        getBTClassicDeviceAddresses(devices).isNotEmpty()
}
