/*
 * Turns how-to guide navigation into analytics calls on AnalyticsUtil. A menu tap becomes an event
 * hit, the guide chooser becomes a fixed screen hit, and each shown guide page becomes a screen
 * hit. That page's name is found in two steps: device.id picks a private lookup for one device,
 * and that lookup maps page.id to a fixed name or to an empty string. Page ids only have meaning
 * within one device's table, so the same number names different pages on different devices. The
 * object holds only constants and keeps no state, so its public methods can be called in any
 * order.
 */
package com.quarinia.audio.util.analytics

import android.content.Context
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesDevice
import com.quarinia.audio.ui.howtoguides.model.HowToGuidesPage
import com.quarinia.audio.util.Utils

/**
 * A singleton whose members are all compile-time constants or functions of their arguments, so
 * calls from any screen share nothing mutable.
 */
object HowToGuidesAnalyticsUtils {
    /**
     * Device ids, compared against HowToGuidesDevice.id in the when of sendGuidePageScreenHit;
     * each device id that has a branch there is routed to its own page-name lookup below.
     */
    private const val DEVICE_VISTA2_ID = 0
    private const val DEVICE_VISTA_ID = 1
    private const val DEVICE_RUN_ID = 2
    private const val DEVICE_TARAH_PRO_ID = 3
    private const val DEVICE_TARAH_ID = 4
    private const val DEVICE_X4_ID = 5
    private const val DEVICE_FREEDOM2_ID = 6
    private const val DEVICE_X3_ID = 7
    private const val DEVICE_FREEDOM_ID = 8

