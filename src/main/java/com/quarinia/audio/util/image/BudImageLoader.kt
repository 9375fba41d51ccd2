/*
 * Maps a device type and color, plus a bud side or set part where asked, to drawable resources for
 * several screens: a plain resource id for general use, and loaded Drawables for the dashboard,
 * onboarding, fit guide, OTA install, OTA preview and pairing-success views. Each method is a
 * standalone nested when over DeviceType and then AudioDeviceColor, and every level ends in an
 * else fallback, so no combination goes unmatched. Drawables are loaded through the Context given
 * at construction, which is the only state the class holds. Most loaders apply !!, so a null from
 * getDrawable becomes a NullPointerException. The battery helpers pair an id lookup with a
 * Drawable wrapper that calls it.
 */
package com.quarinia.audio.util.image

import android.content.Context
import android.graphics.drawable.Drawable
import com.quarinia.audio.R
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.BudSide
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

/**
 * Holds only the Context used to load drawables. It is a read-only val, and no method keeps any
 * state between calls, so the order of calls does not matter.
 */
class BudImageLoader(val context: Context) {
    companion object {
        /**
         * Log tag passed to Logger.d by getBudImageForDashboard and getBudImageForOTAPreview.
         */
        const val TAG = "BudImageLoader"
    }

    /**
     * Chooses which part of a two-bud set the dashboard image shows, and only
     * getBudImageForDashboard reads it. Its when blocks match TWS_LEFT_BUD and TWS_RIGHT_BUD
     * explicitly, so TWS_CASE lands in each else branch and gets the charging-case image.
     */
    enum class TWSType {
        TWS_LEFT_BUD,
        TWS_RIGHT_BUD,
        TWS_CASE
    }

