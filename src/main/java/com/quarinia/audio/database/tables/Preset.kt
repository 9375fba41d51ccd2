/*
 * Holds one preset as a serializable record of flags, author and catalog metadata, and optional
 * lists of bands and localizations, along with the database column names for it. Equality is
 * written by hand. It compares most scalar fields and the band and genre-localization lists, and
 * it accepts modification dates that are close together through doesDateMatch. hashCode stays
 * consistent with that looser equality because it reduces the date to an empty-or-not flag.
 */
package com.quarinia.audio.database.tables

import com.quarinia.util.DateUtil
import java.io.Serializable
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.ReadableInstant

/**
 * All properties are mutable vars. A preset stored as a hash key or set element must not have its
 * hashed fields changed while it is stored, or lookups will miss it.
 */
data class Preset(
	var presetId: Long = 0,
	var name: String = "",
	var description: String? = "",
	var lastModifiedDate: String = "",
	var icon: String = "",

	var editable: Boolean = false,
	var removable: Boolean = false,
	var baseBoost: Boolean = false,
	var loudnessEnhancer: Boolean = false,
	var order: Int = 0,
	var authorId: String = "",
	var authorName: String = "",
	var authorDescription: String? = "",
	var installed: Boolean = false,
	var version: Int = 0,
	var category: String = "",
	var source: String = "",
	var downloadCount: Long = 0,
	var likeCount: Int = 0,
	var presetBands: List<PresetBand>? = null,
	var presetLocalizations: List<PresetLocalization>? = null,
	var presetGenreLocalizations: List<PresetGenreLocalization>? = null
) : Serializable
{
	// Dates less than five seconds apart count as the same; two empty dates match too
	private fun doesDateMatch(preset: Preset): Boolean
	{
		if (preset.lastModifiedDate.isNotEmpty() && lastModifiedDate.isNotEmpty())
		{
			// When DateUtil yields null, the epoch is used instead, so two non-empty dates that
			// both yield null compare as matching.
			val b: ReadableInstant = DateUtil.getDateFromAPIString(preset.lastModifiedDate) ?: DateTime(0L)
			val a: ReadableInstant = DateUtil.getDateFromAPIString(lastModifiedDate) ?: DateTime(0L)

			// abs makes the result the same whichever preset is the receiver. For example,
			// 12:00:00.000 against 12:00:04.999 gives 4999 ms and matches, while a gap of exactly
			// 5000 ms does not.
			val millisDiff = abs(b.millis - a.millis)

			return (millisDiff < 5000L)
		}
		else if (preset.lastModifiedDate.isEmpty() && lastModifiedDate.isEmpty())
		{
			return true
		}
		// Reached only when exactly one of the two dates is empty.
		return false
	}

	// Distinguishes only an empty date from a non-empty one, since dates within the five second
	// tolerance chain together and must share a hash.
	private fun getLastModifiedDateHashCode(): Int = if (lastModifiedDate.isEmpty()) 0 else 1

	override fun equals(other: Any?): Boolean
	{
		if (this === other)
		{
			return true
		}
		// Rejects null and any object of a different runtime class before the unchecked cast
		// below.
		if (other == null || javaClass != other.javaClass)
		{
			return false
		}

		val preset = other as Preset

		// The first mismatch returns false, so date parsing and list comparison only run once
		// every earlier field agrees. Neither editable nor presetLocalizations is compared, so
		// presets differing only there are equal.
		return when
		{
			removable != preset.removable                 -> false
			baseBoost != preset.baseBoost                 -> false
			loudnessEnhancer != preset.loudnessEnhancer   -> false
			order != preset.order                         -> false
			installed != preset.installed                 -> false
			version != preset.version                 -> false
			presetId != preset.presetId              -> false
			name != preset.name                        -> false
			description != preset.description          -> false
			!doesDateMatch(preset)                    -> false
			icon != preset.icon                        -> false
			authorId != preset.authorId                 -> false
			authorName != preset.authorName                 -> false
			authorDescription != preset.authorDescription  -> false
			category != preset.category  -> false
			source != preset.source  -> false
			likeCount != preset.likeCount  -> false
			presetBands != preset.presetBands -> false
			presetGenreLocalizations != preset.presetGenreLocalizations -> false
			downloadCount != preset.downloadCount -> false
			else                                          -> true
		}
	}

	// Covers neither editable, the band list nor either localization list. The date contributes
	// only whether it is empty, so presets that equals accepts hash alike.
	override fun hashCode(): Int
	{
		// Folds the fields with the usual multiply-by-31 scheme. Long fields go through hashCode,
		// booleans count as 1 or 0, and Int fields are added directly.
		var result = presetId.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + getLastModifiedDateHashCode()
		result = 31 * result + icon.hashCode()
		result = 31 * result + (if (removable) 1 else 0)
		result = 31 * result + (if (baseBoost) 1 else 0)
		result = 31 * result + (if (loudnessEnhancer) 1 else 0)
		result = 31 * result + order
		result = 31 * result + authorId.hashCode()
		result = 31 * result + authorName.hashCode()
		result = 31 * result + (authorDescription?.hashCode() ?: 0)
		result = 31 * result + (if (installed) 1 else 0)
		result = 31 * result + version
		result = 31 * result + category.hashCode()
		result = 31 * result + source.hashCode()
		result = 31 * result + downloadCount.hashCode()
		result = 31 * result + likeCount
		return result
	}


	// Lists scalar fields only; editable and the three lists are left out of the text.
	override fun toString(): String
	{
		return ("Preset{"
				+ ", presetId=" + presetId
				+ ", name='" + name + '\''.toString()
				+ ", description='" + description + '\''.toString()
				+ ", lastModifiedDate='" + lastModifiedDate + '\''.toString()
				+ ", icon='" + icon + '\''.toString()
				+ ", removable=" + removable
				+ ", baseBoost=" + baseBoost
				+ ", loudnessEnhancer=" + loudnessEnhancer
				+ ", order=" + order
				+ ", authorId=" + authorId
				+ ", authorName='" + authorName + '\''.toString()
				+ ", authorDescription='" + authorDescription + '\''.toString()
				+ ", installed=" + installed
				+ ", version=" + version
				+ ", category=" + category
				+ ", source=" + source
				+ ", downloadCount=" + downloadCount
				+ ", likeCount=" + likeCount
				+ '}'.toString())
	}

	// Names the database columns for these properties; OLD_AUTHOR_ID is the one constant with no
	// matching property in this class.
	companion object Column
	{
		const val PRESET_ID       = "preset_id"
		const val NAME            = "name"
		const val DESCRIPTION     = "description"
		const val LAST_MODIFIED_DATE = "last_modified_date"
		const val ICON            = "icon"
		const val EDITABLE        = "editable"
		const val REMOVABLE       = "removable"
		const val BASE_BOOST      = "base_boost"
		const val LOUDNESS_ENHANCER = "loudness_enhancer"
		const val ORDER           = "order"
		const val AUTHOR_ID       = "author_id"
		const val AUTHOR_NAME     = "author_name"
		const val AUTHOR_DESCRIPTION = "author_description"
		const val INSTALLED       = "installed"
		const val VERSION         = "version"
		const val CATEGORY        = "category"
		const val SOURCE          = "source"
		const val DOWNLOAD_COUNT = "download_count"
		const val LIKE_COUNT = "like_count"
		const val OLD_AUTHOR_ID = "old_author_id"
	}
}
