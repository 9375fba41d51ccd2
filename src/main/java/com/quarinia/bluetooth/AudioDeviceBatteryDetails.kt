/*
 * Holds an audio device's battery readings, either one overall level or separate left, right and
 * cradle levels, where null means no reading. The constructors and setBattery overloads fill one
 * of these groups. The display, state and toString members then read whichever group is present.
 * reset clears the readings, and copy takes a snapshot of every field.
 */
package com.quarinia.bluetooth

import com.quarinia.bluetooth.data.CradleStatus
import com.quarinia.bluetooth.peripheral.DeviceType

import java.io.Serializable

class AudioDeviceBatteryDetails : Serializable {
    /**
     * The public setter is private, so this changes only through the one-argument constructor,
     * setBattery(Int), reset or copy.
     */
    var singleBatteryLevel: Int? = null
        private set
    var leftBatteryLevel: Int? = null
    var rightBatteryLevel: Int? = null
    var cradleBatteryLevel: Int? = null
    var isCradleCharging: Boolean? = null
    var cradleStatus: CradleStatus? = null

    constructor() {}

    fun setBattery(singleBatteryLevel: Int) {
        this.singleBatteryLevel = singleBatteryLevel
    }

    constructor(singleBatteryLevel: Int) {
        this.singleBatteryLevel = singleBatteryLevel
    }

    fun setBattery(leftBatteryLevel: Int, rightBatteryLevel: Int) {
        this.leftBatteryLevel = leftBatteryLevel
        this.rightBatteryLevel = rightBatteryLevel
    }

    constructor(leftBatteryLevel: Int?, rightBatteryLevel: Int?) {
        this.leftBatteryLevel = leftBatteryLevel
        this.rightBatteryLevel = rightBatteryLevel
    }

    fun setBattery(leftBatteryLevel: Int, rightBatteryLevel: Int, cradleBatteryLevel: Int) {
        this.leftBatteryLevel = leftBatteryLevel
        this.rightBatteryLevel = rightBatteryLevel
        this.cradleBatteryLevel = cradleBatteryLevel
    }

    constructor(leftBatteryLevel: Int?, rightBatteryLevel: Int?, cradleBatteryLevel: Int?) {
        this.leftBatteryLevel = leftBatteryLevel
        this.rightBatteryLevel = rightBatteryLevel
        this.cradleBatteryLevel = cradleBatteryLevel
    }

    /**
     * For TRUE_R and TRUE_2_R only the right level counts. Otherwise the lower bud wins: left 40
     * and right 70 give 40, while left 55 and a null right give 55.
     */
    fun getLowestTwoBudBatteryLevelForDisplay(deviceType: DeviceType): Int {
        var lowestBatteryLevel = rightBatteryLevel ?: 0

        if (deviceType != DeviceType.TRUE_R && deviceType != DeviceType.TRUE_2_R) {
            val leftBatteryLevel = leftBatteryLevel
            // Zero stands for a missing right reading, so any non-null left level replaces it.
            if (leftBatteryLevel != null && (lowestBatteryLevel == 0 || leftBatteryLevel < lowestBatteryLevel)) {
                lowestBatteryLevel = leftBatteryLevel
            }
        }
        return lowestBatteryLevel
    }

    /**
     * True only when both buds report a level.
     */
    val isPeerConnected: Boolean
        get() = leftBatteryLevel != null && rightBatteryLevel != null

    fun hasMultipleBatteries(): Boolean = leftBatteryLevel != null || rightBatteryLevel != null

    val isPopulated: Boolean
        get() = singleBatteryLevel != null || leftBatteryLevel != null || rightBatteryLevel != null

    /**
     * cradleStatus is not cleared here, so it keeps its value.
     */
    fun reset() {
        singleBatteryLevel = null
        leftBatteryLevel = null
        rightBatteryLevel = null
        cradleBatteryLevel = null
        isCradleCharging = null
    }

    /**
     * Built through the no-argument constructor, so every field, including the private-set one, is
     * assigned directly.
     */
    fun copy(): AudioDeviceBatteryDetails {
        val batteryDetails = AudioDeviceBatteryDetails()
        batteryDetails.singleBatteryLevel = singleBatteryLevel
        batteryDetails.leftBatteryLevel = leftBatteryLevel
        batteryDetails.rightBatteryLevel = rightBatteryLevel
        batteryDetails.cradleBatteryLevel = cradleBatteryLevel
        batteryDetails.isCradleCharging = isCradleCharging
        batteryDetails.cradleStatus = cradleStatus

        return batteryDetails
    }

    override fun toString(): String {
        // When any bud level is present, singleBatteryLevel is left out of the text.
        return if (hasMultipleBatteries()) "AudioDeviceBatteryDetails(" +
                "leftBatteryLevel=$leftBatteryLevel, " +
                "rightBatteryLevel=$rightBatteryLevel, " +
                "cradleBatteryLevel=$cradleBatteryLevel, " +
                "isCradleCharging=$isCradleCharging)"
        else "AudioDeviceBatteryDetails(singleBatteryLevel=$singleBatteryLevel)"
    }
}
