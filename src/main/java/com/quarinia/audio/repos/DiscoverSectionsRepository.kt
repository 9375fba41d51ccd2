/*
 * Keeps the Discover screen's section list and the dashboard's Discover row as observable state.
 * Each list is built from server sections, a locally built personal EQ card, and placeholder
 * sections used until data arrives. A collector started at construction watches favourite presets
 * in the database and republishes the section list. getDiscoverSections first publishes an interim
 * list, then publishes the server result or a fallback. Server sections and the dashboard row sit
 * in in-memory caches that are dropped when RepoUtil reports a refresh is due or the server locale
 * string changes. Genre presets go through LiveData, and further pages are returned by
 * loadMorePresets as a Result without being published.
 */
package com.quarinia.audio.repos

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarinia.audio.AppHelper
import com.quarinia.audio.R
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.audio.database.MySoundDB
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.network.JBRetrofit
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.network.models.JaybirdDiscoverSection
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.repos.models.LocalizedContent
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.extension.getAppErrorCode
import com.quarinia.audio.util.extension.isValidSectionName
import com.quarinia.audio.util.extension.toDisplayPresetList
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.Locale

/**
 * Repository responsible for all underlying Discover Presets functionality.
 * Made in a singleton structure so all ViewModels and objects can grab the same instance for the
 * whole instance of this app; just makes it easier to pass around a observable / updatable object.
 */
