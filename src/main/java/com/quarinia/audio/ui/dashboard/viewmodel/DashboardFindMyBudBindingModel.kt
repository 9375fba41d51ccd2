/*
 * Backs a dashboard "find my bud" panel with observable fields that data binding reads: a relative
 * "last seen" text built from a stored headphone location, and a click handler that opens the
 * settings screen.
 */
package com.quarinia.audio.ui.dashboard.viewmodel

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.quarinia.audio.R
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.ui.fmb.FindMyBudSettingsActivity

class DashboardFindMyBudBindingModel(val context: Context) : BaseObservable() {
    val mapViewTint = ObservableBoolean()
    val lastUpdatedText = ObservableField<String>()
    /**
     * Starts hidden and is switched on by updateBudLocation; nothing here hides it again.
     */
    val lastUpdatedTextVisible = ObservableBoolean(false)

    /**
     * Day-level relative text such as "yesterday", with times older than a week shown as a date;
     * the cast turns the returned CharSequence into a String.
     */
    private fun getLastSeenDetails(headphoneLocation: HeadphoneLocation): String {
        return DateUtils.getRelativeDateTimeString(
                context, // Context
                headphoneLocation.date, // The time you want to print
                DateUtils.DAY_IN_MILLIS, // Minimum resolution
                DateUtils.WEEK_IN_MILLIS, // Maximum resolution
                0 // Flags
        ) as String
    }

    fun openFMBSettings(view: View) {
        view.context.startActivity(Intent(view.context, FindMyBudSettingsActivity::class.java))
    }

    /**
     * Only the first entry is read, so the list must be non-empty or indexing throws.
     */
    fun updateBudLocation(headPhoneList: List<HeadphoneLocation>) {
        lastUpdatedTextVisible.set(true)
        val lastSeenText = context.resources.getString(R.string.find_my_bud_last_seen)
        lastUpdatedText.set(String.format(lastSeenText, getLastSeenDetails(headPhoneList[0])))
    }
}
