/*
 * Adapts a HowToGuidesActivity to AppBarConfiguration.OnNavigateUpListener, so an up-navigation
 * request falls back to the activity's own onNavigateUp result.
 */
package com.quarinia.audio.ui.howtoguides;

import androidx.navigation.ui.AppBarConfiguration;

public final class HowToGuidesActivityHolder implements AppBarConfiguration.OnNavigateUpListener  {
    public final HowToGuidesActivity activity;
    public HowToGuidesActivityHolder(HowToGuidesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigateUp() {
        return activity.onNavigateUp();
    }
}
