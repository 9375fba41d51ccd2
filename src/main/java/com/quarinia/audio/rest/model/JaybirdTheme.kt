/*
 * Holds theme colors for each screen element as parsed from JSON, where each element is a section
 * with per-platform values. The getters turn each element into one color string through a shared
 * helper that picks the Android value over the base value.
 */
package com.quarinia.audio.rest.model

import com.google.gson.Gson

class JaybirdTheme {
    var notificationBarBackground: JaybirdThemeSection? = null
    var peripheralBarBackground: JaybirdThemeSection? = null
    var searchBarBackground: JaybirdThemeSection? = null
    var searchBarTextFieldBackground: JaybirdThemeSection? = null
    var solidTopBarBackground: JaybirdThemeSection? = null
    var tabBarBackground: JaybirdThemeSection? = null
    var tabBarStroke: JaybirdThemeSection? = null
    var unselectedTabBarItem: JaybirdThemeSection? = null

    fun toJson(): String = Gson().toJson(this)

    /**
     * Returns android when it is non-null, otherwise base, and null when the section itself is
     * null; ios is never read. For example, a section with android null and base set returns base.
     */
    private fun getColor(colorValue: JaybirdThemeSection?): String? {
        return if (null != colorValue?.android) colorValue.android else colorValue?.base
    }

    fun getNotificationBarBackgroundColor(): String? = getColor(notificationBarBackground)
    fun getPeripheralBarBackgroundColor(): String? = getColor(peripheralBarBackground)
    fun getSearchBarBackgroundColor(): String? = getColor(searchBarBackground)
    fun getSearchBarTextFieldBackgroundColor(): String? = getColor(searchBarTextFieldBackground)
    fun getSolidTopBarBackgroundColor(): String? = getColor(solidTopBarBackground)
    fun getTabBarBackgroundColor(): String? = getColor(tabBarBackground)
    fun getTabBarStrokeColor(): String? = getColor(tabBarStroke)
    fun getUnselectedTabBarItemColor(): String? = getColor(unselectedTabBarItem)

    companion object {
        fun fromJson(json: String): JaybirdTheme = Gson().fromJson(json, JaybirdTheme::class.java)
    }
}
