/*
 * Bridges the navigation library's up-navigation listener to ButtonControlsActivity: onNavigateUp
 * forwards to the held activity and returns its result unchanged.
 */
package com.quarinia.audio.ui.buttoncontrols;

import androidx.navigation.ui.AppBarConfiguration;

public final class ButtonControlsActivityCallback implements AppBarConfiguration.OnNavigateUpListener {
    public final ButtonControlsActivity activity;

    public ButtonControlsActivityCallback(ButtonControlsActivity buttonControlsActivity) {
        this.activity = buttonControlsActivity;
    }

    @Override
    public boolean onNavigateUp() {
        return activity.onNavigateUp();
    }
}
