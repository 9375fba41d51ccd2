/*
 * Shows discover presets as either a main page of preset sections or one section's preset grid,
 * chosen by the "pageName" argument. onCreateView inflates the binding and reads the arguments;
 * onViewCreated finds the NavController; onActivityCreated then runs initViewModel, initViews and
 * initPageData in that order, because the views take their layout manager and adapter from the
 * view model and the observers cast that adapter. Data, scroll position and per-section view
 * states live in an activity-scoped DiscoverPresetsViewModel, whose LiveData the fragment observes
 * and pushes into the adapter or search layout. The view model's search state switches between the
 * list and the search layout, attaching or removing the search observers. onPause stores the main
 * page's scroll and section states, and they are applied again when section content is delivered.
 */
package com.quarinia.audio.ui.presets

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentDiscoverPresetBinding
import com.quarinia.audio.repos.Result
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.common.InfiniteScrollListener
import com.quarinia.audio.ui.peq.PeqStartFragment
import com.quarinia.audio.ui.peq.PersonalEQActivity
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.DiscoverAnalyticsUtils
import com.quarinia.util.Logger

class DiscoverPresetsFragment : Fragment() {
    /**
     * Assigned only in onViewCreated, so the navigate calls use a safe call and do nothing before
     * then.
     */
    private var navController: NavController? = null
    private lateinit var fragmentDiscoverPresetBinding: FragmentDiscoverPresetBinding
    lateinit var discoverPresetsViewModel: DiscoverPresetsViewModel
    /**
     * Set only for subsection pages or when opened from a profile; callers that may run on the
     * main page check isInitialized first.
     */
    lateinit var sectionDetails: DiscoverSection
    /**
     * Assigned only in onCreateView from the "pageName" argument, so every later read depends on
     * that argument being present.
     */
    lateinit var pageName: DiscoverPresetsViewModel.PageName
    /**
     * Replaced by getInt("spanCount") when arguments exist, which yields 0 if the key is missing.
     */
    var spanCount: Int = 2
    private var isFromProfile: Boolean = false

    /**
     * Binds an empty result set with the current keyword before observing, so the search layout
     * starts cleared, then follows first-page and paging results; removeSearchResultsObserver
     * undoes both observers.
     */
    private fun attachSearchResultsObserver() {
        fragmentDiscoverPresetBinding.discoverSearchLayout.bindData(
            presets = null,
            keyword = discoverPresetsViewModel.getCurrentKeyword(),
            listener = discoverUIListener
        )
        // SUCCESS, NO_ITEMS_FOUND and most errors rebind with the current keyword, and all but
        // loading hide the progress.
        discoverPresetsViewModel.searchResults.observe(viewLifecycleOwner, {
            when (it.status) {
                Result.Status.SUCCESS -> {
                    val list = it?.data

                    fragmentDiscoverPresetBinding.discoverSearchLayout.bindData(
                        presets = list,
                        keyword = discoverPresetsViewModel.getCurrentKeyword(),
                        listener = discoverUIListener
                    )
                    hideProgress()
                }

                Result.Status.LOADING -> {
                    showProgress()
                }

                Result.Status.NO_ITEMS_FOUND -> {
                    fragmentDiscoverPresetBinding.discoverSearchLayout.bindData(
                        presets = null,
                        keyword = discoverPresetsViewModel.getCurrentKeyword(),
                        listener = discoverUIListener
                    )
                    hideProgress()
                }

                Result.Status.ERROR -> {
                    // A cancelled job leaves the bound list and progress indicator as they are.
                    if (it.error.errorCode != Result.ErrorCode.ERROR_JOB_CANCELLED) {
                        fragmentDiscoverPresetBinding.discoverSearchLayout.bindData(
                            presets = null,
                            keyword = discoverPresetsViewModel.getCurrentKeyword(),
                            listener = discoverUIListener
                        )
                        hideProgress()
                    }
                }

                Result.Status.IDLE -> {
                    hideProgress()
                }

                else -> {
                }
            }
        })
        // Paging results are appended only when the list is non-empty; any status other than
        // SUCCESS or LOADING hides the bottom spinner.
        discoverPresetsViewModel.searchMoreResults.observe(viewLifecycleOwner, {
            when (it.status) {
                Result.Status.SUCCESS -> {
                    if ((it.data as Collection<*>?)?.isNotEmpty() == true)
                        fragmentDiscoverPresetBinding.discoverSearchLayout.addMoreData(it.data as List<DisplayPreset>)
                }
                Result.Status.LOADING -> {
                    fragmentDiscoverPresetBinding.discoverSearchLayout.showBottomLoadingProgress()
                }
                else -> {
                    fragmentDiscoverPresetBinding.discoverSearchLayout.hideBottomLoadingProgress()
                }
            }
        })
    }

