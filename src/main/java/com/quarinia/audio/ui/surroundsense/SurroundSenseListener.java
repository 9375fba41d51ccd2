/*
 * Forwards the app bar's navigate-up callback to the held activity's onNavigateUp and returns
 * whatever that method decides.
 */
package com.quarinia.audio.ui.surroundsense;

import androidx.navigation.ui.AppBarConfiguration;

public final class SurroundSenseListener
		implements AppBarConfiguration.OnNavigateUpListener {
	public final SurroundSenseActivity activity;
	public SurroundSenseListener(final SurroundSenseActivity a)
	{
		activity = a;
	}

	@Override
	public boolean onNavigateUp() {
		return activity.onNavigateUp();
	}
}
