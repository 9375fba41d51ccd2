package com.quarinia.audio.ui.howtoguides;

import androidx.navigation.a0.d_2;

/**
 * Holds the activity it was built with; the reference is final and set only here.
 */
public final class HowToGuidesActivityHolder implements d_2.c_2  {
    public final HowToGuidesActivity activity;
    public HowToGuidesActivityHolder(HowToGuidesActivity activity) {
        this.activity = activity;
    }
}
