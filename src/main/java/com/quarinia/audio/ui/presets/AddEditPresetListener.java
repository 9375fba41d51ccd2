package com.quarinia.audio.ui.presets;

import androidx.navigation.a0.d_2;

/**
 * Only stores the given activity in a final field; there is no null check.
 */
public final class AddEditPresetListener
		implements d_2.c_2 {
	public final AddEditPresetActivity activity;
	public AddEditPresetListener(final AddEditPresetActivity a)
	{
		activity = a;
	}
}
