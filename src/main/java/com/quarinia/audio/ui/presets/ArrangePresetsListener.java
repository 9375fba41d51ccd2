/*
 * Forwards the app bar's navigate-up callback to the held activity's onNavigateUp and returns
 * whatever that method decides.
 */
package com.quarinia.audio.ui.presets;

import androidx.navigation.ui.AppBarConfiguration;

public final class ArrangePresetsListener
		implements AppBarConfiguration.OnNavigateUpListener {
	public final ArrangePresetsActivity activity;
	public ArrangePresetsListener(final ArrangePresetsActivity a)
	{
		activity = a;
	}

	@Override
	public boolean onNavigateUp()
	{
		return activity.onNavigateUp();
	}
}
