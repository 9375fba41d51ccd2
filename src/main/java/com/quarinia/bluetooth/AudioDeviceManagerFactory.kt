package com.quarinia.bluetooth

/**
 * Constructor reference used to create the [AudioDeviceManager] instance from its constructor arguments.
 */
internal object AudioDeviceManagerFactory : ((Array<Any>) -> AudioDeviceManager) {

    /**
     * Invoke function used to construct the [AudioDeviceManager] singleton
     *
     * @param args Objects used to instantiate the singleton
     * @return Instance of the [AudioDeviceManager] class
     */
    override fun invoke(args: Array<Any>): AudioDeviceManager {
        // Spreads the argument array into the constructor's arguments; no count or type check
        // happens here.
        return AudioDeviceManager(*args)
    }

}
