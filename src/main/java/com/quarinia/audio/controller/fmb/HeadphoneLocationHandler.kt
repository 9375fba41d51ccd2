/*
 * Tags headphones with the phone's location so they can be found later. A fix from the fused
 * location client goes through updateDeviceLocation and handleLocation into
 * lookForHeadphonesAtLocation. There it is compared with the fix kept in LastLocationStore and, if
 * worth using, saved for the connected device. A BLE scan then tags paired known headphones and
 * any detected cradle of the KILIAN_2_CRADLE model with the same fix. The cached
 * bluetoothProfileAccessor is shared across calls, and the work runs on Dispatchers.IO coroutines.
 */
package com.quarinia.audio.controller.fmb

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.AudioDevice
import com.quarinia.bluetooth.BluetoothAudioProfileAccessor
import com.quarinia.bluetooth.HexConverter
import com.quarinia.bluetooth.manager.BtManager
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.bluetooth.model.BtScanResults
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.bluetooth.util.ScanUtils
import com.quarinia.util.DateUtil
import com.quarinia.util.Logger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

    class HeadphoneLocationHandler(private val context: Context) : CoroutineScope {
        /**
         * The getter builds a new SupervisorJob on every read, so each launch through this scope
         * gets its own parent job and one failing child does not cancel another.
         */
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.IO.plus(SupervisorJob())
        private var headPhoneLocationManager: HeadPhonesLocationManager = HeadPhonesLocationManager.getInstance(context)

        private var deviceRepo = DeviceRepository.getInstance(context)

        /**
         * Created lazily by getBluetoothAudioProfileAccessor and then reused; it stays null while
         * Bluetooth is off.
         */
        private var bluetoothProfileAccessor: BluetoothAudioProfileAccessor? = null

        companion object {
            /**
             * Compared against Location.distanceTo, so it is in metres: fixes closer than 10 m to
             * the stored one are not treated as better.
             */
            const val MIN_DISPLACEMENT = 10L
            const val TAG = "HeadphoneLocationHandler"
            /**
             * In milliseconds (120000), matching Location.time, which is epoch milliseconds.
             */
            const val TWO_MINUTES = 1000 * 60 * 2
        }

        /**
         * Only paired devices matching AudioDevice.COMPATIBLE_DEVICE are passed on, so
         * markLocationForScannedHeadphones skips the scan entirely when none are paired.
         */
        private fun checkForKnownScannedDevices(bluetoothProfileAccessor: BluetoothAudioProfileAccessor, location: Location) {
            val pairedDevices = bluetoothProfileAccessor.findMatchedPairedBTDevices(AudioDevice.COMPATIBLE_DEVICE)

            Logger.v(TAG, "isBTProfileAvailable: ${bluetoothProfileAccessor.isBTProfileAvailable()}")

            markLocationForScannedHeadphones(context, location, pairedDevices)
        }

        /**
         * Returns true when no stored location is found for the connected device's cradle, left bud or right bud
         */
        private suspend fun connectedDeviceLocationNotFound() : Boolean {
            // Three keys are checked: the cradle serial number, and the connected device's
            // Bluetooth address with a " LEFT" or " RIGHT" suffix. With no connected device every
            // chain yields null, so the method returns true.
            val headphonesCradleLocation = deviceRepo?.getConnectedDevice()?.serialNumberDetails?.cradleSerialNumber?.let { headPhoneLocationManager.findLocationById(it) }
            val headphonesLeftBudLocation = deviceRepo?.getConnectedDevice()?.btDevice?.address?.let { headPhoneLocationManager.findLocationById("${it} LEFT") }
            val headphonesRightBudLocation = deviceRepo?.getConnectedDevice()?.btDevice?.address?.let { headPhoneLocationManager.findLocationById("${it} RIGHT") }

            // True if any one of the three parts lacks a stored location, not only when all do.
            return (headphonesCradleLocation == null || headphonesLeftBudLocation == null || headphonesRightBudLocation == null)
        }

        /**
         * The accessor is built and init() called at most once, and only while Bluetooth is
         * enabled. Later calls return the cached instance even if Bluetooth has since been turned
         * off.
         */
        private fun getBluetoothAudioProfileAccessor(context: Context): BluetoothAudioProfileAccessor? {
            if (isBTEnabled && bluetoothProfileAccessor == null) {
                bluetoothProfileAccessor = BluetoothAudioProfileAccessor(context)
                bluetoothProfileAccessor?.init()
            }

            return bluetoothProfileAccessor
        }

        /**
         * Collects the address of each device in the set, in the set's iteration order.
         */
        private fun getDeviceAddressesLocated(devicesLocated: Set<BluetoothDevice>): List<String> {
            val addresses: MutableList<String> = ArrayList()
            for (device in devicesLocated) {
                addresses.add(device.address)
            }

            return addresses
        }

        /**
         * Parses the sixth character (index 5) as a single digit, e.g. "AB12M3" gives 3. A
         * non-digit character is logged and yields null.
         */
        private fun getDeviceVersion(scanNumber: String?): Int? {
            return try {
                scanNumber!!.substring(5, 6).toInt()
            } catch (exception: NumberFormatException) {
                Logger.e(TAG, "getDeviceVersion - Could not parse device version from $scanNumber")
                null
            }
        }

        /**
         * Matches stored headphones against advertised manufacturer data. For the listed types
         * each hex value is converted to ASCII. A six-character result is cut to its first four
         * characters before comparing with scanNumber. BOLT compares the raw hex strings. Any
         * other or null type never matches.
         */
        private fun headphonesScanNumberIsMatch(headphones: Headphones, advertisedDataHexValues: Set<String>): Boolean {
            when (headphones.deviceType) {
                DeviceType.FREEDOM, DeviceType.FREEDOM_2, DeviceType.TRUE_R, DeviceType.TRUE_L, DeviceType.TRUE_2_R, DeviceType.TRUE_2_L, DeviceType.X3, DeviceType.X4 -> {
                    val asciiAdvertisedDataHexValues: MutableList<String> = ArrayList(advertisedDataHexValues.size)

                    for (advertisedDataHexValue in advertisedDataHexValues) {
                        var asciiAdvertisedDataHexValue: String = HexConverter.convertHexToAscii(advertisedDataHexValue)

                        if (asciiAdvertisedDataHexValue.length == 6) {
                            // Index 4 is logged as isMaster and index 5 as the version; only the
                            // first four characters take part in the match.
                            val isMaster = asciiAdvertisedDataHexValue.substring(4, 5)
                            val deviceVersion = getDeviceVersion(asciiAdvertisedDataHexValue)

                            Logger.v(TAG, "Manufacturer Specific Data - isMaster: $isMaster, deviceVersion: $deviceVersion")

                            asciiAdvertisedDataHexValue = asciiAdvertisedDataHexValue.substring(0, 4)
                        }

                        asciiAdvertisedDataHexValues.add(asciiAdvertisedDataHexValue)
                    }

                    return asciiAdvertisedDataHexValues.contains(headphones.scanNumber)
                }
                DeviceType.BOLT -> return advertisedDataHexValues.contains(headphones.scanNumber)
                null -> return false
                else -> return false
            }
        }

        private val isBTEnabled: Boolean
            @SuppressLint("MissingPermission")
            get() {
                // getDefaultAdapter returns null on hardware without Bluetooth, which counts as
                // disabled here.
                val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled
            }

        /**
         * Determines whether one Location reading is better than the current Location fix
         * @param location The new Location that you want to evaluate
         * @param currentBestLocation The current Location fix, to which you want to compare the new one
         */
        private fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
            // A new location is always better than no location
            if (currentBestLocation == null) {
                return true
            }

            // The displacement check runs before any time or accuracy test, so a fix within 10 m
            // is rejected even if it is much newer or more accurate.
            if (location.distanceTo(currentBestLocation) < MIN_DISPLACEMENT.toFloat()) {
                return false
            }

            // Check whether the new location fix is newer or older
            val timeDelta = location.time - currentBestLocation.time
            // Example: current fix at 1000000 ms and new fix at 1200000 ms gives a delta of
            // 200000, which is above 120000, so the new fix wins without looking at accuracy.
            val isSignificantlyNewer = timeDelta > TWO_MINUTES
            val isSignificantlyOlder = timeDelta < -TWO_MINUTES
            val isNewer = timeDelta > 0

            // If it's been more than two minutes since the current location, use the new location
            // because the user has likely moved
            if (isSignificantlyNewer) {
                Logger.v(TAG, "isBetterLocation - isSignificantlyNewer")

                return true
                // If the new location is more than two minutes older, it must be worse
            } else if (isSignificantlyOlder) {
                Logger.v(TAG, "isBetterLocation - isSignificantlyOlder")

                return false
            }

            // Check whether the new location fix is more or less accurate
            val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
            val isLessAccurate = accuracyDelta > 0
            val isMoreAccurate = accuracyDelta < 0
            // Example: new accuracy 250 m against 30 m gives 220, which is significantly less
            // accurate, so the third branch below cannot pass.
            val isSignificantlyLessAccurate = accuracyDelta > 200

            // Check if the old and new location are from the same provider
            val isFromSameProvider = isSameProvider(location.provider, currentBestLocation.provider)
            // Determine location quality using a combination of timeliness and accuracy
            if (isMoreAccurate) {
                Logger.v(TAG, "isBetterLocation - is More Accurate")

                return true
            } else if (isNewer && !isLessAccurate) {
                Logger.v(TAG, "isBetterLocation - is Newer AND NOT Less Accurate")

                return true
            } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                Logger.v(TAG, "isBetterLocation - is Newer AND NOT Significantly Less Accurate AND is From Same Provider")

                return true
            }

            return false
        }

        /**
         * The store is updated in both accepting cases, so the next comparison is made against
         * this fix. A rejected fix leaves the stored one in place.
         */
        private suspend fun isBetterLocationToUseThanLast(store: LastLocationStore, lastKnownLocation: Location?, newLocation: Location): Boolean {
            Logger.v(TAG, "isBetterLocationToUseThanLast - latitude: ${newLocation.latitude}, longitude: ${newLocation.longitude}, time: ${newLocation.time}")
            Logger.v(TAG, "isBetterLocationToUseThanLast - ${newLocation.latitude}, ${newLocation.longitude}, lastKnownLocation: $lastKnownLocation")
            
            if (isBetterLocation(newLocation, lastKnownLocation)) {
                // Remember the new location as the last one used
                store.put(newLocation)

                return true
            } else {
                // Even a fix judged not better is used while the connected device has no stored
                // location for its cradle or either bud. This keeps each part from staying without
                // a location.
                if (connectedDeviceLocationNotFound()) {
                    // Remember the new location as the last one used
                    store.put(newLocation)
                    return true
                }
            }

            Logger.v(TAG, "determineLocationToUse - New location $newLocation is not better than last location $lastKnownLocation")

            return false
        }

        /**
         * Checks whether two providers are the same
         */
        private fun isSameProvider(provider1: String?, provider2: String?): Boolean {
            // Two null providers count as the same. A single null never matches a non-null one.
            return if (provider1 == null) {
                provider2 == null
            } else provider1 == provider2
        }

        private fun lookForHeadphones(bluetoothProfileAccessor: BluetoothAudioProfileAccessor, location: Location) {
            Logger.v(TAG, "lookForHeadphones")

            // The connected device is saved before the scan, so its location is recorded even if
            // the scan finds nothing.
            deviceRepo?.getConnectedDevice()?.let{
                headPhoneLocationManager.saveHeadphoneLocation(it, location)
            }

            checkForKnownScannedDevices(bluetoothProfileAccessor, location)
        }

        private suspend fun lookForHeadphonesAtLocation(location: Location) {
            Logger.v(TAG, "handleLocation - latitude: ${location.latitude}, longitude: ${location.longitude}, time: ${location.time}")

            val applicationContext = context.applicationContext
            // The store is read before the Bluetooth check, but it is written only after the check
            // passes. With Bluetooth off the stored fix therefore stays unchanged.
            val store = LastLocationStore(applicationContext)
            val lastKnownLocation = store.get()

            if (!isBTEnabled) return

            if (isBetterLocationToUseThanLast(store, lastKnownLocation, location)) {
                val bluetoothAudioProfileAccessor = getBluetoothAudioProfileAccessor(context)

                // Bluetooth was enabled at the check above, so the accessor is created here if
                // handleLocation did not already create it.
                lookForHeadphones(bluetoothAudioProfileAccessor!!, location)
            }
        }

        private fun markLocationForScannedHeadphones(context: Context, location: Location, pairedDevices: List<BluetoothDevice>) {
            if (pairedDevices.isEmpty()) return

            // Runs on a separate scope, not the handler's, so the scan and database work outlive
            // the caller's coroutine. handleLocation returns before any location from the scan is
            // saved.
            CoroutineScope(Dispatchers.IO).launch {
                // Scan over BLE
                val btManager = BtManager.getInstance(context)

                val job = async {
                    btManager.startScan(true, BtManager.ScanType.BLE)
                }

                // The scan result is awaited before inspection. Any result other than Success is
                // ignored.
                val btCommunicationResult: BtCommunicationResult = job.await()

                when (btCommunicationResult) {
                    is BtCommunicationResult.Success -> {
                        val scanResults: BtScanResults

                        // A Success whose data is not BtScanResults ends the coroutine without
                        // saving anything.
                        if (btCommunicationResult.data is BtScanResults) {
                            scanResults = btCommunicationResult.data as BtScanResults
                        } else {
                            Logger.d(TAG, "No Jaybird devices found in scan")
                            return@launch
                        }

                        val devicesLocated = scanResults.devices

                        // retrieve the advertised data hex values
                        val advertisedDataHexValues = scanResults.advertisedDataHexValues

                        // pull the value map while we are here
                        val advertisedDataMap = scanResults.devicesHexValues

                        // Because && binds tighter than ||, this logs when the hex list is null,
                        // or when both devices and hex values are empty. If devices are empty but
                        // hex values are not, neither branch runs and nothing is saved.
                        if (advertisedDataHexValues == null || devicesLocated.isEmpty() && advertisedDataHexValues.isEmpty()) {
                            Logger.d(TAG, "No BLE devices found")
                        } else if (!devicesLocated.isEmpty()) {
                            Logger.v(TAG, "markLocationForScannedHeadphones - devicesLocated: $devicesLocated")
                            Logger.v(TAG, "markLocationForScannedHeadphones - pairedDevices: $pairedDevices")

                            for (pairedDevice in pairedDevices) {
                                Logger.v(TAG, "markLocationForScannedHeadphones - pairedDevice: $pairedDevice")

                                // Matching uses BluetoothDevice equality, which compares
                                // addresses. Paired devices not seen in this scan are only logged.
                                if (devicesLocated.contains(pairedDevice)) {
                                    // Look up the saved headphones by the paired device's address
                                    val headphones: Headphones? = MySoundDB.getInstance(context).headphonesDao().findByAddress(pairedDevice.address)

                                    Logger.v(TAG, "markLocationForScannedHeadphones - pairedDevice.address: ${pairedDevice.address}")
                                    Logger.v(TAG, "markLocationForScannedHeadphones - headphones: $headphones")
                                    // Save the location of known headphones found in the scan
                                    if (headphones != null) {
                                        Logger.d(TAG, "BLE Discovered ${headphones.address} at $location")

                                        // The advertised data for this device is passed along with
                                        // the location. It is null when the scan kept no entry for
                                        // the device.
                                        val serviceUUids = advertisedDataMap?.get(pairedDevice)

                                        HeadPhonesLocationManager.getInstance(context).saveHeadphoneLocation(headphones, location, serviceUUids)
                                    }
                                } else {
                                    Logger.v(TAG, "Paired device is not BLE discovered via address: $pairedDevice")
                                }
                            }

                            // This cradle pass runs only inside the branch where at least one
                            // device was located. It looks at every advertised entry, not only at
                            // paired devices.
                            advertisedDataMap?.forEach { (bluetoothDevice: BluetoothDevice, hexValues: String?) ->
                                if (hexValues != null) {
                                    // Entries whose model id equals the KILIAN_2_CRADLE model are
                                    // handled here. The serial number read from the advertised
                                    // data is used as the address key in the headphones table.
                                    if (ScanUtils.getModel(hexValues) == DeviceType.KILIAN_2_CRADLE.modelId) {
                                        val serialNumber: String? = ScanUtils.getSerialNumber(hexValues)
                                        if (serialNumber != null) {
                                            val headphones: Headphones? = MySoundDB.getInstance(context).headphonesDao().findByAddress(serialNumber)
                                            if (headphones != null) {
                                                // The buds related to the cradle's serial number are
                                                // saved together with the cradle, all with the same
                                                // fix and raw hex values.
                                                val buds = MySoundDB.getInstance(context).headphonesDao().getRelatedBuds(serialNumber)
                                                HeadPhonesLocationManager.getInstance(context).saveKilian2CradleLocation(headphones, buds, location, hexValues)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }

        fun handleLocation(location: Location) {
            launch {
                // Record when the location was last checked
                SharedPreferenceAccessor.setLastLocationCheckTimestamp(context.applicationContext, DateUtil.currentDate.millis)

                // Get the Bluetooth device accessor
                val applicationContext = context.applicationContext

                // Creating the accessor early lets its init() start before the lookup needs it.
                // The return value is not used here.
                getBluetoothAudioProfileAccessor(applicationContext)

                this@HeadphoneLocationHandler.lookForHeadphonesAtLocation(location)
            }
        }

        fun getContext(): Context = context

        /**
         * Two gates apply: the find-my-buds preference with the fine-permission check, and then a
         * manifest check that also accepts coarse permission. lastLocation can complete with a
         * null result when no fix is cached; that case and failure are only logged.
         */
        fun updateDeviceLocation(bluetoothDevice: BluetoothDevice) {
            if (SharedPreferenceAccessor.isFindMyBudsFeatureOn(context) && PermissionRequester.isFineLocationPermissionGiven(context)) {
                val locationClient = LocationServices.getFusedLocationProviderClient(context)
                val manifestFineLocationCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                if (manifestFineLocationCheck == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationClient.lastLocation.addOnCompleteListener(OnCompleteListener<Location?>{ task: Task<Location?> ->
                        if (task.isSuccessful && task.result != null) {
                            Logger.d("BroadcastConnectionEventHandler", "onDeviceBTConnectionKnown - persisting Headphone Location ${bluetoothDevice.address}")
                            task.result?.let {
                                // The fix is handed on only when the task succeeds with a non-null
                                // result. Everything after this runs asynchronously in
                                // handleLocation.
                                this@HeadphoneLocationHandler.handleLocation(it)
                            }
                        } else {
                            Logger.w("BroadcastConnectionEventHandler", "onDeviceBTConnectionKnown - Will not save headphone location. Task is not successful with a result for ${bluetoothDevice.address}", task.exception)
                        }
                    })
                } else {
                    Logger.w("BroadcastConnectionEventHandler", "No location permission granted to access headphone location.")
                }
            }
        }
    }