    /**
     * One listener serves both the adapter built in initViews and the search layout, so section,
     * preset and paging actions route through here.
     */
    private val discoverUIListener = object : DiscoverActionListener() {
        override fun onPEQActionButtonClicked(section: DiscoverSection) {
            // The PEQ start screen calls back when the user begins, and PersonalEQActivity is then
            // launched through resultLauncher, whose result shows a snackbar.
            PeqStartFragment.startFragment(requireActivity(),
                section,
                object : PeqStartFragment.OnPersonalEQStartClickListener {
                    override fun onPersonalEQStarted() {
                        resultLauncher.launch(Intent(context, PersonalEQActivity::class.java))
                    }
                })
        }

        override fun onPEQAddToFavoritesClicked(section: DiscoverSection) {
            // Only the section's first preset is favorited; a null or empty preset list does
            // nothing.
            section.displayPresets?.firstOrNull()?.let {
                discoverPresetsViewModel.addPresetToFavorites(it)
            }
        }

        override fun onCreateNewPresetClicked() {
            AddEditPresetActivity.start(requireContext(), isNewlyAddedPreset = true)
        }

        override fun onFavoriteActionButtonClicked(preset: DisplayPreset) {
            // Personal EQ presets reopen the PEQ flow for a redo; any other preset opens the
            // editor on the existing preset.
            if (preset.isPersonalEQ) {
                GlobalNavigator.openPEQStartFragmentForRedo(
                    requireActivity().supportFragmentManager,
                    (preset.toUserPreset())
                )
            } else
                AddEditPresetActivity.start(
                    requireContext(),
                    isNewlyAddedPreset = false,
                    preset = preset
                )

        }

        override fun onFavoriteArrangeClicked() {
            ArrangePresetsActivity.start(requireContext())
        }

        // Search paging passes an empty section name, the current keyword and the page number, and
        // returns the view model's answer unchanged.
        override fun onLoadMore(pageNumber: Int): Boolean {
            return discoverPresetsViewModel.refreshMoreDiscoverPresets(
                "", discoverPresetsViewModel.getCurrentKeyword(),
                pageNumber, true
            )
        }

        override fun onDiscoverSectionStateChanged(discoverSectionName: String, state: Parcelable?) {
            discoverPresetsViewModel.onDiscoverSectionStateUpdated(discoverSectionName, state)
        }

        override fun onPresetSelected(preset: DisplayPreset) {
            // "Discover Main" is sent as the genre when no section is set, which is the main page
            // case.
            val parentSectionName = if (::sectionDetails.isInitialized)
                sectionDetails.defaultName else "Discover Main"

            PresetsNavigator.gotoPresetsDetailScreen(
                requireContext(),
                displayPreset = preset,
                sectionGenre = parentSectionName
            )
        }

        override fun onSectionSeeAllClicked(section: DiscoverSection) {
            // The section travels under "discover_section", the key onCreateView reads back for
            // the subsection page.
            val b: Bundle = bundleOf("discover_section" to section)
            navController?.navigate(
                R.id.discover_presets_main_to_subsection,
                b
            )
        }

        override fun onSectionSelected(section: DiscoverSection) {
            // Same navigation and key as the see-all action.
            val b: Bundle = bundleOf("discover_section" to section)
            navController?.navigate(
                R.id.discover_presets_main_to_subsection,
                b
            )
        }
    }

