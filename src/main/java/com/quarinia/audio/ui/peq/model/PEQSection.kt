/*
 * Holds an id, a title and a value as three integers and lets them travel through Android parcels,
 * writing and reading them in one fixed order.
 */
package com.quarinia.audio.ui.peq.model

import android.os.Parcel
import android.os.Parcelable

data class PEQSection(
        var id:Int,
        var title:Int,
        var value:Int
):Parcelable{

    /**
     * Reads in the same order writeToParcel writes: id, title, value.
     */
    constructor(parcel:Parcel):
            this(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(title)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int  = 0

    companion object CREATOR : Parcelable.Creator<PEQSection>{
        override fun newArray(size: Int): Array<PEQSection?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): PEQSection = PEQSection(parcel)
    }
}
