/*
 * Records where headphones, single earbuds and charging cases were last seen. It turns a device
 * plus an Android Location into HeadphoneLocation rows and passes them to the location repository.
 * One group of entry points takes a live connected Device, whose battery details choose between
 * one record, per-bud records and a case record. The other takes a stored Headphones entry plus a
 * hex value whose last digit says which buds are present. Three private builders fill the shared
 * fields; they differ in their source and in whether the id carries a side. Most saves run as
 * fire-and-forget coroutines on the IO dispatcher, so the public methods return before the writes
 * finish.
 */
package com.quarinia.audio.controller.fmb

import android.content.Context
import android.location.Location
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.HeadphoneLocation.BudSide
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.database.tables.Headphones.FindMyCaseStatus
import com.quarinia.audio.repos.HeadPhonesLocationRepository
import com.quarinia.audio.repos.HeadPhonesRepository
import com.quarinia.bluetooth.AudioDeviceBatteryDetails
import com.quarinia.bluetooth.model.Device
import com.quarinia.bluetooth.peripheral.DeviceIdentifier
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Instances come only through the companion holder. The first vararg must be a Context: an empty
 * argument list or another type fails at the cast below, before any repository is fetched.
 */
class HeadPhonesLocationManager private constructor(vararg args: Any) : CoroutineScope {
    private val context: Context = args[0] as Context

    /**
     * Each access builds a fresh Job on the IO dispatcher, so every launch below runs under its
     * own parent job and no single job ties the saves together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + Job()

    private lateinit var headPhonesRepository: HeadPhonesRepository
    private lateinit var headPhoneLocationRepository: HeadPhonesLocationRepository

    /**
     * Both repositories are fetched from their own singletons with the same context before any
     * save method can run.
     */
    init {
        headPhonesRepository = HeadPhonesRepository.getInstance(context)
        headPhoneLocationRepository = HeadPhonesLocationRepository.getInstance(context)
    }

    companion object : SingletonHolder<HeadPhonesLocationManager, Any>(::HeadPhonesLocationManager)

    /**
     * Builds a record from a live connected device whose id is the bare Bluetooth address with no
     * side. The !! operators throw NullPointerException if the device has no Bluetooth device, no
     * address or no device type.
     */
    private fun initHeadphoneLocation(connectedDevice: Device, location: Location): HeadphoneLocation {
        val headphoneLocation = HeadphoneLocation()
        headphoneLocation.name = connectedDevice.deviceName
        headphoneLocation.address = connectedDevice.btDevice?.address!!
        headphoneLocation.latitude = location.latitude
        headphoneLocation.longitude = location.longitude
        headphoneLocation.accuracy = location.accuracy
        headphoneLocation.deviceType = connectedDevice.deviceType!!
        headphoneLocation.scanNumber = connectedDevice.scanNumber.toString()
        headphoneLocation.date = location.time
        headphoneLocation._id = connectedDevice.btDevice?.address!!
        return headphoneLocation
    }

    /**
     * Saves nothing when the device reports several batteries but has a null type, or when it
     * reports neither several batteries nor a single battery level.
     */
    fun saveHeadphoneLocation(connectedDevice: Device, location: Location) {
        // Initialize the headphone location object with the required values
        val headPhone = initHeadphoneLocation(connectedDevice, location)

        if (connectedDevice.audioDeviceBatteryDetails.hasMultipleBatteries()) {
            connectedDevice.deviceType?.let {
                // Devices whose buds can be tracked separately get one record per present bud plus
                // a possible case record. The others get one record keyed by address alone.
                if (it.canTrackBudsSeparately()) {
                    saveTwsBuds(
                        connectedDevice,
                        connectedDevice.audioDeviceBatteryDetails,
                        headPhone
                    )
                } else {
                    headPhone.side = BudSide.NONE
                    saveHeadphoneLocation(headPhone)
                }
            }
        } else if (connectedDevice.audioDeviceBatteryDetails.singleBatteryLevel != null) {
            headPhone.side = BudSide.NONE
            saveHeadphoneLocation(headPhone)
        }
    }

