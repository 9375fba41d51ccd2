package com.quarinia.audio.ui.surroundsense;

import androidx.navigation.a0.d_2;

/**
 * Only stores the given activity in a final field; there is no null check.
 */
public final class SurroundSenseListener
		implements d_2.c_2 {
	public final SurroundSenseActivity activity;
	public SurroundSenseListener(final SurroundSenseActivity a)
	{
		activity = a;
	}
}