class DiscoverSectionsRepository private constructor(
    vararg args: Any
) {
    /**
     * The companion passes the private constructor reference to SingletonHolder, and callers
     * obtain the repository through it. Whatever argument reaches the constructor is read as a
     * Context.
     */
    companion object :
        SingletonHolder<DiscoverSectionsRepository, Any>(::DiscoverSectionsRepository) {
        private const val TAG = "DiscoverSectionsReposit"
        /**
         * Section keys are compared against server section names and DiscoverSection.defaultName.
         * The two *_TITLE values are used as defaultName by the favourites and custom-presets
         * builders in place of the plain keys.
         */
        const val SECTION_CREATE_NEW_PRESET = "create_new_preset"
        const val SECTION_LATEST = "latest"
        const val SECTION_STAFF_PICKS = "picks"
        const val SECTION_POPULAR = "popular"
        const val SECTION_GENRES = "genres"
        const val SECTION_ATHLETES = "athlete"
        const val SECTION_YOUR_PRESETS = "your_presets"
        const val SECTION_YOUR_PRESETS_TITLE = "Your Presets"
        const val SECTION_YOUR_FAVOURITES = "your_favourites"
        const val SECTION_YOUR_FAVOURITES_TITLE = "Your favorites"
        const val SECTION_DASHBOARD_DISCOVER_PRESETS = "dashboard_discover_presets"
        const val SECTION_PEQ = "peq"
        const val SECTION_SEARCH_RESULTS = "search_results"

        /*
            Max used for the Genre Sections...
         */
        const val MAX_GENRE_EMPTY_SECTION_INDEX = 11

        /**
         * This value goes to prepareEmptyDisplayPresets, which builds limit + 1 items, so each
         * non-genre placeholder section gets two placeholder cards.
         */
        const val MAX_SERVER_EMPTY_SECTION_INDEX = 1

        /**
         * This is the default page size for the dashboard row, for loadMorePresets and for
         * getDiscoverSections. On the dashboard it also yields 21 placeholder cards while loading.
         */
        private const val DEFAULT_LOAD_LIMIT: Int = 20
    }

    /**
     * Construction throws if the first vararg is missing or is not a Context.
     */
    private val context: Context = args[0] as Context

    /*
        Customized Reto Fit serv / Jaybird Service and Data base for local cache and queries...
     */
    private val apiService = JBRetrofit.apiService
    private val userPresetDao = MySoundDB.getInstance(context).userPresetDao()
    private val headphonesDao = MySoundDB.getInstance(context).headphonesDao()

    /**
     * A null value means the genre list has been cleared. It is reset by clearGenrePresets and at
     * the start of each loadGenrePresets call.
     */
    private val _discoverGenrePresets = MutableLiveData<List<DisplayPreset>?>()
    /**
     * The property delegates to the property reference, so readers get the same MutableLiveData
     * seen only as LiveData.
     */
    val displayGenrePresets: LiveData<List<DisplayPreset>?> by this::_discoverGenrePresets
    private var isLoggedIn = false

    /**
     * These fields hold the server locale string seen at the last invalidation check. They stay
     * null until the first check, which seeds them with the current locale so that call cannot
     * trigger a locale change.
     */
    private var previousDiscoverLocale: String? = null
    private var previousDashboardDiscoverLocale: String? = null

    /**
     * The discover and dashboard caches are read and written under cacheLock through their
     * get/save helpers. emptySectionsCache is filled once by getEmptyCachedSections and reused
     * after that.
     */
    private var discoverSectionCache: List<DiscoverSection>? = null
    private var dashboardDiscoverCache: DiscoverSection? = null
    private var emptySectionsCache: List<DiscoverSection>? = null

    /**
     * The value is null until the first list is published. It is written both by the init
     * collector on the IO dispatcher and by getDiscoverSections.
     */
    internal val _discoverSections = MutableStateFlow<List<DiscoverSection>?>(null)
    val discoverSections: StateFlow<List<DiscoverSection>?> = _discoverSections.asStateFlow()

    private val _dashboardDiscoverPresets = MutableStateFlow<DiscoverSection?>(null)
    val dashboardDiscoverPresets: StateFlow<DiscoverSection?> = _dashboardDiscoverPresets.asStateFlow()

    /**
     * The lock is taken by getCachedDiscoverSections, getDashboardDiscoverPickCache and the two
     * save helpers. loadDiscoverDashboardPresets reads dashboardDiscoverCache directly.
     */
    private val cacheLock = Any()

    init {
        /*
            This scope fetches changes, whether it be from user selections locally / remotely and
            provides the intialized list with what to display.
         */
        CoroutineScope(Dispatchers.IO).launch {
            Logger.d(TAG, "Scope for Top5 Favorite Presets Collector - Start")
            // Each distinct emission rebuilds the whole list through prepareDiscoverSections. That
            // rebuild also rereads the personal EQ record and runs the cache invalidation check.
            // Because collect suspends while the flow is active, the end log below runs only if
            // the flow completes.
            userPresetDao.getAllFavoriteUserPresetBands().distinctUntilChanged().collect {
                Logger.d(TAG, "All User Presets :" + it.size)
                _discoverSections.value = prepareDiscoverSections(it)
            }

            Logger.d(TAG, "Scope for Top5 Favorite Presets Collector - End")
        }

    }

    /**
     * This uses value rather than postValue, so it must be called on the main thread, as LiveData
     * requires.
     */
    fun clearGenrePresets() {
        _discoverGenrePresets.value = null
    }

    /**
     * Sections arriving with a null or empty localized set are changed in place, before caching,
     * so the cached copies carry the fallback title.
     */
    private fun checkLocalizedContent(discoverSections: List<DiscoverSection>) {
        discoverSections.forEach { discoverSection ->
            if (discoverSection.localizedContentSet == null || discoverSection.localizedContentSet!!.isEmpty()) {
                // The fallback is keyed by the device language, for example "de". Elsewhere the
                // server locale string is used.
                discoverSection.localizedContentSet =
                    getDefaultLocalizedContent(discoverSection)
            }
        }
    }

    /**
     * Returns the cached list reference itself, taken under the lock; it is null when nothing is
     * cached or the cache was dropped.
     */
    private fun getCachedDiscoverSections(): List<DiscoverSection>? {
        synchronized(cacheLock) {
            return discoverSectionCache
        }
    }

    private fun getCachedOrEmptySections(): List<DiscoverSection> {
        val defaultLocale = Locale.getDefault()
        val defaultLocaleForServer = LocalizationUtil.getLocaleStringForServer(defaultLocale)
        // The check has side effects: when a refresh is due or the locale changed, it clears the
        // cache, so this and later calls fall back to placeholders until a load saves again.
        val needToLoadCache = requireDiscoverSectionCacheInvalidation(defaultLocaleForServer)
        return if (!needToLoadCache) getCachedOrderedSections() else getEmptyCachedSections()
    }

    private fun getCachedOrderedSections(): List<DiscoverSection> {
        // Falls back to placeholders if the cache was cleared between the check and this read.
        val cachedDiscoverSections = getCachedDiscoverSections() ?: getEmptyCachedSections()
        return cachedDiscoverSections
    }

    /**
     * This serves as the fallback on the error paths of loadDiscoverSections. When reached from
     * getDiscoverSections the cache was null or had just been cleared, so the list is normally the
     * PEQ card, if any, followed by placeholder sections.
     */
    private fun getClearedLocalSections(): List<DiscoverSection> {
        val favoritePresets = userPresetDao.getUserFavouritesOrdered()
        val discoverSectionsList = prepareDiscoverSections(favoritePresets)
        Logger.d(TAG, "ERROR: size: ${discoverSectionsList.size}")
        return discoverSectionsList
    }

    /**
     * Builds a section keyed SECTION_CREATE_NEW_PRESET whose only title is the localized string
     * under the server locale. It passes false where getEmptySection passes true.
     */
    private fun getCreateNewPresetSection(): DiscoverSection {
        val localizedContentsSet =
            HashSet<LocalizedContent>()
        val formattedDefaultLocale =
            LocalizationUtil.getLocaleStringForServer(Locale.getDefault())
        val sectionName =
            context.getString(R.string.discover_presets_section_create_new_preset_title)
        localizedContentsSet.add(LocalizedContent(formattedDefaultLocale, sectionName, ""))
        return DiscoverSection(
            SECTION_CREATE_NEW_PRESET,
            "",
            localizedContentsSet,
            HashMap(),
            null,
            null,
            "",
            false,
            false
        )
    }

    private fun getDashboardDiscoverPickCache(): DiscoverSection? {
        synchronized(cacheLock) {
            return dashboardDiscoverCache
        }
    }

    /**
     * Uses the key itself as the display name, under the fixed locale "en_US".
     */
    private fun getDefaultDiscoverSection(defaultName: String): DiscoverSection {
        val localizedContentSet =
            HashSet<LocalizedContent>()
        localizedContentSet.add(LocalizedContent("en_US", defaultName, ""))
        return DiscoverSection(defaultName, "", localizedContentSet, HashMap(), null, null, "", false, false)
    }

    private fun getDefaultLocalizedContent(discoverSection: DiscoverSection): Set<LocalizedContent> {
        // Unknown keys come back as "", so the fallback title can be empty.
        val defaultName = getSectionNameByDefaultName(discoverSection.defaultName)
        val localizedContentSet =
            LinkedHashSet<LocalizedContent>()
        val defaultLanguage = Locale.getDefault().language
        localizedContentSet.add(LocalizedContent(defaultLanguage, defaultName, ""))
        return localizedContentSet
    }

    /**
     * With no saved order, the five default keys are used. A saved order such as [latest, genres]
     * yields a "latest" section with two placeholder cards followed by the genres placeholder. The
     * list is built once and later calls return the same section objects, so an order saved
     * afterwards only affects a later instance.
     */
    private fun getEmptyCachedSections(): List<DiscoverSection> {
        if (emptySectionsCache == null) {
            val sections: MutableList<DiscoverSection> =
                ArrayList()
            val defaultDiscoverSections =
                SharedPreferenceAccessor.getDiscoverPresetsSectionsOrder(context)
            val sectionNames =
                if (defaultDiscoverSections.isNullOrEmpty()) listOf(
                    SECTION_POPULAR,
                    SECTION_LATEST,
                    SECTION_ATHLETES,
                    SECTION_STAFF_PICKS,
                    SECTION_GENRES
                ) else defaultDiscoverSections
            for (defaultName in sectionNames) {
                if (defaultName == SECTION_GENRES) {
                    sections.add(getGenresEmptySections())
                } else {
                    // The title comes from getSectionNameByDefaultName, so a saved key it does not
                    // map gets an empty title.
                    var defaultSectionLayout = getEmptySection(defaultName,getSectionNameByDefaultName(defaultName))
                    defaultSectionLayout.displayPresets = prepareEmptyDisplayPresets(MAX_SERVER_EMPTY_SECTION_INDEX)
                    sections.add(defaultSectionLayout)
                }
            }
            emptySectionsCache = sections
        }
        return emptySectionsCache!!
    }

    /**
     * This is the common builder for every placeholder and locally built section. The title is
     * stored under the server locale string, and true is passed in the slot where other builders
     * pass false.
     */
    private fun getEmptySection(defaultName: String, sectionName: String): DiscoverSection {
        val localizedContentsSet = HashSet<LocalizedContent>()

        val formattedDefaultLocale =
            LocalizationUtil.getLocaleStringForServer(Locale.getDefault())
        localizedContentsSet.add(LocalizedContent(formattedDefaultLocale, sectionName, ""))

        return DiscoverSection(
                defaultName,
                "",
                localizedContentsSet,
                HashMap(),
                null,
                null,
                "",
                true,
                false
            )
    }

    /**
     * Builds one genres section whose nested list holds empty sections with blank keys and titles,
     * standing in for genre tiles.
     */
    private fun getGenresEmptySections(): DiscoverSection {
        val localizedContentsSet =
            HashSet<LocalizedContent>()

        val formattedDefaultLocale = LocalizationUtil.getLocaleStringForServer(Locale.getDefault())
        localizedContentsSet.add(LocalizedContent(formattedDefaultLocale, context.getString(R.string.genres), ""))

        val genreEmptySections: MutableList<DiscoverSection > = ArrayList()
        var i = 0
        // The counter is incremented before the check, so it runs for i = 1 through 12: twelve
        // placeholders for a MAX_GENRE_EMPTY_SECTION_INDEX of 11.
        do {
            i++
            genreEmptySections.add(getEmptySection("", ""))
        } while (i <= MAX_GENRE_EMPTY_SECTION_INDEX)

        return  DiscoverSection(
            SECTION_GENRES,
            "",
            localizedContentsSet,
            HashMap(),
            null,
            genreEmptySections,
            "",
            true,
            false
        )
    }

    private fun getPEQSection(
        peqBandRecord: UserPresetBands?
    ): DiscoverSection? {
        // With no stored personal EQ, the card is only offered when some stored headphones report
        // the PEQ test function. Otherwise null is returned and prepareDiscoverSections leaves the
        // card out.
        if (peqBandRecord == null) {
            // Check whether any known headphones support PEQ
            var peqSupported = false
            val deviceRepo = DeviceRepository.getInstance(context)
            for (headphones in headphonesDao.getAllHeadphones()) {
                val config = deviceRepo.getDeviceFunctionality(headphones.deviceType)
                // A null config compares unequal to true, so unknown device types count as
                // unsupported.
                if (config?.hasPersonalEQTestFunction() == true) {
                    peqSupported = true
                    break
                }
            }
            Logger.i(TAG, "getPEQSection,peqSupport:$peqSupported")

            // Supported headphones but no PEQ yet: show the PEQ card without presets
            var peqSection: DiscoverSection? = null
            if (peqSupported) {
                val sectionName = context.getString(R.string.personal_eq)
                peqSection = getEmptySection(SECTION_PEQ,sectionName)
                // loading and peqRedo are overwritten because getEmptySection creates the section
                // in its placeholder state.
                peqSection.loading = false
                peqSection.peqRedo = false
            }
            return peqSection
        } else {
            val sectionName = context.getString(R.string.personal_eq)
            val peqSection = getEmptySection(SECTION_PEQ,sectionName)
            // An existing personal EQ becomes the card's single preset, and peqRedo marks that one
            // already exists.
            peqSection.displayPresets = listOf(peqBandRecord).toDisplayPresetList()
            peqSection.loading = false
            peqSection.peqRedo = true
            Logger.i(TAG, "getPEQSection, PEQ already available")
            return peqSection
        }
    }

    private fun getPersonalEQ(): UserPresetBands? {
        return userPresetDao.getPersonalEQ()
    }

    /**
     * Title and locale are fixed English values, not resource strings.
     */
    private fun getPersonalEQSection(): DiscoverSection {
        val localizedContentsSet =
            HashSet<LocalizedContent>()

        localizedContentsSet.add(LocalizedContent("en_US", "Personal EQ", ""))

        return DiscoverSection(
            SECTION_PEQ,
            "",
            localizedContentsSet,
            HashMap(),
            null,
            null,
            "",
            false,
            false
        )
    }

    /**
     * Keys not listed here, including null, SECTION_YOUR_PRESETS, the *_TITLE values and
     * SECTION_SEARCH_RESULTS, all map to "".
     */
    private fun getSectionNameByDefaultName(defaultName: String?): String {
        when (defaultName) {
            SECTION_YOUR_FAVOURITES -> return context.getString(R.string.your_favorites)
            SECTION_POPULAR -> return context.getString(R.string.popular)
            SECTION_LATEST -> return context.getString(R.string.latest)
            SECTION_ATHLETES -> return context.getString(R.string.athletes)
            SECTION_STAFF_PICKS -> return context.getString(R.string.staff_picks)
            SECTION_CREATE_NEW_PRESET -> return context.getString(R.string.discover_presets_section_create_new_preset_title)
            SECTION_GENRES -> return context.getString(R.string.genres)
            SECTION_PEQ -> return context.getString(R.string.personal_eq)
            SECTION_DASHBOARD_DISCOVER_PRESETS -> return context.getString(R.string.discover_presets)

            else -> {}
        }

        return ""
    }

    private suspend fun loadDiscoverSections(
        limit: Int,
        currentLocale: String
    ): Result<List<DiscoverSection>> {
        try {

            // The locale is the server locale string, and limit is the number of presets requested
            // per section.
            val discoverResponse: retrofit2.Response<List<JaybirdDiscoverSection>> =
                apiService.discoverPresets(currentLocale, limit)
            if (discoverResponse.isSuccessful) {
                // A successful response with a null body throws here, and the Throwable branch
                // below turns that into a generic error carrying the fallback list.
                val jaybirdSections = discoverResponse.body()!!.toMutableList()
                // Sections for PEQ, favourites and user presets are built locally, so any the
                // server sends are dropped before translation.
                val sectionListWithoutFavs = removeLocallyLoadedSections(jaybirdSections)
                val discoverSections =
                    JaybirdDataTranslator.jaybirdSectionsToDiscoverSections(
                        null,
                        sectionListWithoutFavs
                    )!!
                checkLocalizedContent(discoverSections)
                // Saving also records the load time and writes the section key order to
                // preferences, which shapes placeholders on a later start.
                saveDiscoverSectionCache(discoverSections)
                val favoritePresets = userPresetDao.getUserFavouritesOrdered()
                // The success value is the full prepared list, with the PEQ card plus the cache
                // just saved, not only the translated server sections. It is read back through
                // getCachedOrEmptySections, so it depends on that check passing.
                return Result.success(prepareDiscoverSections(favoritePresets))
            } else {
                Logger.w(TAG, "loadDiscoverSections error: ${discoverResponse.getAppErrorCode()}")
                // Error results still carry a list, so callers can publish data as well as report
                // the code.
                return Result.error(getClearedLocalSections(), discoverResponse.getAppErrorCode())
            }
        } catch (httpError: HttpException) {
            Logger.e(TAG, "loadDiscoverSections error: ${httpError.message()}")
            return Result.error(getClearedLocalSections(), httpError.getAppErrorCode())
        } catch (throwable: Throwable) {
            Logger.e(TAG, "loadDiscoverSections error: ${throwable.message}", throwable)
            return Result.error(
                getClearedLocalSections(),
                Result.Error(Result.ErrorCode.ERROR_GENERIC, throwable.message)
            )
        }
    }

    /**
     * The order is the PEQ card first, when getPEQSection returns one, followed by the cached
     * server sections or the placeholders.
     */
    private fun prepareDiscoverSections(favoritePresets: List<UserPresetBands>): List<DiscoverSection> {
        val discoverSectionsList = ArrayList<DiscoverSection>()

        val peqSection = getPEQSection(userPresetDao.getPersonalEQ())
        peqSection?.let {
            Logger.i(TAG, "prepareDiscoverSections, PEQ Card Added")
            discoverSectionsList.add(peqSection)
        }

        //Add the rest of the backend sections to the discover list
        val discoverSections = getCachedOrEmptySections()
        discoverSectionsList.addAll(discoverSections)

        return discoverSectionsList
    }

    // Builds limit + 1 placeholder presets
    private fun prepareEmptyDisplayPresets(limit: Int): List<DisplayPreset> {
        val displayPresets: MutableList<DisplayPreset> = ArrayList()
        // With limit 1 the range 0..1 gives two cards, limit 0 gives one, and a negative limit
        // gives an empty list.
        for (index in 0..limit) {
            // Every placeholder is a separate, identical object built with the same fixed
            // constructor arguments.
            val tmp =
                DisplayPreset(
                    false,
                    false,
                    false,
                    false,
                    false,
                    null,
                    0,
                    false,
                    true,
                    0,
                    null,
                    false,
                    "",
                    false,
                    false,
                    false
                )
            displayPresets.add(tmp)
        }
        return displayPresets
    }

    private fun removeLocallyLoadedSections(
        jaybirdSections: MutableList<JaybirdDiscoverSection>
    ): MutableList<JaybirdDiscoverSection> {
        // Matches are collected first and removed afterwards, because removing from the list while
        // the for loop iterates it would throw ConcurrentModificationException.
        val reomoveList: MutableList<JaybirdDiscoverSection> = java.util.ArrayList()
        for (section in jaybirdSections) {
            when(section.name) {
                SECTION_PEQ,
                SECTION_YOUR_FAVOURITES,
                SECTION_YOUR_PRESETS -> {
                    reomoveList.add(section)
                }
            }
        }
        jaybirdSections.removeAll(reomoveList)
        // The caller's list is modified in place and the same instance is returned.
        return jaybirdSections
    }

    /**
     * Signifies if its been a certain amount of time since the last refresh,
     * otherwise what ever is sitting in the in mem cache is ok to show the user.
     */
    private fun requireDashboardDiscoverCacheInvalidation(locale: String): Boolean {
        // This returns true whenever nothing is cached. With a cache, it returns true and clears
        // the cache if a refresh is due or the locale differs. For example, a stored "en_US"
        // against "de_DE" stores "de_DE" and clears the cache. The remembered locale changes only
        // on the first call or when an existing cache is dropped.
        var shouldInvalidate = true

        if (previousDashboardDiscoverLocale == null) {
            previousDashboardDiscoverLocale = locale
        }
        val cacheResponse = getDashboardDiscoverPickCache()
        if (cacheResponse != null) {
            if (RepoUtil.isDashboardDiscoveryPickRefreshDue(context) || previousDashboardDiscoverLocale != locale) {
                shouldInvalidate = true
                previousDashboardDiscoverLocale = locale
                // Clearing through the save helper also records a new load time.
                saveDashboardDiscoverPickCache(null)
            } else {
                shouldInvalidate = false
            }
        }
        return shouldInvalidate
    }

    /**
     * Signifies if its been a certain amount of time since the last refresh,
     * otherwise what ever is sitting in the in mem cache is ok to show the user.
     */
    private fun requireDiscoverSectionCacheInvalidation(locale: String): Boolean {
        // Same logic as the dashboard check, applied to the section cache. Clearing goes through
        // saveDiscoverSectionCache(null), which stores a load time but leaves the saved section
        // order untouched.
        var shouldInvalidate = true

        if (previousDiscoverLocale == null) {
            previousDiscoverLocale = locale
        }
        val cacheResponse = getCachedDiscoverSections()
        if (cacheResponse != null) {
            if (RepoUtil.isDiscoverySectionRefreshDue(context) || previousDiscoverLocale != locale) {
                shouldInvalidate = true
                previousDiscoverLocale = locale
                saveDiscoverSectionCache(null)
            } else {
                shouldInvalidate = false
            }
        }
        return shouldInvalidate
    }

    private fun saveDashboardDiscoverPickCache(sections: DiscoverSection?) {
        var newCacheValues: DiscoverSection? = null
        synchronized(cacheLock) {
            // A copy is stored, so later changes to the published section do not reach the cache.
            newCacheValues = sections?.copy()
            dashboardDiscoverCache = newCacheValues
        }
        // The load time is stored through AppHelper.context rather than this repository's context,
        // and the !! throws if that is null.
        RepoUtil.storeDashboardDiscoverLoadTime(AppHelper.context!!)
    }

    private fun saveDiscoverSectionCache(sections: List<DiscoverSection>?) {
        synchronized(cacheLock) {
            val sectionCopies =
                sections?.map { element -> element.copy() }
            discoverSectionCache = sectionCopies
        }
        RepoUtil.storeDiscoverSectionLoadTime(AppHelper.context!!)

        // Only a non-null list updates the saved order, so clearing the cache keeps the last known
        // order for placeholders.
        if (sections != null) {
            SharedPreferenceAccessor.setDiscoverPresetsSectionsOrder(
                context,
                sections.map { it.defaultName })
        }
    }

    /**
     * The section key is SECTION_YOUR_FAVOURITES_TITLE, so the title is set here from the
     * resource. getSectionNameByDefaultName would give "" for that key.
     */
    suspend fun createFavoritePresetsDiscoverSection(favouriteUserPresets: List<UserPresetBands>): DiscoverSection {
        val sectionName = context.getString(R.string.your_favorites)
        val pickDiscoverSection =
            getEmptySection(
                SECTION_YOUR_FAVOURITES_TITLE,
                sectionName
            )
        val favouriteDisplayPresets = favouriteUserPresets.toDisplayPresetList();
        pickDiscoverSection.displayPresets = favouriteDisplayPresets
        return pickDiscoverSection
    }

    /**
     * Same shape as the favourites builder, keyed SECTION_YOUR_PRESETS_TITLE and titled from the
     * your_presets resource.
     */
    suspend fun createUserCustomPresetsDiscoverSection(customUserPresets: List<UserPresetBands>): DiscoverSection {
        val sectionName = context.getString(R.string.your_presets)
        val pickDiscoverSection =
            getEmptySection(
                SECTION_YOUR_PRESETS_TITLE,
                sectionName
            )
        val customUserDisplayPresets = customUserPresets.toDisplayPresetList();
        pickDiscoverSection.displayPresets = customUserDisplayPresets
        return pickDiscoverSection
    }

    /**
     * This loads the Dashboards 'Discover Presets'
     */
    suspend fun loadDiscoverDashboardPresets(
        limit: Int = DEFAULT_LOAD_LIMIT,
        pageNo: Int = 0,
        filter: String = "" // Default to none
    ) {
        val defaultLocale = Locale.getDefault()
        val defaultLocaleForServer = LocalizationUtil.getLocaleStringForServer(defaultLocale)
        // The check may clear the dashboard cache as a side effect.
        val needToLoadCache = requireDashboardDiscoverCacheInvalidation(defaultLocaleForServer)

        if (!needToLoadCache) {
            // A valid cache is republished as it is, and no request is made.
            _dashboardDiscoverPresets.value = dashboardDiscoverCache
            return
        }

        val sectionName = context.getString(R.string.discover_presets)
        val placeHolderDiscoverSection = getEmptySection(
            SECTION_DASHBOARD_DISCOVER_PRESETS,
            sectionName
        )

        // With the default limit of 20, the row shows 21 placeholder cards until the response
        // arrives.
        placeHolderDiscoverSection.displayPresets = prepareEmptyDisplayPresets(limit)
        _dashboardDiscoverPresets.value = placeHolderDiscoverSection
        try {
            val dashboardDiscoverPickResponse =
                apiService.discoverPresetsDashboard(
                    current = pageNo,
                    limit = limit,
                    locale = defaultLocaleForServer,
                    model = filter
                )

            // An unsuccessful or empty response leaves the placeholder published and the cache
            // unchanged.
            if (dashboardDiscoverPickResponse.isSuccessful && dashboardDiscoverPickResponse.body()
                    ?.isNotEmpty() == true
            ) {
                val sectionName = context.getString(R.string.discover_presets)
                val pickDiscoverSection = getEmptySection(
                    SECTION_DASHBOARD_DISCOVER_PRESETS,
                    sectionName
                )
                val pickDisplayPresets =
                    JaybirdDataTranslator.jaybirdPresetsToDiscoverPresets(dashboardDiscoverPickResponse.body()!!)!!
                pickDiscoverSection.displayPresets = pickDisplayPresets
                // The cache is saved before publishing, so a call made straight after this one can
                // serve the cache.
                saveDashboardDiscoverPickCache(pickDiscoverSection)
                _dashboardDiscoverPresets.value = pickDiscoverSection
            }
        } catch (e: Exception) {
            // A null translator result throws from the !! above and also lands here, restoring the
            // placeholder.
            _dashboardDiscoverPresets.value = placeHolderDiscoverSection
            Logger.e(TAG, "Error retrieving in discover picks")
        }
    }

    /**
     * The function returns at once; results arrive later through displayGenrePresets.
     */
    fun loadGenrePresets(
        genre: String,
        offset: Int,
        limit: Int
    ) {
        val defaultLocale = Locale.getDefault()
        val defaultLocaleForServer = LocalizationUtil.getLocaleStringForServer(defaultLocale)
        // The clear goes through the main dispatcher because setting value requires the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            _discoverGenrePresets.value = null
        }
        CoroutineScope(Dispatchers.IO).launch {
            val discoverGenrePresetsResponse = try {
                apiService.getGenrePresets(genre, defaultLocaleForServer, offset, limit)
            } catch (e: Exception) {
                Logger.e(TAG, "loadGenrePresets error: ${e.message}")
                // On failure the value stays cleared, and nothing but a log records the error.
                return@launch
            }

            if (discoverGenrePresetsResponse.isSuccessful) {
                val genrePresets = discoverGenrePresetsResponse.body()
                if (genrePresets != null) {
                    val displayGenrePresetsResponse =
                        JaybirdDataTranslator.jaybirdPresetsToDiscoverPresets(genrePresets)
                    if (displayGenrePresetsResponse != null) {
                        // postValue is used because this runs on an IO thread. An unsuccessful
                        // response, a null body or a null translation leave the value null.
                        _discoverGenrePresets.postValue(displayGenrePresetsResponse)
                    }
                }
            }
        }
    }

    /**
     * Loads the next page of presets for a section or a genre from the server.
     */
    suspend fun loadMorePresets(
        currentKey: String = "",
        currentPage: Int,
        limit: Int = DEFAULT_LOAD_LIMIT
    ): Result<List<DisplayPreset>?> {
        // currentPage is passed as the offset argument of either endpoint.
        Logger.d(TAG, "loadMorePresets:  category=$currentKey, offset:$currentPage")

        val defaultLocale: Locale = Locale.getDefault()
        val defaultLocaleForServer: String =
            LocalizationUtil.getLocaleStringForServer(defaultLocale)

        try {
            val nextPageResponse =
                if (currentKey.isValidSectionName())
                    apiService.getSectionPresets(
                        currentKey,
                        defaultLocaleForServer,
                        currentPage,
                        limit
                    )
                else apiService.getGenrePresets(
                    currentKey,
                    defaultLocaleForServer,
                    currentPage,
                    limit
                )
            // A successful but empty page counts as an error, with the code taken from the
            // response, and its data is null.
            if (nextPageResponse.isSuccessful && nextPageResponse.body()
                    ?.isNotEmpty() == true
            ) {
                Logger.d(TAG, "loadMorePresets: Success")
                val morePresets: List<DisplayPreset> =
                    JaybirdDataTranslator.jaybirdPresetsToDiscoverPresets(nextPageResponse.body()!!)!!
                return Result.success(morePresets)
            } else {
                Logger.w(
                    TAG,
                    "loadMorePresets: Failed for ${nextPageResponse.getAppErrorCode()}"
                )
                return Result.error(null, nextPageResponse.getAppErrorCode())
            }
        } catch (e: HttpException) {
            Logger.e(TAG, "loadMorePresets: HttpException, msg:" + e.message)
            return Result.error(null, e.getAppErrorCode())
        } catch (throwable: Throwable) {
            Logger.e(TAG, "loadMorePresets: Other Exceptions, msg:" + throwable.message)
            return Result.error(
                null,
                Result.Error(Result.ErrorCode.ERROR_GENERIC, throwable.message)
            )
        }
    }

    private fun unlikeAllDiscoverPresets(presetListToUninstall: List<DiscoverSection>?) {
    }

    fun unlikeAllDiscoverPresets() {
        // Reads the cached sections under the lock and passes them, possibly null, to the private
        // overload.
        unlikeAllDiscoverPresets(getCachedDiscoverSections())
    }

    fun setLoggedInStatus(loggedIn: Boolean) {
        isLoggedIn = loggedIn
    }

    fun likeDiscoverPresetsWithoutAlteringLikeCount(likedPresetIds: List<Long>) {
    }

    /**
     * This gets the initial list to display ot the user and then updates it with the latest data from the server
     * which allows now data to populate the possibly large list.
     *
     * @param pageLimit the number of cards preset per page for each navigation row
     */
    suspend fun getDiscoverSections(pageLimit: Int = DEFAULT_LOAD_LIMIT): Result<List<DiscoverSection>> {
        val defaultLocale = Locale.getDefault()
        val defaultLocaleForServer = LocalizationUtil.getLocaleStringForServer(defaultLocale)
        // This check may clear the cache. The interim list below then runs a second check, which
        // finds nothing cached and yields placeholders.
        val needToLoadCache = requireDiscoverSectionCacheInvalidation(defaultLocaleForServer)

        val result: Result<List<DiscoverSection>> =
            if (!needToLoadCache) {
                val favoritePresets = userPresetDao.getUserFavouritesOrdered()
                // Even a valid cache goes through prepareDiscoverSections, so the PEQ card
                // reflects the current database.
                Result.success(prepareDiscoverSections(favoritePresets))
            } else {
                // First give the viewmodel the inital data then load, merge with new complete data after
                // the server request completes.
                _discoverSections.value = prepareDiscoverSections(userPresetDao.getUserFavouritesOrdered())
                loadDiscoverSections(pageLimit, defaultLocaleForServer)
            }

        // Both success and error results carry a list, so the flow always receives a usable list.
        // On error that is the fallback from getClearedLocalSections.
        _discoverSections.value = result.data
        return result
    }
}
