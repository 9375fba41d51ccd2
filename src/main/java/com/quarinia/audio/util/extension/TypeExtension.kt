package com.quarinia.audio.util.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Patterns
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.PresetLocalization
import com.quarinia.bluetooth.data.AudioDeviceColor
import com.quarinia.bluetooth.data.AudioDeviceLanguage
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger
import java.util.Locale
import kotlin.text.replace
import kotlin.text.startsWith

/**
 * Extends [CharSequence]. Checks validity of email by matching the string to
 * an email pattern.
 *
 * @return True if the string is a valid email. False if otherwise.
 */
fun CharSequence.isValidEmail(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Prefix for file schema checking.
 */
const val FILE_SCHEMA_PREFIX = "file:"

/**
 * Extends [String]. Performs check to see if the string is a local resource.
 *
 * @return True if a local resource name. False if otherwise.
 */
fun String.isLocalResource(): Boolean {
    with(this) {
        return when {
            // An empty string is never treated as a local resource.
            isEmpty() -> false
            // These are prefix matches, so a name such as "icon_x" counts as local.
            startsWith("icon_") || startsWith("default_jaybird_eq") -> true
            // This is an exact match, unlike the prefix checks above.
            this == "personal_eq_bg" -> true
            else -> false
        }
    }
}

/**
 * Obtains the status bar height in the current context.
 *
 * @param context Current activity [Context].
 *
 * @return The status bar height value.
 */
fun Resources.getStatusBarHeight(context: Context): Int {
    // getIdentifier returns 0 when the system does not define this dimension. In that case the
    // app's own dimension is used.
    val statusBarId = getIdentifier("status_bar_height", "dimen", "android")
    return if (statusBarId > 0) {
        // Uses system resource first before the app resource.
        getDimensionPixelSize(statusBarId)
    } else {
        getDimensionPixelSize(R.dimen.status_bar_height)
    }
}

/**
 * Obtains build version specific values from the current context.
 *
 * @param priorVersionValue Value to return below API level 28.
 * @param laterVersionValue Value to return on API level 28 and above.
 *
 * @return The value matching the device's API level.
 */
fun Context.getBuildVersionValue(priorVersionValue: String, laterVersionValue: String): String {
    // VERSION_CODES.P is API level 28, so API 28 itself gets laterVersionValue.
    return if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
        priorVersionValue
    } else {
        laterVersionValue
    }
}

/**
 * Extends [FragmentManager] to obtain the current fragment.
 *
 */
fun FragmentManager.getCurrentNavigationFragment(): Fragment? =
    primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()

/**
 * Extends [Int] to handle value as flag for if it is considered true.
 *
 * @return True if value is one.
 */
fun Int.isIntegerOne(): Boolean = this == 1

/**
 * Extends [Any] to handle value as flag for if it is considered true.
 *
 * @return True if value is one.
 */
fun Any.isIntegerOne(): Boolean = this as Int == 1

/**
 * Extends [String] to obtain the resource ID.
 *
 * @param context Current [Context].
 * @param defType Target resource type.
 *
 * @return The resource ID.
 */
fun String.getLocalResourceId(context: Context, defType: String) =
    context.resources.getIdentifier(this, defType, context.packageName).let { if (it <= 0) -1 else it }

/**
 * Extends [String]. Validates the section name by checking against the known
 * section names.
 *
 * @return True if the name matches a predetermined section name.
 */
fun String.isValidSectionName() = this == "your_favourites" ||
        this == "popular" ||
        this == "peq" ||
        this == "latest" ||
        this == "picks" ||
        this == "your_presets"

/**
 * Extends [AudioDeviceLanguage]. Selects the appropriate localized text for the language in the app.
 *
 * @param context [Context] used to read the string resource.
 * @return The localized language name.
 */