    /**
     * Reuses one HeadphoneLocation for both buds by rewriting its side and id. Example: address
     * AA:BB with both levels present gives ids of the form "AA:BB LEFT", then "AA:BB RIGHT", built
     * from the side's string form.
     */
    private fun saveTwsBuds(
        connectedDevice: Device,
        audioDeviceBatteryDetails: AudioDeviceBatteryDetails,
        location: HeadphoneLocation
    ) {
        if (audioDeviceBatteryDetails.leftBatteryLevel != null) {
            location.side = BudSide.LEFT
            location._id = String.format("%1s %2s", location.address, location.side)
            // runBlocking makes the left save finish before the same object is rewritten to RIGHT
            // on the next lines. A launched save here could store the right-side values under both
            // steps.
            runBlocking { headPhoneLocationRepository.saveLocation(location) }
        }
        if (audioDeviceBatteryDetails.rightBatteryLevel != null) {
            location.side = BudSide.RIGHT
            location._id = String.format("%1s %2s", location.address, location.side)
            // The right save is launched and not awaited. The object is not changed again after
            // this, and the case record below only reads its position and date.
            launch { headPhoneLocationRepository.saveLocation(location) }
        }

        // The case record is written only if the type supports case connectivity, a case serial
        // number is known and the headphone repository reports Find My Case as enabled for that
        // serial. Its id is the serial number, so it never collides with the bud ids.
        launch {
            connectedDevice.deviceType?.let { deviceType ->
                if (DeviceIdentifier.doesDeviceHaveCaseConnectivity(deviceType) && connectedDevice.serialNumberDetails.cradleSerialNumber?.let { headPhonesRepository.isFindMyCaseEnabled(it) } == true) {
                    val cradleType = deviceType.getCradleDeviceType()
                    connectedDevice.serialNumberDetails?.cradleSerialNumber?.let { serialNumber ->
                        val cradleLocation = HeadphoneLocation().apply {
                            name = connectedDevice.deviceName
                            address = serialNumber
                            latitude = location.latitude
                            longitude = location.longitude
                            accuracy = location.accuracy
                            this.deviceType = cradleType
                            date = location.date
                            _id = serialNumber
                        }
                        headPhoneLocationRepository.saveLocation(cradleLocation)
                    }
                }
            }
        }
    }

    /**
     * Builds a per-bud record whose id joins the address and side with a space. A width of 1 or 2
     * is shorter than a non-empty address or the side text, so the format adds no padding.
     */
    private fun initHeadphoneLocation(
        address: String,
        side: BudSide,
        location: Location,
        name: String,
        scanNumber: String,
        deviceType: DeviceType
    ): HeadphoneLocation {
        val headphoneLocation = HeadphoneLocation()
        headphoneLocation.address = address
        headphoneLocation.side = side
        headphoneLocation.latitude = location.latitude
        headphoneLocation.longitude = location.longitude
        headphoneLocation.name = name
        headphoneLocation.accuracy = location.accuracy
        headphoneLocation.date = location.time
        headphoneLocation._id = String.format("%1s %2s", address, side)
        headphoneLocation.scanNumber = scanNumber
        headphoneLocation.deviceType = deviceType
        return headphoneLocation
    }

    /**
     * The bud-presence states read from the last digit of a device hex value.
     */
    private enum class ConnectionIndicator {
        NONE, LEFT, RIGHT, BOTH
    }

    /**
     * Reads the repository's allHeadPhones holder once through its value property.
     */
    fun findAll() = headPhonesRepository.allHeadPhones.value

    fun findLocationById(id: String) = headPhoneLocationRepository.findLocationById(id)

    /**
     * Launches the write and returns at once. Callers get no result and no failure from the
     * repository.
     */
    private fun saveHeadphoneLocation(headphoneLocation: HeadphoneLocation) {
        launch { headPhoneLocationRepository.saveLocation(headphoneLocation) }
    }

