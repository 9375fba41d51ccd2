/*
 * Turns user actions in the discover browsing, search and preset detail screens into analytics
 * events. Each method forwards two fixed strings and an optional label to AnalyticsUtil. The
 * paging and scrolling methods also pass a numeric value. The object holds no state, so calls can
 * come in any order.
 */
package com.quarinia.audio.util.analytics

object DiscoverAnalyticsUtils {

    private val TAG = DiscoverAnalyticsUtils::class.java.simpleName

    fun beginDiscoverSearch() {
        AnalyticsUtil.sendEventHit("Discover Search", "Begin", null)
    }

    fun cancelDiscoverSearch() {
        AnalyticsUtil.sendEventHit("Discover Search", "Cancel", null)
    }

    /**
     * The boolean becomes the label "On" or "Off", so a like and an unlike share one event and
     * differ only by label.
     */
    fun likePreset(isLiked: Boolean) {
        AnalyticsUtil.sendEventHit("Preset Detail", "Like",
                if (isLiked) "On" else "Off")
    }

    /**
     * The offset goes as the numeric value and the section or genre as the label, which may be
     * null.
     */
    fun pageDiscoverSectionList(offset: Int, sectionOrGenre: String?) {
        AnalyticsUtil.sendEventHitWithValue("Discover Section List", "Page",
                sectionOrGenre, offset)
    }

    fun previewPreset(preview: Boolean) {
        AnalyticsUtil.sendEventHit("Preset Detail", "Preview",
                if (preview) "On" else "Off")
    }

    fun reportOffensive() {
        AnalyticsUtil.sendEventHit("Preset Detail Offensive Flag", "Select", null)
    }

    fun savePreset(sectionOrGenre: String?) {
        AnalyticsUtil.sendEventHit("Preset Detail", "Save", sectionOrGenre)
    }

    fun scrollDiscoverSectionType(sectionName: String?, tilesShown: Int) {
        AnalyticsUtil.sendEventHitWithValue("Discover Section", "Scroll",
                sectionName, tilesShown)
    }

    fun sendPresetDetailScrollEvent() {
        AnalyticsUtil.sendEventHit("Preset Detail", "Scroll", null)
    }

    fun setDiscoverSearch(query: String?) {
        AnalyticsUtil.sendEventHit("Discover Search", "Search", query)
    }

    fun updatePreset() {
        AnalyticsUtil.sendEventHit("Preset Detail", "Update", null)
    }

    fun viewPreset(sectionOrGenre: String?) {
        AnalyticsUtil.sendEventHit("Discover Preset", "Select", sectionOrGenre)
    }
}
