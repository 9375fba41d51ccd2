package com.quarinia.audio.ui.support.about;

import androidx.navigation.a0.d_2;

/**
 * Only stores the given activity in a final field; there is no null check.
 */
public final class AboutListener
		implements d_2.c_2 {
	public final AboutActivity activity;
	public AboutListener(final AboutActivity a)
	{
		activity = a;
	}
}
