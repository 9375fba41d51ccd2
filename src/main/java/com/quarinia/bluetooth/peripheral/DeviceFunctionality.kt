/*
 * Declares a capability profile for a peripheral: each Boolean query reports whether one feature
 * is available. hasBeenPopulated and isGaiaSupported sit alongside the feature checks, and toJson
 * turns the whole profile into a String.
 */
package com.quarinia.bluetooth.peripheral

interface DeviceFunctionality {
    fun hasActivityDetectionFunction(): Boolean
    fun hasAmbientNoiseChangeFunction(): Boolean
    fun hasAudioTransparency(): Boolean
    fun hasAutoOffFunction(): Boolean
    fun hasAutoPauseFunction(): Boolean
    fun hasAuxiliarySettingFunctions(): Boolean
    fun hasChangeAudioPromptFunction(): Boolean
    fun hasChangeButtonFunction(): Boolean
    fun hasChangeLanguageFunction(): Boolean
    fun hasPersonalEQTestFunction(): Boolean
    fun hasRelayCaseFunction(): Boolean
    fun hasRenameFunction(): Boolean
    fun hasSoundManagementOffMode(): Boolean
    fun hasSurroundSenseFunction(): Boolean
    fun hasSoundManagementToggleFunction(): Boolean
    fun hasFindDeviceFunction(): Boolean
    fun hasVoiceAssistantFunction(): Boolean
    fun hasAutoVolumeFunction(): Boolean
    fun hasBeenPopulated(): Boolean
    fun isGaiaSupported(): Boolean
    fun hasCaseConnectivity(): Boolean
    fun hasSwitchAudioChannelsFunction(): Boolean
    fun hasColorVariantKnowledge(): Boolean
    fun hasLedBeaconFunction(): Boolean
    fun hasFirmwareUpdateFunction(): Boolean
    fun hasWindFilteringFunction(): Boolean
    /**
     * Returns the profile as a String, in whatever format the implementing class produces.
     */
    fun toJson(): String
}
