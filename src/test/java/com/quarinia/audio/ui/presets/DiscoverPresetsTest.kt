/*
 * Runs the Discover presets screen through Robolectric against TestBackend. The @Before step first
 * creates a sharing account and backs up nine shared user presets to the server, but only while
 * the companion's flag is unset. It then logs in a new listener account, whose id later tells
 * which server copies belong to it. Helpers open the dashboard with a headset, follow its Discover
 * button to DiscoverPresetsActivity, find the "latest" section row and open one named preset's
 * PresetDetailsActivity. Each test acts through real views and polls with
 * ConnectedDashboard.waitFor, and @After disconnects the headset so the next test starts without a
 * live connection.
 */
package com.quarinia.audio.ui.presets

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.repos.TestBackend.io
import com.quarinia.audio.ui.support.ConnectedDashboard
import com.quarinia.audio.ui.support.ConnectedDashboard.row
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup
import com.quarinia.standin.headset.AirohaHeadset
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Dashboard, Discover presets, with presets that another user shared on the backend stand-in: a
 * section's full list, the search, a shared preset's details, and the arrangement of the favourites.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverPresetsTest {
    companion object {
        /**
         * Seven names, "Trail 1" to "Trail 7", that are shared along with two more. The full-list
         * test requires all seven, and the search test finds one of them from a lower-case query.
         */
        private val TRAILS = (1..7).map { "Trail $it" }

        /** Shared once: the app keeps Discover's sections for a while once loaded. */
        private var shared = false
    }

    private var userId = 0L

    /** Another user has shared the presets; a new user is logged in. */
    @Before
    fun logInAfterOthersShared() {
        val app = TestBackend.setUp()
        val auth = AuthRepository.getInstance(app)
        // Creates the account with a fixed password, asserts that logging in succeeds and returns
        // the id of the user the repository now reports as logged in. The !! ends the test if
        // there is none.
        fun logIn(email: String): Long {
            io { auth.createAccount(email, "pw", "Sha", "Rer") }
            assertEquals(Result.Status.SUCCESS, io { auth.login(email, "pw") }.status)
            return io { auth.getLoggedInUser() }!!._id
        }
        // The sharer's presets go up on the first run only; every run still logs in its own
        // listener.
        if (!shared) {
            val sharer = logIn("sharer@example.com")
            for (name in TRAILS + "Coastline" + "Canyon") {
                // Each preset is a custom-EQ user preset flagged as shared, which is what puts it
                // before other users in Discover.
                val preset = UserPreset(preset = Preset(name = name, source = "USER"), customEq = true, shared = true)
                // Band n sits at 100·n Hz with n − 3 dB and q 1, so the five bands run from 100 Hz
                // at −2 dB to 500 Hz at +2 dB.
                preset.preset.presetBands = (1..5).map { PresetBand(bandNumber = it, hz = 100f * it, db = it - 3f, q = 1f) }
                io { PresetsRepository.getInstance(app).backupUserPreset(sharer, preset) }
            }
            shared = true
        }
        // The nano-time in the address makes every test's listener a new account with no saved or
        // favourite presets. Because it logs in last, it is the user the app acts as.
        userId = logIn("listener.${System.nanoTime()}@example.com")
    }

    @After
    fun switchTheHeadsetOff() = ConnectedDashboard.close()

    /** Discover presets, opened from the dashboard. */
    private fun discover(): DiscoverPresetsActivity {
        // ConnectedDashboard.open pairs this headset and builds DashboardActivity. The click on
        // its Discover button starts DiscoverPresetsActivity, which next() checks and builds.
        val dashboard = ConnectedDashboard.open("C0:28:8D:A0:70:02", "Bolt", AirohaHeadset().apply { name = "Bolt" })
        dashboard.findViewById<View>(R.id.discover_presets).performClick()
        return ConnectedDashboard.next(DiscoverPresetsActivity::class.java)
    }

    /** The row of Discover's main list that shows the latest presets, once it shows. */
    private fun latest(screen: DiscoverPresetsActivity): DiscoverPresetsSectionViewGroup {
        val list = screen.findViewById<RecyclerView>(R.id.rv_content)
        // A lambda, so each poll reads the adapter's current data; it yields −1 until the sections
        // have loaded.
        val position = { (list.adapter as DiscoverPresetsSectionAdapter).data?.indexOfFirst { it.defaultName == "latest" } ?: -1 }
        // Both parts are polled because the section can be in the data before the list has a view
        // for it.
        waitFor("the latest presets") { position() >= 0 && row(list, position()) != null }
        // The cast fails the test if that row is not a section view group.
        return row(list, position()) as DiscoverPresetsSectionViewGroup
    }

    /** The details of this shared preset, opened from the latest ones in Discover presets. */
    private fun detailsOf(name: String): PresetDetailsActivity {
        val screen = discover()
        // Looked up afresh on each call, because latest() lays the main list out again and the
        // row's inner list may be rebound.
        val presets = { latest(screen).findViewById<RecyclerView>(R.id.rv_content) }
        // The adapter cast is nullable because the section's inner list may have no adapter yet;
        // −1 is returned until the preset is in its data.
        val position = { (presets().adapter as DiscoverPresetsItemAdapter?)?.data?.displayPresets?.indexOfFirst { it.preset?.name == name } ?: -1 }
        waitFor(name) { position() >= 0 && row(presets(), position()) != null }
        // Clicking the preset's row starts PresetDetailsActivity, which next() asserts and builds.
        row(presets(), position())!!.performClick()
        return ConnectedDashboard.next(PresetDetailsActivity::class.java)
    }

    @Test
    fun seeAllOpensTheSectionsFullList() {
        val screen = discover()
        // The section shows "See all" once it holds more presets than it shows.
        waitFor("See all") { latest(screen).findViewById<View>(R.id.tv_section_action).isShown }
        latest(screen).findViewById<View>(R.id.tv_section_action).performClick()
        // Runs the navigation the click posted before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()

        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The nav graph must now stand on the subsection destination.
        assertEquals(R.id.discover_presets_subsection, host.navController.currentDestination!!.id)
        // The primary navigation fragment is the one the host shows, so its list is the
        // subsection's.
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_content)
        val shown = (list.adapter as DiscoverPresetsItemAdapter).data!!.displayPresets!!.map { it.preset!!.name }
        // containsAll lets the list hold other presets, such as the two non-trail ones, and in any
        // order.
        assertTrue(shown.containsAll(TRAILS))
    }

    @Test
    fun theSearchListsTheMatchingPresetsOrSaysThatNoneMatch() {
        val screen = discover()
        val search = screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        val results = screen.findViewById<View>(R.id.discover_search_layout)
        val list = results.findViewById<RecyclerView>(R.id.rv_content)
        // The rows the screen has laid out, as it shows them.
        val shown = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_preset_name).text.toString() } }
        // Expanding the item shows its SearchView. setQuery with submit false only changes the
        // text, so the results must follow text changes alone.
        search.expandActionView()
        fun type(query: String) = (search.actionView as SearchView).setQuery(query, false)

        type("coast")
        // "coast" matches only "Coastline", so matching ignores case.
        waitFor("Coastline") { results.isShown && shown() == listOf("Coastline") }
        type("zzqx")
        // The message quotes the query, so the escaped quotes are part of the expected text.
        waitFor("no results") { results.findViewById<TextView>(R.id.tv_no_result_desc).run { isShown && text == "No presets found for \"zzqx\"" } }
        // A search after one without results shows its rows again.
        type("trail 3")
        // A lower-case "trail 3" must list "Trail 3" alone and none of the six other trails.
        waitFor("Trail 3") { shown() == listOf("Trail 3") }

        search.collapseActionView()
        // Collapsing the search hides the results and brings the section list back.
        waitFor("the sections") { !results.isShown && screen.findViewById<View>(R.id.rv_content).isShown }
    }

    @Test
    fun aDownloadedPresetSavedFromItsDetailsAndRemovedLeavesTheServer() {
        val details = detailsOf("Coastline")
        // Each button of the bottom panel shows its word.
        for (id in listOf(R.id.add_to_favorites_button, R.id.arrange_favorites_button, R.id.remove_favorites_button)) {
            // A blank text would leave a button that shows no word, even though its view exists.
            assertTrue(details.findViewById<Button>(id).text.isNotBlank())
        }

        // Saving downloads the shared preset into the listener's own presets, which backs a copy
        // up to the server.
        details.findViewById<View>(R.id.add_to_favorites_button).performClick()
        val backend = TestBackend.server
        // The server counts presets by owner, so any preset of this new listener can only be the
        // saved copy.
        waitFor("the user's copy on the server") { backend.presetsOwnedBy(userId).isNotEmpty() }

        // The saved preset is on the buds, so its removal is confirmed first.
        waitFor("the remove button") { details.findViewById<View>(R.id.remove_favorites_button).isShown }
        details.findViewById<View>(R.id.remove_favorites_button).performClick()
        // Waits until Robolectric has recorded a dialog, the confirmation.
        waitFor("the confirmation") { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the copy to leave the server") { backend.presetsOwnedBy(userId).isEmpty() }
        // The removal must also reach the app's database, where no user preset named "Coastline"
        // may remain.
        assertTrue(io { MySoundDB.getInstance(details).userPresetDao().getAll() }.none { it.preset.name == "Coastline" })
    }

    @Test
    fun aTileDraggedInTheGridKeepsItsNewPlace() {
        // A downloaded preset joins the favourites; its details lead to their arrangement.
        val details = detailsOf("Canyon")
        details.findViewById<View>(R.id.add_to_favorites_button).performClick()
        // The arrange button shows only once the preset has joined the favourites.
        waitFor("the arrange button") { details.findViewById<View>(R.id.arrange_favorites_button).isShown }
        details.findViewById<View>(R.id.arrange_favorites_button).performClick()
        val arrange = ConnectedDashboard.next(ArrangePresetsActivity::class.java)
        val grid = arrange.findViewById<RecyclerView>(R.id.favorite_preset_recyclerview)
        // The drag targets the third tile, so at least three favourites must exist and that tile
        // must be laid out.
        waitFor("the favourites") { (grid.adapter?.itemCount ?: 0) >= 3 && row(grid, 2) != null }
        val dao = MySoundDB.getInstance(arrange).userPresetDao()
        // Names of the favourite presets in their stored order field, read from the database on
        // each call.
        val favourites = { io { dao.getAll() }.filter { it.favorite }.sortedBy { it.preset.order }.map { it.preset.name } }
        val before = favourites()

        // A long press on the first tile, then a drag onto the third, below it.
        val first = row(grid, 0)!!
        // Position of the target tile, read before the drag starts.
        val target = row(grid, 2)!!
        // The touch runs down the middle of the first tile's column, starting 10 px inside its
        // top.
        val x = first.left + first.width / 2f
        var y = first.top + 10f
        // Every event keeps this down time; only the move and up events carry the current event
        // time.
        val time = SystemClock.uptimeMillis()
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advances the main looper past the long-press timeout, with 100 ms to spare, so the grid
        // starts a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // Moves in 20 px steps until 10 px above the target's bottom. A first tile at top 0 and a
        // target ending at 600 would take 29 moves, from y 10 to 590.
        while (y < target.bottom - 10f) {
            y += 20f
            grid.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0))
            // row() measures and lays out the grid again, so each move meets tiles in their
            // current places.
            row(grid, 0)
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Runs the drop's posted work before the stored order is polled.
        shadowOf(Looper.getMainLooper()).idle()

        // Moves the first name to index 2, so [A, B, C, D] becomes [B, C, A, D].
        val expected = before.toMutableList().apply { add(2, removeAt(0)) }
        waitFor("the new order to be stored") { favourites() == expected }
    }
}
