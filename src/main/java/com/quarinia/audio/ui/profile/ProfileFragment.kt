/*
 * Shows the user's profile screen: set-up earbuds in a swipeable pager, favorite presets and the
 * user's own presets, a settings menu, and logout. onCreateView inflates the data-bound layout,
 * creates three view models, wires the bindings and click handlers, then registers LiveData
 * observers that fill or hide each section as data arrives. The headphones observer keeps
 * headphonesList, which the pager callbacks and the settings menu both read. The order matters:
 * view models before bindings, and menuHandler before the observers that use it. Bud card actions
 * come back through the OnBudActionClickListener methods.
 */
package com.quarinia.audio.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.facebook.login.LoginManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Headphones
import com.quarinia.audio.databinding.FragmentViewProfileBinding
import com.quarinia.audio.databinding.ProfileEmptyYourPresetCardBinding
import com.quarinia.audio.databinding.ProfileYourBudsLayoutBinding
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.safeNavigate
import com.quarinia.audio.ui.common.MenuHandler
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.fmb.OnOpenCaseListener
import com.quarinia.audio.ui.fmb.OpenCradlePermissionFragment
import com.quarinia.audio.ui.managebuds.ManageYourBudsActivity
import com.quarinia.audio.ui.ota.FirmwareUpdateActivity
import com.quarinia.audio.ui.presets.AddEditPresetActivity
import com.quarinia.audio.ui.presets.ArrangePresetsActivity
import com.quarinia.audio.ui.presets.DiscoverActionListener
import com.quarinia.audio.ui.presets.DiscoverPresetsActivity
import com.quarinia.audio.ui.presets.DiscoverPresetsViewModel
import com.quarinia.audio.ui.presets.PresetsNavigator
import com.quarinia.audio.ui.profile.viewmodel.BudListPagerViewModel
import com.quarinia.audio.ui.profile.viewmodel.UserProfileItemBindingViewModel
import com.quarinia.audio.ui.profile.viewmodel.ViewProfileViewModel
import com.quarinia.audio.ui.views.DiscoverPresetsSectionViewGroup
import com.quarinia.audio.ui.views.SettingsViewGroup
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils
import com.quarinia.audio.util.analytics.ProfileAnalyticsUtils

/**
 * Acts as the bud adapter's callback target, so loadAccessories and updateBuds are triggered from
 * the bud cards.
 */
class ProfileFragment : Fragment(), OnBudActionClickListener {

    private lateinit var viewProfileViewModel: ViewProfileViewModel

    private lateinit var profileYourBudsLayoutBinding: ProfileYourBudsLayoutBinding

    private lateinit var profileYourBudsAdapter: ProfileYourBudsAdapter

    private lateinit var favoritePresetsViewGroup: DiscoverPresetsSectionViewGroup

    private lateinit var yourPresetsViewGroup: DiscoverPresetsSectionViewGroup

    private lateinit var profileYourPresetsEmptyBinding: ProfileEmptyYourPresetCardBinding

    private lateinit var budListPager: ViewPager2

    lateinit var budListPagerViewModel: BudListPagerViewModel

    private lateinit var userProfileViewViewModel: UserProfileItemBindingViewModel

    private lateinit var menuHandler: MenuHandler

    companion object {
        /**
         * Caps how many presets each section shows, and is reused as the bud pager's
         * offscreenPageLimit.
         */
        private const val PRESET_LIMIT = 5
    }

    /**
     * Holds the latest bud list after filtering. Pager callbacks index it by page position, so it
     * must match what the adapter was built with.
     */
    lateinit var headphonesList: List<Headphones>
    private lateinit var fragmentViewProfileBinding: FragmentViewProfileBinding

