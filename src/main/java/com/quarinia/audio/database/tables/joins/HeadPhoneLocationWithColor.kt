/*
 * Room join result that embeds one Headphones row and loads, in a separate query, every
 * HeadphoneLocation whose colorResId equals that row's colorId.
 */
package com.quarinia.audio.database.tables.joins

import androidx.room.Embedded
import androidx.room.Relation
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.Headphones

import java.io.Serializable

data class HeadPhoneLocationWithColor(
    @Embedded val headPhone: Headphones,
    @Relation(
        parentColumn = "colorId",
        entityColumn = "colorResId"
    )
    val locations: List<HeadphoneLocation>
) : Serializable
