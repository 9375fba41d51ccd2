/*
 * Runs a six-page personal equalizer test: a ViewPager2 shows one PersonalEQFragment per section
 * taken from PersonalEQViewModel, and the Next and Previous buttons step through the pages while
 * the view model records slider positions and test steps. An observer on connection status closes
 * the screen when the connected device type changes or no device is reported. While the device is
 * disconnected, it disables the buttons and shows a snackbar. The page number, slider positions
 * and device type go into the saved state, and onCreate checks and restores them before it builds
 * the pager. onStop records the current slider value and restores the original surround mode, and
 * onStart after a restart plays the tone again.
 */
package com.quarinia.audio.ui.peq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.ActivityPersonalEqBinding
import com.quarinia.audio.ui.BlueToothActivity
import com.quarinia.audio.ui.common.reduceDragSensitivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.EqualizerAnalyticsUtils
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonalEQActivity : BlueToothActivity() {
    companion object {
        const val TAG = "PersonalEQActivity"
        /**
         * Keys for the saved instance state, written in onSaveInstanceState and read back in
         * onCreate.
         */
        const val KEY_CURRENT_PAGE_NO: String = "current_page_no"
        const val KEY_SLIDER_POSITIONS: String = "slider_positions"
        const val KEY_DEVICE_TYPE: String = "device_type"
        const val PEQ_STATUS = "peq_status"

        fun start(context: Context) {
            val starter = Intent(context, PersonalEQActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Lazy, so the layout is set as the content view the first time the binding is read, not when
     * the activity is constructed.
     */
    private val activityPersonalEqBinding: ActivityPersonalEqBinding by lazy {
        DataBindingUtil.setContentView<ActivityPersonalEqBinding>(this, R.layout.activity_personal_eq)
    }

    var snackBar: Snackbar? = null
    private lateinit var peqViewModel: PersonalEQViewModel
    /**
     * The current page's slider value, set during restore and in onStop, and replayed by onStart
     * after a restart.
     */
    private var currentPageSliderPosition: Int = 0
    /**
     * Set in onRestart and cleared by the onStart coroutine, so only the first start after a
     * restart replays the tone.
     */
    private var isActivityRestarted: Boolean = false

    private lateinit var personalEQPager: ViewPager2

    /**
     * The page count, also used by the adapter; index pagerCount - 1 is the finish page, where
     * Next completes the test.
     */
    private var pagerCount = 6

    private fun enablePEQActions(isEnabled: Boolean) {
        activityPersonalEqBinding.next.isEnabled = isEnabled
        activityPersonalEqBinding.previous.isEnabled = isEnabled
    }

    /**
     * The close button also routes here, so both paths reset the view model's equalizer and log
     * the page index at which the test was left.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        peqViewModel.resetPEQ()
        EqualizerAnalyticsUtils.peqDismissedBeforeTheEnd(personalEQPager.getCurrentItem())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory: BaseViewModel.JaybirdViewModelFactory = BaseViewModel.JaybirdViewModelFactory(this.application)
        peqViewModel = ViewModelProvider(this, factory).get(PersonalEQViewModel::class.java)

        peqViewModel.connectionStatusEvent.observe(this) {
            // Finishes when the status carries a device type different from the view model's, or
            // carries no device data or type at all. The when block below still runs in both
            // cases.
            it.deviceData?.deviceType?.let { deviceType ->
                if (peqViewModel.connectedDeviceType != it.deviceData?.deviceType) finish()
            } ?: kotlin.run {
                // No device is connected
                finish()
            }

            when (it.status) {
                ConnectionStatus.Status.DISCONNECTED,
                ConnectionStatus.Status.NEVER_CONNECTED,
                ConnectionStatus.Status.FAILED -> {
                    enablePEQActions(false)

                    snackBar = UIUtil.showTopSnackBar(
                        activityPersonalEqBinding.snackBarRoot,
                        getString(R.string.no_buds_connected),
                        R.drawable.ic_no_buds_connected
                    )
                }
                // Buttons are re-enabled only if a snackbar was shown earlier; on a CONNECTED
                // status with no snackbar, nothing changes.
                ConnectionStatus.Status.CONNECTED -> snackBar?.let {  snackBarInst ->
                    UIUtil.hideSnackBar(snackBarInst)
                    enablePEQActions(true)
                }
                else -> {
                    // Do nothing
                }
            }
        }

        Logger.d(TAG, "onCreate savedInstanceState: ${savedInstanceState}")

        var restoredPageNum = 0

        // Restore runs only when the activity is recreated with saved state; on a fresh start the
        // pager opens at page 0.
        savedInstanceState?.let {
            var restoredDeviceType: String? = null

            try {
                restoredDeviceType = it.getString(KEY_DEVICE_TYPE)

                // A different device is connected than the one the state was saved for
                if (peqViewModel.connectedDeviceType.name != restoredDeviceType) {
                    finish()
                    // Returning here skips view model initialization and pager setup, since the
                    // activity is already finishing.
                    return
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in retrieving ${KEY_DEVICE_TYPE} value from ${it}")
                finish()
                return
            }

            try {
                // Bundle.getInt returns 0 when the key is absent, so a missing page number falls
                // back to the first page.
                restoredPageNum = it.getInt(KEY_CURRENT_PAGE_NO)
                Logger.d(TAG, "saved page no.: ${restoredPageNum}")
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in retrieving ${KEY_CURRENT_PAGE_NO} value from ${it}")
            }

            try {
                val savedSliderPositions = it.getIntegerArrayList(KEY_SLIDER_POSITIONS)
                Logger.d(TAG, "saved slider positions: ${savedSliderPositions}")

                savedSliderPositions?.let {
                    peqViewModel.sliderPositions = it

                    Logger.d(TAG, "peqViewModel: ${peqViewModel}; peqViewModel.sliderPositions: ${peqViewModel.sliderPositions}")

                    // Picks the restored page's value. For example, with restoredPageNum 3 it
                    // takes the fourth saved slider position.
                    currentPageSliderPosition = it.get(restoredPageNum)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in retrieving ${KEY_SLIDER_POSITIONS} value from ${it}")

                return
            }
        }

        // Runs after any slider positions have been restored into the view model.
        peqViewModel.initPersonalEQ();

        personalEQPager = activityPersonalEqBinding.personalEqPager.also {
            it.reduceDragSensitivity()

            // A limit of 6 keeps all six pages alive, so fragments and their sliders are not
            // rebuilt when paging.
            it.offscreenPageLimit = 6

            it.adapter = PersonalEQPagerAdapter(this)

            it.registerOnPageChangeCallback(eqPageChangeCallback)

            it.setCurrentItem(restoredPageNum)
        }

        // The tab strategy does nothing, so the tabs only act as page indicators.
        TabLayoutMediator(activityPersonalEqBinding.eqPagerTabLayout, personalEQPager) { _, _ -> }.attach()

        activityPersonalEqBinding.closeButton.setOnClickListener {
            onBackPressed()
        }

        activityPersonalEqBinding.next.setOnClickListener {
            // Logs the current page and its slider value before the page changes.
            EqualizerAnalyticsUtils.peqToneLevelSetNextTapped(personalEQPager.getCurrentItem(), peqViewModel.sliderPositions.get(personalEQPager.getCurrentItem()))
            // On the last page, Next completes the current step and then the whole test;
            // isPEQUpdated then shows the finish fragment.
            if (personalEQPager.getCurrentItem() == pagerCount - 1){
                // Last page: complete the current step and the whole test
                peqViewModel.testStepCompleted()
                peqViewModel.testCompleted()
            } else {
                personalEQPager.setCurrentItem(personalEQPager.getCurrentItem() + 1)
            }
        }

        activityPersonalEqBinding.previous.setOnClickListener {
            EqualizerAnalyticsUtils.peqToneLevelSetPreviousTapped(personalEQPager.getCurrentItem(), peqViewModel.sliderPositions.get(personalEQPager.getCurrentItem()))
            // On page 0 the page callback disables this button, so the index cannot drop below
            // zero from here.
            personalEQPager.setCurrentItem(personalEQPager.getCurrentItem() - 1)
        }

        peqViewModel.isPEQUpdated.observe(this) {
            AnalyticsUtil.sendScreenHit("PEQ Finished")

            // isNewPEQ below is true when the view model held no earlier personal equalizer.
            val personalEQ = peqViewModel.updatedPersonalEQ

            // isNewPEQ is true when the view model had no existing personal EQ.
            PersonalEQIntroAndFinishFragment.startFragment(
                activity = this, isEQCompleted = true,
                userPreset = personalEQ, isNewPEQ = peqViewModel.personalEQ == null
            )
        }

        // Sent once here for the opening screen, whatever page was restored.
        AnalyticsUtil.sendScreenHit("PEQ Tone 1")
    }

    private val eqPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private fun sendAnalytics(position: Int) {
            // Position 0 maps to null, so no hit is sent from here when the first page is
            // selected.
            val screenName = when (position) {
                1 -> "PEQ Tone 1"
                2 -> "PEQ Tone 2"
                3 -> "PEQ Tone 3"
                4 -> "PEQ Tone 4"
                5 -> "PEQ Tone 5"
                6 -> "PEQ Tone 6"
                else -> null
            }

            screenName?.let {
                AnalyticsUtil.sendScreenHit(it)
            }
        }

        override fun onPageSelected(position: Int) {
            Logger.d(TAG, "eqPageChangeCallback.onPageSelected position: ${position}")
            // Completes the step that was showing and then tells the view model which step is now
            // active.
            peqViewModel.testStepCompleted()
            peqViewModel.onTestStepChanged(position)

            // The last page turns Next into a Finish button with an accent color. The first page
            // disables Previous, and every other page uses the normal Next style.
            if (position == pagerCount - 1) {
                activityPersonalEqBinding.previous.isEnabled = true
                activityPersonalEqBinding.next.text = resources.getString(R.string.finish)
                activityPersonalEqBinding.next.setBackgroundColor(
                        ContextCompat.getColor(this@PersonalEQActivity, R.color.secondary_variant_l))
            } else if (position == 0) {
                activityPersonalEqBinding.next.setBackgroundColor(
                        ContextCompat.getColor(this@PersonalEQActivity, R.color.plain_button_bg_color))
                activityPersonalEqBinding.previous.isEnabled = false
                activityPersonalEqBinding.next.text = resources.getString(R.string.next)
            } else {
                activityPersonalEqBinding.previous.isEnabled = true
                activityPersonalEqBinding.next.setBackgroundColor(
                    ContextCompat.getColor(
                        this@PersonalEQActivity,
                        R.color.plain_button_bg_color
                    )
                )
                activityPersonalEqBinding.next.text = resources.getString(R.string.next)
            }

            sendAnalytics(position)
        }
    }

    private inner class PersonalEQPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * Each page gets its index and the section at the same index, so getSectionList must hold
         * at least pagerCount entries.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = PersonalEQFragment()

            fragment.arguments = Bundle().apply {
                putInt("peq_position", position)
                putParcelable("peq_section", peqViewModel.getSectionList()[position])
            }

            return fragment
        }

        override fun getItemCount(): Int = pagerCount
    }

    override fun onRestart() {
        super.onRestart()
        isActivityRestarted = true
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "Inside PersonalEQActivity.onResume()")
        // Asks for audio focus on every resume, so tones can play after returning from another
        // app.
        peqViewModel.gainAudioFocus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.d(TAG, "onSaveInstanceState - device type: ${peqViewModel.connectedDeviceType.name}; page no.: ${personalEQPager.getCurrentItem()}; sliderPositions: ${peqViewModel.sliderPositions}")

        // Copies the view model's positions into an ArrayList, the type Bundle.putIntegerArrayList
        // takes, keeping the same index order.
        val sliderPositionsArrayList: ArrayList<Int> = ArrayList(6)
        peqViewModel.sliderPositions.forEachIndexed { index, sliderPosition ->
            sliderPositionsArrayList.add(index, sliderPosition)
        }

        outState.putIntegerArrayList(KEY_SLIDER_POSITIONS, sliderPositionsArrayList)
        outState.putInt(KEY_CURRENT_PAGE_NO, personalEQPager.getCurrentItem())
        outState.putString(KEY_DEVICE_TYPE, peqViewModel.connectedDeviceType.name)

        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        Logger.d(TAG, "Inside onStart - peqViewModel.isToneBeingPlayed: ${peqViewModel.isToneBeingPlayed}; isActivityRestarted: ${isActivityRestarted}")

        // Runs on the IO dispatcher. The replay condition is checked before the flag is cleared,
        // so a later start without a restart does not replay.
        CoroutineScope(Dispatchers.IO).launch {
            // Replay the current tone only when coming back to a restarted activity with no tone playing
            if (!peqViewModel.isToneBeingPlayed && isActivityRestarted) {
                peqViewModel.setSurroundSenseMode(Communicator.SurroundSenseMode.OFF);
                // Plays the current page's tone again at the slider value recorded in onStop.
                peqViewModel.testValueChanged(personalEQPager.getCurrentItem(), currentPageSliderPosition, "onStart")
            }

            isActivityRestarted = false
        }
    }

    override fun onStop() {
        Logger.d(TAG, "Inside onStop")

        super.onStop()

        // Ends the running step, stores the current page's slider value for onStart, and puts back
        // the surround mode that was active before the test.
        CoroutineScope(Dispatchers.IO).launch {
            peqViewModel.testStepCompleted()
            currentPageSliderPosition = peqViewModel.sliderPositions.get(personalEQPager.getCurrentItem())

            peqViewModel.setSurroundSenseMode(peqViewModel.originalSurroundSenseMode)
        }
    }
}
