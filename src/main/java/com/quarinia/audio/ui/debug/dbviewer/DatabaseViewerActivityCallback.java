package com.quarinia.audio.ui.debug.dbviewer;

import androidx.navigation.a0.d_2;

/**
 * Holds the activity passed in so the callback can reach it later.
 */
public final class DatabaseViewerActivityCallback implements d_2.c_2 {
    public final DatabaseViewerActivity activity;

    public DatabaseViewerActivityCallback(DatabaseViewerActivity databaseViewerActivity) {
        this.activity = databaseViewerActivity;
    }
}
