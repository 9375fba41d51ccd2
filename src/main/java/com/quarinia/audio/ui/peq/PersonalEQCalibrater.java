package com.quarinia.audio.ui.peq;

import androidx.annotation.Keep;

import com.quarinia.util.Logger;

@Keep
public class PersonalEQCalibrater {
    static final String TAG = "PersonalEQCalibrater";

    static {
        // A load failure is only logged. Every later native call then throws UnsatisfiedLinkError,
        // and that includes initialize() in the constructor.
        try { System.loadLibrary("personalEQ-lib"); }
        catch( UnsatisfiedLinkError e )
        {
            Logger.e( TAG, "Unable to load library personalEQ-lib" );
        }
    }

    public PersonalEQCalibrater()
    {
        initialize();
    }

    public native void initialize();

    public native double[] calibrateIntoCustomBandGains(
            final double[] sliderGains,
            final double[] betweenBandsFilterUsed,
            final double[] betweenBandsFilterUsedAlter,
            final double[] dBSPL,
            final double[] customBandGains
    );

    public native double[] convertToneSliderIndexdBSPLFelix(
            final double[] toneSliderIndexes,
            final double[] dBSPL,
            final double[] felix
    );

    /**
     * Given calibrated gains at the test frequencies, alter the EQ band gains and keep the calibrated gains at the test frequencies
     *
     * @param alterdBSPL   The calibrated gains at the test frequency chosen for change
     * @param eqBands      The equalization band frequencies
     * @param eqBandGains  The gains of the equalization bands
     */
    public native double[] alterCalibratedTestGainsToEQBands(
            final double[] alterdBSPL,
            final double[] eqBands,
            final double[] eqBandGains
    );

}
