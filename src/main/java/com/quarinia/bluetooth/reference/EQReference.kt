package com.quarinia.bluetooth.reference

/**
 * EQ related references
 */
object EQReference {
    // region Constants
    val DEFAULT_EQ_REVERBBYPASS = false
    val DEFAULT_EQ_REVERB: Byte = 0
    val DEFAULT_EQ_FIXEDSPEAKER = false
    val DEFAULT_EQ_BOOST = false
    val DEFAULT_EQ_PROFILENO: Byte = 0
    val DEFAULT_EQ_PREAMPGAIN: Byte = 0
    val DEFAULT_EQ_COMPRESSOR = false
    val DEFAULT_EQ_SELECTIONNO = 0.toByte()
    /**
     * Band numbers 0..4 give five bands, one for each entry of DEFAULT_EQ_FRQ, DEFAULT_EQ_Q and
     * DEFAULT_EQ_GAIN.
     */
    val MIN_BANDNO: Byte = 0
    val MAX_BANDNO: Byte = 4
    val MIN_GAIN = -12
    val MAX_GAIN = 12
    val MIN_Q = .25f
    val MAX_Q = 8f
    /**
     * Frequency range is 20..20000 Hz. All five default frequencies fall inside it.
     */
    val MIN_FRQ = 20
    val MAX_FRQ = 20000
    // Defaults: 500 Hz, 1K, 2K, 5K, 10K Hz
    val DEFAULT_EQ_FRQ = intArrayOf(500, 1000, 2000, 5000, 10000)
    val DEFAULT_EQ_Q = floatArrayOf(1f, 1f, 1f, 1f, 1f)
    val DEFAULT_EQ_GAIN = intArrayOf(0, 0, 0, 0, 0)
    /**
     * Profile and selection ids start from 0.
     */
    val MAX_PROFILENO: Byte = 63
    /**
     * Both ranges are inclusive, so 0..63 allows 64 ids.
     */
    val MAX_SELECTIONNO: Byte = 63
    val MIN_PROFILENO: Byte = 0
    val MIN_SELECTIONNO = 0.toByte()
    /**
     * Min and max are both 0, so the preamp gain range admits only 0.
     */
    val MAX_EQPREAMPGAIN: Byte = 0
    val MIN_EQPREAMPGAIN: Byte = 0


    /******** This is for PS Key number read and write  */
    val MIN_PSKEYNUMBER = 650
    val MAX_PSKEYNUMBER = 800

    val FFT_NONZERO_LENGTH: Int = 3
    // endregion
}
