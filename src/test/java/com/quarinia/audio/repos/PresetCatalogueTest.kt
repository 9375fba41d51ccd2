/*
 * Checks the preset catalogue repositories against the local test backend: shared presets are
 * backed up and then found by search, server genres replace the stored table, a stored preset
 * keeps its genres on re-save and is cut to five bands, user settings survive separate updates,
 * and the newsfeed steps through unseen stories. Every test begins with TestBackend.setUp, so the
 * process-wide repositories, WorkManager and the network all agree on one context. Every suspend
 * or Room call goes through io, which moves it off the main thread. sharePreset takes the local
 * user id that loggedInUser returns.
 */
package com.quarinia.audio.repos

import android.app.Application
import com.google.gson.JsonObject
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.BasicGenre
import com.quarinia.audio.database.tables.Preset
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.PresetGenreLocalization
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.network.JaybirdUserTranslator
import com.quarinia.audio.network.models.JaybirdUserSettings
import com.quarinia.audio.repos.TestBackend.io
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Catalogue, genre, settings and newsfeed jobs, each answered by the stand-in from what it was sent. */
@RunWith(RobolectricTestRunner::class)
class PresetCatalogueTest {

    /**
     * The context held by the repository singletons, as returned by TestBackend.setUp, which may
     * differ from the application Robolectric built for this test.
     */
    private lateinit var app: Application
    /**
     * A getter, so it reads TestBackend's lazily started server on each use; that server is one
     * for the whole run.
     */
    private val backend get() = TestBackend.server

    @Before
    fun setUp() {
        app = TestBackend.setUp()
    }

    /**
     * The result of account creation is not checked; only the login that follows must succeed. The
     * local row id of the logged-in user is returned.
     */
    private fun loggedInUser(email: String): Long {
        val auth = AuthRepository.getInstance(app)
        io { auth.createAccount(email, "pw", "Cat", "Alogue") }
        assertEquals(Result.Status.SUCCESS, io { auth.login(email, "pw") }.status)
        return io { auth.getLoggedInUser() }!!._id
    }

    /**
     * Builds a shared, custom-EQ user preset with five bands at 100, 200, 300, 400 and 500 Hz,
     * each at 1 dB and q 1, tagged with one genre. Backing it up must succeed, which puts it on
     * the server where the search and genre tests look for it.
     */
    private fun sharePreset(userId: Long, name: String, genre: String) {
        val preset = UserPreset(preset = Preset(name = name, source = "USER"), customEq = true, shared = true)
        preset.preset.presetBands = (1..5).map { PresetBand(bandNumber = it, hz = 100f * it, db = 1f, q = 1f) }
        preset.preset.presetGenreLocalizations =
            listOf(PresetGenreLocalization(basicGenre = BasicGenre(0, genre, "en_US", genre, "")))
        assertEquals(Result.Status.SUCCESS, io { PresetsRepository.getInstance(app).backupUserPreset(userId, preset) }.status)
    }

    @Test
    fun sharedPresetsAreFoundByKeywordSectionAndGenre() {
        val userId = loggedInUser("searcher@example.com")
        sharePreset(userId, "Canyon Echo", "ambient")
        sharePreset(userId, "Night Drive", "synthwave")
        val search = SearchPresetsRepository.getInstance(app)

        // An empty section and the lower-case keyword "canyon" return only the capitalised "Canyon
        // Echo", not the other shared preset.
        assertEquals(listOf("Canyon Echo"), io { search.searchPresets("", "canyon") }.data!!.map { it.preset!!.name })
        assertEquals(listOf("Night Drive"), io { search.searchPresets("latest", "drive") }.data!!.map { it.preset!!.name })
        // With a single argument the search is by genre: only the preset tagged synthwave comes
        // back.
        assertEquals(listOf("Night Drive"), io { search.searchPresets("synthwave") }.data!!.map { it.preset!!.name })
        // A keyword that matches nothing gives the status NO_ITEMS_FOUND rather than a successful
        // empty list.
        assertEquals(Result.Status.NO_ITEMS_FOUND, io { search.searchPresets("", "no such preset") }.status)
    }

