/*
 * Forwards the app bar's navigate-up callback to the held activity's onNavigateUp and returns
 * whatever that method decides.
 */
package com.quarinia.audio.ui.presets;

import androidx.navigation.ui.AppBarConfiguration;

public final class AddEditPresetListener
		implements AppBarConfiguration.OnNavigateUpListener {
	public final AddEditPresetActivity activity;
	public AddEditPresetListener(final AddEditPresetActivity a)
	{
		activity = a;
	}

	@Override
	public boolean onNavigateUp()
	{
		return activity.onNavigateUp();
	}
}