    /**
     * Page id 0 is the index page in every device's numbering, so every lookup function tests
     * PAGE_INDEX before its device-specific constants.
     */
    private const val PAGE_INDEX = 0
    private const val VISTA2_PAGE_IN_THE_BOX_ID = 1
    private const val VISTA2_PAGE_PAIRING_ID = 2
    private const val VISTA2_PAGE_POWERING_ON_AND_OFF_ID = 3
    private const val VISTA2_PAGE_GETTING_A_GOOD_FIT_ID = 4
    private const val VISTA2_PAGE_BUTTON_CONTROLS_ID = 5
    private const val VISTA2_PAGE_CASE_CONTROLS_ID = 6
    private const val VISTA2_PAGE_CHARGING_EAR_BUDS_ID = 7
    private const val VISTA2_PAGE_CHARGING_CASE_ID = 8
    private const val VISTA2_PAGE_CONNECTION_TIP_ID = 9
    private const val VISTA2_PAGE_TROUBLESHOOTING_ID = 10
    private const val VISTA_PAGE_IN_THE_BOX_ID = 1
    private const val VISTA_PAGE_PAIRING_ID = 2
    private const val VISTA_PAGE_POWERING_ON_AND_OFF_ID = 3
    private const val VISTA_PAGE_GETTING_A_GOOD_FIT_ID = 5
    private const val VISTA_PAGE_BUTTON_CONTROLS_ID = 4
    private const val VISTA_PAGE_CHARGING_EAR_BUDS_ID = 6
    private const val VISTA_PAGE_CHARGING_CASE_ID = 7
    private const val VISTA_PAGE_CONNECTION_TIP_ID = 8
    private const val VISTA_PAGE_TROUBLESHOOTING_ID = 9
    /**
     * Page ids for DEVICE_RUN_ID pages, read only by getRunPageName; they run from 1 to 9 with no
     * gaps.
     */
    private const val RUN_PAGE_IN_THE_BOX_ID = 1
    private const val RUN_PAGE_PAIRING_ID = 2
    private const val RUN_PAGE_POWERING_ON_AND_OFF_ID = 3
    private const val RUN_PAGE_BUTTON_CONTROLS_ID = 4
    private const val RUN_PAGE_GETTING_A_GOOD_FIT_ID = 5
    private const val RUN_PAGE_CHARGING_EAR_BUDS_ID = 6
    private const val RUN_PAGE_CHARGING_CASE_ID = 7
    private const val RUN_PAGE_CONNECTION_TIP_ID = 8
    private const val RUN_PAGE_TROUBLESHOOTING_ID = 9
    /**
     * Page ids for DEVICE_TARAH_PRO_ID pages, from 1 to 9. Values overlap the other devices'
     * tables, which is why a page id is only read after the device has been chosen.
     */
    private const val TARAH_PRO_PAGE_IN_THE_BOX_ID = 1
    private const val TARAH_PRO_PAGE_CHARGING_ID = 2
    private const val TARAH_PRO_PAGE_PAIRING_ID = 3
    private const val TARAH_PRO_PAGE_BUTTON_CONTROLS_ID = 4
    private const val TARAH_PRO_PAGE_GETTING_A_GOOD_FIT_ID = 5
    private const val TARAH_PRO_PAGE_UNDER_EAR_FIT_ID = 6
    private const val TARAH_PRO_PAGE_OVER_EAR_FIT_ID = 7
    private const val TARAH_PRO_PAGE_SPEED_CINCH_AND_SHIRT_CLIP_ID = 8
    private const val TARAH_PRO_PAGE_TROUBLESHOOTING_ID = 9
    /**
     * Page ids for DEVICE_TARAH_ID pages, from 1 to 8. The order differs from Run: here 2 is
     * charging and 3 is pairing.
     */
    private const val TARAH_PAGE_IN_THE_BOX_ID = 1
    private const val TARAH_PAGE_CHARGING_ID = 2
    private const val TARAH_PAGE_PAIRING_ID = 3
    private const val TARAH_PAGE_BUTTON_CONTROLS_ID = 4
    private const val TARAH_PAGE_GETTING_A_GOOD_FIT_ID = 5
    private const val TARAH_PAGE_SPEED_CINCH_AND_SHIRT_CLIP_ID = 6
    private const val TARAH_PAGE_MULTIPOINT_ID = 7
    private const val TARAH_PAGE_TROUBLESHOOTING_ID = 8
    /**
     * Page ids for DEVICE_X4_ID pages, from 1 to 11, matched in getX4PageName.
     */
    private const val X4_PAGE_IN_THE_BOX_ID = 1
    private const val X4_PAGE_CHARGING_ID = 2
    private const val X4_PAGE_PAIRING_ID = 3
    private const val X4_PAGE_BUTTON_CONTROLS_ID = 4
    private const val X4_PAGE_GETTING_A_GOOD_FIT_ID = 5
    private const val X4_PAGE_OVER_EAR_FIT_ID = 6
    private const val X4_PAGE_UNDER_EAR_FIT_ID = 7
    private const val X4_PAGE_TIPS_AND_FINS_ID = 8
    private const val X4_PAGE_SPEED_CINCH_AND_SHIRT_CLIP_ID = 9
    private const val X4_PAGE_MULTIPOINT_ID = 10
    private const val X4_PAGE_TROUBLESHOOTING_ID = 11
    /**
     * Page ids for DEVICE_FREEDOM2_ID pages, from 1 to 15, matched in getFreedom2PageName.
     */
    private const val FREEDOM2_PAGE_CHARGING_ID = 1
    private const val FREEDOM2_PAGE_BUTTON_CONTROLS_ID = 2
    private const val FREEDOM2_PAGE_PAIRING_ID = 3
    private const val FREEDOM2_PAGE_GETTING_A_GOOD_FIT_ID = 4
    private const val FREEDOM2_PAGE_UNDER_EAR_FIT_ID = 5
    private const val FREEDOM2_PAGE_OVER_EAR_FIT_ID = 6
    private const val FREEDOM2_PAGE_SPEEDFIT_CORD_CLIPS_ID = 7
    private const val FREEDOM2_PAGE_SHIRT_CLIP_ID = 8
    private const val FREEDOM2_PAGE_HOW_TO_CHARGE_ID = 9
    private const val FREEDOM2_PAGE_THE_CHARGE_CLIP_ID = 10
    private const val FREEDOM2_PAGE_BATTERY_STATUS_ID = 11
    private const val FREEDOM2_PAGE_MORE_BUTTONS_CONTROL_ID = 12
    private const val FREEDOM2_PAGE_MULTIPOINT_ID = 13
    private const val FREEDOM2_PAGE_SHARE_ME_ID = 14
    private const val FREEDOM2_PAGE_TROUBLESHOOTING_ID = 15
    /**
     * Page ids for DEVICE_X3_ID pages, from 1 to 13, matched in getX3PageName.
     */
    private const val X3_PAGE_IN_THE_BOX_ID = 1
    private const val X3_PAGE_CHARGING_ID = 2
    private const val X3_PAGE_PAIRING_ID = 3
    private const val X3_PAGE_BUTTON_CONTROLS_ID = 4
    private const val X3_PAGE_GETTING_A_GOOD_FIT_ID = 5
    private const val X3_PAGE_OVER_EAR_FIT_ID = 6
    private const val X3_PAGE_UNDER_EAR_FIT_ID = 7
    private const val X3_PAGE_TIPS_AND_FINS_ID = 8
    private const val X3_PAGE_CORD_CLIPS_ID = 9
    private const val X3_PAGE_SHIRT_CLIP_ID = 10
    private const val X3_PAGE_MULTIPOINT_ID = 11
    private const val X3_PAGE_SHARE_ME_ID = 12
    private const val X3_PAGE_TROUBLESHOOTING_ID = 13
    /**
     * Page ids for DEVICE_FREEDOM_ID pages, from 1 to 15, matched in getFreedomPageName.
     */
    private const val FREEDOM_PAGE_CHARGING_ID = 1
    private const val FREEDOM_PAGE_BUTTON_CONTROLS_ID = 2
    private const val FREEDOM_PAGE_PAIRING_ID = 3
    private const val FREEDOM_PAGE_GETTING_A_GOOD_FIT_ID = 4
    private const val FREEDOM_PAGE_EAR_TIPS_ID = 5
    private const val FREEDOM_PAGE_COMPLY_EAR_TIPS_ID = 6
    private const val FREEDOM_PAGE_EAR_FINS_ID = 7
    private const val FREEDOM_PAGE_CORD_MANAGEMENT_CLIPS_ID = 8
    private const val FREEDOM_PAGE_CORD_CLIPS_ID = 9
    private const val FREEDOM_PAGE_HOW_TO_CHARGE_ID = 10
    private const val FREEDOM_PAGE_THE_CHARGE_CLIP_ID = 11
    private const val FREEDOM_PAGE_BATTERY_STATUS_ID = 12
    private const val FREEDOM_PAGE_MORE_BUTTONS_CONTROL_ID = 13
    private const val FREEDOM_PAGE_MULTIPOINT_ID = 14
    private const val FREEDOM_PAGE_TROUBLESHOOTING_ID = 15

