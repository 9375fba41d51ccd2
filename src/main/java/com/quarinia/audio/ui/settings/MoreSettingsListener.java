/*
 * Forwards the app bar's navigate-up callback to the held activity's onNavigateUp and returns
 * whatever that method decides.
 */
package com.quarinia.audio.ui.settings;

import androidx.navigation.ui.AppBarConfiguration;

public final class MoreSettingsListener
		implements AppBarConfiguration.OnNavigateUpListener {
	public final MoreSettingsActivity activity;
	public MoreSettingsListener(final MoreSettingsActivity mSA)
	{
		activity = mSA;
	}

	@Override
	public boolean onNavigateUp()
	{
		return activity.onNavigateUp();
	}
}