    /**
     * Kilian types need the hex value to know which buds to record. Every other type gets one
     * record keyed by address, and no side is assigned to it here.
     */
    fun saveHeadphoneLocation(headphone: Headphones, location: Location, deviceHexValue: String? = null) {
        Logger.d("HeadPhonesRepositoryManager", "saveHeadphoneLocation - using scanNumber details")

        when (headphone.deviceType) {
            DeviceType.KILIAN, DeviceType.KILIAN_2_BUDS, DeviceType.KILIAN_2_SE_BUDS -> {
                saveKilianBudsLocation(headphone, location, deviceHexValue)
            }
            else -> {
                val headPhone = initHeadphoneLocation(headphone, location).also {
                    it.name = headphone.name
                    it.scanNumber = headphone.scanNumber
                    it.deviceType = headphone.deviceType
                }
                saveHeadphoneLocation(headPhone)
            }
        }
    }

    /**
     * The hex value must be 12 characters long for KILIAN and 18 for the two newer bud types, with
     * a digit as its last character. Example: an 18-character value ending in '2' for
     * KILIAN_2_BUDS saves only a RIGHT record. Digits 4 to 9 map to NONE and are logged.
     */
    private fun saveKilianBudsLocation(headphone: Headphones, location: Location, deviceHexValue: String?) {
        deviceHexValue?.let {
            val headphoneHexValueLength = if (headphone.deviceType == DeviceType.KILIAN) 12 else 18
            if (it.length == headphoneHexValueLength && it[headphoneHexValueLength - 1].isDigit()) {
                // For buds, both '0' and '3' mean both buds, unlike the case method further down,
                // where '0' saves no bud record.
                val budConnectionIndicator = when (it[headphoneHexValueLength - 1]) {
                    '0', '3' -> ConnectionIndicator.BOTH
                    '1' -> ConnectionIndicator.LEFT
                    '2' -> ConnectionIndicator.RIGHT
                    else -> ConnectionIndicator.NONE
                }

                when (budConnectionIndicator) {
                    ConnectionIndicator.LEFT -> {
                        val headPhone =
                            initHeadphoneLocation(
                                headphone.address,
                                BudSide.LEFT,
                                location,
                                headphone.name,
                                headphone.scanNumber,
                                headphone.deviceType
                            )
                        saveHeadphoneLocation(headPhone)
                    }
                    ConnectionIndicator.RIGHT -> {
                        val headPhone =
                            initHeadphoneLocation(
                                headphone.address,
                                BudSide.RIGHT,
                                location,
                                headphone.name,
                                headphone.scanNumber,
                                headphone.deviceType
                            )
                        saveHeadphoneLocation(headPhone)
                    }
                    // The left and right records are separate objects, so the two launched saves
                    // can run in any order without overwriting each other.
                    ConnectionIndicator.BOTH -> {
                        saveHeadphoneLocation(
                            initHeadphoneLocation(
                                headphone.address,
                                BudSide.LEFT,
                                location,
                                headphone.name,
                                headphone.scanNumber,
                                headphone.deviceType
                            )
                        )
                        saveHeadphoneLocation(
                            initHeadphoneLocation(
                                headphone.address,
                                BudSide.RIGHT,
                                location,
                                headphone.name,
                                headphone.scanNumber,
                                headphone.deviceType
                            )
                        )
                    }
                    // Reached only for a well-formed value whose last digit is outside 0 to 3.
                    // Nothing is saved.
                    ConnectionIndicator.NONE -> {
                        Logger.e("HeadPhonesRepositoryManager", "Something's wrong!!! Kilian device found deviceHexValue: $deviceHexValue")
                    }
                }
            } else {
                Logger.e("HeadPhonesRepositoryManager", "Something's wrong!!! Kilian device found deviceHexValue: $deviceHexValue")
            }
        } ?: run {
            Logger.e("HeadPhonesRepositoryManager", "Something's wrong!!! Kilian device found but the deviceHexValue is null")
        }
    }

