package com.quarinia.bluetooth.data

import android.os.Parcel
import android.os.Parcelable
import com.quarinia.bluetooth.reference.EQReference
import com.quarinia.util.Logger

/**
 * Class that represents an Equalizer profile in EQ manager memory.
 */
class EQ : Parcelable {

    // region instance properties
    /**
     * The number of EQ bands used by this profile.
     */
    private var _noOfBands: Int = 0
    val noOfBands: Int
        get() = _noOfBands

    /**
     * frq, q and gain are parallel arrays indexed by band number. The Int and copy constructors
     * size each to noOfBands, which never changes after construction.
     */
    private var frq: IntArray?

    private var q: FloatArray?

    private var gain: IntArray?

    /**
     * The reverb value.
     */
    private var _reverb: Byte = 0x00
    val reverb: Byte
        get() = _reverb


    /**
     * The pre-amp gain.
     */
    var preAmpGain: Int

    /**
     * The profile number of this profile.
     */
    private var _profileNo: Byte = 0
    val profileNo: Byte
        get() = _profileNo

    /**
     * The selection number for this profile.
     */
    private var _selectionNo: Byte = 0
    val selectionNo: Byte
        get() = _selectionNo

    var fixedSpeaker: Boolean = false

    var reverbBypass: Boolean = false

    var boost: Boolean = false

    var compressor: Boolean = false
    // endregion

    // region initializers
    constructor(numberOfBands: Int) {
        _noOfBands = numberOfBands
        frq = IntArray(numberOfBands)
        q = FloatArray(numberOfBands)
        gain = IntArray(numberOfBands)

        // Bands past the end of DEFAULT_EQ_FRQ stay at 0 for frequency, Q and gain. DEFAULT_EQ_Q
        // and DEFAULT_EQ_GAIN must be at least as long as DEFAULT_EQ_FRQ, since only its size
        // bounds the index.
        if (numberOfBands > 0) {
            for (i in 0 until numberOfBands) {
                if (i < EQReference.DEFAULT_EQ_FRQ.size) {
                    frq?.let {
                        it[i] = EQReference.DEFAULT_EQ_FRQ[i]
                    }

                    q?.let {
                        it[i] = EQReference.DEFAULT_EQ_Q[i]
                    }

                    gain?.let {
                        it[i] = EQReference.DEFAULT_EQ_GAIN[i]
                    }
                }
            }
        }

        _reverb = 0
        preAmpGain = 0
        _profileNo = 0
        _selectionNo = 0
        fixedSpeaker = false
        reverbBypass = false
        boost = false
        compressor = false
    }

