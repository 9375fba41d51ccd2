/*
 * Walks a new user's path by taps: from EntryActivity through the onboarding pager, past skip to
 * the dashboard, into and out of the Bluetooth prompt, and from the profile entry to sign-up and
 * log-in. Rendering uses native graphics at 360 by 740 dp. Walk tracks the current activity and
 * reports faults of what is on screen. After each step, shows checks the activity class, a view
 * that marks the screen and an empty fault list.
 */
package com.quarinia.audio.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quarinia.audio.R
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.ui.account.AccountCreationActivity
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.onboarding.WelcomeActivity
import com.quarinia.audio.ui.support.Walk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A new user's ways in, by touch from the first screen, on a phone of 360 by 740 dp. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreenWalkTest {

    private lateinit var walk: Walk

    /** This screen shows, with this view, and each of its controls and texts can be seen and touched. */
    private fun shows(screen: Class<*>, view: Int, name: String) {
        // Activities are compared by simple class name.
        assertEquals(screen.simpleName, walk.activity.javaClass.simpleName)
        // The failure message names the missing view by its resource entry name.
        assertNotNull("$name shows no ${walk.activity.resources.getResourceEntryName(view)}",
            walk.window().findViewById<View>(view))
        // look returns one text per fault, so any fault fails the test and is listed in the
        // message.
        assertEquals("faults of $name", emptyList<String>(), walk.look())
    }

    @Test
    fun everyControlOnTheWayInShowsAndTakesATouch() {
        // Needed because the dashboard and account screens reach the repositories and the network.
        TestBackend.setUp()
        // follow moves the walk to whatever EntryActivity started; for a new user that is
        // WelcomeActivity.
        walk = Walk(Robolectric.buildActivity(EntryActivity::class.java).setup().get()).follow()
        shows(WelcomeActivity::class.java, R.id.connect_buds, "welcome")

        // Tab 1 is the second page; the pager must follow the tap.
        walk.tap(walk.activity.findViewById<TabLayout>(R.id.onboarding_pager_tab_layout).getTabAt(1)!!.view)
        assertEquals(1, walk.activity.findViewById<ViewPager2>(R.id.onboarding_pager).currentItem)
        shows(WelcomeActivity::class.java, R.id.onboarding_title, "welcome page 2")

        // Taps can name a view by its id name rather than by a view.
        walk.tap("skip_button")
        shows(DashboardActivity::class.java, R.id.dashboard_settings, "dashboard")

        // Bluetooth is off, so connecting asks for it first.
        walk.tap("button_connect_action")
        shows(DashboardActivity::class.java, R.id.bluetooth_action, "turn on Bluetooth")
        // Dismissing the prompt returns to the dashboard, so the profile entry can be reached.
        walk.tap("cancel_button")

        walk.tap("profile_text")
        shows(AccountCreationActivity::class.java, R.id.sign_in, "sign-up")
        // The same activity switches from sign-up to log-in.
        walk.tap("sign_in")
        shows(AccountCreationActivity::class.java, R.id.sign_in_button, "log-in")
    }
}