    /**
     * Sends an event hit with category "Guide Menu Item" and action "Tap". Unlike the screen hits,
     * the label does not come from the id tables here. It is the page's title resource resolved
     * through Utils.getStringForEnglishLocale, so it needs a Context and works for any page,
     * whatever its device.
     */
    fun sendEventGuideMenuItemTapped(context: Context, page: HowToGuidesPage) {
        AnalyticsUtil.sendEventHit("Guide Menu Item", "Tap", Utils.getStringForEnglishLocale(context, page.titleResourceId))
    }

    /**
     * Maps the device id to a lookup function, then the page id to a name within that device's
     * table. Example: device.id 4 with page.id 7 reaches getTarahPageName(7). That matches
     * TARAH_PAGE_MULTIPOINT_ID and sends its multipoint name. The same page.id 7 under device.id 2
     * gives the Run charging-case name instead.
     */
    fun sendGuidePageScreenHit(device: HowToGuidesDevice, page: HowToGuidesPage) {
        // Any device id without a branch here falls to else and yields an empty name, so no hit
        // follows.
        val screenName = when (device.id) {
            DEVICE_VISTA_ID -> getVistaPageName(page.id)
            DEVICE_RUN_ID -> getRunPageName(page.id)
            DEVICE_TARAH_PRO_ID -> getTarahProPageName(page.id)
            DEVICE_TARAH_ID -> getTarahPageName(page.id)
            DEVICE_X4_ID -> getX4PageName(page.id)
            DEVICE_FREEDOM2_ID -> getFreedom2PageName(page.id)
            DEVICE_X3_ID -> getX3PageName(page.id)
            DEVICE_FREEDOM_ID -> getFreedomPageName(page.id)
            else -> ""
        }
        // An empty name is the not-found case from either level of the lookup. In that case no
        // screen hit is sent at all, rather than one with an empty name.
        if (screenName.isNotEmpty()) {
            AnalyticsUtil.sendScreenHit(screenName)
        }
    }

