/*
 * Runs an onboarding pager that waits for the device-functions event before building its pages,
 * then steps through them with a Next button until the last page sends the user to the dashboard.
 * The page count starts at three and grows by one for each function the device reports, and the
 * adapter reads that count live. A page-change callback restyles the root background, skip button
 * and indicator dots for each position. The surround-sense page reports its radio choice back
 * through the listener interface to swap backgrounds, while connection events show or hide a top
 * snackbar.
 */
package com.quarinia.audio.ui.onboarding

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.ActivityBudsOnboardingBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.ThemeMode
import com.quarinia.audio.ui.common.reduceDragSensitivity
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil

/**
 * On boarding screen to guide users how to use the new features on BUDS
 *
 *
 */
class OnBoardingBudsActivity : MySoundBaseActivity(), OnBoardingFocusAwareFragment.OnSurroundSenseChangeListener {

    /**
     * Lazy, so the first access inflates and sets the content view, and every later access returns
     * that same binding.
     */
    private val onBudsOnBoardingBinding: ActivityBudsOnboardingBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_buds_onboarding)
    }

    /**
     * Built directly with the application, so each activity instance gets its own view model.
     */
    private val onBoardingDeviceConnectionViewModel: OnBoardingDeviceConnectionViewModel by lazy {
        OnBoardingDeviceConnectionViewModel(application)
    }

    /**
     * Starts at the three fixed pages and is reset and raised by the functions observer; for
     * example, change-button and surround-sense functions give 5, so pages 0 to 4.
     */
    private var pagerCount = 3
    /**
     * Assigned only inside the functions observer, before the Next click listener that reads it is
     * installed.
     */
    private lateinit var onBoardingBudPager: ViewPager2
    /**
     * Keeps the last shown snackbar so a later CONNECTED status can hide it; null until a
     * disconnect-type status arrives.
     */
    var snackBar: Snackbar? = null

    private val onBoardingPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The last index follows pagerCount, so with 3 pages position 2 shows the dashboard
            // label and hides skip.
            if (position == pagerCount - 1) {
                onBudsOnBoardingBinding.skipButton.visibility = View.GONE
                onBudsOnBoardingBinding.next.text = resources.getString(R.string.navigate_dashboard)
            } else {
                onBudsOnBoardingBinding.skipButton.visibility = View.VISIBLE
                onBudsOnBoardingBinding.next.text = resources.getString(R.string.next)
            }

            // Styling keys on fixed indices that match the adapter: 2 is the find page and 4 the
            // surround-sense page.
            when (position) {
                2 -> {
                    //find my bud
                    onBudsOnBoardingBinding.onboardingRoot.background = if (themeMode.value == ThemeMode.THEME_MODE_DARK) ContextCompat.getDrawable(this@OnBoardingBudsActivity,
                        R.drawable.onboarding_fmb_map_dark_mode)
                    else ContextCompat.getDrawable(this@OnBoardingBudsActivity, R.drawable.onboarding_fmb_map_bg)
                    onBudsOnBoardingBinding.skipButton.setTextColor(ContextCompat.getColor(this@OnBoardingBudsActivity, R.color.tertiary_button_text_selector))
                    onBudsOnBoardingBinding.ivBackground.setImageDrawable(null)
                    updatePagerDots()
                }
                4 -> {
                    // Guards the lateinit read below: if page 4 is selected before createFragment
                    // ran in this instance, a fresh fragment is made so the field can be read, and
                    // its radioGroup may then be null, hence the safe call.
                    if (!::focusAwareFragment.isInitialized) {
                        getSurroundSenseFragment()
                    }
                    //mysound mode fragment
                    updatePagerDots(4)
                    onBudsOnBoardingBinding.onboardingRoot.background = ContextCompat.getDrawable(this@OnBoardingBudsActivity, R.drawable.onboarding_focus_aware_1)
                    onBudsOnBoardingBinding.skipButton.setTextColor(ContextCompat.getColor(this@OnBoardingBudsActivity, R.color.primary_l))
                    focusAwareFragment.radioGroup?.check(R.id.open_radio)
                }
                else -> {
                    // Resource id 0 clears the root background set by the other branches.
                    onBudsOnBoardingBinding.onboardingRoot.setBackgroundResource(0)
                    onBudsOnBoardingBinding.skipButton.setTextColor(ContextCompat.getColor(this@OnBoardingBudsActivity, R.color.tertiary_button_text_selector))
                    onBudsOnBoardingBinding.ivBackground.setImageDrawable(null)
                    updatePagerDots()
                }
            }
        }
    }

    /**
     * Set only by getSurroundSenseFragment and read when page 4 is selected.
     */
    private lateinit var focusAwareFragment: OnBoardingFocusAwareFragment

    /**
     * Each call makes a new fragment and overwrites the field, so the field always points at the
     * most recently created one; the activity is wired as its listener and it receives the
     * background image view.
     */
    private fun getSurroundSenseFragment(): Fragment {
        focusAwareFragment = OnBoardingFocusAwareFragment().apply {
            setSurroundSenseChangeListener(this@OnBoardingBudsActivity)
            setRootView(onBudsOnBoardingBinding.ivBackground)
        }
        return focusAwareFragment
    }

    private fun navigateToDashboard() {
        DashboardActivity.start(this)
        // Closing the whole affinity keeps Back on the dashboard from returning to onboarding.
        finishAffinity()
    }

    /**
     * updating tab layout buds according to selected tab
     * */
    private fun updatePagerDots(position: Int = -1) {
        // Treats the tab layout's first child as the container holding one dot view per tab.
        val slideindicatorsContainer = onBudsOnBoardingBinding.onboardingPagerTabLayout.getChildAt(0) as ViewGroup
        val count = slideindicatorsContainer.childCount
        if (count > 0) {
            for (index in 0 until count) {
                val childAt = slideindicatorsContainer.getChildAt(index)
                childAt?.apply {
                    var resource = R.drawable.pager_selector
                    // -1 is the default for ordinary pages; position 4 passes 4 to get the light
                    // selector.
                    if (position != -1) {
                        resource = R.drawable.light_onboarding_focus_pager_selector
                    }
                    // Dot index 4 always gets the focus selector, whatever page is shown.
                    if (index == 4) { //MySound mode selected
                        resource = R.drawable.focus_pager_selector
                    }
                    ViewCompat.setBackground(this, AppCompatResources.getDrawable(context, resource))
                }
            }
        }

    }

    companion object {
        private const val TAG = "OnBoardingBudsActivity"
        fun start(context: Context) {
            context.startActivity(Intent(context, OnBoardingBudsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A surround-sense page that the fragment manager rebuilt after a recreation was not made
        // by getSurroundSenseFragment, so it gets its listener here.
        supportFragmentManager.fragments.filterIsInstance<OnBoardingFocusAwareFragment>()
            .forEach { it.setSurroundSenseChangeListener(this) }
        // Together with the next two lines, makes the status bar transparent so the page
        // background shows beneath it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // The pager is built only when this event fires; until then it has no adapter and Next has
        // no listener, and every further event builds a new adapter and registers the page
        // callback again.
        onBoardingDeviceConnectionViewModel.deviceFunctionsEvent.observe(this, { deviceFunctions ->

            pagerCount = 3
            // Example: only the voice-assistant function reported gives 3 + 1 = 4 pages.
            if (deviceFunctions.hasChangeButtonFunction()) pagerCount++
            if (deviceFunctions.hasSurroundSenseFunction()) pagerCount++
            if (deviceFunctions.hasVoiceAssistantFunction()) pagerCount++

            //set onboardingPagerAdapter for buds
            onBoardingBudPager = onBudsOnBoardingBinding.onboardingBudsPager.apply {
                reduceDragSensitivity()
                adapter = OnBoardingPagerAdapter(this@OnBoardingBudsActivity)
                registerOnPageChangeCallback(onBoardingPageChangeCallback)
            }
            // The empty configurer leaves tabs without text or icons, so only the backgrounds from
            // updatePagerDots show.
            TabLayoutMediator(onBudsOnBoardingBinding.onboardingPagerTabLayout, onBoardingBudPager) { _, _ ->
            }.attach()

            // Runs after attach so the mediator has created the tabs; before that the container
            // has no children and the loop is skipped.
            updatePagerDots()
            onBudsOnBoardingBinding.next.setOnClickListener {
                // On the last page Next leaves for the dashboard; on any other page it advances by
                // one.
                if (onBoardingBudPager.currentItem == pagerCount - 1) {
                    navigateToDashboard()
                } else {
                    onBoardingBudPager.currentItem = onBoardingBudPager.currentItem + 1
                }
            }
        })

        // Skip will finish the activity
        onBudsOnBoardingBinding.skipButton.setOnClickListener {
            AnalyticsUtil.sendEventHit("Onboarding Skip", "Tap", null)
            // Stores the skip before navigating away.
            SharedPreferenceAccessor.setSkippedWelcomeScreen(this)
            navigateToDashboard()
        }

        registerObservers()
    }

    private fun registerObservers() {
        // CONNECTED hides a snackbar only if one was shown; disconnected, never-connected and
        // failed each show a new one and replace the reference; other statuses are ignored.
        onBoardingDeviceConnectionViewModel.connectionStatusEvent.observe(this, { connectionStatusEvent ->
            when (connectionStatusEvent.status) {
                ConnectionStatus.Status.CONNECTED -> snackBar?.let { UIUtil.hideSnackBar(it) }
                ConnectionStatus.Status.DISCONNECTED,
                ConnectionStatus.Status.NEVER_CONNECTED,
                ConnectionStatus.Status.FAILED -> snackBar = UIUtil.showTopSnackBar(onBudsOnBoardingBinding.snackBarRoot, getString(R.string.no_buds_connected),
                    R.drawable.ic_no_buds_connected)
                else -> {
                }
            }
        })
    }

    /**
     * Called from the surround-sense fragment's radio change: the open option shows the first
     * image on both the root and the image view, and any other id shows the second.
     */
    override fun onSurroundSenseOptionChanged(checkedId: Int) {
        when (checkedId) {
            R.id.open_radio -> {
                onBudsOnBoardingBinding.ivBackground.setImageDrawable(ContextCompat.getDrawable(this@OnBoardingBudsActivity, R.drawable.onboarding_focus_aware_1))
                onBudsOnBoardingBinding.onboardingRoot.background = ContextCompat.getDrawable(this@OnBoardingBudsActivity, R.drawable.onboarding_focus_aware_1)
            }
            else -> {
                onBudsOnBoardingBinding.onboardingRoot.background = ContextCompat.getDrawable(this@OnBoardingBudsActivity, R.drawable.onboarding_focus_aware_2)
                onBudsOnBoardingBinding.ivBackground.setImageDrawable(ContextCompat.getDrawable(this@OnBoardingBudsActivity, R.drawable.onboarding_focus_aware_2))
            }
        }
    }

    /**
     * Inner so getItemCount reads pagerCount from the activity at call time.
     */
    private inner class OnBoardingPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = pagerCount

        /**
         * Positions 4 and above go to getSurroundSenseFragment, which also stores the fragment in
         * focusAwareFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> OnBoardingFindYourFitFragment()
                1 -> OnBoardingEQPresetFragment()
                2 -> OnBoardingFindMyBudFragment()
                3 -> OnBoardingButtonControlsFragment()
                else -> getSurroundSenseFragment()
            }
        }
    }
}
