/*
 * A press event paired with the function assigned to it, plus an optional index, that can cross a
 * Parcel. writeToParcel stores the two enum ordinals and then the boxed index. The Parcel
 * constructor reads them back in that same order, so the two must stay in step.
 */
package com.quarinia.bluetooth

import android.os.Parcel
import android.os.Parcelable
import com.quarinia.bluetooth.peripheral.PressEvent
import com.quarinia.bluetooth.peripheral.PressEventDescription
import com.quarinia.bluetooth.peripheral.PressEventFunction

class AudioDevicePressEvent(
    val pressEvent: PressEvent,
    var eventFunction: PressEventFunction,
    val eventIndex: Int?,
    // Not written to or read from a Parcel.
    val eventDescription: PressEventDescription? = null
) : Parcelable {
    /**
     * Leaves eventIndex and eventDescription null.
     */
    constructor(pressEvent: PressEvent, eventFunction: PressEventFunction) : this(pressEvent, eventFunction, null)

    /**
     * Each ordinal is looked up in values(), so both sides need the same enum order. Ordinal 2
     * maps back to values()[2], and an out-of-range number throws.
     */
    constructor(source: Parcel): this(
        pressEvent = PressEvent.values()[source.readInt()],
        eventFunction = PressEventFunction.values()[source.readInt()],
        eventIndex = source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun toString(): String {
        return "AudioDevicePressEvent(pressEvent=$pressEvent, " +
                "eventFunction=$eventFunction, " +
                "eventIndex=$eventIndex)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(pressEvent.ordinal)
            writeInt(eventFunction.ordinal)
            // writeValue is used instead of writeInt so that a null index comes back as null
            // rather than 0.
            writeValue(eventIndex)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioDevicePressEvent> = object : Parcelable.Creator<AudioDevicePressEvent> {
            override fun createFromParcel(source: Parcel): AudioDevicePressEvent {
                return AudioDevicePressEvent(source)
            }

            override fun newArray(size: Int): Array<AudioDevicePressEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
