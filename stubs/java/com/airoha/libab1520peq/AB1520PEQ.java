package com.airoha.libab1520peq;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vendor's native PEQ library (a JNI library with no public package). It designs
 * one peaking biquad per band (the audio-EQ cookbook formulas) at the slot's sample rate and
 * hands the coefficients out as signed Q2.13 shorts, five per band: b0, b1, b2, a1, a2 (a0 is
 * normalised to 1). The rescale step multiplies the first band's b coefficients by the given gain
 * in dB, which scales the whole cascade.
 */
public final class AB1520PEQ {

    public static final int COEFS_PER_BAND = 5;
    public static final double Q_SCALE = 8192.0;

    private static final class Slot {
        double sampleRate;
        double[][] points;
        double[] coefs;
    }

    private static final Map<Integer, Slot> slots = new HashMap<>();

    private AB1520PEQ() {
    }

    private static synchronized Slot slot(int index) {
        Slot slot = slots.get(index);
        if (slot == null) {
            slot = new Slot();
            slots.put(index, slot);
        }
        return slot;
    }

    /** Opens the slot for bandCount bands at this sample rate; returns 0, or -1 for bad input. */
    public static synchronized int setParam(int index, double sampleRate, int bandCount, int channels, int mode) {
        if (bandCount < 0) {
            return -1;
        }
        Slot slot = slot(index);
        slot.sampleRate = sampleRate;
        slot.points = new double[bandCount][];
        slot.coefs = null;
        return 0;
    }

    /** Sets band i of the slot: centre frequency in Hz, gain in dB and bandwidth in Hz (frequency / Q). */
    public static synchronized int setPeqPoint(int index, int band, double freq, double gain, double bandwidth) {
        Slot slot = slot(index);
        if (slot.points == null || band < 0 || band >= slot.points.length) {
            return -1;
        }
        slot.points[band] = new double[]{freq, gain, bandwidth};
        return 0;
    }

    /**
     * Designs the filters. Returns 0, or a negative code when the rate is not positive, a band is
     * missing, or a band has a frequency outside (0, rate/2) or a bandwidth that is not positive.
     */
    public static synchronized int generateCofe(int index) {
        Slot slot = slot(index);
        double fs = slot.sampleRate;
        if (slot.points == null || fs <= 0) {
            return -1;
        }
        double[] coefs = new double[slot.points.length * COEFS_PER_BAND];
        for (int i = 0; i < slot.points.length; i++) {
            double[] p = slot.points[i];
            if (p == null) {
                return -2;
            }
            double freq = p[0];
            double gain = p[1];
            if (freq <= 0 || freq >= fs / 2 || p[2] <= 0) {
                return -3;
            }
            double q = freq / p[2];
            double a = Math.pow(10, gain / 40.0);
            double w0 = 2 * Math.PI * freq / fs;
            double alpha = Math.sin(w0) / (2 * q);
            double cos = Math.cos(w0);
            double a0 = 1 + alpha / a;
            coefs[i * 5] = (1 + alpha * a) / a0;
            coefs[i * 5 + 1] = (-2 * cos) / a0;
            coefs[i * 5 + 2] = (1 - alpha * a) / a0;
            coefs[i * 5 + 3] = (-2 * cos) / a0;
            coefs[i * 5 + 4] = (1 - alpha / a) / a0;
        }
        slot.coefs = coefs;
        return 0;
    }

    /** Scales the cascade by gainDb; returns 0, or -1 before generateCofe has succeeded. */
    public static synchronized int changeRescaleCofe(int index, double gainDb) {
        Slot slot = slot(index);
        if (slot.coefs == null || slot.coefs.length == 0) {
            return -1;
        }
        double factor = Math.pow(10, gainDb / 20.0);
        for (int i = 0; i < 3; i++) {
            slot.coefs[i] *= factor;
        }
        return 0;
    }

    public static synchronized int getCofeCount(int index) {
        Slot slot = slot(index);
        return slot.coefs == null ? 0 : slot.coefs.length;
    }

    public static synchronized short[] getCofeParam(int index) {
        Slot slot = slot(index);
        if (slot.coefs == null) {
            return new short[0];
        }
        short[] out = new short[slot.coefs.length];
        for (int i = 0; i < out.length; i++) {
            long v = Math.round(slot.coefs[i] * Q_SCALE);
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        }
        return out;
    }

    public static synchronized void destroy(int index) {
        slots.remove(index);
    }
}
