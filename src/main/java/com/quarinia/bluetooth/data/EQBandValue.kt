package com.quarinia.bluetooth.data

/**
 * Represents the values of an EQ band.
 *
 * @property bandNo the EQ band number
 * @property frequency the frequency of the specific EQ band
 * @property db the dB level of the EQ band
 * @property qValue the Q value of the EQ band
 */
class EQBandValue(var bandNo: Int, var frequency: Float, var db: Float, var qValue: Float) {

    /**
     * Adjusts the amount of gain on the EQ band.
     *
     * @param adjustmentAmt Amount to increase/decrease gain (in dB)
     */
    fun adjustGain(adjustmentAmt: Float) {
        // No limit is applied, so db can go past any gain range. Example: 3.0 adjusted by -4.5
        // becomes -1.5.
        this.db += adjustmentAmt
    }

    override fun toString(): String {
        return "bandNo: $bandNo\n" +
                "frequency: $frequency\n" +
                "db: $db\n" +
                "qValue: $qValue"
    }
}
