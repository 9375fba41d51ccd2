package com.quarinia.audio.ui.findmyfit;

import androidx.navigation.a0.d_2;

/**
 * Holds the activity passed in so the callback can reach it later.
 */
public final class FindMyFitActivityCallback implements d_2.c_2 {
    public final FindMyFitActivity activity;

    public FindMyFitActivityCallback(FindMyFitActivity findMyFitActivity) {
        this.activity = findMyFitActivity;
    }
}
