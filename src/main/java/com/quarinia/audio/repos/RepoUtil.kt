/*
 * Records when discover content was last loaded and tells whether it is more than five minutes
 * old. The store methods save the system clock in shared preferences. The checks compare a saved
 * timestamp against Joda's DateTimeUtils clock, which follows the system clock unless it has been
 * overridden.
 */
package com.quarinia.audio.repos

import android.content.Context
import com.quarinia.audio.util.SharedPreferenceAccessor
import org.joda.time.DateTimeUtils

class RepoUtil {
    companion object {
        /**
         * 1000 × 60 × 5 = 300,000 ms.
         */
        private const val FIVE_MINUTES_IN_MS = 1000L * 60L * 5L
        fun storeDashboardDiscoverLoadTime(ctx: Context) = SharedPreferenceAccessor.setDashboardDiscoverContentUpdateTimestamp(
            ctx, System.currentTimeMillis())

        fun storeDiscoverSectionLoadTime(ctx: Context) = SharedPreferenceAccessor.setDiscoverContentUpdateTimestamp(
            ctx, System.currentTimeMillis())

        fun isDiscoverySectionRefreshDue(context: Context): Boolean {
            // With now = 1,000,000, the threshold is 700,000. A saved 650,000 is due. The
            // comparison is strict, so a timestamp exactly five minutes old is not due yet.
            val fiveMinutesInPastTimestamp = DateTimeUtils.currentTimeMillis() - FIVE_MINUTES_IN_MS
            return SharedPreferenceAccessor.getDiscoverContentUpdateTimestamp(context) < fiveMinutesInPastTimestamp
        }

        fun isDashboardDiscoveryPickRefreshDue(context: Context): Boolean {
           val fiveMinutesInPastTimestamp = DateTimeUtils.currentTimeMillis() - FIVE_MINUTES_IN_MS
            return SharedPreferenceAccessor.getDashboardDiscoverPickContentUpdateTimestamp(context) < fiveMinutesInPastTimestamp
        }
    }
}