    @Test
    fun genresFromTheServerReplaceTheStoredOnes() {
        val userId = loggedInUser("genres@example.com")
        sharePreset(userId, "Deep Forest", "ambient")
        val genres = GenreRepository.getInstance(app)

        // The server's genre list must include the genre of the preset shared just before.
        val fromServer = io { genres.getDefaultGenres() }
        assertEquals(Result.Status.SUCCESS, fromServer.status)
        assertTrue(fromServer.data!!.any { it.basicGenre.defaultName == "ambient" })
        io { genres.replaceGenres(fromServer.data!!) }
        val stored = io { MySoundDB.getInstance(app).localizedGenreDao().getAll() }
        // Compared as sets of default names, so order and duplicates do not matter; the stored set
        // must equal the server's exactly.
        assertEquals(fromServer.data!!.map { it.basicGenre.defaultName }.toSet(), stored.map { it.basicGenre.defaultName }.toSet())
    }

    @Test
    fun aStoredPresetKeepsItsGenresWhenSavedAgain() {
        val db = MySoundDB.getInstance(app)
        val preset = UserPreset(preset = Preset(name = "Harbour", source = "USER"), customEq = true)
        // The id returned by the insert is written back, so physicalUpdate and the later lookup
        // address the stored row.
        preset._id = io { db.userPresetDao().insert(preset) }
        preset.preset.presetGenreLocalizations =
            listOf(PresetGenreLocalization(basicGenre = BasicGenre(0, "ambient", "en_US", "ambient", "")))

        // The localisation is attached only after the insert, so it can reach the genre table only
        // through physicalUpdate with saveGenres true.
        assertTrue(io { UserPresetRepository.getInstance(app).physicalUpdate(preset, saveGenres = true) })
        val stored = io { db.presetGenreLocalizationDao().getPresetGenreLocalization(preset._id) }
        assertEquals(listOf("ambient"), stored.map { it.basicGenre.defaultName })
    }

    @Test
    fun aPresetWithSixBandsIsGivenFive() {
        val db = MySoundDB.getInstance(app)
        val preset = UserPreset(preset = Preset(name = "Six", source = "USER"), customEq = true)
        preset._id = io { db.userPresetDao().insert(preset) }
        val bands = (1..6).map { PresetBand(userPresetId = preset._id, bandNumber = it, hz = 100f * it, db = 1f, q = 1f) }
        io { db.presetBandDao().insertAll(bands) }

        // Six bands are stored. Both the pure extraction and populateUserPresetBands, which reads
        // them back from the database, yield five.
        assertEquals(5, PresetBandRepository.extractRequiredNumberOfBands(bands.toMutableList()).size)
        assertEquals(5, io { PresetManager.getInstance(app).populateUserPresetBands(preset) }!!.size)
    }

    @Test
    fun userSettingsAreUpdatedAndReadBack() {
        loggedInUser("settings@example.com")
        val repo = UserPresetRepository.getInstance(app)

        // Each update carries one field. Reading back both fields shows that the second update did
        // not clear the first. The order, including the negative id, comes back as 7, -9, 3.
        val order = JaybirdUserSettings().apply { favoritePresetsOrder = arrayOf(7L, -9L, 3L) }
        assertTrue(io { repo.updateUserSettings(order) })
        val optIn = JaybirdUserSettings().apply { marketingOptIn = true }
        assertTrue(io { repo.updateUserSettings(optIn) })

        val stored = io { repo.getUserSettings() }!!
        assertEquals(listOf(7L, -9L, 3L), JaybirdUserTranslator.getUserPresetOrder(stored))
        assertEquals(true, stored.marketingOptIn)
    }

    @Test
    fun newsfeedShowsUnseenStoriesOldestFirstAndThenOnlyTheNewest() {
        // Builds a story record with its id, its publish time and a title derived from the id.
        fun story(id: Long, publishedAt: Long) = JsonObject().apply {
            addProperty("newsId", id)
            addProperty("publishedAt", publishedAt)
            addProperty("title", "Story $id")
        }
        // The newer story (41, published at 200) is added before the older one (40, at 100). The
        // oldest-first order must therefore come from publishedAt, not from the order in which
        // stories were added.
        backend.addStory(story(41, 200))
        backend.addStory(story(40, 100))
        val stories = JaybirdStoriesRepository.getInstance(app)

        io { stories.getStoriesToShow() }
        assertEquals(40L, stories.jaybirdStory.value!!.story.newsId)
        assertTrue(stories.jaybirdStory.value!!.isNew)

        // Marking story 40 as seen moves on to 41; the second mark consumes 41 as well.
        io { stories.markStoryAsSeen() }
        assertEquals(41L, stories.jaybirdStory.value!!.story.newsId)
        io { stories.markStoryAsSeen() }

        // Everything seen: only the newest story is offered again, no longer as new.
        io { stories.getStoriesToShow() }
        assertEquals(41L, stories.jaybirdStory.value!!.story.newsId)
        assertFalse(stories.jaybirdStory.value!!.isNew)
    }
}
