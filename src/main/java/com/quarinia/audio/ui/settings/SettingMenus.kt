/*
 * Settings menu of one type and title; deepCopy clones it, items included, through a Gson JSON
 * round trip.
 */
package com.quarinia.audio.ui.settings

import com.google.gson.Gson

data class SettingMenus(val menu_type: Int, val title: String, var items: List<MenuItem>) {
    fun deepCopy(): SettingMenus {
        val jsonData = Gson().toJson(this, SettingMenus::class.java)
        return Gson().fromJson(jsonData, SettingMenus::class.java)
    }
}
