/*
 * Parcel extensions that read and write a boolean through ParcelCompat.
 */
package com.quarinia.audio.util.extension

import android.os.Parcel
import androidx.core.os.ParcelCompat

fun Parcel.readBooleanUsingCompat() = ParcelCompat.readBoolean(this)

fun Parcel.writeBooleanUsingCompat(value: Boolean) = ParcelCompat.writeBoolean(this, value)
