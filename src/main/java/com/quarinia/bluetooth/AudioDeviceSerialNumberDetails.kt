package com.quarinia.bluetooth

import java.util.Locale

class AudioDeviceSerialNumberDetails {
    /**
     * Access the single serial number of peripheral, if present.
     *
     * @see hasMultipleSerialNumbers
     * @see leftSerialNumber
     * @see rightSerialNumber
     * @see cradleSerialNumber
     */
    var singleSerialNumber: String? = null
        private set
    /**
     * Access the left TWS serial number, if present.
     *
     * @see singleSerialNumber
     * @see rightSerialNumber
     * @see hasMultipleSerialNumbers
     * @see resolvedTWSSerialNumber
     **/
    var leftSerialNumber: String? = null
        private set
    /**
     * Access the right TWS serial number, if present.
     *
     * @see singleSerialNumber
     * @see leftSerialNumber
     * @see hasMultipleSerialNumbers
     * @see resolvedTWSSerialNumber
     **/
    var rightSerialNumber: String? = null
        private set
    /**
     * Access the cradle TWS serial number, if present.
     *
     * @see singleSerialNumber
     * @see leftSerialNumber
     * @see rightSerialNumber
     * @see resolvedTWSSerialNumber
     */
    var cradleSerialNumber: String? = null

    constructor() {}

    constructor(serialNumber: String) {
        // Locale.ENGLISH keeps uppercasing independent of the device locale; under a Turkish
        // locale, 'i' would otherwise become a dotted capital I.
        this.singleSerialNumber = serialNumber.toUpperCase(Locale.ENGLISH)
    }

    constructor(leftSerialNumber: String?, rightSerialNumber: String?, cradleSerialNumber: String? = null) {
        this.leftSerialNumber = leftSerialNumber?.toUpperCase(Locale.ENGLISH)
        this.rightSerialNumber = rightSerialNumber?.toUpperCase(Locale.ENGLISH)
        this.cradleSerialNumber = cradleSerialNumber?.toUpperCase(Locale.ENGLISH)
    }

    /**
     * Fields are immutable strings, so the copy can be reset or changed without affecting this
     * instance.
     */
    fun copy(): AudioDeviceSerialNumberDetails {
        val newCopy = AudioDeviceSerialNumberDetails()

        newCopy.singleSerialNumber = this.singleSerialNumber
        newCopy.leftSerialNumber = this.leftSerialNumber
        newCopy.rightSerialNumber = this.rightSerialNumber
        newCopy.cradleSerialNumber = this.cradleSerialNumber

        return newCopy
    }

    /**
     * Call this method to get resolved combined TWS serial information
     *
     *  Will return a single string with all combined serial numbers individually separated by spaces.
     *
     *  If the cradle serial number is missing, this method will return the left and right ones, or the one of them that is present.
     *
     *  This method will return `null` if neither the left nor the right serial number is populated.
     */
    val resolvedTWSSerialNumber: String?
        get() {
            // With left "A1", right "B2", cradle "C3" this gives "A1 B2 C3"; without cradle it
            // gives "A1 B2"; with only right it gives "B2". A cradle serial is dropped unless both
            // left and right are present, so left "A1" with cradle "C3" gives "A1".
            var result = if (leftSerialNumber != null && rightSerialNumber != null && cradleSerialNumber != null) {
                leftSerialNumber!! + " " + rightSerialNumber!! + " " + cradleSerialNumber!!
            } else if (leftSerialNumber != null && rightSerialNumber != null) {
                leftSerialNumber!! + " " + rightSerialNumber!!
            } else {
                leftSerialNumber ?: rightSerialNumber
            }

            return result
        }

    /**
     * Returns `true` if there are left/right serial numbers or `false` if not.
     *
     * @see singleSerialNumber
     * @see leftSerialNumber
     * @see rightSerialNumber
     */
    fun hasMultipleSerialNumbers(): Boolean = leftSerialNumber != null || rightSerialNumber != null

    /**
     * Ignores cradleSerialNumber, so an instance holding only a cradle serial reports false.
     */
    fun isPopulated(): Boolean = singleSerialNumber != null || leftSerialNumber != null || rightSerialNumber != null

    fun reset() {
        singleSerialNumber = null
        leftSerialNumber = null
        rightSerialNumber = null
        cradleSerialNumber = null
    }

    /**
     * When left or right is set, singleSerialNumber is not shown even if it is also set.
     */
    override fun toString(): String =
        if (hasMultipleSerialNumbers()) {
            "AudioDeviceSerialNumberDetails(leftSerialNumber: $leftSerialNumber; rightSerialNumber: $rightSerialNumber; cradleSerialNumber: $cradleSerialNumber)"
        } else {
            "AudioDeviceSerialNumberDetails(singleSerialNumber: $singleSerialNumber)"
        }
}
