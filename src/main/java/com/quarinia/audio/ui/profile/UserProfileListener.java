package com.quarinia.audio.ui.profile;

import androidx.navigation.a0.d_2;

/**
 * Only stores the given activity in a final field; there is no null check.
 */
public final class UserProfileListener
		implements d_2.c_2 {
	public final UserProfileActivity activity;
	public UserProfileListener(final UserProfileActivity a)
	{
		activity = a;
	}
}
