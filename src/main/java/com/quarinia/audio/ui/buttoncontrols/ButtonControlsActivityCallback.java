package com.quarinia.audio.ui.buttoncontrols;

import androidx.navigation.a0.d_2;

/**
 * Holds the activity passed in so the callback can reach it later.
 */
public final class ButtonControlsActivityCallback implements d_2.c_2 {
    public final ButtonControlsActivity activity;

    public ButtonControlsActivityCallback(ButtonControlsActivity buttonControlsActivity) {
        this.activity = buttonControlsActivity;
    }
}
