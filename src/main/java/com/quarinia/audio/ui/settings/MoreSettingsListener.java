package com.quarinia.audio.ui.settings;

import androidx.navigation.a0.d_2;

/**
 * Only stores the given activity in a final field; there is no null check.
 */
public final class MoreSettingsListener
		implements d_2.c_2 {
	public final MoreSettingsActivity activity;
	public MoreSettingsListener(final MoreSettingsActivity mSA)
	{
		activity = mSA;
	}

}
