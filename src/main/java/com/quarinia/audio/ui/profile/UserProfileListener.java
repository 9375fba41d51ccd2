/*
 * Forwards the app bar's navigate-up callback to the held activity's onNavigateUp and returns
 * whatever that method decides.
 */
package com.quarinia.audio.ui.profile;

import androidx.navigation.ui.AppBarConfiguration;

public final class UserProfileListener
		implements AppBarConfiguration.OnNavigateUpListener {
	public final UserProfileActivity activity;
	public UserProfileListener(final UserProfileActivity a)
	{
		activity = a;
	}

	@Override
	public boolean onNavigateUp() {
		return activity.onNavigateUp();
	}
}
