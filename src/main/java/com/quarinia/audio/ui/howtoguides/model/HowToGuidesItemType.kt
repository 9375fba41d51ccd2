/*
 * Lists every layout kind a guide item can declare and maps each to the exact string used in the
 * JSON files. Gson matches on the SerializedName value, not on the Kotlin constant name. Renaming
 * a constant therefore does not change parsing, but changing its string does. isCommonViewItemType
 * splits off six constants from all the rest.
 */
package com.quarinia.audio.ui.howtoguides.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class HowToGuidesItemType : Serializable {

    /**
     * Gson's enum adapter reads an unknown string as null. A JSON type value missing from this
     * list therefore yields a null item type rather than an error.
     */
    @SerializedName("drop_down_list")
    DROP_DOWN_LIST,

    /**
     * DROP_DOWN_LIST, TEXT_AND_IMAGE, TEXT_AND_IMAGE_DUAL and TEXT_WITH_DRAWABLE are the generic
     * layouts that isCommonViewItemType excludes.
     */
    @SerializedName("text_and_image")
    TEXT_AND_IMAGE,

    @SerializedName("text_and_image_dual")
    TEXT_AND_IMAGE_DUAL,

    @SerializedName("text_with_drawable")
    TEXT_WITH_DRAWABLE,

    /**
     * From here on, each constant is tied to one device line. Its JSON string is mostly the
     * constant name in lower case, with the exceptions noted below.
     */
    @SerializedName("cv_vista2_in_the_box_view_1")
    CV_VISTA2_IN_THE_BOX_VIEW_1,

    @SerializedName("cv_vista2_in_the_box_view_2")
    CV_VISTA2_IN_THE_BOX_VIEW_2,

    @SerializedName("cv_vista2_in_the_box_view_3")
    CV_VISTA2_IN_THE_BOX_VIEW_3,

    @SerializedName("cv_vista2_in_the_box_view_4")
    CV_VISTA2_IN_THE_BOX_VIEW_4,

    @SerializedName("cv_vista2_fit_view")
    CV_VISTA2_FIT_VIEW,

    @SerializedName("cv_vista2_button_controls_view")
    CV_VISTA2_BUTTON_CONTROLS_VIEW,

    @SerializedName("cv_vista2_button_controls_single_press_view")
    CV_VISTA2_BUTTON_CONTROLS_SINGLE_PRESS_VIEW,

    @SerializedName("cv_vista2_button_controls_double_press_view")
    CV_VISTA2_BUTTON_CONTROLS_DOUBLE_PRESS_VIEW,

    @SerializedName("cv_vista2_button_controls_long_press_view")
    CV_VISTA2_BUTTON_CONTROLS_LONG_PRESS_VIEW,

    @SerializedName("cv_vista2_button_controls_double_tap_view")
    CV_VISTA2_BUTTON_CONTROLS_DOUBLE_TAP_VIEW,

    @SerializedName("cv_vista2_case_controls_view")
    CV_VISTA2_CASE_CONTROLS_VIEW,

    @SerializedName("cv_vista2_case_controls_single_press_view")
    CV_VISTA2_CASE_CONTROLS_SINGLE_PRESS_VIEW,

    @SerializedName("cv_vista2_case_controls_long_press_view")
    CV_VISTA2_CASE_CONTROLS_LONG_PRESS_VIEW,

    @SerializedName("cv_vista2_connection_tip_view")
    CV_VISTA2_CONNECTION_TIP_VIEW,

    @SerializedName("cv_run_in_the_box_view_1")
    CV_RUN_IN_THE_BOX_VIEW_1,

    @SerializedName("cv_run_in_the_box_view_2")
    CV_RUN_IN_THE_BOX_VIEW_2,

    /**
     * The 3_SEC and 6_SEC parts are kept verbatim in the JSON strings. They are only labels, and
     * this enum holds no timing logic.
     */
    @SerializedName("cv_run_pairing_3_sec_view")
    CV_RUN_PAIRING_3_SEC_VIEW,

    @SerializedName("cv_run_pairing_6_sec_view")
    CV_RUN_PAIRING_6_SEC_VIEW,

    @SerializedName("cv_run_pairing_double_press_view")
    CV_RUN_PAIRING_DOUBLE_PRESS_VIEW,

    @SerializedName("cv_run_button_controls_single_press_view")
    CV_RUN_BUTTON_CONTROLS_SINGLE_PRESS_VIEW,

    @SerializedName("cv_run_button_controls_double_press_view")
    CV_RUN_BUTTON_CONTROLS_DOUBLE_PRESS_VIEW,

    @SerializedName("cv_run_fit_view")
    CV_RUN_FIT_VIEW,

    @SerializedName("cv_run_charging_buds_view")
    CV_RUN_CHARGING_BUDS_VIEW,

    @SerializedName("cv_run_charging_case_view")
    CV_RUN_CHARGING_CASE_VIEW,

    @SerializedName("cv_tarah_pro_in_the_box_view_1")
    CV_TARAH_PRO_IN_THE_BOX_VIEW_1,

    @SerializedName("cv_tarah_pro_charging_view")
    CV_TARAH_PRO_CHARGING_VIEW,

    @SerializedName("cv_tarah_pro_charging_additional_tips_view")
    CV_TARAH_PRO_CHARGING_ADDITIONAL_TIPS_VIEW,

    @SerializedName("cv_tarah_pro_button_controls_view_1")
    CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_1,

    @SerializedName("cv_tarah_pro_button_controls_view_2")
    CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_2,

    @SerializedName("cv_tarah_pro_button_controls_view_3")
    CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_3,

    @SerializedName("cv_tarah_pro_button_controls_view_4")
    CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_4,

    @SerializedName("cv_tarah_pro_button_controls_view_5")
    CV_TARAH_PRO_BUTTON_CONTROLS_VIEW_5,

    @SerializedName("cv_tarah_pro_fit_view")
    CV_TARAH_PRO_FIT_VIEW,

    /**
     * The constant spells TARA while its JSON string spells tarah. Parsing follows the string, so
     * the JSON must use cv_tarah_pro_troubleshooting_view. Unlike the Freedom troubleshooting
     * views, this one counts as a common view.
     */
    @SerializedName("cv_tarah_pro_troubleshooting_view")
    CV_TARA_PRO_TROUBLESHOOTING_VIEW,

    @SerializedName("cv_tarah_button_controls_view_3")
    CV_TARAH_BUTTON_CONTROLS_VIEW_3,

    @SerializedName("cv_tarah_button_controls_view_4")
    CV_TARAH_BUTTON_CONTROLS_VIEW_4,

    @SerializedName("cv_x4_in_the_box_view")
    CV_X4_IN_THE_BOX_VIEW,

    /**
     * The constant and string differ here too: JSON cv_x4_charging_additional_tips_view parses to
     * CV_X4_CHARGING_TIPS.
     */
    @SerializedName("cv_x4_charging_additional_tips_view")
    CV_X4_CHARGING_TIPS,

    @SerializedName("cv_x4_button_controls_view")
    CV_X4_BUTTON_CONTROLS_VIEW,

    @SerializedName("cv_x4_over_ear_fit_view")
    CV_X4_OVER_EAR_FIT_VIEW,

    @SerializedName("cv_x4_under_ear_fit_view")
    CV_X4_UNDER_EAR_FIT_VIEW,

    @SerializedName("cv_x4_tips_and_fins_view")
    CV_X4_TIPS_AND_FINS_VIEW,

    @SerializedName("cv_x4_troubleshooting_view")
    CV_X4_TROUBLESHOOTING_VIEW,

    @SerializedName("cv_x3_in_the_box_view")
    CV_X3_IN_THE_BOX_VIEW,

    @SerializedName("cv_x3_button_controls_view_1")
    CV_X3_BUTTON_CONTROLS_VIEW_1,

    @SerializedName("cv_x3_button_controls_view_2")
    CV_X3_BUTTON_CONTROLS_VIEW_2,

    @SerializedName("cv_x3_button_controls_view_3")
    CV_X3_BUTTON_CONTROLS_VIEW_3,

    @SerializedName("cv_x3_over_ear_fit_view")
    CV_X3_OVER_EAR_FIT_VIEW,

    @SerializedName("cv_x3_speed_cinch_view")
    CV_X3_SPEED_CINCH_VIEW,

    @SerializedName("cv_x3_shareme_view_1")
    CV_X3_SHAREME_VIEW_1,

    @SerializedName("cv_x3_shareme_view_2")
    CV_X3_SHAREME_VIEW_2,

    @SerializedName("cv_freedom_charging_view")
    CV_FREEDOM_CHARGING_VIEW,

    @SerializedName("cv_freedom_button_controls_view")
    CV_FREEDOM_BUTTON_CONTROLS_VIEW,

    @SerializedName("cv_freedom_fit_view")
    CV_FREEDOM_FIT_VIEW,

    @SerializedName("cv_freedom_ear_tips_view")
    CV_FREEDOM_EAR_TIPS_VIEW,

    @SerializedName("cv_freedom_comply_ear_tips_view")
    CV_FREEDOM_COMPLY_EAR_TIPS_VIEW,

    @SerializedName("cv_freedom_ear_fins_view_1")
    CV_FREEDOM_EAR_FINS_VIEW_1,

    @SerializedName("cv_freedom_ear_fins_view_2")
    CV_FREEDOM_EAR_FINS_VIEW_2,

    @SerializedName("cv_freedom_how_to_charge_view_1")
    CV_FREEDOM_HOW_TO_CHARGE_VIEW_1,

    @SerializedName("cv_freedom_how_to_charge_view_2")
    CV_FREEDOM_HOW_TO_CHARGE_VIEW_2,

    @SerializedName("cv_freedom_battery_status_view")
    CV_FREEDOM_BATTERY_STATUS_VIEW,

    @SerializedName("cv_freedom_more_buttons_control_view_1")
    CV_FREEDOM_MORE_BUTTONS_CONTROL_VIEW_1,

    @SerializedName("cv_freedom_more_buttons_control_view_2")
    CV_FREEDOM_MORE_BUTTONS_CONTROL_VIEW_2,

    @SerializedName("cv_freedom_cord_management_clips_view")
    CV_FREEDOM_CORD_MANAGEMENT_CLIPS_VIEW,

    /**
     * This is one of only two device-specific constants for which isCommonViewItemType is false.
     * The other is the Freedom2 troubleshooting view below.
     */
    @SerializedName("cv_freedom_troubleshooting_view")
    CV_FREEDOM_TROUBLESHOOTING_VIEW,

    @SerializedName("cv_freedom2_troubleshooting_view")
    CV_FREEDOM2_TROUBLESHOOTING_VIEW,

    @SerializedName("cv_freedom2_fit_view")
    CV_FREEDOM2_FIT_VIEW,

    @SerializedName("cv_freedom2_under_ear_fit_view")
    CV_FREEDOM2_UNDER_EAR_FIT_VIEW,

    /**
     * The semicolon ends the constant list. It is required because the enum declares a member
     * after its constants.
     */
    @SerializedName("cv_freedom2_over_ear_fit_view")
    CV_FREEDOM2_OVER_EAR_FIT_VIEW;


    /**
     * True for every constant except six: DROP_DOWN_LIST, the three text layouts and the two
     * Freedom troubleshooting views. For example, CV_RUN_FIT_VIEW gives true and
     * TEXT_WITH_DRAWABLE gives false. A new constant is true unless it is added to this chain of
     * comparisons.
     */
    val isCommonViewItemType: Boolean
        get() = this != DROP_DOWN_LIST && this != TEXT_AND_IMAGE && this != TEXT_AND_IMAGE_DUAL && this != TEXT_WITH_DRAWABLE && this != CV_FREEDOM_TROUBLESHOOTING_VIEW && this != CV_FREEDOM2_TROUBLESHOOTING_VIEW
}
