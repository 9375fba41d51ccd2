/*
 * A task that computes filter coefficients for one sample rate and band list through static calls
 * of the imported PEQ library, keyed by index. call runs generateCoefs, which sets the parameters
 * and adds each band point. It then generates and rescales the coefficients, reads them back as
 * little-endian bytes and calls destroy on the index. getCoefBytes and getCoefLength only hold
 * results after call has returned true.
 */
package app.peq.session;

import com.airoha.libab1520peq.AB1520PEQ;

import java.util.concurrent.Callable;

public class SimWorker implements Callable {

    private int index;
    private double sampleRate;
    private PeqBand[] bands;
    private byte[] coefBytes;
    private int coefCount;
    /**
     * Overwritten by the constructor; PeqManager passes its targetLevel here.
     */
    private double rescaleGain = -18.0;

    public SimWorker(int index, double sampleRate, PeqBand[] bands, double rescaleGain) {
        this.index = index;
        this.sampleRate = sampleRate;
        this.bands = bands;
        this.rescaleGain = rescaleGain;
    }

    private byte[] shortsToBytes(short[] shorts) {
        byte[] bytes = new byte[shorts.length * 2];

        for (int i = 0; i < shorts.length; ++i) {
            byte[] byteArray = shortToBytes(shorts[i]);
            System.arraycopy(byteArray, 0, bytes, i * 2, 2);
        }

        return bytes;
    }

    /**
     * Returns false when generateCofe returns a nonzero value, and coefBytes and coefCount are
     * then left as they were. On success, coefBytes holds 2 * coefCount bytes.
     */
    private boolean generateCoefs(int index, double sampleRate, PeqBand[] bands) {
        int resultExec = 0;

        AB1520PEQ.setParam(index, sampleRate, bands.length, 1, 0);

        for (int i = 0; i < bands.length; ++i) {
            AB1520PEQ.setPeqPoint(index, i, bands[i].getFreq(), bands[i].getGain(), bands[i].getQ());
        }

        resultExec = AB1520PEQ.generateCofe(index);
        String msg = "generateCofe resultExec:" + resultExec;
        if (resultExec != 0) {
            return false;
        }

        int resultChangeRescaleCofe = AB1520PEQ.changeRescaleCofe(index, rescaleGain);
        msg = "changeRescaleCofe resultExec:" + resultChangeRescaleCofe;

        coefCount = AB1520PEQ.getCofeCount(index);
        msg = "coefCount: " + coefCount;

        short[] calcCoefs = AB1520PEQ.getCofeParam(index);

        coefBytes = shortsToBytes(calcCoefs);

        AB1520PEQ.destroy(index);

        return true;
    }

    @Override
    public Boolean call() {
        return generateCoefs(index, sampleRate, bands);
    }

    /**
     * The byte length of coefBytes at two bytes per coefficient. For example, 40 coefficients give
     * 80.
     */
    public int getCoefLength() {
        return coefCount * 2;
    }

    public byte[] getCoefBytes() {
        return coefBytes;
    }

    /**
     * Uses the same codes as PeqManager.applySampleRate. Any other rate, such as 96000, falls back
     * to 1, the same code as 32000.
     */
    public byte getSampleRateCode() {
        if (sampleRate == 44100) {
            return 2;
        } else if (sampleRate == 32000) {
            return 1;
        } else if (sampleRate == 48000) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * Little-endian order: 0x1234 becomes {0x34, 0x12}.
     */
    private byte[] shortToBytes(short in) {
        byte[] out = new byte[2];

        out[1] = (byte) ((in >> 8) & 0xFF);
        out[0] = (byte) ((in) & 0xFF);
        return out;
    }

}
