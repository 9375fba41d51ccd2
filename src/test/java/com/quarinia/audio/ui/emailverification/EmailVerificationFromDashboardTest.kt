/*
 * Creates an account on TestBackend, sets its e-mail verification on the server to mandate before
 * logging in, then opens DashboardActivity. It polls until the dashboard has started
 * EmailVerificationActivity. peekNextStartedActivity leaves the Intent queued, so the poll can
 * look again and again without consuming it.
 */
package com.quarinia.audio.ui.emailverification

import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.repos.TestBackend.io
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.support.ConnectedDashboard.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A logged-in user whose e-mail the server requires verified is led from the dashboard to verify it. */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationFromDashboardTest {

    @Test
    fun aUserWhoseVerificationIsMandatedIsLedToIt() {
        val auth = AuthRepository.getInstance(TestBackend.setUp())
        val email = "unverified.${System.nanoTime()}@example.com"
        io { auth.createAccount(email, "Passw0rd!", "Ulla", "Verify") }
        TestBackend.server.setEmailVerified(email, "mandate")
        io { auth.login(email, "Passw0rd!") }

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor("the e-mail verification screen") {
            // The target is compared by class name. While nothing has been started, the ?. chain
            // yields null, which makes the check false rather than an error.
            shadowOf(dashboard).peekNextStartedActivity()?.component?.className == EmailVerificationActivity::class.java.name
        }
    }
}
