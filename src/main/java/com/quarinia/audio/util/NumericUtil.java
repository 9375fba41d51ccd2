package com.quarinia.audio.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumericUtil
{
	@SuppressWarnings("unused")
	private static final String TAG = "NumericUtil";

	/**
	 * Truncates the value to two decimal places, working on its decimal string form
	 * @param value the float being converted to two decimal places
	 * @return the new float
	 */
	public static float roundFloatToTwoDecimalPlaces( final float value )
	{
		// The decimal string form avoids binary float noise, and DOWN rounds toward zero: 1.239f
		// becomes 1.23 and -1.239f becomes -1.23. NaN or infinity throws NumberFormatException.
		return new BigDecimal( String.valueOf( value ) )
				.setScale( 2, RoundingMode.DOWN ).floatValue();
	}
}
