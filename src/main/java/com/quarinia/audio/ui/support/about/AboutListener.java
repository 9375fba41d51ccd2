/*
 * Forwards the app bar's navigate-up callback to the held activity's onNavigateUp, returning
 * whatever that method decides.
 */
package com.quarinia.audio.ui.support.about;

import androidx.navigation.ui.AppBarConfiguration;

public final class AboutListener
		implements AppBarConfiguration.OnNavigateUpListener {
	public final AboutActivity activity;
	public AboutListener(final AboutActivity a)
	{
		activity = a;
	}

	@Override
	public boolean onNavigateUp() {
		return activity.onNavigateUp();
	}
}
