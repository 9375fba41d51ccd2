/*
 * Builds cosine and sine tables for a direct discrete Fourier transform over a fixed count of
 * input taps and output bins. It then uses them to take a block's magnitude spectrum or to draw
 * the dB response of a three-coefficient filter section. calcCoef must fill the shared tables
 * before fft or filterFFT, which otherwise read zeros. filterFFT designs the section with
 * calcFilter and evaluates it with fastFilter into the caller's array.
 */
package com.quarinia.bluetooth.util;

import com.quarinia.util.Logger;

public class BACFFT {
  private static final String TAG = BACFFT.class.getSimpleName();

  private int mFftLength;
  private int mFftNonZeroLength;
  /**
   * Both tables are indexed [tap][bin] and stay all zero until calcCoef runs.
   */
  private double[][] mS;
  private double[][] mC;

  public BACFFT(int fftLength, int fftNonZeroLength) {
    mFftLength = fftLength;
    mFftNonZeroLength = fftNonZeroLength;
    mS = new double[fftNonZeroLength][fftLength];
    mC = new double[fftNonZeroLength][fftLength];
  }

  /**
   * Writes numerator bcc[0..2] and denominator acc[0..2] (acc[0] = 1), using the boost form when G
   * > 0 and the cut form otherwise. It then divides all six by 2^q so the largest magnitude ends
   * below 1, and stores q in acc[3].
   */
  private void calcFilter(double fs, double fc, double G, double Q, double[] acc, double[] bcc) {
    Logger.d(TAG, "calcFilter(), fs: " + fs + ", fc: " + fc + ", G: " + G + ", Q: " + Q);
    double omega = 2 * Math.PI * fc * (1 / fs);
    double alpha = Math.tan(omega / 2);

    double tempSum;
    if (G > 0) {
      tempSum = 1 + alpha * alpha + (1 / Q) * alpha;
      bcc[0] = (1 + alpha * alpha + (alpha / Q) * Math.pow(10, (G / 20))) / tempSum;
      bcc[1] = (alpha * alpha - 1) * 2 / tempSum;
      bcc[2] = (1 + alpha * alpha - (alpha / Q) * Math.pow(10, (G / 20))) / tempSum;

      acc[0] = 1.0;
      acc[1] = bcc[1];
      acc[2] = (1 + alpha * alpha - (1 / Q) * alpha) / tempSum;
    } else {
      tempSum = 1 + alpha * alpha + (alpha / Q) * Math.pow(10, (-G / 20));
      bcc[0] = (1 + alpha * alpha + (1 / Q) * alpha) / tempSum;
      bcc[1] = (alpha * alpha - 1) * 2 / tempSum;
      bcc[2] = (1.0 + alpha * alpha - (1 / Q) * alpha) / tempSum;

      acc[0] = 1.0;
      acc[1] = bcc[1];
      acc[2] = (1 + alpha * alpha - (alpha / Q) * Math.pow(10, (-G / 20))) / tempSum;
    }

    double maxNum = 0.0;
    for (int i = 0; i <= 2; i++) {
      if (maxNum < Math.abs(bcc[i])) {
        maxNum = Math.abs(bcc[i]);
      }
      if (maxNum < Math.abs(acc[i])) {
        maxNum = Math.abs(acc[i]);
      }
    }

    // The int cast truncates toward zero, so a largest magnitude of 3 gives log2 1.58, q = 2 and
    // division by 4, while 0.3 gives -1.74, q = 0 and no scaling.
    double q = (int) (Math.log10(maxNum) / Math.log10(2)) + 1;

    for (int i = 0; i <= 2; i++) {
      bcc[i] = bcc[i] / Math.pow(2.0D, q);
      acc[i] = acc[i] / Math.pow(2.0D, q);
    }
    acc[3] = q;
  }

