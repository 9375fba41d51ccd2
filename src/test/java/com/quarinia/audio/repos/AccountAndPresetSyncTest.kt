/*
 * Runs account and preset flows end to end against the local server that TestBackend starts. The
 * flows go through AuthRepository, PresetsRepository, PresetManager and AccountAuthenticator as
 * the app does, then checked both in the server's records and in preferences or the Room database.
 * The tests run in name order and share one session, so each logs out or logs in as its flow
 * requires. Suspend calls go through TestBackend.io, and background uploads are awaited by polling
 * against a deadline.
 */
package com.quarinia.audio.repos

import android.accounts.AccountManager
import android.app.Application
import com.quarinia.audio.AppHelper
import com.quarinia.audio.auth.AccountAuthenticator
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.manager.PresetManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/**
 * Account and preset jobs against the backend stand-in on 127.0.0.1, through the app's
 * repositories, Retrofit client, token authenticator and database.
 */
@RunWith(RobolectricTestRunner::class)
// Runs in name order: each test starts from the session the one before it left.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AccountAndPresetSyncTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        // TestBackend.setUp hands back the application; the app's own code reads its context from
        // AppHelper.context, which this class reaches through ctx.
        app = TestBackend.setUp()
    }

    private val ctx get() = AppHelper.context!!

    private fun <T> io(block: suspend () -> T): T = TestBackend.io(block)

    /**
     * Five bands numbered 1 to 5, each with gain (i - 2) dB; for example, band 1 at 60 Hz gets -2
     * and band 3 at 1000 Hz gets 0.
     */
    private fun flatBands() = listOf(60f, 250f, 1000f, 4000f, 12000f).mapIndexed { i, hz ->
        PresetBand(bandNumber = i + 1, hz = hz, db = (i - 2).toFloat(), q = 1f)
    }

    @Test
    fun a_newUserSignsUpLogsInSyncsAPresetAndLikesAnother() {
        val auth = AuthRepository.getInstance(app)
        val email = "new.user@example.com"

        // Sign up and log in: the tokens and the user land in preferences and the database.
        assertEquals(Result.Status.SUCCESS, io { auth.createAccount(email, "s3cret", "New", "User") }.status)
        assertNotNull(backend.user(email))
        assertEquals(Result.Status.SUCCESS, io { auth.login(email, "s3cret") }.status)
        // The token stored in preferences after login, kept so that it can be compared with the
        // one stored after the refresh.
        val firstToken = SharedPreferenceAccessor.getAuthToken(ctx)
        assertTrue(firstToken.isNotEmpty())
        val user = io { auth.getLoggedInUser() }!!
        assertEquals(email, user.email)
        assertEquals(backend.user(email)!!.get("id").asLong, user._id)

        // Once the server drops the access token, the next call gets a 401, the authenticator
        // refreshes and the call succeeds with the new token.
        backend.expireAccessTokens()
        assertEquals(Result.Status.SUCCESS, io { auth.getUser() }.status)
        // A different stored token shows that the refresh wrote its new token back to preferences.
        assertNotEquals(firstToken, SharedPreferenceAccessor.getAuthToken(ctx))

        // A new preset is saved locally, then backed up under the user's account.
        val presets = PresetsRepository.getInstance(app)
        val local = UserPreset(preset = Preset(name = "Road Trip", description = "mine", source = "USER"), customEq = true, shared = true)
        local.preset.presetBands = flatBands()
        // savePreset writes only to the local database; the next line checks the row before any
        // server call is made.
        assertTrue(io { presets.savePreset(local) })
        assertTrue(io { MySoundDB.getInstance(ctx).userPresetDao().getAll() }.any { it.preset.name == "Road Trip" })
        val backup = io { presets.backupUserPreset(user._id, local) }
        assertEquals(Result.Status.SUCCESS, backup.status)
        val onServer = backend.presetsOwnedBy(user._id).single()
        assertEquals("Road Trip", onServer.get("name").asString)
        // The server holds the flatBands gains in band order, -2 to 2, and reads them back as
        // doubles.
        assertEquals(listOf(-2.0, -1.0, 0.0, 1.0, 2.0), onServer.getAsJsonArray("values").map { it.asJsonObject.get("gain").asDouble })
        val serverId = onServer.get("id").asLong
        // The backup result carries the server's id as presetId, the id that the like call below
        // uses.
        assertEquals(serverId, backup.data!!.preset.presetId)

        // Liking the server preset is stored for the user and read back through the repository.
        io { presets.likePreset(serverId, true) }
        assertEquals(setOf(serverId), backend.likedBy(user._id))
        // Compared as an ArrayList, the list type the repository returns.
        assertEquals(arrayListOf(serverId), io { presets.getLikedPresetIdsForUser(user._id) })
    }

    @Test
    fun b_signUpAndLoginFailuresReportTheServerError() {
        val auth = AuthRepository.getInstance(app)
        // Logged out, as on the sign-up and login screens: with a session, a 401 is refreshed.
        io { auth.logoutUser() }
        // This first sign-up of the address succeeds, so the second one meets an existing account
        // and gets a conflict.
        assertEquals(Result.Status.SUCCESS, io { auth.createAccount("taken@example.com", "pw", "A", "B") }.status)

        val duplicate = io { auth.createAccount("taken@example.com", "pw", "A", "B") }
        assertEquals(Result.ErrorCode.ERROR_HTTP_CONFLICT, duplicate.error.errorCode)

        val wrongPassword = io { auth.login("taken@example.com", "not-it") }
        assertEquals(Result.Status.ERROR, wrongPassword.status)
        assertEquals(Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED, wrongPassword.error.errorCode)
    }

    @Test
    fun c_accountChangesReachTheServerAndTheDatabase() {
        val auth = AuthRepository.getInstance(app)
        val email = "changer@example.com"
        assertEquals(Result.Status.SUCCESS, io { auth.createAccount(email, "first-pw", "Old", "Name") }.status)
        assertEquals(Result.Status.SUCCESS, io { auth.login(email, "first-pw") }.status)

        val renamed = io { auth.changeUsername("Fresh", "Person") }
        assertEquals("Fresh", renamed.data!!.firstName)
        assertEquals("Person", backend.user(email)!!.get("lastName").asString)
        assertEquals("Fresh", io { auth.getLoggedInUser() }!!.firstName)

        val userId = backend.user(email)!!.get("id").asLong
        // changePassword returns the HTTP response rather than a Result, so a wrong current
        // password is read as status 400 through code().
        assertEquals(400, io { auth.changePassword(userId, "wrong", "second-pw") }.code())
        assertTrue(io { auth.changePassword(userId, "first-pw", "second-pw") }.isSuccessful)
        io { auth.logoutUser() }
        // Logged out first, so the old password's 401 reaches the result and not the
        // authenticator.
        assertEquals(Result.ErrorCode.ERROR_HTTP_UNAUTHORIZED, io { auth.login(email, "first-pw") }.error.errorCode)
        assertEquals(Result.Status.SUCCESS, io { auth.login(email, "second-pw") }.status)

        assertEquals(Result.Status.SUCCESS, io { auth.resetPassword(email) }.status)
        // An unknown address is refused with 403, which the repository maps to
        // ERROR_HTTP_FORBIDDEN.
        assertEquals(Result.ErrorCode.ERROR_HTTP_FORBIDDEN, io { auth.resetPassword("nobody@example.com") }.error.errorCode)
    }

    @Test
    fun d_presetSavedThroughThePresetManagerIsBackedUpByTheBackgroundSync() {
        val auth = AuthRepository.getInstance(app)
        val email = "syncer@example.com"
        io { auth.createAccount(email, "pw", "Sync", "Er") }
        assertEquals(Result.Status.SUCCESS, io { auth.login(email, "pw") }.status)
        val userId = io { auth.getLoggedInUser() }!!._id

        val manager = PresetManager.getInstance(app)
        val preset = UserPreset(preset = Preset(name = "Morning Run", source = "USER"), customEq = true)
        preset.preset.presetBands = flatBands()
        assertNotNull(io { manager.saveNewUserPreset(preset) })
        // saveNewUserPreset keeps the preset local only; syncUserPresetData hands the upload to
        // the executor and can return before the upload finishes.
        io { manager.syncUserPresetData() }

        // The commands run on the executor's own coroutines.
        val deadline = System.currentTimeMillis() + 15_000
        fun uploaded() = backend.presetsOwnedBy(userId).filter { it.get("name").asString == "Morning Run" }
        // Both polls share one 15 s deadline: first until the server copy exists, then until no
        // local-only preset remains. single() fails if the preset was uploaded twice.
        while (uploaded().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        val onServer = uploaded().single()
        while (io { MySoundDB.getInstance(ctx).userPresetDao().findNewLocalOnlyPresets() }.isNotEmpty() &&
            System.currentTimeMillis() < deadline) Thread.sleep(100)
        val local = io { MySoundDB.getInstance(ctx).userPresetDao().getAll() }.single { it.preset.name == "Morning Run" }
        assertEquals(onServer.get("id").asLong, local.preset.presetId)
        // toBeAdded is false once the row has been uploaded and linked to the server id.
        assertFalse(local.toBeAdded)
    }

    @Test
    fun e_storedAccountWhoseAccessTokenWasInvalidatedStillGivesItsRefreshToken() {
        val authenticator = AccountAuthenticator.getInstance(app)
        // Stores an account with both tokens in the platform AccountManager, then invalidates only
        // the access token.
        authenticator.addAccountToAccountManager("stale@example.com", "refresh-token", "access-token")
        AccountManager.get(app).invalidateAuthToken(AccountAuthenticator.ACCOUNT_TYPE, "access-token")

        // After the invalidation the account still gives its refresh token while the access token
        // reads null, so a refresh can still run.
        val tokens = authenticator.getExistingAuthAccountTokens("stale@example.com")!!
        assertNull(tokens.accessToken)
        assertEquals("refresh-token", tokens.refreshToken)
    }

    /**
     * Read through a getter, so each use sees the server TestBackend holds at that moment.
     */
    private val backend get() = TestBackend.server
}