    /**
     * Returns a resource id rather than a Drawable, so callers load it themselves. Every side
     * check compares against BudSide.LEFT, so a null side (the default) gets the right-bud image,
     * the same as RIGHT. For example, KILIAN with KILIAN_BLUE and no side gives
     * right_bud_vista_blue_dashboard. Types with no branch here, such as FREEDOM_2, TRUE_2_L and
     * TRUE_L, fall to the final else and get freedom2_carbon.
     */
    fun getBudImage(
        deviceType: DeviceType,
        audioDeviceColor: AudioDeviceColor,
        side: BudSide? = null
    ): Int {
        return when (deviceType) {
            // FREEDOM and X3 ignore both color and side, with one fixed image each.
            DeviceType.FREEDOM -> {
                R.drawable.freedom_carbon
            }
            DeviceType.X3 -> {
                R.drawable.x3_camo
            }
            DeviceType.X4 -> {
                // Only X4_SILVER is matched here, so every other color, X4_GREEN included, returns
                // the jade image.
                when (audioDeviceColor) {
                    AudioDeviceColor.X4_SILVER -> {
                        R.drawable.x4_storm_metallic_glacier
                    }
                    else -> R.drawable.x4_alpha_metallic_jade
                }
            }
            DeviceType.TRUE_2_R -> {
                // Gray and black each pick an image by side, but any other color returns the right
                // grey bud even when side is LEFT.
                when (audioDeviceColor) {
                    AudioDeviceColor.TRUE_2_GRAY -> {
                        if (side == BudSide.LEFT)
                            R.drawable.left_bud_run_xt_grey_dashboard
                        else
                            R.drawable.right_bud_run_xt_grey_dashboard
                    }
                    AudioDeviceColor.TRUE_2_BLACK -> {
                        if (side == BudSide.LEFT)
                            R.drawable.left_bud_run_xt_black_dashboard
                        else
                            R.drawable.right_bud_run_xt_black_dashboard
                    }
                    else -> { R.drawable.right_bud_run_xt_grey_dashboard}
                }
            }
            // TRUE_R always returns the left-bud icon, whatever the color or side.
            DeviceType.TRUE_R -> {
                R.drawable.ic_true_left_bud
            }
            DeviceType.BOLT -> {
                // BOLT and FELIX choose by color only, and side is never consulted.
                when (audioDeviceColor) {
                    AudioDeviceColor.BOLT_BLUE -> {
                        R.drawable.tarah_solstice_blue_glacier
                    }
                    AudioDeviceColor.BOLT_GRAY -> {
                        R.drawable.tarah_nimbus_gray_jade
                    }
                    else -> R.drawable.tarah_black_metallic_flash
                }
            }
            DeviceType.FELIX -> {
                // Four FELIX colors are named, and any other color falls back to black flash.
                when (audioDeviceColor) {
                    AudioDeviceColor.FELIX_BLUE -> {
                        R.drawable.tarah_pro_mineral_blue_jade
                    }
                    AudioDeviceColor.FELIX_SILVER -> {
                        R.drawable.tarah_pro_titanium_glacier
                    }
                    AudioDeviceColor.FELIX_GRAY -> {
                        R.drawable.tarah_pro_nimbus_gray_flash
                    }
                    AudioDeviceColor.FELIX_LILAC -> {
                        R.drawable.tarah_pro_cosmic
                    }
                    else -> R.drawable.tarah_pro_black_flash
                }
            }
            // The buds and cradle types share one set of bud images. A color outside the three
            // named gives the right black bud even for LEFT.
            DeviceType.KILIAN_2_BUDS,
            DeviceType.KILIAN_2_CRADLE -> {
                when (audioDeviceColor) {
                    AudioDeviceColor.KILIAN_2_BUDS_GRAY -> {
                        if (side == BudSide.LEFT) R.drawable.left_bud_vista2_nimbus_dashboard
                        else R.drawable.right_bud_vista2_nimbus_dashboard
                    }
                    AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> {
                        if (side == BudSide.LEFT) R.drawable.left_bud_vista2_midnight_dashboard
                        else R.drawable.right_bud_vista2_midnight_dashboard
                    }
                    AudioDeviceColor.KILIAN_2_BUDS_BLACK -> {
                        if (side == BudSide.LEFT) R.drawable.left_bud_vista2_black_dashboard
                        else R.drawable.right_bud_vista2_black_dashboard
                    }
                    else -> R.drawable.right_bud_vista2_black_dashboard
                }
            }
            DeviceType.KILIAN_2_SE_BUDS,
            DeviceType.KILIAN_2_SE_CRADLE -> {
                // The SE types ignore color, so only side chooses between the two charcoal images.
                if (side == BudSide.LEFT) R.drawable.left_bud_vista2_charcoal_dashboard
                else R.drawable.right_bud_vista2_charcoal_dashboard
            }
            DeviceType.KILIAN -> {
                when (audioDeviceColor){
                    AudioDeviceColor.KILIAN_SILVER ->
                        if (side == BudSide.LEFT) R.drawable.left_bud_vista_grey_dashboard
                        else R.drawable.right_bud_vista_grey_dashboard
                    AudioDeviceColor.KILIAN_BLUE ->
                        if (side == BudSide.LEFT) R.drawable.left_bud_vista_blue_dashboard
                        else R.drawable.right_bud_vista_blue_dashboard
                    AudioDeviceColor.KILIAN_EARTH_PROOF ->
                        if (side == BudSide.LEFT) R.drawable.left_bud_vista_earthproof_dashboard
                        else R.drawable.right_bud_vista_earthproof_dashboard
                    // The three black variants share one image pair. Any color not listed defaults
                    // to the right black bud regardless of side.
                    AudioDeviceColor.KILIAN_BLACK_CR,
                    AudioDeviceColor.KILIAN_BLACK_SC,
                    AudioDeviceColor.KILIAN_BLACK ->
                        if (side == BudSide.LEFT) R.drawable.left_bud_vista_black_dashboard
                        else R.drawable.right_bud_vista_black_dashboard

                    else -> R.drawable.right_bud_vista_black_dashboard
                }
            }
            else -> { R.drawable.freedom2_carbon }
        }
    }