    /**
     * One listener shared by both preset sections, so favorites and your-presets react the same
     * way to taps.
     */
    private val discoverUIListener = object : DiscoverActionListener() {
        override fun onFavoriteActionButtonClicked(preset: DisplayPreset) {
            // Personal EQ presets reopen their PEQ flow with the preset converted to a user
            // preset, instead of going to the generic editor.
            if (preset.isPersonalEQ) {
                GlobalNavigator.openPEQStartFragmentForRedo(requireActivity().supportFragmentManager, preset.toUserPreset())
            } else {
                AddEditPresetActivity.start(requireContext(), false, preset)
            }
        }

        override fun onFavoriteArrangeClicked() {
            PresetAnalyticsUtils.arrangePreset()
            ArrangePresetsActivity.start(requireContext())
        }

        override fun onPresetSelected(preset: DisplayPreset) {
            PresetsNavigator.gotoPresetsDetailScreen(requireContext(), preset)
        }

        override fun onSectionSeeAllClicked(section: DiscoverSection) {
            DiscoverPresetsActivity.start(requireContext(), true, section)
        }
    }

    private val menuActionListener = object : SettingsViewGroup.SettingsItemClickListener {
        override fun onSettingsItemClicked(itemType: Int) {
            // Matches on enum ordinals passed as ints. Any other item type, such as ORDER_HISTORY,
            // is ignored.
            when (itemType) {
                SettingsViewGroup.SettingsMenu.MANAGE_BUDS.ordinal -> {
                    ManageYourBudsActivity.start(requireContext())
                }

                SettingsViewGroup.SettingsMenu.NOTIFICATIONS.ordinal -> {
                    findNavController().navigate(ProfileFragmentDirections.viewProfileToNotificationSettings())
                }

                SettingsViewGroup.SettingsMenu.PROFILE_SUPPORT.ordinal -> {
                    launchWebView(getString(R.string.support_url), getString(R.string.support_title))
                }

            }
        }
    }

    /**
     * Stores the list, then decides the Manage Buds entry. With two or more buds the menu is reset
     * and the entry's text is formatted with the count; for example, 3 buds puts 3 into the
     * description string. The notification description is applied again after the reset. With zero
     * or one bud the entry is removed. Order history is removed in every case.
     */
    private fun handleManageBudSection(headphonesList: List<Headphones>) {
        this.headphonesList = headphonesList
        if (headphonesList.size > 1) {
            menuHandler.resetMenuItems()
            menuHandler.updateMenuDescription(
                SettingsViewGroup.SettingsMenu.MANAGE_BUDS,
                String.format(resources.getString(R.string.profile_settings_manage_buds_desc), headphonesList.size)
            )
            updateNotificationSettingsDescription()
        } else {
            menuHandler.removeMenuItem(SettingsViewGroup.SettingsMenu.MANAGE_BUDS)
        }
        menuHandler.removeMenuItem(SettingsViewGroup.SettingsMenu.ORDER_HISTORY)
    }

