/*
 * Lets a row reader fill any entity by column name and raw value.
 */
package com.quarinia.audio.database.tables

interface IEntity {
    fun setColumnData(cName: String, value: Any)
}
