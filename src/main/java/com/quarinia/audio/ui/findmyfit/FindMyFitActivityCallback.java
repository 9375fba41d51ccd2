/*
 * Bridges the navigation library's up-navigation listener to FindMyFitActivity: onNavigateUp
 * forwards to the held activity and returns its result unchanged.
 */
package com.quarinia.audio.ui.findmyfit;

import androidx.navigation.ui.AppBarConfiguration;

public final class FindMyFitActivityCallback implements AppBarConfiguration.OnNavigateUpListener {
    public final FindMyFitActivity activity;

    public FindMyFitActivityCallback(FindMyFitActivity findMyFitActivity) {
        this.activity = findMyFitActivity;
    }

    @Override
    public boolean onNavigateUp() {
        return activity.onNavigateUp();
    }
}