  /**
   * Evaluates both polynomials at each bin with the tables and writes
   * 10*log10(|numerator|^2/|denominator|^2), times energy and truncated, into responses. The
   * 1/sqrt(mFftLength) scaling cancels in that ratio.
   */
  private void fastFilter(double[] acc, double[] bcc, float energy, int[] responses) {
    double[] filterReal = new double[mFftLength];
    double[] filterImag = new double[mFftLength];
    double[] responseReal = new double[mFftLength];
    double[] responseImag = new double[mFftLength];

    for (int k = 0; k < mFftLength; k++) {
      for (int n = 0; n < mFftNonZeroLength; n++) {
        filterReal[k] += acc[n] * mC[n][k];
        filterImag[k] += acc[n] * mS[n][k];
        responseReal[k] += bcc[n] * mC[n][k];
        responseImag[k] += bcc[n] * mS[n][k];
      }
    }

    double scalar = 1 / Math.sqrt(mFftLength);

    for (int i = 0; i < mFftLength; i++) {
      filterReal[i] = filterReal[i] * scalar;
      filterImag[i] = filterImag[i] * scalar;
      responseReal[i] = responseReal[i] * scalar;
      responseImag[i] = responseImag[i] * scalar;

      double filterMag = Math.pow(filterReal[i], 2) + Math.pow(filterImag[i], 2);
      double responseMag = Math.pow(responseReal[i], 2) + Math.pow(responseImag[i], 2);
      double responsePowerDB = 10 * Math.log10(responseMag / filterMag);

      responses[i] = (int) (responsePowerDB * energy);
    }
  }

  /**
   * Each angle is sign*2*pi*jj*inputNumVector[ii]/nfft, with sign -1 when inverse, so a value of
   * 1, nfft 8 and tap 2 give C = 0 and S = 1, or -1 when inverse.
   */
  public void calcCoef(boolean isInverse, int nfft, double[] inputNumVector) {
    double inverse = 1.0;
    if (isInverse) {
      inverse = -1.0;
    }

    for (int ii = 0; ii < mFftLength; ii++) {
      for (int jj = 0; jj < mFftNonZeroLength; jj++) {
        double constant = inputNumVector[ii] * inverse * 2 * Math.PI * jj / ((double) nfft);

        mC[jj][ii] = Math.cos(constant);
        mS[jj][ii] = Math.sin(constant);
      }
    }
  }

  /**
   * Returns the magnitude of each bin scaled by 1/sqrt(mFftLength), and only the first
   * mFftNonZeroLength samples of x_padded are read.
   */
  double[] fft(double[] x_padded) {
    double[] y_real = new double[mFftLength];
    double[] y_imag = new double[mFftLength];

    for (int k = 0; k < mFftLength; k++) {
      for (int nInt = 0; nInt < mFftNonZeroLength; nInt++) {
        y_real[k] += x_padded[nInt] * mC[nInt][k];
        y_imag[k] += x_padded[nInt] * mS[nInt][k];
      }
    }

    double[] fft = new double[mFftLength];
    double c = 1 / Math.sqrt(mFftLength);

    for (int i = 0; i < mFftLength; i++) {
      double preFFT = Math.pow(y_real[i] * c, 2) + Math.pow(y_imag[i] * c, 2);

      fft[i] = Math.pow(preFFT, 0.5);
    }

    return fft;
  }

  /**
   * index is used as the center frequency, and calcFilter's writes need mFftNonZeroLength to be at
   * least 3.
   */
  public void filterFFT(int sampleRate, int index, double eqGain, double eqQ, float heightVal, int[] responses) {
    double[] acc = new double[mFftNonZeroLength + 1];
    double[] bcc = new double[mFftNonZeroLength];

    calcFilter((double) sampleRate, (double) index, eqGain, eqQ, acc, bcc);
    fastFilter(acc, bcc, heightVal, responses);
  }

  double getC(int j, int i) {
    return mC[j][i];
  }

  double getS(int j, int i) {
    return mS[j][i];
  }
}
