/*
 * Swaps AnalyticsUtil's tracker list for one recording tracker, sets the logged-in and Spotify
 * flags, and sends a screen hit. It checks what the tracker saw at send time and that the
 * logged-in flag still reads "Yes" afterwards. The finally block restores the previous trackers
 * and sets the logged-in flag back to false.
 */
package com.quarinia.audio.util.analytics

import com.quarinia.audio.util.analytics.trackers.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A hit is sent with the user's state as it stands: sending one changes none of it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsUtilTest {

    @Test
    fun aHitKeepsTheUserLoggedInAndConnectedToSpotify() {
        // Kept so the finally block can put the app's own trackers back for later tests.
        val appTrackers = AnalyticsUtil.trackers
        val sent = CountDownLatch(1)
        // Written from the tracker callback and read only after the latch is released, and the
        // latch makes the write visible to the test thread.
        var seen = listOf<String>()
        AnalyticsUtil.trackers = arrayListOf(object : AnalyticsTracker {
            override fun sendEventHit(category: String, action: String, label: String) {}
            override fun sendEventHitWithValue(category: String, action: String, label: String, value: Long) {}
            // Only screen hits are recorded, as a snapshot of both flags taken at the moment the
            // hit reaches the tracker.
            override fun sendScreenHit(screenName: String) {
                seen = listOf(AnalyticsUtil.userLoggedIn, AnalyticsUtil.userConnectedToSpotify)
                sent.countDown()
            }
        })
        try {
            AnalyticsUtil.setLoggedIn(true)
            AnalyticsUtil.setConnectedToSpotify(true)
            // The latch below allows the hit to reach the tracker on another thread; the test
            // waits up to 10 s for it.
            AnalyticsUtil.sendScreenHit("Dashboard")
            assertTrue(sent.await(10, TimeUnit.SECONDS))
            // The flags are set as booleans but read back as the strings "Yes".
            assertEquals(listOf("Yes", "Yes"), seen)
            assertEquals("Yes", AnalyticsUtil.userLoggedIn)
        } finally {
            AnalyticsUtil.trackers = appTrackers
            AnalyticsUtil.setLoggedIn(false)
        }
    }
}