    private fun initViewModels() {
        // All three view models are created only while the fragment has an activity. Each is
        // scoped to this fragment through ViewModelProvider(this, ...).
        activity?.let {
            viewProfileViewModel = ViewModelProvider(
                this,
                ViewProfileViewModel.ViewProfileViewModelFactory(
                    this,
                    it.application,
                    (activity?.intent?.getBooleanExtra("is_fresh_account", false))!!
                )
            )[ViewProfileViewModel::class.java]

            userProfileViewViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(it.application)
            )[UserProfileItemBindingViewModel::class.java]

            budListPagerViewModel = ViewModelProvider(
                this,
                BaseViewModel.JaybirdViewModelFactory(it.application)
            )[BudListPagerViewModel::class.java]

            // Registers the profile item view model as a lifecycle observer so it receives this
            // fragment's lifecycle events.
            lifecycle.addObserver(userProfileViewViewModel)
        }
    }

    override fun loadAccessories(headphones: Headphones) {
        // Logs the shop-accessories event with the bud's device name before opening the
        // accessories page.
        HeadphonesAnalyticsUtils.shopAccessories(headphones.deviceType.deviceName)
        launchWebView(getString(R.string.view_products_accessories_url), getString(R.string.shop_title))
    }

    private fun launchWebView(url: String, title: String) {
        // Navigation to the web page runs only through checkNetworkAndPerform, which also gets the
        // child fragment manager.
        ConnectivityUtils.checkNetworkAndPerform(
            requireContext(),
            childFragmentManager
        ) {
            GlobalNavigator.navigateToWebPage(requireContext(), url, title)
        }
    }

    private fun populateViews() {
        /*
        * Width needed between each page
        * */
        budListPager.setPageTransformer(MarginPageTransformer(20))
    }

    private fun registerObservers() {
        // Favorites are shown only when the section has presets. The current user image is passed
        // in, and later changes arrive through the userImage observer below.
        viewProfileViewModel.discoverSectionsContent.observe(viewLifecycleOwner, { discoverSection ->
            if (!discoverSection.displayPresets.isNullOrEmpty()) {
                with(favoritePresetsViewGroup) {
                    bindData(
                        pageName = DiscoverPresetsViewModel.PageName.PROFILE_PAGE_DISCOVER_PRESETS_MAIN,
                        section = discoverSection,
                        listener = discoverUIListener,
                        limit = PRESET_LIMIT,
                        userImage = viewProfileViewModel.userImage.value
                    )
                    setVisibility(View.VISIBLE)
                }
            } else {
                favoritePresetsViewGroup.visibility = View.GONE
            }
        })
        // The empty card and the preset group are toggled opposite to each other, so exactly one
        // of them is visible.
        viewProfileViewModel.yourPresetsSection.observe(viewLifecycleOwner, { yourPresetsSection ->
            if (yourPresetsSection.displayPresets.isNullOrEmpty()) {
                showEmptyPresetsView()
            } else {
                with(yourPresetsViewGroup) {
                    bindData(
                        pageName = DiscoverPresetsViewModel.PageName.PROFILE_PAGE_DISCOVER_PRESETS_MAIN,
                        section = yourPresetsSection,
                        listener = discoverUIListener,
                        limit = PRESET_LIMIT,
                        userImage = viewProfileViewModel.userImage.value
                    )
                    visibility = View.VISIBLE
                }
                profileYourPresetsEmptyBinding.root.visibility = View.GONE
            }
        })
        // Keeps only buds with at least one serial. For example, three entries where one has empty
        // left and right serials become two. The pager is shown if any remain, and the page
        // indicator only when two or more remain.
        budListPagerViewModel.headPhones.observe(viewLifecycleOwner, { headPhonesList ->
            this.headphonesList = headPhonesList
            // An empty list is kept as is and simply marks bud setup as not done.
            if (headPhonesList.isNotEmpty()) {
                this.headphonesList = headPhonesList.filter { it.leftSerial.isNotEmpty() || it.rightSerial.isNotEmpty() }
            }
            val isBudSetupDone = this.headphonesList.isNotEmpty()
            with(budListPagerViewModel.budListPagerVisibility) {
                this.set(isBudSetupDone)
                if (isBudSetupDone) {
                    budListPagerViewModel.pagerIndicatorVisibility.set(this@ProfileFragment.headphonesList.size > 1)
                    // This branch needs a non-empty list, so the list cast here is always the
                    // result of filter.
                    profileYourBudsAdapter = ProfileYourBudsAdapter(this@ProfileFragment.headphonesList as MutableList<Headphones>, onBudActionClickListener = this@ProfileFragment)
                    budListPager.adapter = profileYourBudsAdapter
                    // The tab configuration lambda is empty, so the tabs only track pages and get
                    // no titles.
                    TabLayoutMediator(
                        profileYourBudsLayoutBinding.budPagerTabLayout, budListPager
                    ) { _: TabLayout.Tab, _: Int -> }.attach()
                    /*
                    * Reset to the first bud
                    * */
                    budListPager.currentItem = 0
                    // A firmware flag that has not been set yet counts as false.
                    profileYourBudsAdapter.isFwUpdateAvailable = budListPagerViewModel.isFwUpdateAvailable.value == true
                    budListPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrollStateChanged(state: Int) {
                            super.onPageScrollStateChanged(state)
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            // Both scroll and selection push the bud at the current position, so
                            // the copy-serial target follows the visible page.
                            budListPagerViewModel.updateCopySerial(this@ProfileFragment.headphonesList[position])
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            budListPagerViewModel.updateCopySerial(this@ProfileFragment.headphonesList[position])
                        }
                    })
                }
            }
            handleManageBudSection(headphonesList = this.headphonesList)
        })

        profileYourBudsLayoutBinding.copySerial.setOnClickListener {
            // Opens the serial number list for the bud on the page currently shown.
            findNavController().navigate(ProfileFragmentDirections.viewProfileToSerialNumberList(profileYourBudsAdapter.getSelectedBud(budListPager.currentItem)))
        }

        // Reacts only to true. It clears the stored user, logs out of the Facebook login SDK, and
        // closes the activity.
        viewProfileViewModel.logoutSuccess.observe(viewLifecycleOwner, { isLoggedOut ->
            if (isLoggedOut) {
                SharedPreferenceAccessor.clearUser(requireContext())
                LoginManager.getInstance().logOut()
                activity?.finish()
            }
        })
        viewProfileViewModel.userImage.observe(viewLifecycleOwner, { userImage ->
            favoritePresetsViewGroup.updateUserImage(userImage)
            yourPresetsViewGroup.updateUserImage(userImage)
        })

        budListPagerViewModel.isFwUpdateAvailable.observe(viewLifecycleOwner, { isAvailable ->
            if (::profileYourBudsAdapter.isInitialized) {
                profileYourBudsAdapter.isFwUpdateAvailable = isAvailable
            }
        })
    }

    private fun showEmptyPresetsView() {
        profileYourPresetsEmptyBinding.root.visibility = View.VISIBLE
        yourPresetsViewGroup.visibility = View.GONE
    }

    /**
     * Reuses the save menu resource and relabels its item as Edit. Taps are handled in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        menu.findItem(R.id.menu_item_save).title = getString(R.string.edit)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentViewProfileBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_view_profile, container, false)
        // The view models must exist before the binding variables below are assigned from them.
        initViewModels()
        fragmentViewProfileBinding.viewModel = viewProfileViewModel
        fragmentViewProfileBinding.userLayout.viewModel = userProfileViewViewModel
        fragmentViewProfileBinding.profileBudsLayout.viewModel = budListPagerViewModel
        profileYourBudsLayoutBinding = fragmentViewProfileBinding.profileBudsLayout
        profileYourBudsLayoutBinding.viewModel = budListPagerViewModel

        budListPager = profileYourBudsLayoutBinding.budPager
        with(budListPager) {
            clipToPadding = true
            setPadding(0, 0, 0, 0)
            // Keeps up to 5 bud pages on each side of the current one attached.
            offscreenPageLimit = PRESET_LIMIT
        }
        favoritePresetsViewGroup = fragmentViewProfileBinding.favoritesPreset
        yourPresetsViewGroup = fragmentViewProfileBinding.yourPresets
        profileYourPresetsEmptyBinding = fragmentViewProfileBinding.yourPresetEmpty
        fragmentViewProfileBinding.profileSettings.bindData(menuActionListener)
        fragmentViewProfileBinding.logout.setOnClickListener {
            // Confirming calls logout on the view model. The outcome arrives through the
            // logoutSuccess observer.
            SimpleDialog.showCustomButtonDialog(
                requireContext(), false,
                getString(R.string.profile_logout_confirmation_title),
                getString(R.string.profile_logout_confirmation_desc),
                getString(R.string.logout),
                getString(R.string.dialog_button_cancel),
                { _, _ -> viewProfileViewModel.logout() },
                { dialog, _ -> dialog.dismiss() },
                R.color.logout_text_color,
                R.color.logout_popup_cancel_text_color
            )
        }
        // Event registration starts before the editor opens and is undone in onDestroy.
        profileYourPresetsEmptyBinding.createPresetButton.setOnClickListener {
            viewProfileViewModel.registerForEvents()
            AddEditPresetActivity.start(requireContext(), true, null, true)
        }
        // Must be created before registerObservers, because the headphones observer calls
        // handleManageBudSection, which uses menuHandler.
        menuHandler = MenuHandler(requireContext(), fragmentViewProfileBinding.profileSettings)
        updateNotificationSettingsDescription()
        // Shows the account-created snackbar for a fresh account, then tells the view model to
        // update that state.
        if (viewProfileViewModel.isFreshAccount()!! && activity != null) {
            UIUtil.showSnackBar(fragmentViewProfileBinding.rootLayout, getString(R.string.account_create_success), snackState = UIUtil.Companion.SnackState.SUCCESS)
            viewProfileViewModel.updateFreshAccountState()
        }
        registerObservers()
        populateViews()
        // Enables the options menu so onCreateOptionsMenu adds the Edit item.
        setHasOptionsMenu(true)
        return fragmentViewProfileBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerForEvents from the create-preset button.
        viewProfileViewModel.unregisterForEvents()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_save -> {
                ProfileAnalyticsUtils.tapEditProfile()
                // Logs the edit tap, then navigates through safeNavigate rather than navigate.
                findNavController().safeNavigate(ProfileFragmentDirections.viewProfileEditProfile())
            }
        }

        // The superclass result is returned for every item, including Edit.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the no-internet snackbar can reappear after returning to the
        // screen.
        if (!ConnectivityUtils.hasInternetConnection(requireContext())) {
            UIUtil.showNoInternetSnackBar(fragmentViewProfileBinding.rootLayout)
        }

        userProfileViewViewModel.updateUserImage()
    }

    /**
     * Starts a firmware update for a bud. If the device type has case connectivity and the cradle
     * is not connected, it first shows the open-case dialog, flagged as coming from firmware
     * update. The update then starts only when the case connects, and cancelling does nothing. A
     * null functionality, or no case support, starts the update directly.
     */
    override fun updateBuds(headphones: Headphones) {
        val isFindMyCaseAvailable = viewProfileViewModel.getDeviceFunctionality(headphones.deviceType)?.hasCaseConnectivity()
        if (isFindMyCaseAvailable == true && !viewProfileViewModel.isCradleConnected()) {
            val findMyChargeCaseDialog = OpenCradlePermissionFragment()
            findMyChargeCaseDialog.registerPermissionCallBack(object : OnOpenCaseListener {
                override fun onChargeCaseConnected() {
                    startFirmwareUpdate()
                }

                override fun onChargeCaseConnectivityCancelled() {
                }
            })
            val bundle = Bundle()
            bundle.putBoolean("is_from_firmware_update", true)
            findMyChargeCaseDialog.arguments = bundle
            findMyChargeCaseDialog.show(childFragmentManager, "FindMyCasePermissionFragment")
        } else {
            startFirmwareUpdate()
        }
    }

    private fun startFirmwareUpdate() {
        FirmwareUpdateActivity.start(requireContext())
    }

    /**
     * Picks the on or off notification description from the stored show-all-notifications
     * preference. It is called on create and again after the menu is reset.
     */
    private fun updateNotificationSettingsDescription() {
        menuHandler.updateMenuDescription(
            SettingsViewGroup.SettingsMenu.NOTIFICATIONS,
            if (SharedPreferenceAccessor.showAllNotifications(requireContext())) {
                resources.getString(R.string.profile_settings_notification_desc)
            } else {
                resources.getString(R.string.profile_settings_notification_desc_off)
            }
        )
    }
}
