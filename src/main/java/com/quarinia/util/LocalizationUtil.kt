package com.quarinia.util

import java.util.Locale

import org.apache.commons.lang3.LocaleUtils

/**
 * Picks the best localization for a device locale from server-supplied locale strings or items;
 * Chinese locales are first mapped to script-specific server keys.
 */
class LocalizationUtil {
    companion object {
        private const val TAG = "LocalizationUtil"
        private val SERVER_SIMPLIFIED_CHINESE = LocaleUtils.toLocale("zh_CN_Hans")
        private val SERVER_TRADITIONAL_CHINESE = LocaleUtils.toLocale("zh_TW_Hant")
        private const val CN = "CN"
        private const val SG = "SG" // Not using
        private const val TW = "TW"
        private const val HK = "HK"
        private const val MO = "MO"
        private const val HANS: String = "HANS"
        private const val HANT: String = "HANT"

        /**
         * Returns a locale instance parsed from underscore notation, falling back to
         * a language tag (underscores replaced by hyphens) if that fails.
         *
         * @param localeString the string to turn into a locale
         * @return the corresponding locale object
         */
        private fun convertToLocale(localeString: String): Locale {
            var localeToReturn: Locale
            try {
                localeToReturn = LocaleUtils.toLocale(localeString)
            } catch (e: IllegalArgumentException) {
                // forLanguageTag does not throw on ill-formed input; it drops the bad subtags and
                // everything after them.
                localeToReturn = Locale.forLanguageTag(localeString.replace("_", "-"))
            }

            return localeToReturn
        }

        /**
         * Only Chinese is remapped; every other language is returned unchanged. Checks run in
         * order: variant HANS, script HANS, variant HANT, script HANT, then country. For example,
         * zh_HK becomes traditional, zh_SG becomes simplified, and zh_TW and bare zh stay as
         * given.
         */
        private fun determineLocaleToLookFor(defaultLocale: Locale): Locale {
            val localeToLookFor: Locale
            if (defaultLocale.language == Locale.CHINESE.language) {
                // Uppercased with Locale.US so the comparison ignores case without depending on
                // the default locale's case rules.
                val variant = defaultLocale.variant.uppercase(Locale.US)
                val scriptUpperCase = defaultLocale.script.uppercase(Locale.US)
                val countryUpperCase = defaultLocale.country.uppercase(Locale.US)

                localeToLookFor = if (variant == HANS) {
                    SERVER_SIMPLIFIED_CHINESE
                } else if (scriptUpperCase == HANS) {
                    SERVER_SIMPLIFIED_CHINESE
                } else if (variant == HANT) {
                    SERVER_TRADITIONAL_CHINESE
                } else if (scriptUpperCase == HANT) {
                    SERVER_TRADITIONAL_CHINESE
                } else if (countryUpperCase == HK || countryUpperCase == MO) {
                    // If variant/Script not set then use country.
                    // Try using country to determine which Chinese to use.
                    SERVER_TRADITIONAL_CHINESE
                } else if (defaultLocale.country.isEmpty()) {
                    // Not sure which chinese it is so use what is set.
                    defaultLocale
                } else if (countryUpperCase == CN || countryUpperCase == TW) {
                    // Using standard Chinese country codes.
                    defaultLocale
                } else {
                    // We don't know so just use Simplified Chinese.
                    SERVER_SIMPLIFIED_CHINESE
                }
            } else {
                localeToLookFor = defaultLocale
            }

            return localeToLookFor
        }

        /**
         * Returns the first item, in collection order, whose itemLocale equals the server string
         * of localeToMatch, or null. Items and localeToMatch must be non-null; defaultLocale is
         * used only for logging.
         */
        private fun matchWithItemFromLocalizationList(
            defaultLocale: Locale, localeToMatch: Locale?,
            localizedItems: Collection<LocalizedItem?>
        ): LocalizedItem? {
            var localizedItemToUse: LocalizedItem? = null

            for (localizedItem in localizedItems) {
                val itemLocale = localizedItem!!.itemLocale
                val foundLocale = getLocaleStringForServer(localeToMatch!!)
                if (itemLocale == foundLocale) {
                    Logger.d(
                        TAG, "matchWithItemFromLocalizationList - $defaultLocale" +
                                " matched against ${localizedItem.itemLocale}"
                    )
                    localizedItemToUse = localizedItem
                    break
                }
            }

            return localizedItemToUse
        }

        /**
         * Same as the item version but over plain strings; the first equal string wins, and the
         * result is null if none matches.
         */
        private fun matchWithItemFromLocaleList(
            defaultLocale: Locale, localeToMatch: Locale?,
            localeStrings: Collection<String>
        ): String? {
            var localeStringToUse: String? = null

            for (localeString in localeStrings) {
                val foundLocale = getLocaleStringForServer(localeToMatch!!)
                if (localeString == foundLocale) {
                    Logger.d(
                        TAG, "matchWithItemFromLocaleList - $defaultLocale" +
                                " matched against $localeString"
                    )
                    localeStringToUse = localeString
                    break
                }
            }

            return localeStringToUse
        }

        /**
         * Language-only fallback. The first entry with the same language and country wins at once;
         * otherwise the last same-language entry seen is kept. With no same-language entry the
         * passed-in value is returned unchanged. For example, wanting fr_CA from [fr_FR, fr_BE]
         * gives fr_BE.
         */
        private fun replaceWithSameLanguageIfAvailable(
            defaultLocale: Locale,
            stringToUse: String?,
            localeStrings: Collection<String>
        ): String? {
            var updatedStringToUse: String? = stringToUse

            for (localeString in localeStrings) {
                val localeFromString = convertToLocale(localeString)
                if (localeFromString.language == defaultLocale.language) {
                    if (localeFromString.country == defaultLocale.country) {
                        Logger.d(
                            TAG, "getLocalizationToUse - No exact language and country" +
                                    " match so using same language, and same country ignoring variant. Wanted: $defaultLocale, but using $localeString"
                        )
                        updatedStringToUse = localeString
                        break
                    } else {
                        // Need to keep looking for a country match.
                        Logger.d(
                            TAG, "getLocalizationToUse - No exact language and country" +
                                    " match. Wanted: $defaultLocale, but possibly using $localeString. Will replace if there is a country match."
                        )
                        updatedStringToUse = localeString
                    }
                }
            }

            return updatedStringToUse
        }

        /**
         * Item counterpart of the string version above, with the same rule: first country match,
         * otherwise last language match.
         */
        private fun replaceWithSameLanguageIfAvailable(
            defaultLocale: Locale,
            localizationToUse: LocalizedItem?,
            localizedItems: Collection<LocalizedItem?>
        ): LocalizedItem? {
            var updatedLocalizationToUse = localizationToUse

            for (localizedItem in localizedItems) {
                val localeFromItem = convertToLocale(localizedItem!!.itemLocale)
                if (localeFromItem.language == defaultLocale.language) {
                    if (localeFromItem.country == defaultLocale.country) {
                        // Exact language and country match, ignoring variant.
                        Logger.d(
                            TAG, "getLocalizationToUse - No exact language and country" +
                                    " match so using same language, and same country ignoring variant. Wanted: $defaultLocale, but using ${localizedItem.itemLocale}"
                        )
                        updatedLocalizationToUse = localizedItem
                        break
                    } else {
                        // Need to keep looking for a country match.
                        Logger.d(
                            TAG, "getLocalizationToUse - No exact language and country" +
                                    " match. Wanted: $defaultLocale, but possibly using $localizedItem. Will replace if there is a country match."
                        )
                        updatedLocalizationToUse = localizedItem
                    }
                }
            }

            return updatedLocalizationToUse
        }

        /**
         * Builds the server locale string: language, then variant (or script when
         * there is no variant), then country, joined with underscores.
         */
        fun getLocaleStringForServer(locale: Locale): String {
            // Unlike Locale.toString, the country comes last: script Hant with country TW gives
            // "zh_Hant_TW". For Locale.US both forms give "en_US", which the US checks in the
            // lookups compare against.
            val localeBuilder = StringBuilder(locale.language)

            // Variant takes precedence over script.
            if (locale.variant.isNotEmpty()) {
                localeBuilder.append("_")
                    .append(locale.variant)
            } else {
                if (locale.script.isNotEmpty()) {
                    localeBuilder.append("_")
                        .append(locale.script)
                }
            }

            if (locale.country.isNotEmpty()) {
                localeBuilder.append("_")
                    .append(locale.country)
            }

            return localeBuilder.toString()
        }

        /**
         * A null collection gives null. Tries the remapped locale, then US English. A US result
         * for a non-English locale is swapped for a same-language item if one exists, and no match
         * at all falls back to a language-only search, which may still return null. English
         * locales keep en_US: wanting en_AU from [en_GB, en_US] returns en_US.
         */
        fun getLocalizationToUse(
            defaultLocale: Locale,
            localizedItems: Collection<LocalizedItem?>?
        ): LocalizedItem? {
            var localizedItemToUse: LocalizedItem? = null

            if (localizedItems != null) {
                // First do a normal lookup against what we want, changing
                // Chinese to an accepted value
                val localeToLookFor = determineLocaleToLookFor(defaultLocale)
                // The same-language replacement below compares against defaultLocale, not this
                // remapped locale.
                val localesToCheck = LocaleUtils.localeLookupList(localeToLookFor, Locale.US)

                // Try and match our desired locale, then US English if that fails.
                for (localeToCheck in localesToCheck) {
                    localizedItemToUse = matchWithItemFromLocalizationList(
                        defaultLocale, localeToCheck, localizedItems
                    )

                    if (localizedItemToUse != null) {
                        break
                    }
                }

                // If we found a match check the actual match against our default
                // locale. If we didn't get the same language then look again.
                if (localizedItemToUse != null
                    && defaultLocale.language != Locale.US.language
                    && localizedItemToUse.itemLocale == Locale.US.toString()) {
                    // No exact language and country match against US so
                    // replace if there's a suitable language.
                    localizedItemToUse = replaceWithSameLanguageIfAvailable(
                        defaultLocale, localizedItemToUse, localizedItems
                    )
                } else if (localizedItemToUse == null) {
                    // No match, so try searching on the actual language.
                    localizedItemToUse = replaceWithSameLanguageIfAvailable(
                        defaultLocale, localizedItemToUse, localizedItems
                    )
                }
            }

            return localizedItemToUse
        }

        /**
         * String counterpart of getLocalizationToUse, with the same order and fallbacks; here a US
         * match is recognised by the string "en_US".
         */
        fun getSuitableLocaleToUse(
            defaultLocale: Locale,
            localeStrings: Collection<String>?
        ): String? {
            var stringToUse: String? = null

            if (localeStrings != null) {
                // First do a normal lookup against what we want, changing
                // Chinese to an accepted value
                val localeToLookFor = determineLocaleToLookFor(defaultLocale)
                val localesToCheck = LocaleUtils.localeLookupList(localeToLookFor, Locale.US)

                // Try and match our desired locale, then US English if that fails.
                for (localeToCheck in localesToCheck) {
                    stringToUse = matchWithItemFromLocaleList(
                        defaultLocale, localeToCheck, localeStrings
                    )

                    if (stringToUse != null) {
                        break
                    }
                }

                // If we found a match check the actual match against our default
                // locale. If we didn't get the same language then look again.
                if (stringToUse != null
                    && defaultLocale.language != Locale.US.language
                    && stringToUse == Locale.US.toString()) {
                    // No exact language and country match against US so
                    // replace if there's a suitable language.
                    stringToUse = replaceWithSameLanguageIfAvailable(
                        defaultLocale, stringToUse, localeStrings
                    )
                } else if (stringToUse == null) {
                    // No match, so try searching on the actual language.
                    stringToUse = replaceWithSameLanguageIfAvailable(
                        defaultLocale, stringToUse, localeStrings
                    )
                }
            }

            return stringToUse
        }
    }
}
