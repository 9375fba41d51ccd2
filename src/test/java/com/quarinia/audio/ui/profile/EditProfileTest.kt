/*
 * Runs on a plain Application with TestBackend set up in @Before. The test creates and logs in an
 * account, then opens UserProfileActivity and uses its menu item to reach the edit screen. It
 * waits for the first-name field to show the stored name, enters a new one and saves. Once the
 * field has gone it asks the server for the user and checks the new first name. Its own waitFor
 * polls for up to 10 s and, unlike ConnectedDashboard's, returns without failing, so each wait is
 * followed by its own assertion or by a read that would fail.
 */
package com.quarinia.audio.ui.profile

import android.app.Application
import android.os.Looper
import android.widget.EditText
import com.quarinia.audio.R
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.repos.TestBackend.io
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A logged-in user renames themself on the edit profile screen; the server keeps the new name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        // The backend stand-in, the context the app's singletons hold, WorkManager and an online network.
        app = TestBackend.setUp()
    }

    private fun waitFor(condition: () -> Boolean) {
        // A 10 s deadline. Each round sleeps 20 ms on the test thread, then runs all that the main
        // looper has queued.
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aNewFirstNameIsStoredOnTheServer() {
        val auth = AuthRepository.getInstance(app)
        val email = "rename.${System.nanoTime()}@example.com"
        assertEquals(Result.Status.SUCCESS, io { auth.createAccount(email, "Passw0rd!", "Old", "Name") }.status)
        assertEquals(Result.Status.SUCCESS, io { auth.login(email, "Passw0rd!") }.status)
        // Loads the user from the server before the profile screen is built; its result is not
        // checked.
        io { auth.getUser() }

        // The profile screen's Edit item opens the edit screen, which shows the stored name.
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        // The same menu item id opens the edit screen here and saves it later.
        shadowOf(profile).clickMenuItem(R.id.menu_item_save)
        var firstName: EditText? = null
        waitFor {
            // Re-read on every poll, because the field exists only once the edit screen is shown.
            firstName = profile.findViewById(R.id.first_name)
            firstName?.text?.toString() == "Old"
        }
        // Fails here, since waitFor itself returns quietly on timeout.
        assertEquals("Old", firstName?.text?.toString())

        firstName!!.setText("New")
        shadowOf(profile).clickMenuItem(R.id.menu_item_save)
        // The field going away marks the edit screen closing after the save.
        waitFor { profile.findViewById<EditText>(R.id.first_name) == null }

        // A new server read, so the check covers what the server stored and not what the screen
        // shows.
        assertEquals("New", io { auth.getUser() }.data?.firstName)
    }
}
