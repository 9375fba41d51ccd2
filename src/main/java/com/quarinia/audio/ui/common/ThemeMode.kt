/*
 * Maps stored theme strings to enum entries; getMode needs an exact value match and throws
 * NoSuchElementException otherwise.
 */
package com.quarinia.audio.ui.common

enum class ThemeMode(val value: String) {
    THEME_MODE_LIGHT("LIGHT"),
    THEME_MODE_DARK("DARK");

    companion object {
        fun getMode(mode: String): ThemeMode {
            return ThemeMode.values().first { themeMode ->
                themeMode.value == mode
            }
        }
    }
}