fun AudioDeviceLanguage.getLanguageText(context: Context) = when (this) {
    // This `when` has no else branch. Adding a value to AudioDeviceLanguage stops this from
    // compiling until the new value is mapped here.
    AudioDeviceLanguage.ENGLISH_US -> context.getString(R.string.lang_english_us)
    AudioDeviceLanguage.ENGLISH_GB -> context.getString(R.string.lang_english_uk)
    AudioDeviceLanguage.MANDARIN -> context.getString(R.string.lang_mandarin)
    AudioDeviceLanguage.GERMAN -> context.getString(R.string.lang_german)
    AudioDeviceLanguage.SPANISH -> context.getString(R.string.lang_spanish)
    AudioDeviceLanguage.FRENCH -> context.getString(R.string.lang_french)
    AudioDeviceLanguage.JAPANESE -> context.getString(R.string.lang_japanese)
    AudioDeviceLanguage.KOREAN -> context.getString(R.string.lang_korean)
}

/**
 * Extends [Any]. Obtains the value as a [Float].
 *
 * @return Value as [Float]
 */
fun Any.asFloat() = this as Float

/**
 * Extends [Any]. Obtains the value as an [Double].
 *
 * @return Value as [Double]
 */
fun Any.asDouble() = this as Double

/**
 * Extends [Any]. Obtains the value as a [Long].
 *
 * @return Value as [Long]
 */
fun Any.asLong() = this as Long

/**
 * Extends [Any]. Obtains the value as a [Integer].
 *
 * @return Value as [Integer]
 */
fun Any.asInt() = this as Int

/**
 * Extends [Any]. Obtains the value as a [String].
 *
 * @return Value as [String]
 */
fun Any.asString() = this as String

/**
 * Extends [String]. Replaces string parameters in format strings with parameter names expected
 * in the internal string resources.
 *
 * @return Corrected format string for the string resource.
 */
fun String.correctStringControlParam(): String = this.replace("s%", "%s")

/**
 * Extends [Preset]. Obtains the preset's [PresetGenreLocalization] list localized
 * for the device's language, falling back to the first genre localization.
 *
 * @return Suitable [PresetGenreLocalization] list.
 */
fun Preset.getGenreList(): List<PresetGenreLocalization> {
    // Returns an empty list when the preset has no genre localizations or the list is empty.
    val localizedGenreList = mutableListOf<PresetGenreLocalization>()
    this.presetGenreLocalizations?.run {
        if (isNotEmpty()) {
            val suitableGenreLocale = LocalizationUtil.getSuitableLocaleToUse(Locale.getDefault(), this.getDistinctGenreLocaleList())
            if (suitableGenreLocale != null) {
                this.forEach {
                    // Every genre with the chosen locale is kept, in the stored order, so a preset
                    // can return several genres.
                    if (suitableGenreLocale == it.itemLocale) {
                        localizedGenreList.add(it)
                    }
                }
            } else {
                // Logging does not stop processing; the first genre is still used below.
                Logger.e("Preset", "getGenreLocalizationsToUse - No locale found to use for preset genres! Preset: $presetId $name")
            }

            // Fallback when nothing matched or no locale was found. This runs only for a non-empty
            // list, so this[0] always exists.
            if (localizedGenreList.isEmpty()) localizedGenreList.add(this[0])
        }
    }
    return localizedGenreList
}

/**
 * Extends [Preset]. Obtains the localized data under the [PresetLocalization] that
 * is localized based on the device's language locale.
 *
 * @return The localized [PresetLocalization] object.
 */
fun Preset.getPresetLocalization(): PresetLocalization = (
        presetLocalizations?.run {
            // If there are no localizations, or no localization is returned for the default
            // locale, the elvis branch below builds one from the preset's own fields.
            LocalizationUtil.getLocalizationToUse(Locale.getDefault(), presetLocalizations)
        } ?: run {
            // Missing description and author description become empty strings, so callers always
            // get non-null text in this fallback.
            PresetLocalization(
                presetId = presetId,
                name = name,
                description = description ?: "",
                authorDescription = authorDescription ?: ""
            )
        }) as PresetLocalization

/**
 * Obtains the drawable resource ID of the image for these headphones.
 */
