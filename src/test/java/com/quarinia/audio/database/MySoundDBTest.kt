/*
 * Checks the app's Room database through the MySoundDB instance for the Robolectric application.
 * The tests cover the seed presets and bundled genres, preset and band writes, genre lookup by
 * presetId, duplicate ids in an event list, the logged-in user lookup, carrying over a separate
 * older database file, and the version 4 to 5 migration. Tests that need the seeds poll for them
 * with awaitSeeds instead of assuming they exist when getInstance returns. Each DAO call is
 * wrapped in io, and the block's value is used as the call's result.
 */
package com.quarinia.audio.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.quarinia.audio.database.tables.AppEvent
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.util.migrate.MigrationUtil
import com.quarinia.audio.util.migrate.Ormlite2RoomDBMigration
import com.quarinia.audio.repos.TestBackend.io
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The app database as MySoundDB builds it: generated Room code, seed data and migrations. */
@RunWith(RobolectricTestRunner::class)
class MySoundDBTest {

    /**
     * Evaluated on every access rather than stored. Each test reads back through later accesses
     * what it wrote through earlier ones, so it relies on getInstance giving one database for the
     * application.
     */
    private val db: MySoundDB get() = MySoundDB.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Polls every 50 ms until at least count user presets exist, or until 10 seconds have passed,
     * and returns whatever it found either way. A timeout therefore shows up as a failed size or
     * content assertion in the caller, not as an exception here; with count 3 and only two rows
     * after 10 s, it returns those two.
     */
    private fun awaitSeeds(count: Int): List<UserPreset> {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val presets = io { db.userPresetDao().getAll() }
            if (presets.size >= count || System.currentTimeMillis() > deadline) return presets
            Thread.sleep(50)
        }
    }

    @Test
    fun freshDatabaseInstallsTheSeedPresetsWithTheirBands() {
        val presets = awaitSeeds(3)
        // Filtering on predefinedPreset keeps user-made rows out of the comparison. The expected
        // list also fixes the order getAll must return the seeds in: ids -9, -8, -7.
        assertEquals(listOf(-9L, -8L, -7L), presets.filter { it.predefinedPreset }.map { it._id })

        val default = io { db.userPresetDao().getDefaultPreset() }
        assertNotNull(default)
        assertEquals("Flat", default!!.userPreset.preset.name)
        // The bands are sorted by bandNumber before comparing, because the relation's list is
        // compared in band order and not in the order it was loaded.
        assertEquals(listOf(20f, 112f, 630f, 3550f, 20000f), default.bands.sortedBy { it.bandNumber }.map { it.hz })
        assertTrue(default.bands.all { it.db == 0f })
        // single() also requires exactly one localization on the default preset.
        assertEquals("en_US", default.presetLocalizations.single().locale)

        // The genre seeds, as the installer reads them (the stored genres follow the server later).
        val genres = MigrationUtil.generateDefaultGenreDataFromJSONFile(RuntimeEnvironment.getApplication())!!
        // The !! makes the test fail if the bundled genre file yields null instead of a list.
        assertEquals(listOf("rock", "pop", "jazz", "classical", "hip-hop", "electronic"), genres.map { it.basicGenre.defaultName })
    }

    @Test
    fun userPresetIsStoredWithBandsAndRemovedWithoutTouchingOthers() {
        // The count is taken only after the seeds exist, so the final size check compares totals
        // taken in the same state.
        val before = awaitSeeds(3).size
        val preset = UserPreset(preset = Preset(name = "Mine", description = "test"), customEq = true, favorite = true)
        // insert returns the new row id, and every band below stores it as userPresetId; that is
        // how getUserPresetForId finds them.
        val id = io { db.userPresetDao().insert(preset) }
        val gains = listOf(3f, -2f, 0f, 1.5f, -6f)
        io {
            // Band i (counting from 0) gets bandNumber i + 1 and hz 100 * (i + 1); for example,
            // the gain 1.5 goes in as band 4 at 400 Hz.
            gains.forEachIndexed { i, gain ->
                db.presetBandDao().insert(PresetBand(userPresetId = id, bandNumber = i + 1, hz = 100f * (i + 1), db = gain, q = 1f))
            }
        }

        val stored = io { db.userPresetDao().getUserPresetForId(id) }!!
        assertEquals("Mine", stored.userPreset.preset.name)
        assertTrue(stored.userPreset.customEq)
        // Sorting by bandNumber must give back the gains in the order they were inserted.
        assertEquals(gains, stored.bands.sortedBy { it.bandNumber }.map { it.db })

        io { db.userPresetDao().delete(stored.userPreset) }
        assertNull(io { db.userPresetDao().getUserPresetForId(id) })
        // After the delete, the total must return to the count taken before the insert.
        assertEquals(before, io { db.userPresetDao().getAll() }.size)
    }

    @Test
    fun userPresetGenresAreFoundUnderTheUserPresetsOwnId() {
        awaitSeeds(3)
        // 4242 is the embedded Preset's presetId, a field separate from the row's _id that insert
        // returns.
        val id = io { db.userPresetDao().insert(UserPreset(preset = Preset(presetId = 4242, name = "Shared"))) }
        io { db.presetGenreLocalizationDao().insert(PresetGenreLocalization(userPresetId = id, basicGenre = BasicGenre(7, "rock", "en_US", "Rock"))) }

        // The lookup is keyed by presetId, but the genre was linked through userPresetId = id. The
        // found row must therefore carry that _id, and single() requires exactly one match for
        // 4242.
        val found = io { db.userPresetDao().getUserPresetsGenreLocalization(4242) }.single()
        assertEquals(id, found.userPreset._id)
        assertEquals(listOf("rock"), found.localizedGenres.map { it.basicGenre.defaultName })
    }

    @Test
    fun eventListSkipsAnIdAlreadyStoredAndKeepsTheRest() {
        // Stores id 5 first, so the list insert below meets an id that already exists.
        io { db.appEventDao().insert(AppEvent(5, "shown", "2024-01-01")) }
        io { db.appEventDao().insert(listOf(AppEvent(5, "dismissed", "2024-01-02"), AppEvent(6, "rated", "2024-01-03"))) }

        // Reads the table directly so the stored text can be checked per id; generateSequence ends
        // when moveToNext returns false.
        val rows = db.openHelper.readableDatabase.query("SELECT _id, event FROM request_feedback_events WHERE _id IN (5, 6) ORDER BY _id").use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) to c.getString(1) else null }.toList()
        }
        // Id 5 keeps "shown" and id 6 is still added. The list insert therefore neither replaces
        // the clashing row nor drops the rest of the list.
        assertEquals(listOf(5L to "shown", 6L to "rated"), rows)
    }

    @Test
    fun theUserIsTheOneLoggedInNotAnEarlierAccount() {
        io { db.userDao().addUser(User(_id = 1, email = "ann@example.com", loggedIn = true)) }
        io { db.userDao().logoutUser("ann@example.com") }
        // With the only user logged out, getUser without an email returns null.
        assertNull(io { db.userDao().getUser() })

        io { db.userDao().addUser(User(_id = 2, email = "bob@example.com", loggedIn = true)) }
        // Once a second user is added as logged in, getUser returns that one and not the first.
        assertEquals("bob@example.com", io { db.userDao().getUser() }?.email)
    }

    @Test
    fun previousDatabaseIsCarriedOverWithTheUsersFirstNameAndThePresetsFavouriteFlag() {
        val app = RuntimeEnvironment.getApplication()
        awaitSeeds(3)
        // The older data lives in its own file in the app's database directory, built with plain
        // SQLiteDatabase and outside Room.
        val previous = app.getDatabasePath("previous.db")
        SQLiteDatabase.openOrCreateDatabase(previous, null).use {
            it.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY, email TEXT, first_name TEXT, last_name TEXT)")
            it.execSQL("INSERT INTO user VALUES (7, 'ann@example.com', 'Ann', 'Lee')")
            it.execSQL("CREATE TABLE user_preset (_id INTEGER PRIMARY KEY, name TEXT, favorite INTEGER)")
            // favorite is stored as the integer 0.
            it.execSQL("INSERT INTO user_preset VALUES (12, 'Commute', 0)")
        }
        // migrateDB reports completion through its callback. The latch lets the test wait up to 10
        // s and fails the test if the callback never runs.
        val done = CountDownLatch(1)
        Ormlite2RoomDBMigration(app).migrateDB(db, previous) { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))

        // The first_name column must arrive as firstName on the user found by that email.
        assertEquals("Ann", io { db.userDao().getUser("ann@example.com") }!!.firstName)
        // single with a predicate also requires exactly one preset named Commute; the stored 0
        // must read back as false.
        assertFalse(io { db.userPresetDao().getAll() }.single { it.preset.name == "Commute" }.favorite)
    }

    @Test
    fun migrationFrom4RenumbersUserPresetsKeepingEachOneWithItsBands() {
        val app = RuntimeEnvironment.getApplication()
        // A version-4 callback with empty onCreate and onUpgrade opens an in-memory database (name
        // null) without Room. The test then creates by hand only the tables the migration runs
        // against.
        val callback = object : SupportSQLiteOpenHelper.Callback(4) {
            override fun onCreate(db: SupportSQLiteDatabase) {}
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        val old = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(app).name(null).callback(callback).build()
        ).writableDatabase
        old.execSQL("CREATE TABLE user (_id INTEGER PRIMARY KEY)")
        old.execSQL("CREATE TABLE user_preset (_id INTEGER PRIMARY KEY, predefined_preset INTEGER, name TEXT)")
        old.execSQL("CREATE TABLE preset_band (_id INTEGER PRIMARY KEY, user_preset_id INTEGER)")
        old.execSQL("CREATE TABLE preset_localization (_id INTEGER PRIMARY KEY, preset_id INTEGER)")
        old.execSQL("CREATE TABLE preset_genre_localization (_id INTEGER PRIMARY KEY, user_preset_id INTEGER)")
        // Predefined presets at ids -4 and 5, user presets at ids 2, 3 and 4; each has one band.
        old.execSQL("INSERT INTO user_preset VALUES (-4, 1, 'Flat'), (5, 1, 'Bass'), (2, 0, 'Mine'), (3, 0, 'Road Trip'), (4, 0, 'Gym')")
        old.execSQL("INSERT INTO preset_band VALUES (1, -4), (2, 5), (3, 2), (4, 3), (5, 4)")

        // MIGRATION_4_5 is not public, so it is read by reflection with a null receiver; that only
        // works because the field is static.
        val migration = MySoundDB::class.java.getDeclaredField("MIGRATION_4_5").apply { isAccessible = true }.get(null) as Migration
        migration.migrate(old)

        // Maps each band id to the name of the preset it joins to after the migration, whatever
        // new ids the presets got.
        val bandOwners = HashMap<Long, String>()
        old.query("SELECT preset_band._id, name FROM preset_band JOIN user_preset ON user_preset_id = user_preset._id").use {
            while (it.moveToNext()) bandOwners[it.getLong(0)] = it.getString(1)
        }
        // Every band must still join to its original preset. For example, band 3 must reach 'Mine'
        // even if 'Mine' no longer has id 2, and a band whose owner id was not renumbered with it
        // drops out of the join and fails the comparison.
        assertEquals(mapOf(1L to "Flat", 2L to "Bass", 3L to "Mine", 4L to "Road Trip", 5L to "Gym"), bandOwners)
    }
}
