/*
 * Compile-time string constants for table names and firmware unit types, shared so that every DAO
 * query names the same tables and unit values.
 */
package com.quarinia.audio.database

/**
 * Table names that the DAO queries read. The tables themselves are created by MySoundDB_Impl.
 */
object JaybirdDatabase {
    /**
     * Being const, these are inlined into callers, so renaming a table needs matching schema
     * changes and a rebuild of every user.
     */
    const val TABLE_NAME_APP_USER = "user"
    const val TABLE_NAME_CACHED_FIRMWARE = "cached_firmware"
    const val TABLE_NAME_EVENTS = "jaybird_events"
    const val TABLE_NAME_HEADPHONES = "headphones"
    const val TABLE_NAME_HEADPHONE_COLOR = "headphone_color"
    const val TABLE_NAME_HEADPHONE_LOCATIONS = "headphone_location"
    const val TABLE_NAME_LOCALIZED_GENRES = "localized_genre"
    const val TABLE_NAME_PRESET = "preset"
    const val TABLE_NAME_PRESET_BANDS = "preset_band"
    const val TABLE_NAME_PRESET_GENRE_LOCALIZATION = "preset_genre_localization"
    const val TABLE_NAME_PRESET_LIKE = "preset_like"
    const val TABLE_NAME_PRESET_LOCALIZATION = "preset_localization"
    const val TABLE_NAME_USER_PRESET = "user_preset"

    // Firmware unit types read by the cached firmware and headphones queries.
    const val BUDS = "bud"
    const val CRADLE = "cradle"
    const val PRIMARY_CRADLE = "primary"
}