fun Headphones.budImage(): Int {
    // Device types not listed here fall back to the freedom2 image.
    return when (deviceType) {
        DeviceType.FREEDOM -> R.drawable.freedom_carbon
        DeviceType.X4 -> {
            val x4Color = AudioDeviceColor.getForName(colorVariant)
            // Any color other than X4_SILVER, including an unrecognised name, shows the jade
            // image.
            if (x4Color == AudioDeviceColor.X4_SILVER)
                R.drawable.x4_storm_metallic_glacier
            else
                R.drawable.x4_alpha_metallic_jade
        }
        DeviceType.X3 -> R.drawable.x3_camo

        DeviceType.TRUE_R -> R.drawable.ic_true_left_bud

        DeviceType.TRUE_2_R -> {
            val trueColor = AudioDeviceColor.getForName(colorVariant)
            // Any color other than TRUE_2_BLACK shows the grey image.
            if (trueColor == AudioDeviceColor.TRUE_2_BLACK)
                R.drawable.profile_your_buds_run_xt_black
            else
                R.drawable.profile_your_buds_run_xt_grey
        }
        DeviceType.BOLT -> R.drawable.tarah_black_metallic_flash
        DeviceType.FELIX -> {
            return when (AudioDeviceColor.getForName(colorVariant)) {
                AudioDeviceColor.FELIX_SILVER -> R.drawable.tarah_pro_titanium_glacier
                AudioDeviceColor.FELIX_BLUE -> R.drawable.tarah_pro_mineral_blue_jade
                AudioDeviceColor.FELIX_GRAY -> R.drawable.tarah_pro_nimbus_gray_flash
                AudioDeviceColor.FELIX_LILAC -> R.drawable.tarah_pro_cosmic
                else -> R.drawable.tarah_pro_black_flash
            }
        }
        DeviceType.KILIAN -> {
            val colorName = AudioDeviceColor.getForName(colorVariant)
            // The three black variants share one image. Any unrecognised color uses the
            // planetary-green image.
            when (colorName) {
                AudioDeviceColor.KILIAN_SILVER -> R.drawable.profile_your_buds_vista_grey
                AudioDeviceColor.KILIAN_BLUE -> R.drawable.profile_your_buds_vista_blue
                AudioDeviceColor.KILIAN_EARTH_PROOF -> R.drawable.profile_your_buds_vista_planetary_green
                AudioDeviceColor.KILIAN_BLACK -> R.drawable.profile_your_buds_vista_black
                AudioDeviceColor.KILIAN_BLACK_CR -> R.drawable.profile_your_buds_vista_black
                AudioDeviceColor.KILIAN_BLACK_SC -> R.drawable.profile_your_buds_vista_black
                else -> R.drawable.profile_your_buds_vista_planetary_green
            }
        }

        // Cradle and buds share the same profile images. An unknown color falls back to black.
        DeviceType.KILIAN_2_CRADLE, DeviceType.KILIAN_2_BUDS -> {
            when (AudioDeviceColor.getForName(colorVariant)) {
                AudioDeviceColor.KILIAN_2_BUDS_BLACK -> R.drawable.profile_your_buds_vista2_black
                AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> R.drawable.profile_your_buds_vista2_midnight
                AudioDeviceColor.KILIAN_2_BUDS_GRAY -> R.drawable.profile_your_buds_vista2_nimbus
                else -> R.drawable.profile_your_buds_vista2_black
            }
        }

        DeviceType.KILIAN_2_SE_BUDS -> R.drawable.profile_your_buds_vista2_charcoal
        DeviceType.KILIAN_2_SE_CRADLE -> R.drawable.profile_your_buds_vista2_charcoal

        else -> R.drawable.freedom2_carbon
    }
}

/**
 * Obtains the drawable resource ID of the image for this headphone location, taking the
 * color variant and bud side into account.
 */