    /**
     * Fresh arrays are filled element by element, so later edits to the copy never reach the
     * source. The source arrays must hold at least noOfBands entries.
     */
    constructor(anEQ: EQ) {
        _noOfBands = anEQ.noOfBands
        _reverb = anEQ.reverb
        preAmpGain = anEQ.preAmpGain
        _profileNo = anEQ.profileNo
        _selectionNo = anEQ.selectionNo
        fixedSpeaker = anEQ.fixedSpeaker
        reverbBypass = anEQ.reverbBypass
        boost = anEQ.boost
        compressor = anEQ.compressor

        frq = IntArray(_noOfBands)
        q = FloatArray(_noOfBands)
        gain = IntArray(_noOfBands)

        for (i in 0 until _noOfBands) {
            frq?.let { it[i] = anEQ.frq!![i] }
            q?.let { it[i] = anEQ.q!![i] }
            gain?.let { it[i] = anEQ.gain!![i] }
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * corrupts every later field.
     */
    protected constructor(parcel: Parcel) {
        _noOfBands = parcel.readInt()
        _reverb = parcel.readByte()
        preAmpGain = parcel.readInt()
        _profileNo = parcel.readByte()
        _selectionNo = parcel.readByte()
        fixedSpeaker = parcel.readByte() != 0.toByte()
        reverbBypass = parcel.readByte() != 0.toByte()
        boost = parcel.readByte() != 0.toByte()
        compressor = parcel.readByte() != 0.toByte()
        frq = parcel.createIntArray()
        q = parcel.createFloatArray()
        gain = parcel.createIntArray()
    }
    // endregion

    // region instance methods
    fun getFrq(bandNo: Int): Int {
        return frq!![bandNo] // throws exception
    }

    fun getGain(bandNo: Int): Int {
        return gain!![bandNo] // throws exception
    }

    fun getQ(bandNo: Int): Float {
        return q!![bandNo]  // throws exception
    }

    /**
     * Logs this profile for debugging.
     */
    fun printEQ() {
        Logger.d(
            TAG, "EQ: noOfBands=$noOfBands, reverb$_reverb, preAmpGain=$preAmpGain, " +
                    "profileNo=$_profileNo, selectionNO=$_selectionNo, " +
                    "fixedSpeaker=$fixedSpeaker, reverbBypass=$reverbBypass, " +
                    "boost=$boost, compressor=$compressor"
        )

        if (_noOfBands > 0) {
            for (i in 0 until _noOfBands) {
                Logger.d(
                    TAG,
                    "EQ: frq[$i]=${frq!![i]}, q[$i]=${q!![i]}, gain[$i]=${gain!![i]}"
                )
            }
        }
    }

    /**
     * Set all EQ band parameters (frequency, gain, Q).
     * @param bandNo The band number.
     * @param frq   The band frequency.
     * @param q     The Q factor.
     * @param gain  The band gain.
     */
    fun setEqBand(bandNo: Int, frq: Int, q: Float, gain: Int) {
        // All four values are checked before any is written, so one bad value leaves the whole
        // band unchanged. Only the first failing check is logged.
        if (bandNo >= EQReference.MIN_BANDNO && bandNo <= EQReference.MAX_BANDNO) {
            if (frq >= EQReference.MIN_FRQ && frq <= EQReference.MAX_FRQ) {
                if (q >= EQReference.MIN_Q && q <= EQReference.MAX_Q) {
                    if (gain >= EQReference.MIN_GAIN && gain <= EQReference.MAX_GAIN) {
                        this.frq?.let {
                            it[bandNo] = frq
                        }
                        this.q?.let {
                            it[bandNo] = q
                        }
                        this.gain?.let {
                            it[bandNo] = gain
                        }
                    } else {
                        Logger.e(TAG, "Invalid gain: $gain")
                    }
                } else {
                    Logger.e(TAG, "Invalid Q: $q")
                }
            } else {
                Logger.e(TAG, "Invalid frequency: $frq")
            }
        } else {
            Logger.e(TAG, "Invalid band No.: $bandNo")
        }
    }

    /**
     * Set frequency for a given band.
     * @param bandNo The band number.
     * @param frq   The band frequency.
     */
    fun setFrq(bandNo: Int, frq: Int) {
        if (bandNo >= EQReference.MIN_BANDNO && bandNo <= EQReference.MAX_BANDNO) {
            if (frq >= EQReference.MIN_FRQ && frq <= EQReference.MAX_FRQ) {
                this.frq?.let {
                    it[bandNo] = frq
                }
            } else {
                Logger.e(TAG, "Invalid frequency: $frq, band No.: $bandNo")
            }
        } else {
            Logger.e(TAG, "Invalid band No.: $bandNo")
        }
    }

    /**
     * Set gain for a given band.
     * @param bandNo The band number.
     * @param gain  The band gain.
     */
    fun setGain(bandNo: Int, gain: Int) {
        if (bandNo >= EQReference.MIN_BANDNO && bandNo <= EQReference.MAX_BANDNO) {
            if (gain >= EQReference.MIN_GAIN && gain <= EQReference.MAX_GAIN) {
                this.gain?.let {
                    it[bandNo] = gain
                }
            } else {
                Logger.e(TAG, "Invalid gain: $gain, band No.: $bandNo")
            }
        } else {
            Logger.e(TAG, "Invalid band No.: $bandNo")
        }
    }

    /**
     * Set Q factor for a given band.
     * @param bandNo The band number.
     * @param q The Q factor.
     */
    fun setQ(bandNo: Int, q: Float) {
        if (bandNo >= EQReference.MIN_BANDNO && bandNo <= EQReference.MAX_BANDNO) {
            if (q >= EQReference.MIN_Q && q <= EQReference.MAX_Q) {
                this.q?.let {
                    it[bandNo] = q
                }
            } else {
                Logger.e(TAG, "Invalid Q: $q, band No.: $bandNo")
            }
        } else {
            Logger.e(TAG, "Invalid band No.: $bandNo")
        }
    }

    /**
     * Set the profile No. and selection No. values for this EQ profile.
     * @param profileNo The profile no.  Valid range is 0x00...0x3F.
     * @param selectionNo The selection No.  Valid range is 0x00...0x3F.
     */
    fun setProfileSelectionNo(profileNo: Byte, selectionNo: Byte) {
        // Byte is signed, so the >= 0x00 test also rejects values 0x80..0xFF, which read as
        // negative.
        if (profileNo >= 0x00 && profileNo <= 0x3F) {
            if (selectionNo >= 0x00 && selectionNo <= 0x3F) {
                this._profileNo = profileNo
                this._selectionNo = selectionNo
            } else {
                Logger.e(TAG, "Invalid selectionNo: $selectionNo")
            }
        } else {
            Logger.e(TAG, "Invalid profileNo: $profileNo")
        }
    }

    /**
     * Set the reverb value.
     * @param reverb The reverb value.  Only 0 is accepted.
     */
    fun setReverb(reverb: Byte) {
        // The range is 0..0, so 0 is the only reverb accepted; anything else is logged and
        // ignored.
        if (reverb >= 0x00 && reverb <= 0x00) {
            this._reverb = reverb
        } else {
            Logger.e(TAG, "Invalid reverb: $reverb")
        }
    }

    /**
     * Set the status for a profile.
     * @param status The status as a hex string, with these bits: <br><br>
     *
     *  Bit # Value (1 or 0) <br>
     *  3 FixedSpeaker
     *  2 ReverbBypass
     *  1 Boost
     *  0 Compressor
     */
    fun setStatus(status: String) {
        try {
            // Only the low 8 bits are kept. Example: "0B" is 1011, giving fixedSpeaker, boost and
            // compressor true and reverbBypass false.
            val intStatus = status.toInt(16) and 0xFF

            // The also blocks run before the outer assignment, so compressor is set first and
            // fixedSpeaker last. A parse failure throws before any flag changes.
            fixedSpeaker = ((intStatus and 0x08) == 0x08).also {
                reverbBypass = ((intStatus and 0x04) == 0x04).also {
                    boost = ((intStatus and 0x02) == 0x02).also {
                        compressor = (intStatus and 0x01) == 0x01
                    }
                }
            }
        } catch (exception: Exception) {
            Logger.e(TAG, "setStatus: status=$status, exception=${exception.message}")
        }
    }

    // region local methods
    override fun toString(): String {
        var freqArray = ""
        var gainArray = ""
        var qArray = ""
        // With zero bands the result is "Freq[] Gain[] Q[]".
        if (noOfBands > 0) {
            for (i in 0 until noOfBands) {
                freqArray += "${getFrq(i)} "
                gainArray += "${getGain(i)} "
                qArray += "${getQ(i)} "
            }
        }
        return "Freq[$freqArray] Gain[$gainArray] Q[$qArray]"
    }
    // endregion

    // region caller methods
    /**
     * Set the reverb value.
     * @param hexReverb The reverb value as a hex string.
     */
    fun setReverb(hexReverb: String) {

        val reverb: Int
        try {
            reverb = hexReverb.toInt(16)
        } catch (exception: Exception) {
            Logger.e(
                TAG, "setGain: hexReverb=" + hexReverb + ", exception=" +
                        exception.message
            )
            return
        }

        // toByte keeps only the low 8 bits, then setReverb(Byte) applies its own range check.
        // Example: "05" becomes 5 and is rejected.
        setReverb(reverb.toByte())
    }

    /**
     * Set the profile No. and selection No. values for this EQ profile.
     * @param hexPresetNo The profile no.  Valid range is 00...FF, with the profileNO
     * represented by the upper nibble and the selection No. represented by the
     * lower nibble.
     */
    fun setProfileSelectionNo(hexPresetNo: String) {
        val presetNo: Int // make Int, for now
        try {
            presetNo = hexPresetNo.toInt(16)
        } catch (exception: Exception) {
            Logger.e(
                TAG, "setGain: hexPresetNo=" + hexPresetNo + ", exception=" +
                        exception.message
            )
            return
        }

        // toInt sign-extends the byte, but the masks drop those extra bits. Infix and/shr share
        // precedence and run left to right, so this is (x and 0xF0) shr 4.
        val presetByte = presetNo.toByte()
        var profileNo = (presetByte.toInt() and 0xF0 shr 4).toByte()
        // Example: "2A" gives profileNo 2 and selectionNo 10. Each nibble is 0..15, so both always
        // pass the 0x3F check.
        val selectionNo = (presetByte.toInt() and 0x0F).toByte()
        setProfileSelectionNo(profileNo, selectionNo)
    }

    /**
     * Set frequency for a given band.
     * @param bandNo The band number.
     * @param hexFrq The band frequency.
     */
    fun setFrq(bandNo: Int, hexFrq: String) {
        val frq: Int
        try {
            frq = hexFrq.toInt(16)
        } catch (exception: Exception) {
            Logger.e(
                TAG, "setFrq: hexFrq=" + hexFrq + ", bandNo=" + bandNo +
                        ", exception=" + exception.message
            )
            return
        }

        // The parsed value still goes through the MIN_FRQ..MAX_FRQ check.
        setFrq(bandNo, frq)
    }

    /**
     * Set gain for a given band.
     * @param bandNo The band number.
     * @param hexGain The band gain.
     */
    fun setGain(bandNo: Int, hexGain: String) {
        val gain: Int
        try {
            gain = hexGain.toInt(16)
        } catch (exception: Exception) {
            Logger.e(
                TAG, "setGain: hexGain=" + hexGain + ", bandNo=" + bandNo +
                        ", exception=" + exception.message
            )
            return
        }

        // Return signed value, if necessary
        setGain(bandNo, if (gain >= 0x80) (gain - 0x100) else gain)
    }

    /**
     * Set Q factor for a given band.
     * @param bandNo The band number.
     * @param hexQ The Q factor.  Value is scaled by 0.0625.
     */
    fun setQ(bandNo: Int, hexQ: String) {
        val q: Int
        try {
            Logger.d(TAG, "setQ - bandNo: $bandNo, hexQ: $hexQ")
            q = hexQ.toInt(16)
        } catch (exception: Exception) {
            Logger.e(
                TAG, "setFrq: hexQ=" + hexQ + ", bandNo=" + bandNo +
                        ", exception=" + exception.message
            )
            return
        }

        // Q arrives in steps of 1/16. Example: "18" is 24, which becomes 1.5.
        setQ(bandNo, q * 0.0625f)
    }
    // endregion
    // endregion

    // region ParcelAble interface
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the Parcel constructor's read order field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(noOfBands)
        dest.writeByte(reverb)
        dest.writeInt(preAmpGain)
        dest.writeByte(profileNo)
        dest.writeByte(selectionNo)
        dest.writeByte(if (fixedSpeaker) 1 else 0)
        dest.writeByte(if (reverbBypass) 1 else 0)
        dest.writeByte(if (boost) 1 else 0)
        dest.writeByte(if (compressor) 1 else 0)
        dest.writeIntArray(frq)
        dest.writeFloatArray(q)
        dest.writeIntArray(gain)
    }
    // endregion ParcelAble interface

    // region companion object
    companion object {
        internal val TAG = "EQ"

        @JvmField
        val CREATOR: Parcelable.Creator<EQ> = object : Parcelable.Creator<EQ> {
            override fun createFromParcel(source: Parcel): EQ {
                return EQ(source)
            }

            override fun newArray(size: Int): Array<EQ?> {
                return arrayOfNulls(size)
            }
        }
    }
    // endregion
}
