/*
 * Reports preset, dashboard and preset-photo interactions as analytics hits, each made of a fixed
 * category and action plus an optional label. Methods with no extra number call
 * AnalyticsUtil.sendEventHit. Methods that carry a position, a screen orientation or a
 * connected-headset value call sendEventHitWithValue instead. The object keeps no state, and each
 * public method makes a single AnalyticsUtil call, except selectBuiltInImage and selectOwnImage,
 * which delegate to presetImage.
 */
package com.quarinia.audio.util.analytics

import android.content.Context

import com.quarinia.audio.database.tables.UserPreset

object PresetAnalyticsUtils {
    private val TAG = PresetAnalyticsUtils::class.java.simpleName

    fun addPreset() {
        val category = "Dashboard Add Preset Button"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun arrangePreset() {
        val category = "Preset Arrange"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun cancelGenres() {
        val category = "Add Genres Button"
        val action = "Cancel"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun changeAvatar(fromCamera: Boolean) {
        val category = "Profile Avatar"
        val action = "Select"
        val label = if (fromCamera) "Camera" else "My Photos"
        AnalyticsUtil.sendEventHit(category, action, label)
    }

    fun customizePreset(preset: UserPreset) {
        val category = "Dashboard Preview"
        val action = "Customize"
        // The first matching flag wins, so the order of checks decides the label. A preset with
        // both personalEQ and lockedPreset set is labelled Personal EQ. Discover applies only when
        // none of the first four flags is set and customEq is false, and with customEq true the
        // label is Own.
        val label = when {
            preset.defaultPreset -> "Flat"
            preset.personalEQ -> "Personal EQ"
            preset.lockedPreset -> "Signature"
            preset.predefinedPreset -> "Built-in"
            !preset.customEq -> "Discover"
            else -> "Own"
        }
        AnalyticsUtil.sendEventHit(category, action, label)
    }

    fun detailPhoto(context: Context, sourceLabel: String?) {
        val category = "EQ Detail Photo"
        val action = "Browse"
        // The sent value is the orientation code that EqualizerAnalyticsUtils returns for this
        // context, and sourceLabel, possibly null, becomes the label.
        AnalyticsUtil.sendEventHitWithValue(
            category,
            action,
            sourceLabel,
            EqualizerAnalyticsUtils.getAnalyticsOrientation(context)
        )
    }

    fun doneEditingDashboard() {
        val category = "Dashboard Done Editing Button"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun editMyPreset() {
        val category = "Preset Detail Edit Button"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun enableEditMode() {
        val category = "Dashboard Edit Button"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun favoritePreset(isAddFavorite: Boolean) {
        val category = "Preset Detail"
        val action = "Favorite"
        val label = if (isAddFavorite) "On" else "Off"
        AnalyticsUtil.sendEventHit(category, action, label)
    }

    fun movePreset(presetName: String?, toPosition: Int) {
        val category = "Dashboard Preset"
        val action = "Move"
        val label = presetName
        // The target position travels in the value field, and presetName is passed through as the
        // label even when null.
        AnalyticsUtil.sendEventHitWithValue(category, action, label, toPosition)
    }

    fun personalizePreset() {
        val category = "Dashboard Preview"
        val action = "Personalize"
        val label = "Personal EQ"
        AnalyticsUtil.sendEventHit(category, action, label)
    }

    fun removePresetFromDashboard(presetName: String?) {
        val category = "Dashboard Preset"
        val action = "Delete"
        val label = presetName
        AnalyticsUtil.sendEventHit(category, action, label)
    }

    fun saveGenres() {
        val category = "Add Genres Button"
        val action = "Save"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    /**
     * Shares presetImage with selectOwnImage; only the location label differs.
     */
    fun selectBuiltInImage(context: Context) {
        presetImage(context, "Jaybird")
    }

    fun selectOwnImage(context: Context) {
        presetImage(context, "My Photos")
    }

    fun selectPreset(preset: UserPreset) {
        val category = "Dashboard Preset"
        val action = "Select"
        val label = preset.preset.name
        // A negative connectedHeadset means no value is attached. For example, -1 sends only
        // category, action and preset name, while 0 or any larger number is sent as the hit's
        // value.
        val value = AnalyticsUtil.connectedHeadset
        if (value >= 0) {
            AnalyticsUtil.sendEventHitWithValue(category, action, label, value)
        } else {
            AnalyticsUtil.sendEventHit(category, action, label)
        }
    }

    fun tapDiscoverNewPresets() {
        val category = "Dashboard Discover Preset"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    private fun presetImage(context: Context, location: String) {
        val category = "EQ Detail Photo"
        val action = "Select"
        val label = location
        // The orientation is looked up through the application context rather than the Context
        // passed in.
        val orientation = EqualizerAnalyticsUtils.getAnalyticsOrientation(
            context.applicationContext
        )
        AnalyticsUtil.sendEventHitWithValue(category, action, label, orientation)
    }
}
