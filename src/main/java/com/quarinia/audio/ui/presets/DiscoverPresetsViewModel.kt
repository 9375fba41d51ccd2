/*
 * Supplies the preset discovery screens with data by turning repository flows into LiveData for
 * section lists, subsections, search results, next-page results, device and network status and the
 * user's profile image. At construction it starts three collectors: discover sections, device
 * connection state and network connectivity. Reaching the internet triggers
 * refreshDiscoverSections, and sections reach this class only through the first collector, which
 * posts them to discoverSectionsContent. The nested enums map a page and section name to a layout
 * ordinal, and pageArguments decides which adapter and layout manager a screen gets, so it must be
 * assigned before those calls or any search. Searches and next-page loads run as tracked jobs: a
 * new search cancels the previous one, while a next-page request is refused as long as the last
 * one is still running.
 */
package com.quarinia.audio.ui.presets

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.common.LiveEvent
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.repos.AuthRepository
import com.quarinia.audio.repos.ConnectivityRepository
import com.quarinia.audio.repos.DeviceRepository
import com.quarinia.audio.repos.DiscoverSectionsRepository
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.SearchPresetsRepository
import com.quarinia.audio.repos.connectivity.ConnectivityReceiver
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.bluetooth.data.ConnectionState
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class DiscoverPresetsViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        const val TAG = "DiscoverPresetsViewModel"
        /**
         * Item limit given to every adapter built by getAdapter except the onboarding one.
         */
        const val DISCOVER_PRESETS_SECTION_HORIZONTAL_SCROLL_LIMIT = 5
        /**
         * Page size: sent as pageLimit when sections are refreshed, and multiplied by the page
         * number for the offset in refreshMoreDiscoverPresets, so page 3 starts at item 60.
         */
        const val ITEMS_TO_LOAD_IN_ONE_FETCH = 20
        /**
         * Item limit for the onboarding page's adapter, used in place of the horizontal scroll
         * limit.
         */
        const val ONBOARDING_PRESETS_LIMIT = 3
    }

    /**
     * Each page carries the string key that getPageName matches; PAGE_NONE and PROFILE_PAGE_NONE
     * share the empty key.
     */
    enum class PageName(val pageName: String) {
        PAGE_DISCOVER_PRESETS_MAIN("discover_presets_main"),
        PROFILE_PAGE_DISCOVER_PRESETS_MAIN("profile_presets_main"),
        PAGE_DISCOVER_PRESETS_SUBSECTIONS("discover_presets_subsections"),
        PAGE_ONBOARDING("onboarding"),
        PAGE_NONE(""),
        PROFILE_PAGE_NONE("");

        companion object {
            fun getPageName(name: String): PageName {
                // Returns the first entry in declaration order whose key equals name, so an empty
                // name yields PAGE_NONE and never PROFILE_PAGE_NONE. An unknown name makes first
                // throw NoSuchElementException, which is not caught here.
                return PageName.values().first { it.pageName == name }
            }
        }
    }

    /**
     * Table of (page, section name) pairs and the layout each pair renders with. A section name
     * may repeat as long as the page differs, as your_favourites does for the main page, the
     * profile main page and PAGE_NONE.
     */
    enum class DiscoverSectionLayoutStyle(
        val pageName: PageName,
        val sectionName: String,
        val layout: DiscoverPresetSectionLayout
    ) {
        SECTION_YOUR_FAVORITES(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "your_favourites",
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP
        ),

        PROFILE_SECTION_YOUR_FAVORITES(
            PageName.PROFILE_PAGE_DISCOVER_PRESETS_MAIN,
            "your_favourites",
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP
        ),

        SECTION_POPULAR(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "popular",
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP
        ),

        SECTION_PERSONAL_EQ(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "peq",
            DiscoverPresetSectionLayout.LAYOUT_PERSONAL_EQ_VIEW_GROUP
        ),

        SECTION_LATEST(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "latest",
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP
        ),

        SECTION_STAFF_PICKS(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "picks",
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP
        ),

        SECTION_YOUR_PRESETS(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "your_presets",
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP
        ),

        SECTION_GENRES(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "genres",
            DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP
        ),

        /**
         * The empty section name matches only when getSectionLayoutType is called with an empty
         * name and the subsections page.
         */
        SUBSECTION_DETAILED_ITEM(
            PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS,
            "",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_DETAIL_ITEM
        ),

        SECTION_HORIZONTAL_YOUR_FAVORITES(
            PageName.PAGE_NONE,
            "your_favourites",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_BIG_ITEM
        ),

        /**
         * Unlike the underscore names, these contain capitals and spaces, and the lookup compares
         * them exactly, case and spaces included.
         */
        PROFILE_SECTION_HORIZONTAL_YOUR_FAVORITES(
            PageName.PROFILE_PAGE_NONE,
            "Your favorites",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_BIG_ITEM
        ),

        PROFILE_SECTION_HORIZONTAL_YOUR_PRESETS(
            PageName.PROFILE_PAGE_NONE,
            "Your Presets",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_BIG_ITEM
        ),

        SECTION_HORIZONTAL_POPULAR(
            PageName.PAGE_NONE,
            "popular",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_SMALL_ITEM
        ),

        SECTION_HORIZONTAL_LATEST(
            PageName.PAGE_NONE,
            "latest",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_SMALL_ITEM
        ),

        SECTION_HORIZONTAL_STAFF_PICKS(
            PageName.PAGE_NONE,
            "picks",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_SMALL_ITEM
        ),

        SECTION_HORIZONTAL_YOUR_PRESETS(
            PageName.PAGE_NONE,
            "your_presets",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_SMALL_ITEM
        ),

        SECTION_VERTICAL_GENRES(
            PageName.PAGE_NONE,
            "genres",
            DiscoverPresetSectionLayout.LAYOUT_SUBSECTION_SINGLE_ITEM
        ),

        SEARCH_VIEW(
            PageName.PAGE_NONE,
            "search_results",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_SEARCH_ITEM
        ),

        SECTION_DASHBOARD_PRESETS(
            PageName.PAGE_NONE,
            "dashboard_discover_presets",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_SMALL_ITEM
        ),

        /**
         * Shares its name with PROFILE_SECTION_HORIZONTAL_YOUR_FAVORITES, but the page differs, so
         * the two pairs never collide.
         */
        SECTION_ONBOARDING_PRESETS(
            PageName.PAGE_ONBOARDING,
            "Your favorites",
            DiscoverPresetSectionLayout.LAYOUT_PRESET_ONBOARDING
        ),

        SECTION_CREATE_NEW_PRESET(
            PageName.PAGE_DISCOVER_PRESETS_MAIN,
            "create_new_preset",
            DiscoverPresetSectionLayout.LAYOUT_CREATE_NEW_PRESET_VIEW_GROUP
        );

        companion object {
            /**
             * Returns a position in DiscoverPresetSectionLayout rather than the enum itself.
             * Example: (PAGE_NONE, "popular") matches SECTION_HORIZONTAL_POPULAR and yields
             * LAYOUT_PRESET_SMALL_ITEM's ordinal, 3; (PAGE_DISCOVER_PRESETS_MAIN, "peq") yields 1.
             */
            fun getSectionLayoutType(pageName: PageName, sectionName: String): Int {
                return try {
                    values().first { it.sectionName == sectionName && it.pageName == pageName }.layout.ordinal
                } catch (e: NoSuchElementException) {
                    DiscoverPresetSectionLayout.LAYOUT_SECTION_VIEW_GROUP.ordinal
                }
            }
        }
    }

    /**
     * Only the ordinals of these entries leave getSectionLayoutType, so reordering or inserting
     * entries changes the numbers callers receive.
     */
    enum class DiscoverPresetSectionLayout {
        LAYOUT_SECTION_VIEW_GROUP,
        LAYOUT_PERSONAL_EQ_VIEW_GROUP,
        LAYOUT_PRESET_BIG_ITEM,
        LAYOUT_PRESET_SMALL_ITEM,
        LAYOUT_PRESET_DETAIL_ITEM,
        LAYOUT_SUBSECTION_SINGLE_ITEM,
        LAYOUT_PRESET_SEARCH_ITEM,
        LAYOUT_LOADING_PROGRESS_ITEM,
        LAYOUT_CREATE_NEW_PRESET_VIEW_GROUP,
        LAYOUT_PRESET_ONBOARDING
    }

    /**
     * pageName picks the adapter and layout manager, spanCount sets the grid's span count on the
     * subsections page, and sectionName is the section passed to every search.
     */
    data class PageArguments(
        val pageName: PageName,
        val spanCount: Int,
        val sectionName: String
    )

    /**
     * Posted to searchState by setSearchViewExpanded, carrying the requested expanded flag.
     */
    data class SearchUIState(val searchViewOn: Boolean)


    private val discoverSectionsRepo: DiscoverSectionsRepository = DiscoverSectionsRepository.getInstance(context)
    private val searchPresetRepo: SearchPresetsRepository = SearchPresetsRepository.getInstance(context)
    private val authRepository: AuthRepository = AuthRepository.getInstance(context)
    private val presetsRepository: PresetsRepository = PresetsRepository.getInstance(context)
    private val connectivityRepository: ConnectivityRepository = ConnectivityRepository.getInstance(context)
    private val presetManager: PresetManager = PresetManager.getInstance(context)

    /**
     * Written only by the sections collector in init, and only with non-null lists.
     */
    private val _discoverSectionsContent: MutableLiveData<List<DiscoverSection>> = MutableLiveData()
    private val _discoverSubSectionContent : MutableLiveData<DiscoverSection> = MutableLiveData()
    private val _userPreset: MutableLiveData<Result<UserPreset>> = MutableLiveData()
    /**
     * Result of the latest next-page load for a category; reset to idle whenever discover sections
     * are refreshed.
     */
    private val _moreDiscoverPresets = MutableLiveData<Result<List<DisplayPreset>?>>()
    /**
     * First page of search results: idle after clearSearch, then loading followed by the
     * repository result during doSearch.
     */
    private val _searchResults: MutableLiveData<Result<List<DisplayPreset>>> = MutableLiveData()
    /**
     * Later pages of a search, filled by refreshMoreDiscoverPresets when forSearch is true.
     */
    private val _searchMoreResults: MutableLiveData<Result<List<DisplayPreset>>> = MutableLiveData()
    private val _searchState: MutableLiveData<SearchUIState> = MutableLiveData()
    private val _loadError : LiveEvent<Boolean> = LiveEvent()
    private val _connectionStatus : LiveEvent<Boolean> = LiveEvent()

    //profile image of the logged in user
    private val _userImageUrl: LiveEvent<String> = LiveEvent()
    /**
     * Saved per-section state keyed by section name; the same HashMap instance is reused across
     * updates.
     */
    private val _discoverSectionsViewStates : MutableLiveData<HashMap<String, Parcelable?>> = MutableLiveData()

    /**
     * Must be assigned before currentPageName, currentSectionName, getAdapter, getLayoutManager,
     * doSearch or a search page load is used; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageArguments: DiscoverPresetsViewModel.PageArguments
    /**
     * Monitor for the busy check on loadMoreJob and for clearing it when a load ends.
     */
    private val jobLock: Any = 0
    /**
     * Non-null while a next-page load is running; the load sets it back to null as its final step.
     */
    private var loadMoreJob: Job? = null
    /**
     * Kept so that a newer refreshDiscoverSections call can cancel a sections load still in
     * flight.
     */
    private var discoverSectionsContentJob: Job? = null
    /**
     * Kept so clearSearch can cancel the running search, which runs in its own CoroutineScope
     * rather than viewModelScope.
     */
    private var searchJob: Job? = null
    /**
     * Keyword of the latest search: doSearch sets it and clearSearch empties it.
     */
    private var currentKeyword: String = ""
    private var mainFragmentViewState: Parcelable? = null

    val discoverSectionsContent: MutableLiveData<List<DiscoverSection>>
        get() = _discoverSectionsContent

    val connectionStatus: LiveData<Boolean>
        get() = _connectionStatus

    val discoverSectionsViewStates : MutableLiveData<HashMap<String, Parcelable?>>
        get() = _discoverSectionsViewStates

    val discoverSubSectionContent : MutableLiveData<DiscoverSection>
        get() = _discoverSubSectionContent

    val userPreset: MutableLiveData<Result<UserPreset>>
        get() = _userPreset

    val moreDiscoverPresets: MutableLiveData<Result<List<DisplayPreset>?>>
        get() = _moreDiscoverPresets

    val searchResults: MutableLiveData<Result<List<DisplayPreset>>>
        get() = _searchResults

    val searchMoreResults: MutableLiveData<Result<List<DisplayPreset>>>
        get() = _searchMoreResults

    val searchState: MutableLiveData<SearchUIState>
        get() = _searchState

    val loadError: LiveData<Boolean>
        get() = _loadError

    val userImageUrl: LiveData<String>
        get() = _userImageUrl

    val currentPageName: DiscoverPresetsViewModel.PageName
        get() = pageArguments.pageName

    private val currentSectionName: String
        get() = pageArguments.sectionName

    fun getCurrentKeyword(): String {
        return currentKeyword
    }

    fun setCurrentKeyword(currentKeyword: String) {
        this.currentKeyword = currentKeyword
    }

    init {

        viewModelScope.launch(Dispatchers.Default) {
            discoverSectionsRepo.discoverSections
                .collect { sections->
                    Logger.d(TAG, "Discover Sections Repo : sections:$sections")
                    // Only non-null emissions reach discoverSectionsContent; a null emission
                    // leaves the last posted list in place.
                    sections?.let {
                        _discoverSectionsContent.postValue(sections)
                    }
                }
        }

        viewModelScope.launch(Dispatchers.Default) {
            val deviceRepository = DeviceRepository.Companion.getInstance(context)
            deviceRepository.connectionState.collect { connectionState ->
                    Logger.d(TAG, "Connection Status Collector::$connectionState")
                    // Reduces every connection state to a flag: true only for DEVICE_CONNECTED,
                    // false for all other statuses.
                    when(connectionState.connectionStatus){
                        ConnectionState.DEVICE_CONNECTED->{
                            _connectionStatus.postValue(true)
                        }else->{
                            _connectionStatus.postValue(false)
                        }
                    }
                }
        }

        viewModelScope.launch(Dispatchers.Default) {
                connectivityRepository.connectivityStatus.collect { connectionStatus ->
                    Logger.d(TAG, "Network Connection Status Collector::$connectionStatus")
                    when (connectionStatus) {
                        // Each emission of either internet status starts a fresh
                        // refreshDiscoverSections, which cancels any load it overlaps.
                        // NOT_CONNECTED raises loadError, and all other statuses are ignored.
                        ConnectivityReceiver.Status.ACTIVE_INTERNET, ConnectivityReceiver.Status.INTERNET_AVAILABLE -> {
                            refreshDiscoverSections()
                        } ConnectivityReceiver.Status.NOT_CONNECTED -> {
                        _loadError.postValue(true)
                        }else -> {}
                    }
                }
        }

        val currentUserId = SharedPreferenceAccessor.getLoggedInUserId(context)
        // The profile image is fetched only when a logged-in user id is stored; a null user posts
        // a null url.
        if (!currentUserId.isNullOrBlank()) {
            viewModelScope.launch {
                val user = authRepository.getLoggedInUser()
                _userImageUrl.postValue(user?.profileImage)
            }
        }
    }

    fun clearSearch(): Boolean {
        // True only when a search job was still running and got cancelled. In either case the
        // results go back to idle and the keyword is emptied.
        val cancelled = if (searchJob?.isActive == true && searchJob?.isCompleted == false) {
            searchJob?.cancel()
            true
        } else {
            false
        }
        // Unlike the postValue calls elsewhere, setValue requires the main thread, so clearSearch
        // and its callers doSearch and setSearchViewExpanded must run there.
        _searchResults.value = Result.idle()
        currentKeyword = ""
        return cancelled
    }

    fun doSearch(
        category: String = "", keyword: String, offset: Int = 0
    ) {
        // Cancels any running search first, so searchJob only ever tracks the newest search.
        clearSearch()
        searchJob = CoroutineScope(Dispatchers.Default).launch {
            _searchResults.postValue(Result.loading())
            val searchKeyword = keyword
            currentKeyword = searchKeyword
            Logger.d(
                TAG,
                "Current Section Name: $currentSectionName, keyword:=$currentKeyword"
            )
            // Searches within the page's section name from pageArguments, and the Result the
            // repository returns is posted unchanged.
            val searchResults = searchPresetRepo.searchPresets(
                section = currentSectionName,
                searchKeyword = searchKeyword
            )
            _searchResults.postValue(searchResults)
        }
    }

    /**
     * cancels a running sections load and fetches the discover sections again
     */
    fun refreshDiscoverSections() {
        // Replaces any next-page result left from earlier content with idle before the sections
        // reload.
        moreDiscoverPresets.postValue(Result.idle())
        // Cancelling the previous job leaves only the newest load running instead of two
        // repository calls at once.
        if (discoverSectionsContentJob != null) {
            if (discoverSectionsContentJob!!.isActive) {
                discoverSectionsContentJob!!.cancel()
            }
        }
        // The call's return value is not used; sections reach this view model only through the
        // discoverSections collector started in init.
        discoverSectionsContentJob = viewModelScope.launch(Dispatchers.Default) {
            discoverSectionsRepo.getDiscoverSections(
                pageLimit = ITEMS_TO_LOAD_IN_ONE_FETCH
            )
        }
    }

    fun getAdapter(listener: DiscoverActionListener): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // Only the main page gets the section adapter. Every other page gets the item adapter,
        // with ONBOARDING_PRESETS_LIMIT (3) for onboarding and the horizontal scroll limit (5)
        // otherwise.
        return when (currentPageName) {
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN -> {
                DiscoverPresetsSectionAdapter(
                    currentPageName,
                    listener,
                    DISCOVER_PRESETS_SECTION_HORIZONTAL_SCROLL_LIMIT
                )
            }
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS -> {
                DiscoverPresetsItemAdapter(
                    currentPageName,
                    listener,
                    DISCOVER_PRESETS_SECTION_HORIZONTAL_SCROLL_LIMIT
                )
            }
            DiscoverPresetsViewModel.PageName.PAGE_ONBOARDING -> {
                DiscoverPresetsItemAdapter(
                    currentPageName,
                    listener,
                    ONBOARDING_PRESETS_LIMIT
                )
            }
            else -> {
                DiscoverPresetsItemAdapter(
                    currentPageName,
                    listener,
                    DISCOVER_PRESETS_SECTION_HORIZONTAL_SCROLL_LIMIT
                )
            }
        }
    }

    fun getLayoutManager(): RecyclerView.LayoutManager {
        // The subsections page uses a grid with pageArguments.spanCount spans; the main page and
        // all others use a vertical list.
        return when (currentPageName) {
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN -> {
                LinearLayoutManager(context)
            }
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS -> {
                GridLayoutManager(context, pageArguments.spanCount)
            }
            else -> {
                LinearLayoutManager(context)
            }
        }
    }

    /**
     * builds the subsection content from the user's custom presets
     */
    fun refreshPresetSubsection() {
        // Each call starts another collector. Every non-null emission of the user's custom presets
        // becomes one DiscoverSection, which replaces the previous subsection content.
        viewModelScope.launch(Dispatchers.Default) {
                presetsRepository.getUserCustomPresets().collect {
                    it?.let{
                        val data = discoverSectionsRepo.createUserCustomPresetsDiscoverSection(it)
                        _discoverSubSectionContent.postValue(data)
                    }
                }
        }
    }

    /**
     * loads the next page of presets for the category, or of the current search when forSearch is set;
     * returns false if a previous load is still running
     */
    fun refreshMoreDiscoverPresets(
        category: String, keyword: String = "", page: Int, forSearch: Boolean = false
    ): Boolean {
        // Start time for the profiling logs printed on both the refused path and the started path.
        val methodStartTimestamp = System.currentTimeMillis()
        // The busy check reads loadMoreJob under the same lock that the finishing job uses to
        // clear it.
        synchronized(jobLock) {
            if (loadMoreJob != null
                && loadMoreJob!!.isActive
                && !loadMoreJob!!.isCompleted
            ) {
                // request already in progress!
                Logger.d(TAG, "Previous loadMore is in progress")
                UIUtil.printProfileTime(
                    methodStartTimestamp,
                    "refreshMoreDiscoverPresets, load in progress"
                )
                // False means no load was started for this page.
                return false
            }
        }
        // start a job that loads the requested page
        loadMoreJob = viewModelScope.launch(Dispatchers.Default) {
            Logger.d(TAG, "loadMore actual repo called.")
            // The offset is the page times the fetch size: page 0 starts at 0 and page 2 at 40.
            val offset = page * ITEMS_TO_LOAD_IN_ONE_FETCH
            // category is used only for section pages and keyword only for search pages; the other
            // argument is ignored.
            if (!forSearch) {
                _moreDiscoverPresets.postValue(Result.loading())
                val morePresets = discoverSectionsRepo.loadMorePresets(
                    category, offset
                )
                _moreDiscoverPresets.postValue(morePresets)

            } else {
                _searchMoreResults.postValue(Result.loading())
                Logger.d(TAG, "Current Section Name: $currentSectionName")
                val morePresets = searchPresetRepo.searchPresets(
                    section = currentSectionName,
                    searchKeyword = keyword,
                    startIndex = offset
                )
                _searchMoreResults.postValue(morePresets)
            }
            // Clearing the job under the lock lets the next request pass the busy check.
            synchronized(jobLock) {
                loadMoreJob = null
            }
        }
        UIUtil.printProfileTime(
            methodStartTimestamp,
            "refreshMoreDiscoverPresets, load more initiated"
        )
        return true
    }

    /**
     * saved view state of the main discover fragment
     */
    fun getMainFragmentViewState(): Parcelable? {
        return mainFragmentViewState
    }

    fun setMainFragmentViewState(parcelable: Parcelable?){
        mainFragmentViewState = parcelable
    }

    /**
     * Collapsing also clears the search, cancelling any running one, before the new state is
     * published.
     */
    fun setSearchViewExpanded(expand: Boolean) {
        if (!expand) {
            clearSearch()
        }
        _searchState.value = SearchUIState(expand)
    }

    fun addPresetToFavorites(preset: DisplayPreset) {
        CoroutineScope(Dispatchers.Default).launch {
            // preset.preset and the converted object must both be non-null; otherwise !! throws
            // inside the coroutine and nothing is added.
            val userPresetRealmObj = preset.toUserPreset(preset.preset!!.order)!!
            presetManager.addToFavorites(userPresetRealmObj)
        }
    }

    fun userHasAlreadySetPEQ(userPresetBands: UserPresetBands): Boolean {
        // True when at least one band has a non-zero db. Bands of 0, 0, 0 give false and 0, 1.5, 0
        // give true; an empty list gives false, and a null list throws.
        return !userPresetBands.bands!!.none {
            it.db != 0f
        }
    }

    fun onDiscoverSectionStateUpdated(discoverSectionName: String, state: Parcelable?){
        // Updates the current map, or a new one on first use, and sets it back so observers are
        // notified. A null state is stored as an entry rather than removing the key, and setValue
        // means this must run on the main thread.
        val states =  _discoverSectionsViewStates.value?: hashMapOf()
        states[discoverSectionName] = state
        _discoverSectionsViewStates.value = states
    }
}