    /**
     * Handles a case-side hex value of exactly 44 characters. Bud records are written only when
     * relatedBuds is given. The case record is written only when its stored Find My Case state is
     * ENABLED, and that check is independent of which buds the digit reports.
     */
    fun saveKilian2CradleLocation(
        cradle: Headphones,
        relatedBuds: Headphones?,
        location: Location,
        deviceHexValue: String
    ) {
        val headphoneHexValueLength = 44
        if (deviceHexValue.length == headphoneHexValueLength && deviceHexValue[headphoneHexValueLength - 1].isDigit()) {
            // Here '0' means no bud is present. Example: a value ending in '3' with relatedBuds
            // set saves two records, the bud address followed by " LEFT" and by " RIGHT".
            val budConnectionIndicator = when (deviceHexValue[headphoneHexValueLength - 1]) {
                '0' -> ConnectionIndicator.NONE
                '1' -> ConnectionIndicator.LEFT
                '2' -> ConnectionIndicator.RIGHT
                '3' -> ConnectionIndicator.BOTH
                else -> ConnectionIndicator.NONE
            }
            relatedBuds?.let {
                when(budConnectionIndicator) {
                    ConnectionIndicator.LEFT -> {
                        val headPhoneLeft = initHeadphoneLocation(it, location)
                        // The shared builder keys a record by bare address, so the side and id are
                        // overwritten before saving to make the left and right rows distinct.
                        headPhoneLeft._id = headPhoneLeft.address + " " + "LEFT"
                        headPhoneLeft.side = BudSide.LEFT
                        saveHeadphoneLocation(headPhoneLeft)
                    }
                    ConnectionIndicator.RIGHT -> {
                        val headPhoneRight = initHeadphoneLocation(it, location)
                        headPhoneRight._id = headPhoneRight.address + " " + "RIGHT"
                        headPhoneRight.side = BudSide.RIGHT
                        saveHeadphoneLocation(headPhoneRight)
                    }
                    ConnectionIndicator.BOTH -> {
                        val headPhoneLeft = initHeadphoneLocation(it, location)
                        headPhoneLeft._id = headPhoneLeft.address + " " + "LEFT"
                        headPhoneLeft.side = BudSide.LEFT
                        saveHeadphoneLocation(headPhoneLeft)

                        val headPhoneRight = initHeadphoneLocation(it, location)
                        headPhoneRight._id = headPhoneRight.address + " " + "RIGHT"
                        headPhoneRight.side = BudSide.RIGHT
                        saveHeadphoneLocation(headPhoneRight)
                    }
                    ConnectionIndicator.NONE -> {}
                }
            }

            // The case record carries no side and is keyed by the case's own address. It uses the
            // same position and time as the bud records.
            if (cradle.findMyCaseState == FindMyCaseStatus.ENABLED) {
                val cradleLocation = HeadphoneLocation().apply {
                    name = cradle.name
                    address = cradle.address
                    latitude = location.latitude
                    longitude = location.longitude
                    accuracy = location.accuracy
                    deviceType = cradle.deviceType
                    date = location.time
                    _id = cradle.address
                }
                launch { headPhoneLocationRepository.saveLocation(cradleLocation) }
            }
        } else {
            // A wrong length or a non-digit last character skips the bud records and the case
            // record alike.
            Logger.e("HeadPhonesRepositoryManager", "Something's wrong!!! Kilian device found deviceHexValue: $deviceHexValue")
        }
    }

    /**
     * Builds a record from a stored Headphones entry, keyed by bare address. Callers that need
     * per-bud rows overwrite the side and id afterwards.
     */
    private fun initHeadphoneLocation(headphones: Headphones, location: Location): HeadphoneLocation {
        val headphoneLocation = HeadphoneLocation()
        headphoneLocation.name = headphones.name
        headphoneLocation.address = headphones.address
        headphoneLocation.latitude = location.latitude
        headphoneLocation.longitude = location.longitude
        headphoneLocation.accuracy = location.accuracy
        headphoneLocation.deviceType = headphones.deviceType
        headphoneLocation.scanNumber = headphones.scanNumber.toString()
        headphoneLocation.date = location.time
        headphoneLocation._id = headphones.address
        return headphoneLocation
    }
}
