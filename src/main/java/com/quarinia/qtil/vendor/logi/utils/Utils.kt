/*
 * Builds bold, colored HTML-style font markup so labels and values show in two distinct colors.
 */
package com.quarinia.qtil.vendor.logi.utils

object Utils {

    private const val LABEL_COLOR = "#FFFFFF"
    private const val VALUE_COLOR = "#BCDE1E"

    /**
     * Appends a colon separator after the label text.
     */
    fun getDecoratedForTitle(data: String): String {
        return "<b><font color=\"$LABEL_COLOR\">${data}  : </font></b>" +
                ""
    }

    fun getDecoratedForValue(data: String): String {
        return "<b><font color=\"$VALUE_COLOR\">${data}</font></b>"
    }
}
