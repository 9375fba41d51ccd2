/*
 * One equalizer band, kept both as floats and as their fixed-point encodings. Each constructor
 * fills one form from the other, and toBytes joins the encoded frequency, gain and Q into 12 bytes
 * in that order.
 */
package app.peq.session;

public class PeqBand {

    private float freq = -1;
    private float gain = -1;
    private float q = -1;

    private byte[] freqBytes = null;
    private byte[] qBytes = null;
    private byte[] gainBytes = null;

    /**
     * Getters return the floats exactly as given, while toBytes sends the truncated encoding. For
     * example, a Q of 0.7071 goes out as 707.
     */
    public PeqBand(float freq, float gain, float q) {
        this.freq = freq;
        this.gain = gain;
        this.q = q;

        freqBytes = FixedPoint.encodeFixed(freq);
        gainBytes = FixedPoint.encodeFixed(gain);
        qBytes = FixedPoint.encodeFixed(q);
    }

    public float getGain() { return gain; }

    public float getFreq() {
        return freq;
    }

    public float getQ() {
        return q;
    }

    public byte[] toBytes() {
        byte[] array = new byte[12];

        System.arraycopy(freqBytes, 0, array, 0, 4);
        System.arraycopy(gainBytes, 0, array, 4, 4);
        System.arraycopy(qBytes, 0, array, 8, 4);

        return array;
    }

    /**
     * Keeps the given arrays themselves, and each must hold at least 4 bytes. The float fields are
     * decoded from them.
     */
    public PeqBand(byte[] freqBytes, byte[] gainBytes, byte[] qBytes) {
        this.freqBytes = freqBytes;
        this.gainBytes = gainBytes;
        this.qBytes = qBytes;

        freq = FixedPoint.decodeFixed(freqBytes);
        gain = FixedPoint.decodeFixed(gainBytes);
        q = FixedPoint.decodeFixed(qBytes);
    }
}