    /**
     * Uses a fixed screen name that depends on no device or page, so it can be sent before any
     * device is chosen.
     */
    fun sendGuidesSelectionScreenHit() {
        AnalyticsUtil.sendScreenHit("How To Guide Selection")
    }

    /**
     * Covers page ids 0 through 15 for DEVICE_FREEDOM2_ID. Any other id, including a negative one,
     * returns an empty string, so the caller skips the hit.
     */
    private fun getFreedom2PageName(pageId: Int): String {
        val screenName = when (pageId) {
            PAGE_INDEX -> "Freedom 2 Guide Index"
            FREEDOM2_PAGE_CHARGING_ID -> "Freedom 2 Guide Charging"
            FREEDOM2_PAGE_BUTTON_CONTROLS_ID -> "Freedom 2 Guide Button Controls"
            FREEDOM2_PAGE_PAIRING_ID -> "Freedom 2 Guide Pairing"
            FREEDOM2_PAGE_GETTING_A_GOOD_FIT_ID -> "Freedom 2 Guide Fit"
            FREEDOM2_PAGE_UNDER_EAR_FIT_ID -> "Freedom 2 Guide Under Ear Fit"
            FREEDOM2_PAGE_OVER_EAR_FIT_ID -> "Freedom 2 Guide Over Ear Fit"
            FREEDOM2_PAGE_SPEEDFIT_CORD_CLIPS_ID -> "Freedom 2 Guide Speedfit Cord Clips"
            FREEDOM2_PAGE_SHIRT_CLIP_ID -> "Freedom 2 Guide Shirt Clip"
            FREEDOM2_PAGE_HOW_TO_CHARGE_ID -> "Freedom 2 Guide How To Charge"
            FREEDOM2_PAGE_THE_CHARGE_CLIP_ID -> "Freedom 2 Guide Charge Clip"
            FREEDOM2_PAGE_BATTERY_STATUS_ID -> "Freedom 2 Guide Battery Status"
            FREEDOM2_PAGE_MORE_BUTTONS_CONTROL_ID -> "Freedom 2 Guide Button Controls"
            FREEDOM2_PAGE_MULTIPOINT_ID -> "Freedom 2 Guide Multipoint"
            FREEDOM2_PAGE_SHARE_ME_ID -> "Freedom 2 Guide ShareMe"
            FREEDOM2_PAGE_TROUBLESHOOTING_ID -> "Freedom 2 Guide Troubleshooting"
            else -> ""
        }
        return screenName
    }

    /**
     * Covers page ids 0 through 15 for DEVICE_FREEDOM_ID. Ids outside that range return an empty
     * string. The numbering is the device's own, so a Freedom2 page id passed here would give a
     * different name.
     */
    private fun getFreedomPageName(pageId: Int): String {
        val screenName = when (pageId) {
            PAGE_INDEX -> "Freedom Guide Index"
            FREEDOM_PAGE_CHARGING_ID -> "Freedom Guide Charging"
            FREEDOM_PAGE_BUTTON_CONTROLS_ID -> "Freedom Guide Button Controls"
            FREEDOM_PAGE_PAIRING_ID -> "Freedom Guide Pairing"
            FREEDOM_PAGE_GETTING_A_GOOD_FIT_ID -> "Freedom Guide Fit"
            FREEDOM_PAGE_EAR_TIPS_ID -> "Freedom Guide Ear Tips"
            FREEDOM_PAGE_COMPLY_EAR_TIPS_ID -> "Freedom Guide Comply Tips"
            FREEDOM_PAGE_EAR_FINS_ID -> "Freedom Guide Ear Fins"
            FREEDOM_PAGE_CORD_MANAGEMENT_CLIPS_ID -> "Freedom Guide Cord Clips"
            FREEDOM_PAGE_CORD_CLIPS_ID -> "Freedom Guide Shirt Clip"
            FREEDOM_PAGE_HOW_TO_CHARGE_ID -> "Freedom Guide How To Charge"
            FREEDOM_PAGE_THE_CHARGE_CLIP_ID -> "Freedom Guide Charge Clip"
            FREEDOM_PAGE_BATTERY_STATUS_ID -> "Freedom Guide Battery Status"
            FREEDOM_PAGE_MORE_BUTTONS_CONTROL_ID -> "Freedom Guide Controls"
            FREEDOM_PAGE_MULTIPOINT_ID -> "Freedom Guide Multipoint"
            FREEDOM_PAGE_TROUBLESHOOTING_ID -> "Freedom Guide Troubleshooting"
            else -> ""
        }
        return screenName
    }

