/*
 * Drives Google and Facebook sign-up from AccountCreationActivity against the local backend. For
 * Google, the click must start the sign-in intent for a result. The test answers that request with
 * a described account, with or without a photo. For Facebook, the user is set on LoginManager
 * before the activity exists, so the click completes without a result. assertSignedUp waits for
 * the navigation to reach the incomplete sign-up screen, then checks the stored user id, the auth
 * token and the server's record of the email.
 */
package com.quarinia.audio.ui.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.quarinia.audio.R
import com.quarinia.audio.repos.TestBackend
import com.quarinia.audio.util.SharedPreferenceAccessor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sign-up with Google from the account creation screen: the sign-in service is a stand-in that
 * hands back the chosen account, and the app's own social code creates the account on the backend
 * stand-in, logs in with the social credentials and moves on to completing the sign-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocialSignInTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        // The backend stand-in, the context the app's singletons hold, WorkManager and an online network.
        app = TestBackend.setUp()
    }

    /**
     * Idles the main looper until the condition holds or ten seconds pass; it never fails by
     * itself.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun accountCreation(): AccountCreationActivity {
        // The navigation extra is explicitly null, so the activity opens on sign-up.
        val activity = Robolectric.buildActivity(
            AccountCreationActivity::class.java,
            Intent(app, AccountCreationActivity::class.java).putExtra("navigate_to_action", null as String?)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Google sign-up opens the sign-in service; the request it starts is given back. */
    private fun startGoogleSignIn(activity: AccountCreationActivity): Intent {
        activity.findViewById<android.view.View>(R.id.sign_up_google)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started request must be kept, because receiveResult answers that exact request.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, request.intent.action)
        return request.intent
    }

    /** The sign-up moved on to completing it, logged in with an account that the backend holds. */
    private fun assertSignedUp(activity: AccountCreationActivity, email: String) {
        // The navigation host decides which sign-up screen is current.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.incomplete_signup_fragment }
        assertEquals(R.id.incomplete_signup_fragment, host.navController.currentDestination!!.id)
        assertFalse(SharedPreferenceAccessor.getLoggedInUserId(app).isNullOrEmpty())
        // A non-empty auth token shows that the social login itself succeeded, not only the
        // account creation.
        assertTrue(SharedPreferenceAccessor.getAuthToken(app).isNotEmpty())
        // The server must hold a user under the chosen email.
        assertNotNull(TestBackend.server.user(email))
    }

    @Test
    fun googleSignUpCreatesTheAccountAndLogsIn() {
        val activity = accountCreation()

        val request = startGoogleSignIn(activity)

        // The user picks an account in the sign-in service.
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val email = "social.${System.nanoTime()}@example.com"
        // The extras carry the account id, email, names, id token and photo URI as the sign-in
        // result.
        val chosen = Intent().putExtras(
            GoogleSignInAccount.describe("g-42", email, "Ada", "Lark", "id-token-1", photo.toURI().toString())
        )
        // Delivering RESULT_OK continues the app's own social sign-up code.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, chosen)

        assertSignedUp(activity, email)
    }

    @Test
    fun facebookSignUpCreatesTheAccountAndLogsIn() {
        // The user signs in to Facebook in its service.
        val email = "facebook.${System.nanoTime()}@example.com"
        // Set before the activity is built, so the click finds this user already signed in.
        LoginManager.getInstance().setStandInUser("fb-7", email, "Ida", "Birch")
        val activity = accountCreation()

        activity.findViewById<android.view.View>(R.id.sign_up_facebook)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertSignedUp(activity, email)
    }

    @Test
    fun googleSignUpWithoutAProfilePhotoCreatesTheAccountAndLogsIn() {
        val activity = accountCreation()

        val request = startGoogleSignIn(activity)

        // The chosen account has no profile photo.
        val email = "nophoto.${System.nanoTime()}@example.com"
        // A null photo URI must not stop the sign-up.
        val chosen = Intent().putExtras(GoogleSignInAccount.describe("g-43", email, "Ada", "Lark", "id-token-2", null))
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, chosen)

        assertSignedUp(activity, email)
    }
}