    private fun hideProgress() {
        fragmentDiscoverPresetBinding.progress.visibility = View.GONE
    }

    /**
     * Branches on the view model's current page; each cast assumes getAdapter returned the adapter
     * type matching that page, otherwise it throws ClassCastException.
     */
    private fun initPageData() {
        when (discoverPresetsViewModel.currentPageName) {
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN -> {
                discoverPresetsViewModel.discoverSectionsContent.observe(
                    viewLifecycleOwner,
                    {
                        (fragmentDiscoverPresetBinding.rvContent.adapter as DiscoverPresetsSectionAdapter).also { adapter ->
                            adapter.savedStates = discoverPresetsViewModel.discoverSectionsViewStates.value
                            // Saved states are set before the data, so sections bound from this
                            // data can use them.
                            adapter.data = it
                        }
                        // Applied after the adapter gets its data, this restores the list position
                        // that onPause saved.
                        discoverPresetsViewModel?.getMainFragmentViewState()?.let {
                            fragmentDiscoverPresetBinding.rvContent.layoutManager?.onRestoreInstanceState(
                                it
                            )
                        }
                    })
                discoverPresetsViewModel.loadError.observe(viewLifecycleOwner, {
                    // Only a true value shows the snackbar; false is ignored.
                    if (it) {
                        UIUtil.showNoInternetSnackBar(fragmentDiscoverPresetBinding.root)
                    }
                })
                discoverPresetsViewModel.connectionStatus.observe(viewLifecycleOwner, {
                    Logger.d(TAG, "discoverPresetsViewModel connectionStatus" +
                            " Observer: $it ")
                    (fragmentDiscoverPresetBinding.rvContent.adapter as DiscoverPresetsSectionAdapter).connected = it
                })
                discoverPresetsViewModel.userImageUrl.observe(viewLifecycleOwner, {
                    Logger.d(TAG, "discoverPresetsViewModel UserImage" +
                            " Observer: $it ")
                    (fragmentDiscoverPresetBinding.rvContent.adapter as DiscoverPresetsSectionAdapter).userImage =
                        it
                })
                // Later section-state updates go straight to the adapter without resetting its
                // data.
                discoverPresetsViewModel.discoverSectionsViewStates.observe(
                    viewLifecycleOwner,
                    {
                        (fragmentDiscoverPresetBinding.rvContent.adapter as DiscoverPresetsSectionAdapter).savedStates =
                            it
                    })
            }
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS -> {
                (fragmentDiscoverPresetBinding.rvContent.adapter as DiscoverPresetsItemAdapter).also {
                    // The section from the arguments is shown at once, before any view model
                    // update arrives.
                    it.data = sectionDetails
                }
                // Cleared first so running this setup again does not stack scroll listeners.
                fragmentDiscoverPresetBinding.rvContent.clearOnScrollListeners()
                fragmentDiscoverPresetBinding.rvContent.addOnScrollListener(object :
                    InfiniteScrollListener() {
                    override fun onLoadMore(pageToLoad: Int): Boolean {
                        // Logs the page for analytics, then asks the view model for it; the
                        // returned Boolean goes back to InfiniteScrollListener.
                        DiscoverAnalyticsUtils.pageDiscoverSectionList(
                            pageToLoad,
                            sectionDetails.defaultName
                        )
                        return discoverPresetsViewModel.refreshMoreDiscoverPresets(
                            sectionDetails.defaultName,
                            page = pageToLoad
                        )
                    }
                })
                discoverPresetsViewModel.discoverSubSectionContent.observe(
                    viewLifecycleOwner,
                    {
                        // Null emissions are ignored; a new section replaces sectionDetails, so
                        // later paging requests use its defaultName.
                        it?.let {
                            sectionDetails = it
                            (fragmentDiscoverPresetBinding.rvContent.adapter as DiscoverPresetsItemAdapter).also { adapter ->
                                adapter.data = sectionDetails
                            }
                        }
                    })
                discoverPresetsViewModel.moreDiscoverPresets.observe(viewLifecycleOwner, {
                    when (it.status) {
                        Result.Status.SUCCESS -> {
                            (fragmentDiscoverPresetBinding.rvContent.adapter as DiscoverPresetsItemAdapter).addMoreData(
                                it.data!!
                            )
                            fragmentDiscoverPresetBinding.mainScreenMoreProgress.visibility = View.GONE
                        }
                        Result.Status.LOADING -> fragmentDiscoverPresetBinding.mainScreenMoreProgress.visibility = View.VISIBLE
                        else -> fragmentDiscoverPresetBinding.mainScreenMoreProgress.visibility = View.GONE
                    }
                })
            }
            else -> {
                //Do nothing
            }
        }

        // Observed on every page type: turning search off hides the search layout and progress and
        // clears the search, turning it on shows the layout and attaches the result observers.
        discoverPresetsViewModel.searchState.observe(viewLifecycleOwner, {
            if (!it.searchViewOn) {
                hideSearchView()
                hideProgress()
                removeSearchResultsObserver()
            } else {
                if (it.searchViewOn) {
                    showSearchView()
                    attachSearchResultsObserver()
                }
            }

        })
    }