    /**
     * twsType defaults to TWS_LEFT_BUD, so a caller that omits it gets the left bud. Unlike
     * getBudImage, this method also covers FREEDOM_2, TRUE_2_L and TRUE_L. Two-bud types also get
     * a charging-case image here. Any unmatched type gets freedom_carbon, not freedom2_carbon. For
     * example, KILIAN_2_CRADLE with KILIAN_2_BUDS_MID_NIGHT and TWS_CASE gives
     * charge_case_vista2_midnight_dashboard.
     */
    fun getBudImageForDashboard(deviceType: DeviceType, deviceColor: AudioDeviceColor, twsType: TWSType = TWSType.TWS_LEFT_BUD): Drawable {
        // The log line records the color and part but not the device type.
        Logger.d(TAG, "getBudImageForDashboard:deviceColor:$deviceColor, twsType:$twsType")
        return when (deviceType) {
            // Every branch loads through getDrawable with !!, so a null result throws
            // NullPointerException instead of returning.
            DeviceType.FREEDOM -> context.getDrawable(R.drawable.freedom_carbon)!!
            DeviceType.FREEDOM_2 -> context.getDrawable(R.drawable.freedom2_carbon)!!
            DeviceType.X3 -> context.getDrawable(R.drawable.x3_blackout)!!
            DeviceType.X4 -> {
                when (deviceColor) {
                    // Here X4_GREEN and X4_SILVER are matched and any other color gets black
                    // flash. getBudImage instead falls back to the jade image for unmatched X4
                    // colors.
                    AudioDeviceColor.X4_GREEN -> context.getDrawable(R.drawable.x4_alpha_metallic_jade)!!
                    AudioDeviceColor.X4_SILVER -> context.getDrawable(R.drawable.x4_storm_metallic_glacier)!!
                    else -> context.getDrawable(R.drawable.x4_black_metallic_flash)!!
                }
            }
            // The left and right TRUE_2 types share one branch. Color is reduced to gray versus
            // anything else, and twsType then picks the left bud, the right bud or the case.
            DeviceType.TRUE_2_R, DeviceType.TRUE_2_L -> {
                when (deviceColor) {
                    AudioDeviceColor.TRUE_2_GRAY -> {
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_run_xt_grey_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_run_xt_grey_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_run_xt_grey_dashboard)!!
                        }
                    }
                    else -> {
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_run_xt_black_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_run_xt_black_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_run_black_dashboard)!!
                        }
                    }
                }
            }
            // TRUE_R and TRUE_L ignore color, and only twsType picks the image.
            DeviceType.TRUE_R, DeviceType.TRUE_L -> {
                when (twsType) {
                    TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_run_black_dashboard)!!
                    TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_run_black_dashboard)!!
                    else -> context.getDrawable(R.drawable.charge_case_run_black_dashboard)!!
                }
            }
            // BOLT and FELIX ignore twsType, so the left, right and case requests all return the
            // same single image for a given color.
            DeviceType.BOLT -> {
                when (deviceColor) {
                    AudioDeviceColor.BOLT_BLUE -> context.getDrawable(R.drawable.tarah_solstice_blue_glacier)!!
                    AudioDeviceColor.BOLT_GRAY -> context.getDrawable(R.drawable.tarah_nimbus_gray_jade)!!
                    else -> context.getDrawable(R.drawable.tarah_black_metallic_flash)!!
                }
            }
            DeviceType.FELIX -> {
                when (deviceColor) {
                    AudioDeviceColor.FELIX_BLUE -> context.getDrawable(R.drawable.tarah_pro_mineral_blue_jade)!!
                    AudioDeviceColor.FELIX_SILVER -> context.getDrawable(R.drawable.tarah_pro_titanium_glacier)!!
                    AudioDeviceColor.FELIX_GRAY -> context.getDrawable(R.drawable.tarah_pro_nimbus_gray_flash)!!
                    AudioDeviceColor.FELIX_LILAC -> context.getDrawable(R.drawable.tarah_pro_cosmic)!!
                    else -> context.getDrawable(R.drawable.tarah_pro_black_flash)!!
                }
            }
            // Three color groups each supply a left, right and case image. Any color other than
            // gray or midnight uses the black set.
            DeviceType.KILIAN_2_BUDS,
            DeviceType.KILIAN_2_CRADLE -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_2_BUDS_GRAY -> {
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista2_nimbus_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista2_nimbus_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_vista2_nimbus_dashboard)!!
                        }
                    }
                    AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> {
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista2_midnight_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista2_midnight_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_vista2_midnight_dashboard)!!
                        }
                    }
                    else -> {
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista2_black_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista2_black_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_vista2_black_dashboard)!!
                        }
                    }
                }
            }
            // The SE buds and cradle ignore color, and twsType alone picks one of the three
            // charcoal images.
            DeviceType.KILIAN_2_SE_BUDS,
            DeviceType.KILIAN_2_SE_CRADLE -> {
                when (twsType) {
                    TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista2_charcoal_dashboard)!!
                    TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista2_charcoal_dashboard)!!
                    else -> context.getDrawable(R.drawable.charge_case_vista2_charcoal_dashboard)!!
                }
            }
            // Silver, blue and earth proof are matched explicitly. All other colors, including the
            // black variants getBudImage lists separately, use the black set.
            DeviceType.KILIAN -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_SILVER ->
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista_grey_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista_grey_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_vista_grey_dashboard)!!
                        }
                    AudioDeviceColor.KILIAN_BLUE ->
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista_blue_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista_blue_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_vista_blue_dashboard)!!
                        }
                    AudioDeviceColor.KILIAN_EARTH_PROOF ->
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista_earthproof_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista_earthproof_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_vista_earthproof_dashboard)!!
                        }
                    else ->
                        when (twsType) {
                            TWSType.TWS_LEFT_BUD -> context.getDrawable(R.drawable.left_bud_vista_black_dashboard)!!
                            TWSType.TWS_RIGHT_BUD -> context.getDrawable(R.drawable.right_bud_vista_black_dashboard)!!
                            else -> context.getDrawable(R.drawable.charge_case_vista_black_dashboard)!!
                        }
                }
            }
            else -> context.getDrawable(R.drawable.freedom_carbon)!!
        }
    }

    /**
     * deviceColor is nullable here, and null matches no color branch, so it reaches each type's
     * else. For example, X4 with a null color gives x4_black_metallic_flash. Buds and cradle types
     * are split in this method.
     */
    fun getBudImageForOnBoarding(deviceType: DeviceType, deviceColor: AudioDeviceColor?): Drawable {
        return when (deviceType) {
            DeviceType.FREEDOM -> context.getDrawable(R.drawable.freedom_carbon)!!
            DeviceType.FREEDOM_2 -> context.getDrawable(R.drawable.freedom2_carbon)!!
            DeviceType.X3 -> context.getDrawable(R.drawable.x3_blackout)!!
            DeviceType.X4 -> {
                when (deviceColor) {
                    AudioDeviceColor.X4_GREEN -> context.getDrawable(R.drawable.x4_alpha_metallic_jade)!!
                    AudioDeviceColor.X4_SILVER -> context.getDrawable(R.drawable.x4_storm_metallic_glacier)!!
                    else -> context.getDrawable(R.drawable.x4_black_metallic_flash)!!
                }
            }
            // For the TRUE_2 types, only gray gets its own onboarding image, and any other color
            // or null gets the black one.
            DeviceType.TRUE_2_R, DeviceType.TRUE_2_L -> {
                when (deviceColor) {
                    AudioDeviceColor.TRUE_2_GRAY -> context.getDrawable(R.drawable.eq_run_xt_grey_onboarding)!!
                    else -> context.getDrawable(R.drawable.eq_run_xt_black_onboarding)!!
                }
            }
            // TRUE_R and TRUE_L show one onboarding image regardless of color.
            DeviceType.TRUE_R, DeviceType.TRUE_L -> {
                context.getDrawable(R.drawable.eq_run_black_onboarding)!!
            }
            DeviceType.BOLT -> {
                when (deviceColor) {
                    AudioDeviceColor.BOLT_BLUE -> context.getDrawable(R.drawable.tarah_solstice_blue_glacier)!!
                    AudioDeviceColor.BOLT_GRAY -> context.getDrawable(R.drawable.tarah_nimbus_gray_jade)!!
                    else -> context.getDrawable(R.drawable.tarah_black_metallic_flash)!!
                }
            }
            DeviceType.FELIX -> {
                // FELIX_BLACK is matched explicitly here, and every unmatched color, including
                // FELIX_LILAC and null, falls to the cosmic image. The other FELIX lookups do the
                // reverse and fall back to black flash.
                when (deviceColor) {
                    AudioDeviceColor.FELIX_BLACK -> context.getDrawable(R.drawable.tarah_pro_black_flash)!!
                    AudioDeviceColor.FELIX_BLUE -> context.getDrawable(R.drawable.tarah_pro_mineral_blue_jade)!!
                    AudioDeviceColor.FELIX_SILVER -> context.getDrawable(R.drawable.tarah_pro_titanium_glacier)!!
                    AudioDeviceColor.FELIX_GRAY -> context.getDrawable(R.drawable.tarah_pro_nimbus_gray_flash)!!
                    else -> context.getDrawable(R.drawable.tarah_pro_cosmic)!!
                }
            }
            DeviceType.KILIAN_2_BUDS -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_2_BUDS_GRAY -> context.getDrawable(R.drawable.eq_vista2_nimbus_onboarding)!!
                    AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> context.getDrawable(R.drawable.eq_vista2_midnight_onboarding)!!
                    else -> context.getDrawable(R.drawable.eq_vista2_black_onboarding)!!
                }
            }
            // The cradle type reuses the dashboard charging-case images rather than an onboarding
            // image.
            DeviceType.KILIAN_2_CRADLE -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_2_BUDS_GRAY -> context.getDrawable(R.drawable.charge_case_vista2_nimbus_dashboard)!!
                    AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> context.getDrawable(R.drawable.charge_case_vista2_midnight_dashboard)!!
                    else -> context.getDrawable(R.drawable.charge_case_vista2_black_dashboard)!!
                }
            }
            // The SE buds and SE cradle each have a single image regardless of color. The cradle
            // again uses the charging-case dashboard image.
            DeviceType.KILIAN_2_SE_BUDS -> {
                context.getDrawable(R.drawable.eq_vista2_charcoal_onboarding)!!
            }
            DeviceType.KILIAN_2_SE_CRADLE -> {
                context.getDrawable(R.drawable.charge_case_vista2_charcoal_dashboard)!!
            }
            // KILIAN colors other than silver, blue and earth proof, or a null color, get
            // eq_vista_onboarding.
            DeviceType.KILIAN -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_SILVER ->
                        context.getDrawable(R.drawable.eq_vista_grey_onboarding)!!
                    AudioDeviceColor.KILIAN_BLUE ->
                        context.getDrawable(R.drawable.eq_vista_onboarding_blue)!!
                    AudioDeviceColor.KILIAN_EARTH_PROOF ->
                        context.getDrawable(R.drawable.eq_vista_earthproof_onboarding)!!
                    else ->
                        context.getDrawable(R.drawable.eq_vista_onboarding)!!
                }
            }
            else -> context.getDrawable(R.drawable.freedom_carbon)!!
        }
    }

    /**
     * Because the match is on ordinal, inserting or reordering DeviceType values changes which
     * image a type gets without any compile error. Ordinals 9, 10 and 12 all give fit_image_vista.
     * Ordinals not listed, such as 0, 4, 5, 11 or anything above 12, get the same image as ordinal
     * 1.
     */
    fun getImageForOnBoardingFindYourFit(deviceType: DeviceType): Int {
        // Matched by the position of the value in the DeviceType declaration
        return when (deviceType.ordinal) {
            1 -> R.drawable.freedom_under_ear_fit_example
            6 -> R.drawable.freedom2_under_ear_fit_example
            2 -> R.drawable.x3_under_ear_fit_example
            3 -> R.drawable.x4_under_ear_fit_example
            12,
            9 -> R.drawable.fit_image_vista

            7 -> R.drawable.tarah_under_ear_fit
            8 -> R.drawable.tarah_pro_over_ear_fit_example
            10 -> R.drawable.fit_image_vista
            else -> R.drawable.freedom_under_ear_fit_example
        }
    }

    /**
     * This returns a nullable Drawable without !!, so a null from getDrawable reaches the caller.
     * Only the two buds types get the vista2 image. Every other type, including the cradles, gets
     * vista_out_of_case.
     */
    fun getBudImageForOTAInstall(deviceType: DeviceType): Drawable? {
        return when(deviceType) {
            DeviceType.KILIAN_2_BUDS,
            DeviceType.KILIAN_2_SE_BUDS ->  context.getDrawable(R.drawable.vista2_take_buds_out_of_the_case)
            else -> context.getDrawable(R.drawable.vista_out_of_case)
        }
    }

    /**
     * Delegates straight to getBudImageForOnBoarding, so the installing screen shows the same
     * image as onboarding for any type and color. The nullable return type widens a value the
     * delegate never returns as null.
     */
    fun getBudImageForOTAInstalling(deviceType: DeviceType, color: AudioDeviceColor?): Drawable? {
        return getBudImageForOnBoarding(deviceType, color)
    }

    /**
     * deviceColor is non-null here, unlike onboarding. Types with no branch, including both cradle
     * types, get freedom_carbon.
     */
    fun getBudImageForOTAPreview(deviceType: DeviceType, deviceColor: AudioDeviceColor): Drawable {
        Logger.d(TAG, "getBudImageForDashboard: deviceType:$deviceType,deviceColor:$deviceColor")

        return when (deviceType) {
            DeviceType.FREEDOM -> context.getDrawable(R.drawable.freedom_carbon)!!
            DeviceType.FREEDOM_2 -> context.getDrawable(R.drawable.freedom2_carbon)!!
            DeviceType.X3 -> context.getDrawable(R.drawable.x3_blackout)!!
            DeviceType.X4 -> {
                when (deviceColor) {
                    AudioDeviceColor.X4_GREEN -> context.getDrawable(R.drawable.x4_alpha_metallic_jade)!!
                    AudioDeviceColor.X4_SILVER -> context.getDrawable(R.drawable.x4_storm_metallic_glacier)!!
                    else -> context.getDrawable(R.drawable.x4_black_metallic_flash)!!
                }
            }
            DeviceType.TRUE_2_R, DeviceType.TRUE_2_L -> {
                when (deviceColor) {
                    // The TRUE types have preview-specific images. BOLT and FELIX reuse the same
                    // images as the dashboard.
                    AudioDeviceColor.TRUE_2_GRAY -> context.getDrawable(R.drawable.ota_preview_run_xt_grey)!!
                    else -> context.getDrawable(R.drawable.ota_preview_run_xt_black)!!
                }
            }
            DeviceType.TRUE_R, DeviceType.TRUE_L -> context.getDrawable(R.drawable.ota_preview_run_black)!!
            DeviceType.BOLT -> {
                when (deviceColor) {
                    AudioDeviceColor.BOLT_BLUE -> context.getDrawable(R.drawable.tarah_solstice_blue_glacier)!!
                    AudioDeviceColor.BOLT_GRAY -> context.getDrawable(R.drawable.tarah_nimbus_gray_jade)!!
                    else -> context.getDrawable(R.drawable.tarah_black_metallic_flash)!!
                }
            }
            DeviceType.FELIX -> {
                when (deviceColor) {
                    AudioDeviceColor.FELIX_BLUE -> context.getDrawable(R.drawable.tarah_pro_mineral_blue_jade)!!
                    AudioDeviceColor.FELIX_SILVER -> context.getDrawable(R.drawable.tarah_pro_titanium_glacier)!!
                    AudioDeviceColor.FELIX_GRAY -> context.getDrawable(R.drawable.tarah_pro_nimbus_gray_flash)!!
                    AudioDeviceColor.FELIX_LILAC -> context.getDrawable(R.drawable.tarah_pro_cosmic)!!
                    else -> context.getDrawable(R.drawable.tarah_pro_black_flash)!!
                }
            }
            DeviceType.KILIAN_2_BUDS -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_2_BUDS_GRAY -> context.getDrawable(R.drawable.ota_preview_vista2_nimbus)!!
                    AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> context.getDrawable(R.drawable.ota_preview_vista2_midnight)!!
                    else -> context.getDrawable(R.drawable.ota_preview_vista2_black)!!
                }
            }
            // The SE buds type has one preview image whatever the color.
            DeviceType.KILIAN_2_SE_BUDS -> context.getDrawable(R.drawable.ota_preview_vista2_charcoal)!!
            DeviceType.KILIAN -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_SILVER -> context.getDrawable(R.drawable.ota_preview_vista_grey)!!
                    AudioDeviceColor.KILIAN_BLUE -> context.getDrawable(R.drawable.ota_preview_vista_blue)!!
                    // KILIAN_EARTH_PROOF maps to the planetary_green preview. Unmatched KILIAN
                    // colors, black variants included, get the black preview.
                    AudioDeviceColor.KILIAN_EARTH_PROOF -> context.getDrawable(R.drawable.ota_preview_vista_planetary_green)!!
                    else -> context.getDrawable(R.drawable.ota_preview_vista_black)!!
                }
            }
            else -> context.getDrawable(R.drawable.freedom_carbon)!!
        }
    }

    /**
     * Mirrors the dashboard's type and color choices but loads the _pairing_success variants, and
     * has no side or part choice. Buds and cradle types share images, and unmatched types get
     * freedom_carbon_pairing_success.
     */
    fun getBudImageForPairingSuccess(deviceType: DeviceType, deviceColor: AudioDeviceColor): Drawable {
        return when (deviceType) {
            DeviceType.FREEDOM -> context.getDrawable(R.drawable.freedom_carbon_pairing_success)!!
            DeviceType.FREEDOM_2 -> context.getDrawable(R.drawable.freedom2_carbon_pairing_success)!!
            DeviceType.X3 -> context.getDrawable(R.drawable.x3_blackout_pairing_success)!!
            DeviceType.X4 -> {
                when (deviceColor) {
                    AudioDeviceColor.X4_GREEN -> context.getDrawable(R.drawable.x4_alpha_metallic_jade_pairing_success)!!
                    AudioDeviceColor.X4_SILVER -> context.getDrawable(R.drawable.x4_storm_metallic_glacier_pairing_success)!!
                    else -> context.getDrawable(R.drawable.x4_black_metallic_flash_pairing_success)!!
                }
            }
            DeviceType.TRUE_2_R, DeviceType.TRUE_2_L -> {
                when (deviceColor) {
                    AudioDeviceColor.TRUE_2_GRAY -> context.getDrawable(R.drawable.run_xt_grey_pairing_success)!!
                    else -> context.getDrawable(R.drawable.run_xt_black_pairing_success)!!
                }
            }
            // TRUE_R and TRUE_L ignore color.
            DeviceType.TRUE_R, DeviceType.TRUE_L -> context.getDrawable(R.drawable.pairing_success_run_black)!!
            DeviceType.BOLT -> {
                when (deviceColor) {
                    AudioDeviceColor.BOLT_BLUE -> context.getDrawable(R.drawable.tarah_solstice_blue_glacier_pairing_success)!!
                    AudioDeviceColor.BOLT_GRAY -> context.getDrawable(R.drawable.tarah_nimbus_gray_jade_pairing_success)!!
                    else -> context.getDrawable(R.drawable.tarah_black_metallic_flash_pairing_success)!!
                }
            }
            DeviceType.FELIX -> {
                when (deviceColor) {
                    AudioDeviceColor.FELIX_BLUE -> context.getDrawable(R.drawable.tarah_pro_mineral_blue_jade_pairing_success)!!
                    AudioDeviceColor.FELIX_SILVER -> context.getDrawable(R.drawable.tarah_pro_titanium_glacier_pairing_success)!!
                    AudioDeviceColor.FELIX_GRAY -> context.getDrawable(R.drawable.tarah_pro_nimbus_gray_flash_pairing_success)!!
                    AudioDeviceColor.FELIX_LILAC -> context.getDrawable(R.drawable.tarah_pro_cosmic_pairing_success)!!
                    else -> context.getDrawable(R.drawable.tarah_pro_black_flash_pairing_success)!!
                }
            }
            // Gray and midnight are named, and any other color gets the black pairing image.
            DeviceType.KILIAN_2_BUDS,
            DeviceType.KILIAN_2_CRADLE -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_2_BUDS_GRAY -> context.getDrawable(R.drawable.vista2_nimbus_pairing_success)!!
                    AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> context.getDrawable(R.drawable.vista2_midnight_pairing_success)!!
                    else -> context.getDrawable(R.drawable.vista2_black_pairing_success)!!
                }
            }
            // Both SE types share the charcoal pairing image regardless of color.
            DeviceType.KILIAN_2_SE_BUDS,
            DeviceType.KILIAN_2_SE_CRADLE -> context.getDrawable(R.drawable.vista2_charcoal_pairing_success)!!
            DeviceType.KILIAN -> {
                when (deviceColor) {
                    AudioDeviceColor.KILIAN_SILVER ->
                        context.getDrawable(R.drawable.pairing_success_vista_grey)!!
                    AudioDeviceColor.KILIAN_BLUE ->
                        context.getDrawable(R.drawable.pairing_success_vista_blue)!!
                    // Colors other than the three named, including the black variants, fall
                    // through to pairing_success_vista.
                    AudioDeviceColor.KILIAN_EARTH_PROOF ->
                        context .getDrawable(R.drawable.pairing_success_vista_earthproof)!!
                    else ->
                        context.getDrawable(R.drawable.pairing_success_vista)!!
                }
            }
            else -> context.getDrawable(R.drawable.freedom_carbon_pairing_success)!!
        }
    }

    /**
     * Buckets the level into inclusive bands of ten, so the icon rounds up to the next ten: 10
     * gives the _10 icon and 11 gives _20. For example, 55 falls in 51..60 and returns
     * ic_battery_60, or ic_battery_charging_60 when charging is true. Zero, negative values and
     * anything above 100 all return ic_battery_0, and the charging flag is not checked on that
     * path.
     */
    fun getBatteryLevelResourceId(batterLevel: Int, charging: Boolean = false): Int {
        return when(batterLevel) {
            in 1..10    -> {if (charging) R.drawable.ic_battery_charging_10 else R.drawable.ic_battery_10}
            in 11..20   -> {if (charging) R.drawable.ic_battery_charging_20 else R.drawable.ic_battery_20}
            in 21..30   -> {if (charging) R.drawable.ic_battery_charging_30 else R.drawable.ic_battery_30}
            in 31..40   -> {if (charging) R.drawable.ic_battery_charging_40 else R.drawable.ic_battery_40}
            in 41..50   -> {if (charging) R.drawable.ic_battery_charging_50 else R.drawable.ic_battery_50}
            in 51..60   -> {if (charging) R.drawable.ic_battery_charging_60 else R.drawable.ic_battery_60}
            in 61..70   -> {if (charging) R.drawable.ic_battery_charging_70 else R.drawable.ic_battery_70}
            in 71..80   -> {if (charging) R.drawable.ic_battery_charging_80 else R.drawable.ic_battery_80}
            in 81..90   -> {if (charging) R.drawable.ic_battery_charging_90 else R.drawable.ic_battery_90}
            in 91..100  -> {if (charging) R.drawable.ic_battery_charging_100 else R.drawable.ic_battery_100}
            else  -> {R.drawable.ic_battery_0}
        }
    }

    /**
     * Resolves the id through getBatteryLevelResourceId and loads it with !!, so out-of-range
     * levels also yield the ic_battery_0 Drawable.
     */
    fun getBatteryLevelImage(batterLevel: Int, charging: Boolean = false): Drawable {
        val imgResId = getBatteryLevelResourceId(batterLevel, charging)
        return context.getDrawable(imgResId)!!
    }
}
