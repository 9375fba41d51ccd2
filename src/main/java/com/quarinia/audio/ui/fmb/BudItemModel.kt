/*
 * Turns one HeadphoneLocation into display values for a list row: icon, name, relative update time
 * and distance. Each value is set once, in init, as an observable field for data binding. The
 * distance uses the unit stored in shared preferences and the caller's current position.
 * isChevronVisible selects both the icon variant and which name is shown, and it is also exposed
 * as isPrimarySelection.
 */
package com.quarinia.audio.ui.fmb

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.android.gms.maps.model.LatLng
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.HeadphoneLocation
import com.quarinia.audio.database.tables.HeadphoneLocation.BudSide
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.extension.budImage
import com.quarinia.audio.util.fmb.MapUtil
import java.text.DecimalFormat

class BudItemModel(val context: Context, val headphoneLocation: HeadphoneLocation, private val currentLatLng: LatLng?, private val isChevronVisible: Boolean, private var colorVariant: String?) : BaseObservable()
{
    val budIcon = ObservableField<Drawable>()
    val budName = ObservableField<String>()
    val budUpdateTime = ObservableField<String>()
    val budDistance = ObservableField<String>()
    val isPrimarySelection = ObservableBoolean()
    
    init
    {
        val image = headphoneLocation.budImage(colorVariant, isChevronVisible)
        budIcon.set(context.getDrawable(image))
        // Rows with a chevron show the stored name. Other rows show a side-based label from
        // getHeadPhoneName.
        if (isChevronVisible)
        {
            budName.set(headphoneLocation.name)
        }
        else
        {
            budName.set(getHeadPhoneName(headphoneLocation))
        }
        // The relative time, with "minutes" shortened to "mins", fills the placeholder of the
        // update-time string.
        budUpdateTime.set(String.format(context.resources.getString(R.string.find_my_bud_updated), lastSeenDetails))
        val selectedDistanceType = SharedPreferenceAccessor.getFindMyBudsDistance(context)
        budDistance.set(getDistance(selectedDistanceType))
        isPrimarySelection.set(isChevronVisible)
    }
    
    /**
     * A selectedDistanceType of 0 gives metres or kilometres. Any other value gives feet or miles.
     */
    private fun getDistance(selectedDistanceType: Int): String
    {
        // Without a current position the distance is shown as zero in the small unit, for example
        // "0" metres.
        if (currentLatLng == null)
        {
            return if (selectedDistanceType == 0)
                String.format(context.getString(R.string.find_my_buds_unit_metre), 0)
            else
                String.format(context.getString(R.string.find_my_buds_unit_feet), 0)
        }
        // The unit type is passed to MapUtil. The result is then treated as kilometres or miles,
        // because it is scaled by 1000 or 5280.
        val distance = MapUtil.getDistanceBetweenLocation(currentLatLng.latitude, currentLatLng.longitude,
                headphoneLocation.latitude, headphoneLocation.longitude, selectedDistanceType)
        return if (selectedDistanceType == 0)
        {
            // Below 1 km the value is shown as whole metres, truncated. For example, 0.4567
            // becomes 456 m.
            if (distance < 1 && distance >= 0)
                String.format(context.getString(R.string.find_my_buds_unit_metre), (distance * ONE_KM_IN_METER).toInt())
            else
                String.format(context.getString(R.string.find_my_buds_unit_kms), getFormattedDistance(distance, true))
        }
        else
        {
            // Below 0.1 mile the value is shown as whole feet. For example, 0.05 becomes 264 ft.
            if (distance < 0.1 && distance >= 0)
                String.format(context.getString(R.string.find_my_buds_unit_feet), (distance * ONE_MILE_IN_FOOT).toInt())
            else
                String.format(context.getString(R.string.find_my_buds_unit_miles), getFormattedDistance(distance, false))
        }
    }
    
    private fun getFormattedDistance(distance: Double, isKm: Boolean): String
    {
        // The second clause does not check isKm, so any value from 0.1 up to 10 is rounded to one
        // decimal. Values from 10 up to 1000 are truncated, so 123.9 becomes "123". Anything else,
        // including 1000 and above or a negative value, shows the default_max_distance string.
        return if ((isKm && distance >= 1.0 && distance < 10.0) or ((distance >= 0.1 && distance < 10.0)))
            roundOffDecimal(distance)
        else if (distance >= 10.0 && distance < 1000.0)
        {
            distance.toInt().toString()
        }
        else
        {
            context.getString(R.string.default_max_distance);
        }
    }
    
    /**
     * A NONE side resolves to the case label only when the device type is a cradle. Otherwise it
     * falls back to the stored name.
     */
    private fun getHeadPhoneName(headphoneLocation: HeadphoneLocation): String = when (headphoneLocation.side)
    {
        BudSide.RIGHT -> context.resources.getString(R.string.find_my_buds_right_bud)
        BudSide.LEFT -> context.resources.getString(R.string.find_my_buds_left_bud)
        BudSide.NONE -> if (headphoneLocation.deviceType.isACradle())
            context.resources.getString(R.string.find_my_buds_case)
        else
            headphoneLocation.name
        else -> headphoneLocation.name
    }
    
    private val lastSeenDetails: String
        get()
        {
            val updateTime = DateUtils.getRelativeTimeSpanString(headphoneLocation.date) as String
            return updateTime.replace("minutes", "mins")
        }
    
    private fun roundOffDecimal(number: Double): String
    {
        // The "#.#" pattern keeps at most one fraction digit and drops a trailing zero. For
        // example, 3.46 becomes "3.5" and 2.0 becomes "2".
        val df = DecimalFormat("#.#")
        return df.format(number)
    }
    
    companion object
    {
        const val ONE_KM_IN_METER = 1000
        const val ONE_MILE_IN_FOOT = 5280
    }
}
