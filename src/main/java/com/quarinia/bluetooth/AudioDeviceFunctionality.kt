/*
 * Holds an audio device's capability flags as plain booleans and answers the DeviceFunctionality
 * queries from them, with two of those queries combining several flags. Callers set the public
 * flags directly, then clear them with reset or overwrite them with copy. Instances travel three
 * ways: field-by-field copy into an existing object, a Gson JSON round trip (toJson/fromJson,
 * which deepCopy builds on), and an Android Parcel. writeToParcel and the Parcel constructor must
 * agree on one fixed field order.
 */
package com.quarinia.bluetooth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.quarinia.bluetooth.peripheral.DeviceFunctionality

class AudioDeviceFunctionality() :
    DeviceFunctionality,
    Parcelable {
    /**
     * Every flag starts false. writeToParcel and the Parcel constructor handle them in exactly
     * this declaration order. Gson uses these field names as JSON keys, so renaming one drops it
     * from previously stored JSON.
     */
    var renameFunction = false
    var changeAudioPromptFunction = false
    var switchAudioChannels = false
    var autoOffFunction = false
    var changeButtonFunction = false
    var changeLanguageFunction = false
    var firmwareUpdateFunction = false
    var personalEQTestFunction = false
    var audioTransparency = false
    var colorVariantKnowledge = false
    var surroundSenseFunction = false
    var soundManagementToggleFunction = false
    var soundManagementOffMode = false
    var findDeviceFunction = false
    var canConnectToCase = false
    var voiceAssistant = false
    var ledBeacon = false
    var activityDetection = false
    var autoVolume = false
    var autoPause = false
    /**
     * Backs isGaiaSupported and also counts toward hasBeenPopulated.
     */
    var usesGaia = false
    var ambientNoiseFunction = false
    var windFilterFunction = false
    var relayCase = false

    override fun isGaiaSupported(): Boolean = usesGaia

    override fun hasAutoVolumeFunction(): Boolean = autoVolume

    override fun hasAutoPauseFunction(): Boolean = autoPause

    override fun hasLedBeaconFunction(): Boolean = ledBeacon

    override fun hasActivityDetectionFunction(): Boolean = activityDetection

    /**
     * True once any of these fourteen flags is set. A device whose only true flag is
     * audioTransparency, findDeviceFunction or relayCase still reports false here.
     */
    override fun hasBeenPopulated(): Boolean =
        renameFunction || switchAudioChannels || autoOffFunction || changeButtonFunction ||
            changeLanguageFunction || firmwareUpdateFunction || personalEQTestFunction ||
            colorVariantKnowledge || voiceAssistant || activityDetection ||
            ledBeacon || autoVolume || autoPause || usesGaia

    override fun hasAutoOffFunction() = autoOffFunction

    override fun hasRenameFunction(): Boolean = renameFunction

    override fun hasChangeLanguageFunction(): Boolean = changeLanguageFunction

    override fun hasSwitchAudioChannelsFunction(): Boolean = switchAudioChannels

    override fun hasVoiceAssistantFunction(): Boolean = voiceAssistant

    override fun hasChangeButtonFunction(): Boolean = changeButtonFunction

    override fun hasPersonalEQTestFunction(): Boolean = personalEQTestFunction

    override fun hasFirmwareUpdateFunction(): Boolean = firmwareUpdateFunction

    /**
     * True if any of these eight flags is set. For example, an object with only
     * changeButtonFunction true returns false here but true from hasBeenPopulated.
     */
    override fun hasAuxiliarySettingFunctions(): Boolean =
        renameFunction || activityDetection || ledBeacon || changeAudioPromptFunction ||
            autoVolume || autoPause || autoOffFunction || switchAudioChannels

    override fun hasAudioTransparency(): Boolean = audioTransparency

    override fun hasFindDeviceFunction(): Boolean = findDeviceFunction

    override fun hasColorVariantKnowledge(): Boolean = colorVariantKnowledge

    override fun hasAmbientNoiseChangeFunction(): Boolean = ambientNoiseFunction

    override fun hasSurroundSenseFunction(): Boolean = surroundSenseFunction

    override fun hasWindFilteringFunction(): Boolean = windFilterFunction

    override fun hasCaseConnectivity(): Boolean = canConnectToCase

    override fun hasChangeAudioPromptFunction(): Boolean = changeAudioPromptFunction

    override fun hasSoundManagementToggleFunction(): Boolean = soundManagementToggleFunction

    override fun hasSoundManagementOffMode(): Boolean = soundManagementOffMode

    override fun hasRelayCaseFunction(): Boolean = relayCase

    /**
     * Returns the object to its freshly constructed state by clearing all twenty-four flags, so
     * the same instance can be reused for another device.
     */
    fun reset() {
        renameFunction = false
        changeAudioPromptFunction = false
        switchAudioChannels = false
        autoOffFunction = false
        changeButtonFunction = false
        changeLanguageFunction = false
        firmwareUpdateFunction = false
        personalEQTestFunction = false
        audioTransparency = false
        colorVariantKnowledge = false
        surroundSenseFunction = false
        soundManagementToggleFunction = false
        soundManagementOffMode = false
        findDeviceFunction = false
        canConnectToCase = false
        voiceAssistant = false
        ledBeacon = false
        activityDetection = false
        autoVolume = false
        autoPause = false
        usesGaia = false
        ambientNoiseFunction = false
        windFilterFunction = false
        relayCase = false
    }

    /**
     * Overwrites this instance's flags in place from another, so references already held to this
     * object see the new values. deepCopy instead returns a separate object.
     */
    fun copy(another: AudioDeviceFunctionality) {
        renameFunction = another.renameFunction
        changeAudioPromptFunction = another.changeAudioPromptFunction
        switchAudioChannels = another.switchAudioChannels
        autoOffFunction = another.autoOffFunction
        changeButtonFunction = another.changeButtonFunction
        changeLanguageFunction = another.changeLanguageFunction
        firmwareUpdateFunction = another.firmwareUpdateFunction
        personalEQTestFunction = another.personalEQTestFunction
        audioTransparency = another.audioTransparency
        colorVariantKnowledge = another.colorVariantKnowledge
        surroundSenseFunction = another.surroundSenseFunction
        soundManagementToggleFunction = another.soundManagementToggleFunction
        soundManagementOffMode = another.soundManagementOffMode
        findDeviceFunction = another.findDeviceFunction
        canConnectToCase = another.canConnectToCase
        voiceAssistant = another.voiceAssistant
        activityDetection = another.activityDetection
        ledBeacon = another.ledBeacon
        autoVolume = another.autoVolume
        autoPause = another.autoPause
        usesGaia = another.usesGaia
        ambientNoiseFunction = another.ambientNoiseFunction
        windFilterFunction = another.windFilterFunction
        relayCase = another.relayCase
    }

    /**
     * Builds an independent instance by serializing to JSON and parsing it back. Its result is
     * therefore limited to what Gson writes and reads for the declared fields.
     */
    fun deepCopy(): AudioDeviceFunctionality {
        val json = toJson()

        return fromJson(json)
    }

    /**
     * Two objects are equal only when their exact runtime classes match and every flag compared
     * below matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Beyond the class match, the 'other as' cast below cannot fail, and a null 'other' is
        // rejected because its javaClass is null.
        if (javaClass != other?.javaClass) return false

        other as AudioDeviceFunctionality

        if (renameFunction != other.renameFunction) return false
        if (changeAudioPromptFunction != other.changeAudioPromptFunction) return false
        if (switchAudioChannels != other.switchAudioChannels) return false
        if (autoOffFunction != other.autoOffFunction) return false
        if (changeButtonFunction != other.changeButtonFunction) return false
        if (changeLanguageFunction != other.changeLanguageFunction) return false
        if (firmwareUpdateFunction != other.firmwareUpdateFunction) return false
        if (personalEQTestFunction != other.personalEQTestFunction) return false
        if (audioTransparency != other.audioTransparency) return false
        if (colorVariantKnowledge != other.colorVariantKnowledge) return false

        if (surroundSenseFunction != other.surroundSenseFunction) return false
        if (soundManagementToggleFunction != other.soundManagementToggleFunction) return false
        if (soundManagementOffMode != other.soundManagementOffMode) return false
        if (findDeviceFunction != other.findDeviceFunction) return false
        if (canConnectToCase != other.canConnectToCase) return false
        if (voiceAssistant != other.voiceAssistant) return false
        if (activityDetection != other.activityDetection) return false
        if (ledBeacon != other.ledBeacon) return false
        if (autoVolume != other.autoVolume) return false
        if (autoPause != other.autoPause) return false
        if (usesGaia != other.usesGaia) return false

        return true
    }

    /**
     * Uses the same flags as equals, so equal objects hash alike; keep the two lists in step when
     * flags change. On the JVM a Boolean hashes to 1231 when true and 1237 when false. For
     * example, renameFunction true and changeAudioPromptFunction false give 1231 * 31 + 1237 =
     * 39398 after the second line. Int overflow in later steps wraps silently.
     */
    override fun hashCode(): Int {
        var result = renameFunction.hashCode()
        result = 31 * result + changeAudioPromptFunction.hashCode()
        result = 31 * result + switchAudioChannels.hashCode()
        result = 31 * result + autoOffFunction.hashCode()
        result = 31 * result + changeButtonFunction.hashCode()
        result = 31 * result + changeLanguageFunction.hashCode()
        result = 31 * result + firmwareUpdateFunction.hashCode()
        result = 31 * result + personalEQTestFunction.hashCode()
        result = 31 * result + audioTransparency.hashCode()
        result = 31 * result + colorVariantKnowledge.hashCode()
        result = 31 * result + surroundSenseFunction.hashCode()
        result = 31 * result + soundManagementToggleFunction.hashCode()
        result = 31 * result + soundManagementOffMode.hashCode()
        result = 31 * result + findDeviceFunction.hashCode()

        result = 31 * result + canConnectToCase.hashCode()
        result = 31 * result + voiceAssistant.hashCode()
        result = 31 * result + activityDetection.hashCode()
        result = 31 * result + ledBeacon.hashCode()
        result = 31 * result + autoVolume.hashCode()
        result = 31 * result + autoPause.hashCode()
        result = 31 * result + usesGaia.hashCode()
        return result
    }

    /**
     * Writes each flag as an int, 1 or 0, for twenty-four ints in declaration order. The flags
     * argument is ignored, and any change in order or count must be mirrored in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (renameFunction) 1 else 0)
        parcel.writeInt(if (changeAudioPromptFunction) 1 else 0)
        parcel.writeInt(if (switchAudioChannels) 1 else 0)
        parcel.writeInt(if (autoOffFunction) 1 else 0)
        parcel.writeInt(if (changeButtonFunction) 1 else 0)
        parcel.writeInt(if (changeLanguageFunction) 1 else 0)
        parcel.writeInt(if (firmwareUpdateFunction) 1 else 0)
        parcel.writeInt(if (personalEQTestFunction) 1 else 0)
        parcel.writeInt(if (audioTransparency) 1 else 0)
        parcel.writeInt(if (colorVariantKnowledge) 1 else 0)
        parcel.writeInt(if (surroundSenseFunction) 1 else 0)
        parcel.writeInt(if (soundManagementToggleFunction) 1 else 0)
        parcel.writeInt(if (soundManagementOffMode) 1 else 0)
        parcel.writeInt(if (findDeviceFunction) 1 else 0)
        parcel.writeInt(if (canConnectToCase) 1 else 0)
        parcel.writeInt(if (voiceAssistant) 1 else 0)
        parcel.writeInt(if (ledBeacon) 1 else 0)
        parcel.writeInt(if (activityDetection) 1 else 0)
        parcel.writeInt(if (autoVolume) 1 else 0)
        parcel.writeInt(if (autoPause) 1 else 0)
        parcel.writeInt(if (usesGaia) 1 else 0)
        parcel.writeInt(if (ambientNoiseFunction) 1 else 0)
        parcel.writeInt(if (windFilterFunction) 1 else 0)
        parcel.writeInt(if (relayCase) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * Reads the twenty-four ints back in the order writeToParcel wrote them. Only a value of
     * exactly 1 becomes true, so any other int reads as false.
     */
    constructor(parcel: Parcel) : this() {
        renameFunction = parcel.readInt() == 1
        changeAudioPromptFunction = parcel.readInt() == 1
        switchAudioChannels = parcel.readInt() == 1
        autoOffFunction = parcel.readInt() == 1
        changeButtonFunction = parcel.readInt() == 1
        changeLanguageFunction = parcel.readInt() == 1
        firmwareUpdateFunction = parcel.readInt() == 1
        personalEQTestFunction = parcel.readInt() == 1
        audioTransparency = parcel.readInt() == 1
        colorVariantKnowledge = parcel.readInt() == 1
        surroundSenseFunction = parcel.readInt() == 1
        soundManagementToggleFunction = parcel.readInt() == 1
        soundManagementOffMode = parcel.readInt() == 1
        findDeviceFunction = parcel.readInt() == 1
        canConnectToCase = parcel.readInt() == 1
        voiceAssistant = parcel.readInt() == 1
        ledBeacon = parcel.readInt() == 1
        activityDetection = parcel.readInt() == 1
        autoVolume = parcel.readInt() == 1
        autoPause = parcel.readInt() == 1
        usesGaia = parcel.readInt() == 1
        ambientNoiseFunction = parcel.readInt() == 1
        windFilterFunction = parcel.readInt() == 1
        relayCase = parcel.readInt() == 1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioDeviceFunctionality> =
            object : Parcelable.Creator<AudioDeviceFunctionality> {
                override fun createFromParcel(parcel: Parcel): AudioDeviceFunctionality =
                    AudioDeviceFunctionality(parcel)

                // Returns an array of nulls that the caller fills in.
                override fun newArray(size: Int): Array<AudioDeviceFunctionality?> = arrayOfNulls(size)
            }

        /**
         * Gson fills the fields named in the JSON. Because the class has a no-argument
         * constructor, keys absent from the JSON keep their default false. Malformed JSON makes
         * Gson throw instead of returning a value.
         */
        fun fromJson(json: String): AudioDeviceFunctionality {
            return Gson().fromJson(json, AudioDeviceFunctionality::class.java)
        }
    }

    /**
     * Creates a new Gson for each call and writes every flag under its field name. fromJson and
     * deepCopy depend on this format.
     */
    override fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Lists only the first ten flags in declaration order, so two objects that differ in later
     * flags can print the same text.
     */
    override fun toString(): String {
        return "AudioDeviceFunctionality(" +
            "renameFunction=$renameFunction, " +
            "changeAudioPromptFunction=$changeAudioPromptFunction, " +
            "switchAudioChannels=$switchAudioChannels, " +
            "autoOffFunction=$autoOffFunction, " +
            "changeButtonFunction=$changeButtonFunction, " +
            "changeLanguageFunction=$changeLanguageFunction, " +
            "firmwareUpdateFunction=$firmwareUpdateFunction, " +
            "personalEQTestFunction=$personalEQTestFunction, " +
            "audioTransparency=$audioTransparency, " +
            "colorVariantKnowledge=$colorVariantKnowledge)"
    }
}