    /**
     * The view model is scoped to the activity, so fragments in the same activity share it, and
     * each call overwrites pageArguments with this fragment's values. If the activity is null
     * nothing is assigned.
     */
    private fun initViewModel() {
        activity?.let { activity ->
            discoverPresetsViewModel =
                ViewModelProvider(activity).get(DiscoverPresetsViewModel::class.java)
            discoverPresetsViewModel.pageArguments =
                DiscoverPresetsViewModel.PageArguments(
                    pageName = pageName,
                    spanCount = spanCount,
                    sectionName = if (::sectionDetails.isInitialized) sectionDetails.defaultName else ""
                )
            // Opened from a profile, the subsection content is reloaded instead of relying only on
            // the section passed in.
            if (isFromProfile) {
                //Refresh the page data to load up preset sections
                discoverPresetsViewModel.refreshPresetSubsection()
            }
        }
    }

    private fun initViews() {
        fragmentDiscoverPresetBinding.rvContent.let {
            // Layout manager and adapter both come from the view model, which picks them for the
            // page.
            it.layoutManager = discoverPresetsViewModel.getLayoutManager()

            it.adapter = discoverPresetsViewModel.getAdapter(
                discoverUIListener
            ).also { it.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT }

            if (pageName == DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS) {
                // Only the subsection grid is marked fixed-size.
                it.setHasFixedSize(true)
            }
        }
        updateToolbarTitle()
    }

    /**
     * Only the main page reloads on each resume; the subsection page relies on its arguments,
     * observers and paging.
     */
    private fun refreshPageData() {
        when (discoverPresetsViewModel.currentPageName) {
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN -> {
                discoverPresetsViewModel.refreshDiscoverSections()
            }
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens during fragment construction,
     * before the fragment is started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.i(TAG, "Result Received: ${result.data}")
            //Snackbar
            result.data?.let {
                // The "peq_status" extra is cast directly to Boolean; true shows the "set"
                // message, false the "saved" message.
                val isPEQSet = it.extras?.get("peq_status") as Boolean
                UIUtil.showSnackBar(
                    fragmentDiscoverPresetBinding.root,
                    if (isPEQSet) getString(R.string.personal_eq_set) else getString(R.string.personal_eq_saved),
                    snackState = UIUtil.Companion.SnackState.SUCCESS
                )
            }
        }

    }

    private fun removeSearchResultsObserver() {
        // Search is cleared before the observers go, so the view model drops its query and results
        // too.
        discoverPresetsViewModel.clearSearch()
        discoverPresetsViewModel.searchResults.removeObservers(viewLifecycleOwner)
        discoverPresetsViewModel.searchMoreResults.removeObservers(viewLifecycleOwner)
    }

