/*
 * Models a discover section, possibly nested through sub-sections, and resolves which localized
 * content to show for the device's current default locale. The resolved content is cached in a map
 * keyed by the locale's string form, so later calls for the same locale skip the lookup. Equality
 * and hashing use every constructor field except that cache, so two sections with different cached
 * entries still compare equal and share a hash.
 */
package com.quarinia.audio.repos.models

import com.quarinia.util.LocalizationUtil
import java.io.Serializable
import java.util.Locale

data class DiscoverSection(
    var defaultName: String = "", var baseUrl: String = "",
    var localizedContentSet: Set<LocalizedContent>? = null,
    var localizedContentToDisplayMap: HashMap<String, LocalizedContent>? = HashMap(),
    var displayPresets: List<DisplayPreset>? = null,
    var discoverSubSections: List<DiscoverSection>? = null,
    var parentSectionName: String = "",
    var loading: Boolean = false,
    var peqRedo: Boolean = false
) : Serializable {

    /**
     * Returns the cached entry for Locale.getDefault() when one exists; otherwise asks
     * LocalizationUtil to choose from localizedContentSet, falls back to the set's first element,
     * stores the choice under the locale key and returns it.
     */
    fun getLocalizedContent(): LocalizedContent {
        val currentDefaultLocale = Locale.getDefault()
        val localizedContentSetMap = localizedContentToDisplayMap
        if (localizedContentSetMap == null || localizedContentSetMap[currentDefaultLocale.toString()] == null) {
            val localizationToUse =
                LocalizationUtil.getLocalizationToUse(currentDefaultLocale, localizedContentSet)
            // A result that is not a LocalizedContent counts as no match and goes to the fallback
            // below.
            var localizedContentToDisplay = localizationToUse as? LocalizedContent
            if (localizedContentToDisplay == null) {
                // If Current Default Locale has no localizations use first found localization
                // as a failsafe.
                localizedContentToDisplay = localizedContentSet?.first()!!
            }

            // Expects localizedContentToDisplayMap to be non-null here; a later change of default
            // locale adds a second key rather than replacing this one.
            localizedContentToDisplayMap!![currentDefaultLocale.toString()] =
                localizedContentToDisplay
        }
        return localizedContentToDisplayMap!![currentDefaultLocale.toString()]!!
    }

    override fun toString(): String {
        return "DiscoverSection(defaultName=$defaultName, baseUrl=$baseUrl, localizedContentSet=$localizedContentSet, localizedContentToDisplayMap=$localizedContentToDisplayMap, displayPresets=$displayPresets, discoverSubSections=$discoverSubSections, parentSectionName=$parentSectionName, loading=$loading, peqRedo=$peqRedo)"
    }

    override fun equals(other: Any?): Boolean {
        // Always check self reference first
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        // The class check above makes this cast safe
        other as DiscoverSection

        if (defaultName != other.defaultName) {
            return false
        }

        if (baseUrl != other.baseUrl) {
            return false
        }

        if (localizedContentSet != other.localizedContentSet) {
            return false
        }

        if (displayPresets != other.displayPresets) {
            return false
        }

        if (discoverSubSections != other.discoverSubSections) {
            return false
        }

        if (parentSectionName != other.parentSectionName) {
            return false
        }

        if (loading != other.loading) {
            return false
        }

        if (peqRedo != other.peqRedo) {
            return false
        }

        return true
    }

    /**
     * Folds the same fields that equals checks, using the usual multiplier of 31 and mapping a
     * null collection to 0, so equal sections always hash alike.
     */
    override fun hashCode(): Int {
        var result = defaultName.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + (localizedContentSet?.hashCode() ?: 0)
        result = 31 * result + (displayPresets?.hashCode() ?: 0)
        result = 31 * result + (discoverSubSections?.hashCode() ?: 0)
        result = 31 * result + parentSectionName.hashCode()
        // Booleans add 1 or 0; for example, loading true and peqRedo false turn a running value r
        // into 31*(31*r+1)+0.
        result = 31 * result + (if (loading) 1 else 0)
        result = 31 * result + (if (peqRedo) 1 else 0)
        return result
    }
    companion object {
        private const val TAG = "DiscoverSection"
    }
}
