/*
 * Prepares local audio and equalizer data. One path takes a raw WAV resource, skips its 44-byte
 * header and splits the rest into byte chunks of at most SIZE_READ bytes. Another turns
 * little-endian byte pairs into 16-bit shorts. A third maps a stored Preset onto a five-band EQ.
 * The only state the methods share is the constants in the companion object.
 */
package com.quarinia.audio.util.eq

import android.content.Context
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.util.NumericUtil
import com.quarinia.bluetooth.data.EQ
import com.quarinia.util.Logger
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections

class LocalEqualizerUtils {

    companion object {
        const val TAG = "LocalEqualizerUtils"
        const val WAV_HEADER_SIZE = 44
        /**
         * This is the upper bound, in bytes, for each chunk that getAudioChunks returns.
         */
        const val SIZE_READ = 4096
    }

    /**
     * Each pair of bytes becomes one short, low byte first, so the result has input.size / 2
     * entries. For example, bytes 0x34, 0x12 give 0x1234, which is 4660.
     */
    fun convert(input: ByteArray): ShortArray {
        val shorts = ShortArray(input.size / 2)
        var byteIndex = 0
        var index = 0
        while (byteIndex < input.size) {
            val buf = ByteBuffer.allocate(2)
            buf.order(ByteOrder.LITTLE_ENDIAN)
            buf.put(input[byteIndex])
            buf.put(input[byteIndex + 1])
            shorts[index] = buf.getShort(0)
            byteIndex += 2
            index++
        }
        return shorts
    }

    fun convertPreset(preset: Preset): EQ {
        Logger.d(TAG, "convertPreset from EQ - Preset id: ${preset.presetId}")
        val eq = EQ(5)
        eq.boost = preset.baseBoost

        eq.compressor = preset.loudnessEnhancer
        val presetBands = preset.presetBands
        // Bands are copied only when there are exactly five, matching EQ(5). Otherwise the EQ is
        // returned with only boost and compressor set, and its bands are left untouched.
        if (presetBands != null && presetBands.size == 5) {
            // This sorts the preset's own list in place, using the band type's natural ordering.
            // EQ band indices 0 to 4 follow that order.
            Collections.sort(presetBands)
            // Hz and dB are rounded to the nearest Int with Math.round, so 62.5 becomes 63 and
            // -3.5 becomes -3. Q goes through NumericUtil.roundFloatToTwoDecimalPlaces.
            presetBands.forEachIndexed { index, presetBand ->
                eq.setEqBand(index, Math.round(presetBand.hz), NumericUtil.roundFloatToTwoDecimalPlaces(presetBand.q), Math.round(presetBand.db))
            }
        } else {
            Logger.e(TAG, "Can not convert Preset Bands for Preset with ID ${preset.presetId} to EQ, as suitable preset bands not supplied. presetBands: $presetBands")
        }
        return eq
    }

    /**
     * This method is used to read the contents from the audio input stream
     * and return ArrayList<ByteArray> as a collection audioChunks
     *
     * @param context Context
     * @param resId Int
     * @return ArrayList<ByteArray>
     */
    suspend fun getAudioChunks(context: Context, resId: Int): ArrayList<ByteArray> {
        val audioChunks: ArrayList<ByteArray> = arrayListOf()
        var dataInputStream : DataInputStream? = null
        var inputStream : InputStream? =  null
        try {
            inputStream = context.resources.openRawResource(resId)
            dataInputStream = DataInputStream(inputStream)
            val buffer = ByteArray(WAV_HEADER_SIZE)
            // The header bytes are read into a buffer that is then discarded, so only the data
            // after byte 44 becomes chunks.
            dataInputStream.read(buffer, 0, WAV_HEADER_SIZE)
            var size = dataInputStream.available()
            // available() sets the size of each chunk, capped at SIZE_READ. With 10000 bytes after
            // the header, the chunks are 4096, 4096 and 1808 bytes.
            while (size > 0) {
                if (size > SIZE_READ) size = SIZE_READ
                val temp = ByteArray(size)
                dataInputStream.read(temp, 0, size)
                audioChunks.add(temp)
                size = dataInputStream.available()
            }
            Logger.d(TAG, "audioChunks.size: ${audioChunks.size}")
        } catch (e: IOException) {
            // The error is only logged, and the chunks collected so far are returned, which may be
            // an empty list.
            Logger.e(TAG,"Exception in reading audio file", e)
        } finally {
            // Each close has its own try, so a failure closing one stream still lets the other be
            // closed.
            try {
                dataInputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return audioChunks
    }

}