    /**
     * Covers page ids 0 through 9 for DEVICE_RUN_ID. Example: page id 3 here gives the
     * powering-on-and-off name, while getTarahPageName maps the same 3 to pairing.
     */
    private fun getRunPageName(pageId: Int): String {
        val screenName = when (pageId) {
            PAGE_INDEX -> "Jaybird Run Guide Index"
            RUN_PAGE_IN_THE_BOX_ID -> "Jaybird Run Guide Unboxing"
            RUN_PAGE_PAIRING_ID -> "Jaybird Run Guide Pairing"
            RUN_PAGE_POWERING_ON_AND_OFF_ID -> "Jaybird Run Guide Powering On And Off"
            RUN_PAGE_BUTTON_CONTROLS_ID -> "Jaybird Run Guide Button Controls"
            RUN_PAGE_GETTING_A_GOOD_FIT_ID -> "Jaybird Run Guide Getting A Good Fit"
            RUN_PAGE_CHARGING_EAR_BUDS_ID -> "Jaybird Run Guide Charging Buds"
            RUN_PAGE_CHARGING_CASE_ID -> "Jaybird Run Guide Charging Case"
            RUN_PAGE_CONNECTION_TIP_ID -> "Jaybird Run Guide Bluetooth Connection Tip"
            RUN_PAGE_TROUBLESHOOTING_ID -> "Jaybird Run Guide Troubleshooting"
            else -> ""
        }
        return screenName
    }

    /**
     * Covers page ids 0 through 8 for DEVICE_TARAH_ID. Id 9 and above return an empty string, even
     * though other devices use those ids.
     */
    private fun getTarahPageName(pageId: Int): String {
        val screenName = when (pageId) {
            PAGE_INDEX -> "Tarah Guide Index"
            TARAH_PAGE_IN_THE_BOX_ID -> "Tarah Guide Unboxing"
            TARAH_PAGE_CHARGING_ID -> "Tarah Guide Charging"
            TARAH_PAGE_PAIRING_ID -> "Tarah Guide Pairing"
            TARAH_PAGE_BUTTON_CONTROLS_ID -> "Tarah Guide Button Controls"
            TARAH_PAGE_GETTING_A_GOOD_FIT_ID -> "Tarah Guide Fit"
            TARAH_PAGE_SPEED_CINCH_AND_SHIRT_CLIP_ID -> "Tarah Guide Shirt Clip"
            TARAH_PAGE_MULTIPOINT_ID -> "Tarah Guide Multipoint"
            TARAH_PAGE_TROUBLESHOOTING_ID -> "Tarah Guide Troubleshooting"
            else -> ""
        }
        return screenName
    }

    /**
     * Covers page ids 0 through 9 for DEVICE_TARAH_PRO_ID. Ids 5, 6 and 7 all return the same fit
     * name, so analytics cannot tell the general, under-ear and over-ear fit pages apart.
     */
    private fun getTarahProPageName(pageId: Int): String {
        val screenName = when (pageId) {
            PAGE_INDEX -> "Tarah Pro Guide Index"
            TARAH_PRO_PAGE_IN_THE_BOX_ID -> "Tarah Pro Guide Unboxing"
            TARAH_PRO_PAGE_CHARGING_ID -> "Tarah Pro Guide Charging"
            TARAH_PRO_PAGE_PAIRING_ID -> "Tarah Pro Guide Pairing"
            TARAH_PRO_PAGE_BUTTON_CONTROLS_ID -> "Tarah Pro Guide Button Controls"
            TARAH_PRO_PAGE_GETTING_A_GOOD_FIT_ID -> "Tarah Pro Guide Fit"
            TARAH_PRO_PAGE_UNDER_EAR_FIT_ID -> "Tarah Pro Guide Fit"
            TARAH_PRO_PAGE_OVER_EAR_FIT_ID -> "Tarah Pro Guide Fit"
            TARAH_PRO_PAGE_SPEED_CINCH_AND_SHIRT_CLIP_ID -> "Tarah Pro Guide Shirt Clip"
            TARAH_PRO_PAGE_TROUBLESHOOTING_ID -> "Tarah Pro Guide Troubleshooting"
            else -> ""
        }
        return screenName
    }

