/*
 * Holds process-wide state behind a lazily created singleton: the application context stored by
 * setContext, a background flag, a persisted device id and Crashlytics setup. BaseApplication
 * obtains the instance while the application object is being constructed, and only later calls
 * setContext in onCreate. Anything that reads context must run after that, and initCrashlytics
 * dereferences it with !!, so it throws if the context is still null. The device id is read
 * through SharedPreferenceAccessor and, when absent, generated once as a random UUID and written
 * back.
 */
package com.quarinia.audio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.Utils
import java.util.UUID

class AppHelper private constructor() {
    var customButtonControlOptionsSize: Int = 0
    /**
     * Volatile so that writes from MySoundApplication's lifecycle callbacks are visible to readers
     * on other threads; true once no activity is started.
     */
    @Volatile var isAppInBackground: Boolean = false

    val deviceId: String
        get() {
            val ctx = context
            // Returns the stored id when present; on the first call it is null, so a new UUID is
            // made and persisted, and later calls return that same value.
            var deviceId: String? = SharedPreferenceAccessor.getDeviceId(ctx)
            if (deviceId == null) {
                deviceId = createDeviceId()
                SharedPreferenceAccessor.setDeviceId(ctx, deviceId)
            }
            return deviceId
        }

    /**
     * Gets Bluetooth adapter using available [Context], falling back to the default adapter.
     *
     * @returns a [BluetoothAdapter] instance.
     */
    val bluetoothAdapter: BluetoothAdapter
        get() = (context
            ?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)
            ?.adapter
            ?: BluetoothAdapter.getDefaultAdapter()

    fun initCrashlytics() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)

        // Add some custom keys
        crashlytics.setCustomKey("VersionName", "4.0.11")
        crashlytics.setCustomKey("VersionCode", 559)
        crashlytics.setCustomKey("BuildFlavor", "prod")
        // The locale comes from the stored application context; like the keys below, this throws
        // if setContext has not run yet.
        crashlytics.setCustomKey(
                "Language",
                context!!.resources.configuration.locale.toString()
        )
        crashlytics.setCustomKey(
                "ScreenSize",
                Utils.getScreenSizeName(context!!)
        )
        crashlytics.setCustomKey(
                "DeviceDensity",
                Utils.getDeviceDensity(context!!)
        )
        crashlytics.setCustomKey(
                "HeapSize",
                Utils.getMaxHeapSize()
        )
    }

    /**
     * Creates a new random identifier, used when none could be obtained from
     * the previously persisted storage.
     *
     * @return A random UUID string
     */
    fun createDeviceId(): String {
        return UUID.randomUUID().toString()
    }

    companion object {
        private const val TAG = "AppHelper"

        private var cachedInstance: AppHelper? = null
        private var appContext: Context? = null

        val context: Context?
            get() = appContext

        /**
         * Synchronized getter, so concurrent first calls still create one AppHelper.
         */
        @get:Synchronized
        val instance: AppHelper
            get() {
                if (cachedInstance == null) {
                    cachedInstance = AppHelper()
                }
                return cachedInstance!!
            }

        fun setContext(ctx: Context) {
            // Keeps the application context rather than the passed one, so an Activity passed here
            // is not held.
            appContext = ctx.applicationContext
        }
    }
}
