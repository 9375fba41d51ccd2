/*
 * Opens DatabaseViewerActivity over the app database. It checks that the table list is filled and
 * that clicking the first table navigates to the table fragment. Because the test runs with a
 * plain Application, it sets AppHelper's context and creates the database itself before building
 * the screen. The list loads off the main thread, so settle alternates real sleeps with draining
 * the main looper.
 */
package com.quarinia.audio.ui.debug

import android.app.Application
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.AppHelper
import com.quarinia.audio.R
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.ui.debug.dbviewer.DatabaseViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The debug database viewer lists the app database's tables and opens one of them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseViewerTest {

    /** Lets the IO work finish and the posted results reach the main thread. */
    private fun settle() {
        // Twenty rounds of 50 ms give background work about one second in total. Each round runs
        // whatever was posted to the main looper in the meantime. It waits a fixed time rather
        // than for a condition.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun listsTheTablesAndOpensOne() {
        AppHelper.setContext(RuntimeEnvironment.getApplication())
        // The app builds its database at start (MySoundApplication), before any screen is made.
        MySoundDB.getInstance(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(DatabaseViewerActivity::class.java).setup().get()
        settle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The table list belongs to the nav host's current fragment, found as the
        // primaryNavigationFragment of its child fragment manager.
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.table_list)!!
        assertTrue(list.adapter!!.itemCount > 0)

        // The explicit measure and layout make the list create its view holders. Without them,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(R.id.fragment_table, host.navController.currentDestination!!.id)
    }
}