    /**
     * Has no when table. Only PAGE_INDEX gives a name, so for DEVICE_VISTA_ID every page id other
     * than 0 returns an empty string and sendGuidePageScreenHit sends nothing.
     */
    private fun getVistaPageName(pageId: Int): String {
        // Starts empty so that every id except the index falls through to the no-hit result.
        var screenName = ""
        if (pageId == PAGE_INDEX) {
            screenName = "Vista Guide Index"
        }
        return screenName
    }

    /**
     * Covers page ids 0 through 13 for DEVICE_X3_ID. Here 6 is over-ear and 7 is under-ear, the
     * reverse of the Tarah Pro numbering.
     */
    private fun getX3PageName(pageId: Int): String {
        val screenName = when (pageId) {
            PAGE_INDEX -> "X3 Guide Index"
            X3_PAGE_IN_THE_BOX_ID -> "X3 Guide Unboxing"
            X3_PAGE_CHARGING_ID -> "X3 Guide Charging"
            X3_PAGE_PAIRING_ID -> "X3 Guide Pairing"
            X3_PAGE_BUTTON_CONTROLS_ID -> "X3 Guide Button Controls"
            X3_PAGE_GETTING_A_GOOD_FIT_ID -> "X3 Guide Fit"
            X3_PAGE_OVER_EAR_FIT_ID -> "X3 Guide Over Ear Setup"
            X3_PAGE_UNDER_EAR_FIT_ID -> "X3 Guide Under Ear Setup"
            X3_PAGE_TIPS_AND_FINS_ID -> "X3 Guide Tips & Fins"
            X3_PAGE_CORD_CLIPS_ID -> "X3 Guide Cord Clips"
            X3_PAGE_SHIRT_CLIP_ID -> "X3 Guide Shirt Clip"
            X3_PAGE_MULTIPOINT_ID -> "X3 Guide Multipoint"
            X3_PAGE_SHARE_ME_ID -> "X3 Guide ShareMe"
            X3_PAGE_TROUBLESHOOTING_ID -> "X3 Guide Troubleshooting"
            else -> ""
        }
        return screenName
    }

    /**
     * Covers page ids 0 through 11 for DEVICE_X4_ID. Ids 1 to 8 match the X3 table's names, while
     * 9 onward differ, so the two tables cannot be merged by id.
     */
    private fun getX4PageName(pageId: Int): String {
        val screenName = when (pageId) {
            PAGE_INDEX -> "X4 Guide Index"
            X4_PAGE_IN_THE_BOX_ID -> "X4 Guide Unboxing"
            X4_PAGE_CHARGING_ID -> "X4 Guide Charging"
            X4_PAGE_PAIRING_ID -> "X4 Guide Pairing"
            X4_PAGE_BUTTON_CONTROLS_ID -> "X4 Guide Button Controls"
            X4_PAGE_GETTING_A_GOOD_FIT_ID -> "X4 Guide Fit"
            X4_PAGE_OVER_EAR_FIT_ID -> "X4 Guide Over Ear Setup"
            X4_PAGE_UNDER_EAR_FIT_ID -> "X4 Guide Under Ear Setup"
            X4_PAGE_TIPS_AND_FINS_ID -> "X4 Guide Tips & Fins"
            X4_PAGE_SPEED_CINCH_AND_SHIRT_CLIP_ID -> "X4 Guide Cinch & Shirt Clip"
            X4_PAGE_MULTIPOINT_ID -> "X4 Guide Multipoint"
            X4_PAGE_TROUBLESHOOTING_ID -> "X4 Guide Troubleshooting"
            else -> ""
        }
        return screenName
    }
}
