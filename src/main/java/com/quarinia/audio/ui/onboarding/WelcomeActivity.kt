/*
 * Runs a paged onboarding screen where a ViewPager2 shows one background image per page, while a
 * single title and description outside the pager are rewritten to match the current page. The
 * adapter reads three resource arrays indexed by page position, and a tab strip is tied to the
 * same pager to act as a page indicator. Page callbacks keep the texts in sync and send a screen
 * hit for pages 0 to 3. Skipping stores a preference and opens the dashboard. A device-paired
 * preference that reads true also opens the dashboard and closes this screen.
 */
package com.quarinia.audio.ui.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.quarinia.audio.R
import com.quarinia.audio.SharedPreferenceKey
import com.quarinia.audio.databinding.ActivityWelcomeOnboardingBinding
import com.quarinia.audio.databinding.LayoutOnboardingItemBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.makeStatusBarTransparent
import com.quarinia.audio.ui.dashboard.DashboardActivity
import com.quarinia.audio.ui.onboarding.scan.ScanAndConnectActivity
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil

class WelcomeActivity : MySoundBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelcomeActivity::class.java))
        }

        const val TAG = "WelcomeActivity"
    }

    inner class OnBoardingPagerAdapter(
        val onboardingTitle: MaterialTextView,
        val onboardingDescription: MaterialTextView
    ) : RecyclerView.Adapter<OnBoardingPagerViewHolder>() {
        /**
         * The page count comes from this title array, but the description and background arrays
         * are read with the same position, so each must hold at least as many entries.
         */
        private val onBoardingTitleArray =
            resources?.getStringArray(R.array.onboarding_title_array) as Array<String>
        private val onBoardingDescriptionArray =
            resources?.getStringArray(R.array.onboarding_desc_array) as Array<String>
        private val onBoardingBackgroundArray =
            resources?.obtainTypedArray(R.array.onboarding_background_array)

        override fun getItemCount(): Int {
            return onBoardingTitleArray.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OnBoardingPagerViewHolder {
            val onBoardingBinding = LayoutOnboardingItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return OnBoardingPagerViewHolder(onBoardingBinding)
        }

        /**
         * Besides drawing the page image, binding overwrites the shared texts outside the pager.
         * Binding is not tied to which page is visible, so the page callbacks below rewrite the
         * texts again.
         */
        override fun onBindViewHolder(holder: OnBoardingPagerViewHolder, position: Int) {
            val itemBinding = holder.itemBinding
            onboardingTitle.text = onBoardingTitleArray[position]
            onboardingDescription.text = onBoardingDescriptionArray[position]

            itemBinding.onboardingContainer
                .setImageDrawable(onBoardingBackgroundArray?.getDrawable(position))
        }

        /**
         * Sets only the shared title and description for a position and leaves the page images
         * alone.
         */
        fun updateWelcomeMessage(position: Int) {
            onboardingTitle.text = onBoardingTitleArray[position]
            onboardingDescription.text = onBoardingDescriptionArray[position]
        }
    }

    class OnBoardingPagerViewHolder(
        val itemBinding: LayoutOnboardingItemBinding
    ) : RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Calling setContentView inside the lazy block means the layout is inflated and attached on
     * first access, which comes in onCreate after super.onCreate.
     */
    private val activityWelcomeOnBoardingBinding by lazy {
        DataBindingUtil.setContentView<ActivityWelcomeOnboardingBinding>(
            this,
            R.layout.activity_welcome_onboarding
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityWelcomeOnBoardingBinding.apply {
            this@WelcomeActivity.makeStatusBarTransparent()
            // Clear the light status bar flag so the status bar icons are drawn light
            this@WelcomeActivity.window.decorView.apply {
                // ANDing with the inverted flag clears only the light-status-bar bit and keeps
                // every other visibility flag as it was.
                systemUiVisibility = systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            val adapter = OnBoardingPagerAdapter(
                onboardingTitle, onboardingDescription
            )
            onboardingPager.adapter = adapter
            // Shows the first page's texts straight away instead of waiting for a pager callback.
            adapter.updateWelcomeMessage(0)

            // The empty configure lambda gives the tabs no text or icon, so they serve only as
            // position dots.
            TabLayoutMediator(onboardingPagerTabLayout, onboardingPager) { _, _ -> }.attach()

            onboardingPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // The position here is the page at the left edge of the view. While scrolling
                    // from page 1 toward 2 it stays 1 until page 2 fills the view.
                    adapter.updateWelcomeMessage(position)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    adapter.updateWelcomeMessage(position)
                    // Positions above 3 send no screen hit.
                    when (position) {
                        0 -> {
                            AnalyticsUtil.sendScreenHit("Onboarding 0")
                        }
                        1 -> {
                            AnalyticsUtil.sendScreenHit("Onboarding 1")
                        }
                        2 -> {
                            AnalyticsUtil.sendScreenHit("Onboarding 2")
                        }
                        3 -> {
                            AnalyticsUtil.sendScreenHit("Onboarding 3")
                        }
                    }
                }
            })

            skipButton.setOnClickListener { performSkip() }
            topSkipButton.setOnClickListener { performSkip() }
            // Pairing is started from this screen with the onboarding flag set. The observer below
            // reacts if pairing succeeds.
            connectBuds.setOnClickListener {
                ScanAndConnectActivity.start(this@WelcomeActivity, fromOnBoarding = true)
            }
        }

        initiateObservers()
    }

    private fun initiateObservers() {
        // When the pair-success flag is observed as true, this opens the dashboard and finishes
        // only this activity.
        liveSharedPreferences.getBoolean(
            SharedPreferenceKey.DEVICE_PAIR_SUCCESS.name,
            false
        ).observe(this) { isDevicePaired ->
            if (isDevicePaired) {
                startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Records the skip through the accessor before leaving. finishAffinity then closes this
     * activity and those below it in the task that share its affinity, so Back from the dashboard
     * does not return here.
     */
    private fun performSkip() {
        AnalyticsUtil.sendEventHit("Onboarding Skip", "Tap", null)
        SharedPreferenceAccessor.setSkippedWelcomeScreen(this)
        startActivity(Intent(this, DashboardActivity::class.java))
        finishAffinity()
    }
}
