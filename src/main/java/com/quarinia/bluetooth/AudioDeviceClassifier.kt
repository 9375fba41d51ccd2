/*
 * Contract for finding compatible audio devices and reporting them through a listener.
 */
package com.quarinia.bluetooth

interface AudioDeviceClassifier {
    fun identifyCompatibleAudioDevices(listener: Classifier.CompatibleDeviceFoundListener)
}
