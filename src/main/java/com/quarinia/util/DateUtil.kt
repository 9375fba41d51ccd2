/*
 * Formats epoch milliseconds as English date and time strings, and turns Joda-Time values into
 * ISO-8601 text and back. The SimpleDateFormat instances are created once and shared by every
 * call. formatGMTDate sets the zone on its formatter each time it runs. Parse failures are logged,
 * and the caller gets null or an empty string instead of an exception.
 */
package com.quarinia.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

object DateUtil {

    private const val TAG = "DateUtil"

    /**
     * Day name, day, month, year, time and zone abbreviation, for example "Tue, 05 Mar 2024
     * 10:00:00 GMT", which is 29 characters long.
     */
    private const val API_DATE_FORMAT_STRING = "EEE, dd MMM yyyy HH:mm:ss zzz"

    /**
     * Used only by formatTime, which formats in the device's default zone.
     */
    private val DATE_FORMAT = SimpleDateFormat("E, MMM dd, yyyy", Locale.ENGLISH)

    private val NOTIFICATION_TIME_FORMAT = SimpleDateFormat("h:mm a", Locale.ENGLISH)
    /**
     * formatNotificationTime(context, ...) chooses between this pattern and the 12-hour one, so
     * 13:05 prints as "13:05" instead of "1:05 PM".
     */
    private val NOTIFICATION_TIME_FORMAT_24_HOURS = SimpleDateFormat("H:mm", Locale.ENGLISH)

    private val API_DATE_FORMAT: SimpleDateFormat =
        SimpleDateFormat(API_DATE_FORMAT_STRING, Locale.ENGLISH)


    private val ISO_FORMATTER: DateTimeFormatter = ISODateTimeFormat.dateTime()

    fun formatGMTDate(time: Long): String {
        val cal = TimeZone.getTimeZone("GMT")
        // This changes the shared formatter. It is set again on every call, so the output is
        // always GMT.
        API_DATE_FORMAT.timeZone = cal
        var formatString = API_DATE_FORMAT.format(Date(time))
        // Keeps the result to the 29 characters of the standard GMT form when a longer zone name
        // or year makes the output longer.
        if (formatString.length > 29) {
            formatString = formatString.substring(0, 29)
        }
        return formatString
    }

    fun formatNotificationTime(context: Context?, milliseconds: Long): String {
        val calendar = GregorianCalendar.getInstance()
        calendar.timeInMillis = milliseconds

        return if (DateFormat.is24HourFormat(context)) {
            NOTIFICATION_TIME_FORMAT_24_HOURS.format(calendar.time)
        } else {
            NOTIFICATION_TIME_FORMAT.format(calendar.time)
        }
    }

    fun formatTime(milliseconds: Long): String {
        val calendar = GregorianCalendar.getInstance()
        calendar.timeInMillis = milliseconds

        return DATE_FORMAT.format(calendar.time)
    }

    val currentDate: DateTime
        get() {
            // This is the current instant with a UTC zone, unlike now, which uses the default
            // zone.
            return DateTime(DateTimeZone.UTC)
        }

    fun getDateFromAPIString(dateString: String): DateTime? {
        var startDate: DateTime? = null
        try {
            // DateTime.parse expects ISO-8601 text. Other input is logged, and the method returns
            // null.
            startDate = DateTime.parse(dateString)
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "DateTime could not load $dateString", e)
        }

        return startDate
    }

    /**
     * Writes yyyy-MM-dd'T'HH:mm:ss.SSS plus the offset, in the zone the DateTime already has.
     */
    fun getIOSDateValue(dateTime: DateTime): String {
        return dateTime.toString(ISO_FORMATTER)
    }

    val now: String
        get() {
            val nowTime = DateTime.now()
            return getIOSDateValue(nowTime)
        }

    /**
     * A null or unparseable input returns "" rather than throwing.
     */
    fun getTimeAgo(dateString: String?): String {
        var timeAgo: CharSequence = ""
        if (dateString == null) {
            return timeAgo.toString()
        }
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            // The pattern treats 'Z' as a literal character, so no zone is parsed. Setting GMT
            // makes the timestamp read as UTC.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val dateTime = simpleDateFormat.parse(dateString).time
            // Gives text relative to now at minute resolution, for example "5 minutes ago". Spans
            // under a minute show as "0 minutes ago".
            timeAgo = DateUtils.getRelativeTimeSpanString(
                dateTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS
            )
        } catch (e: ParseException) {
            Logger.e(TAG, "getTimeAgo - could not load $dateString", e)
        }

        return timeAgo.toString()
    }

    /**
     * Always uses the 12-hour pattern, whatever the device's 24-hour setting is.
     */
    fun formatNotificationTime(milliseconds: Long): String {
        val calendar = GregorianCalendar.getInstance()
        calendar.timeInMillis = milliseconds

        return NOTIFICATION_TIME_FORMAT.format(calendar.time)
    }
}