fun HeadphoneLocation.budImage(
    colorVariant: String?,
    isBothBudImage: Boolean? = false
): Int = when (this.deviceType) {
    DeviceType.FREEDOM -> R.drawable.freedom_carbon
    DeviceType.X4 -> {
        // A null colorVariant skips the lookup and takes the else branch, which gives the default
        // jade image.
        when (colorVariant?.let { AudioDeviceColor.getForName(it) }) {
            AudioDeviceColor.X4_SILVER -> R.drawable.x4_storm_metallic_glacier
            else -> R.drawable.x4_alpha_metallic_jade
        }
    }
    DeviceType.X3 -> R.drawable.x3_camo

    DeviceType.TRUE_R -> R.drawable.ic_true_left_bud
    DeviceType.TRUE_2_R -> {
        val trueColor = colorVariant?.let { AudioDeviceColor.getForName(it) }
        when {
            // The order matters: both left-side cases are checked before the right-side black
            // case. Every other combination, including gray on the right, a null color or an
            // unknown color, uses the grey right image.
            trueColor == AudioDeviceColor.TRUE_2_BLACK && side == HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_run_xt_black_dashboard
            trueColor == AudioDeviceColor.TRUE_2_GRAY && side == HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_run_xt_grey_dashboard
            trueColor == AudioDeviceColor.TRUE_2_BLACK -> R.drawable.right_bud_run_xt_black_dashboard
            else -> R.drawable.right_bud_run_xt_grey_dashboard
        }
    }

    DeviceType.BOLT -> {
        val boltColor = colorVariant?.let { AudioDeviceColor.getForName(it) }
        when (boltColor) {
            AudioDeviceColor.BOLT_BLUE -> R.drawable.tarah_solstice_blue_glacier
            AudioDeviceColor.BOLT_GRAY -> R.drawable.tarah_nimbus_gray_jade
            else -> R.drawable.tarah_black_metallic_flash
        }
    }
    DeviceType.FELIX -> {
        when (colorVariant?.let { AudioDeviceColor.getForName(it) }) {
            AudioDeviceColor.FELIX_SILVER -> R.drawable.tarah_pro_titanium_glacier
            AudioDeviceColor.FELIX_BLUE -> R.drawable.tarah_pro_mineral_blue_jade
            AudioDeviceColor.FELIX_GRAY -> R.drawable.tarah_pro_nimbus_gray_flash
            AudioDeviceColor.FELIX_LILAC -> R.drawable.tarah_pro_cosmic
            else -> R.drawable.tarah_pro_black_flash
        }
    }
    DeviceType.KILIAN -> {
        // Callers must pass a non-null value here; an explicit null throws a NullPointerException.
        // The default is false.
        if (isBothBudImage!!) {
            when (colorVariant?.let { AudioDeviceColor.getForName(it) }) {
                AudioDeviceColor.KILIAN_SILVER -> R.drawable.profile_your_buds_vista_grey
                AudioDeviceColor.KILIAN_BLUE -> R.drawable.profile_your_buds_vista_blue
                // In the both-bud view, an unknown or null color falls back to black. The
                // Headphones version falls back to planetary green instead.
                AudioDeviceColor.KILIAN_EARTH_PROOF -> R.drawable.profile_your_buds_vista_planetary_green
                else -> R.drawable.profile_your_buds_vista_black
            }
        } else {
            // Per-bud image: a recognised color picks the left or right image by side, and any
            // other side value counts as right.
            when (colorVariant?.let { AudioDeviceColor.getForName(it) }) {

                AudioDeviceColor.KILIAN_SILVER -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista_grey_dashboard
                    else -> R.drawable.right_bud_vista_grey_dashboard
                }
                AudioDeviceColor.KILIAN_BLUE -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista_blue_dashboard
                    else -> R.drawable.right_bud_vista_blue_dashboard
                }
                AudioDeviceColor.KILIAN_EARTH_PROOF -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista_earthproof_dashboard
                    else -> R.drawable.right_bud_vista_earthproof_dashboard
                }
                AudioDeviceColor.KILIAN_BLACK -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista_black_dashboard
                    else -> R.drawable.right_bud_vista_black_dashboard
                }
                AudioDeviceColor.KILIAN_BLACK_CR -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista_black_dashboard
                    else -> R.drawable.right_bud_vista_black_dashboard
                }
                AudioDeviceColor.KILIAN_BLACK_SC -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista_black_dashboard
                    else -> R.drawable.right_bud_vista_black_dashboard
                }
                else -> R.drawable.right_bud_vista_black_dashboard
            }
        }
    }

    // The SE cradle has one image, so colorVariant is ignored.
    DeviceType.KILIAN_2_SE_CRADLE -> R.drawable.charge_case_vista2_charcoal_dashboard
    DeviceType.KILIAN_2_CRADLE -> {
        when (colorVariant?.let { AudioDeviceColor.getForName(it) }) {
            AudioDeviceColor.KILIAN_2_BUDS_BLACK -> R.drawable.charge_case_vista2_black_dashboard
            AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> R.drawable.charge_case_vista2_midnight_dashboard
            AudioDeviceColor.KILIAN_2_BUDS_GRAY -> R.drawable.charge_case_vista2_nimbus_dashboard
            else -> R.drawable.charge_case_vista2_black_dashboard
        }
    }

    DeviceType.KILIAN_2_SE_BUDS -> {
        // SE buds ignore colorVariant; only the side and the both-bud flag choose the image.
        if (isBothBudImage!!) {
            R.drawable.profile_your_buds_vista2_charcoal
        } else {
            when (side) {
                HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista2_charcoal_dashboard
                else -> R.drawable.right_bud_vista2_charcoal_dashboard
            }
        }
    }
    DeviceType.KILIAN_2_BUDS -> {
        if (isBothBudImage!!) {
            when (colorVariant?.let { AudioDeviceColor.getForName(it) }) {
                AudioDeviceColor.KILIAN_2_BUDS_BLACK -> R.drawable.profile_your_buds_vista2_black
                AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> R.drawable.profile_your_buds_vista2_midnight
                AudioDeviceColor.KILIAN_2_BUDS_GRAY -> R.drawable.profile_your_buds_vista2_nimbus
                else -> R.drawable.profile_your_buds_vista2_black
            }
        } else {
            // The midnight case is listed after gray here. The order has no effect because each
            // branch matches a distinct value.
            when (colorVariant?.let { AudioDeviceColor.getForName(it) }) {
                AudioDeviceColor.KILIAN_2_BUDS_BLACK -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista2_black_dashboard
                    else -> R.drawable.right_bud_vista2_black_dashboard
                }
                AudioDeviceColor.KILIAN_2_BUDS_GRAY -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista2_nimbus_dashboard
                    else -> R.drawable.right_bud_vista2_nimbus_dashboard
                }
                AudioDeviceColor.KILIAN_2_BUDS_MID_NIGHT -> when (side) {
                    HeadphoneLocation.BudSide.LEFT -> R.drawable.left_bud_vista2_midnight_dashboard
                    else -> R.drawable.right_bud_vista2_midnight_dashboard
                }
                else -> R.drawable.right_bud_vista2_black_dashboard
            }
        }
    }

    else -> R.drawable.freedom2_carbon
}

/**
 * Extends [Snackbar]. Clear the action for the snack bar and add an icon.
 *
 * @param drawable [Drawable] for the icon.
 *
 * @return The modified snack bar with the icon.
 */
fun Snackbar.setIcon(drawable: Drawable): Snackbar {
    // The action text must be non-blank and the listener non-null, because Snackbar hides the
    // action view otherwise. The placeholder text keeps the view visible and is blanked on the
    // next lines, so only the icon shows.
    setAction(" ") {}
    val actionView = view.findViewById<TextView>(R.id.snackbar_action)!!
    // Clearing the text only after setAction keeps the action view visible while leaving no label
    // beside the icon.
    actionView.text = ""
    // SRC_ATOP applies any tint only over the drawable's opaque pixels, so the icon's shape stays
    // intact.
    drawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
    // The icon goes on the start side at its intrinsic size; the other three sides are cleared.
    actionView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    return this
}
