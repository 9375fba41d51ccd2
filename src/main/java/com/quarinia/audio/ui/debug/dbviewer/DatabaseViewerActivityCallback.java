/*
 * Bridges the navigation library's up-navigation listener to DatabaseViewerActivity: onNavigateUp
 * forwards to the held activity and returns its result unchanged.
 */
package com.quarinia.audio.ui.debug.dbviewer;

import androidx.navigation.ui.AppBarConfiguration;

public final class DatabaseViewerActivityCallback implements AppBarConfiguration.OnNavigateUpListener {
    public final DatabaseViewerActivity activity;

    public DatabaseViewerActivityCallback(DatabaseViewerActivity databaseViewerActivity) {
        this.activity = databaseViewerActivity;
    }

    @Override
    public boolean onNavigateUp() {
        return activity.onNavigateUp();
    }
}