    /**
     * Function to save the states of the visible discover sections
     */
    private fun saveDiscoverSectionsState() {
        // Only attached children are visited; each section view group reports a name and state
        // pair that is stored in the view model, and other children are skipped.
        fragmentDiscoverPresetBinding.rvContent.layoutManager?.let { layoutManager ->
            val childCount = layoutManager.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    (layoutManager.getChildAt(i) as? DiscoverPresetsSectionViewGroup)?.getSectionsStates()
                        ?.let {
                            discoverPresetsViewModel.onDiscoverSectionStateUpdated(
                                it.first,
                                it.second
                            )
                        }
                }
            }
        }
    }

    private fun showProgress() {
        fragmentDiscoverPresetBinding.progress.visibility = View.VISIBLE
    }

    private fun updateToolbarTitle() {
        when (pageName) {
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS -> {
                // Reads sectionDetails without a check, so subsection pages need it set by this
                // point.
                activity?.title = sectionDetails.getLocalizedContent().name
            }
            else -> {
                activity?.setTitle(R.string.discover_presets)
            }
        }
    }

    /**
     * Hide search query view
     */
    fun hideSearchView() {
        fragmentDiscoverPresetBinding.discoverSearchLayout.visibility = View.GONE
        fragmentDiscoverPresetBinding.rvContent.visibility = View.VISIBLE
    }

    /**
     * initViewModel, initViews and initPageData run before the superclass call, and in this order,
     * because each step uses what the previous one set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        initViewModel()
        initViews()
        initPageData()
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentDiscoverPresetBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_discover_preset,
            container,
            false
        )
        arguments?.let {
            // The "pageName" argument is required; a missing key throws on the non-null assertion.
            pageName = DiscoverPresetsViewModel.PageName.getPageName(it.getString("pageName")!!)
            spanCount = it.getInt("spanCount")
            isFromProfile = it.getBoolean("isFromProfile")

            if (!isFromProfile && pageName == DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS) {
                sectionDetails = it.get("discover_section") as DiscoverSection
            } else if (isFromProfile) {
                // From a profile, the section is taken from the hosting activity's intent extras
                // rather than from the fragment arguments.
                sectionDetails = activity?.intent?.extras?.get("discover_section") as DiscoverSection
            }

            // A "Discover Section" hit is sent once per view creation whenever a section was
            // found.
            if (::sectionDetails.isInitialized) {
                AnalyticsUtil.sendScreenHit("Discover Section")
            }
        }
        // Needed so onPrepareOptionsMenu is called to hide items for this page.
        setHasOptionsMenu(true)
        return fragmentDiscoverPresetBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        // Main page only: saves the list position and the visible sections' states before pausing,
        // for restoration when content returns.
        if (pageName == DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_MAIN) {
            discoverPresetsViewModel.setMainFragmentViewState(
                fragmentDiscoverPresetBinding.rvContent.layoutManager?.onSaveInstanceState())
            saveDiscoverSectionsState()

        }
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        when (pageName) {
            DiscoverPresetsViewModel.PageName.PAGE_DISCOVER_PRESETS_SUBSECTIONS -> {
                // The add action is hidden on subsection pages; findItem is assumed to find it.
                menu.findItem(R.id.action_add).isVisible = false
            }
            else -> {
            }
        }
        // Search is hidden when opened from a profile, whatever the page type.
        if (isFromProfile) {
            menu.findItem(R.id.action_search).isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        // Refreshes the main page's sections and sends a "Discover" hit on every resume, for both
        // page types.
        refreshPageData()
        AnalyticsUtil.sendScreenHit("Discover")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Found from the fragment's own view, so the fragment must sit inside a navigation host.
        navController = Navigation.findNavController(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Show search query view
     */
    fun showSearchView() {
        fragmentDiscoverPresetBinding.discoverSearchLayout.visibility = View.VISIBLE
        fragmentDiscoverPresetBinding.rvContent.visibility = View.GONE
    }

    companion object {
        const val TAG = "DiscoverPresetsFragment"
    }
}
