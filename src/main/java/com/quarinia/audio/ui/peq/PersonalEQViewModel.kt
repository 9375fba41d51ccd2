/*
 * Runs a six-step tone test and turns its results into a personal equalizer preset. The UI reports
 * slider moves through testValueChanged, which maps each slider position to a frequency and gain
 * index through PersonalEQTestDetailHandler, stores them in six-slot arrays and sends a throttled
 * play-tone request to the device. initPersonalEQ must run before the test so that the handler
 * exists; until then slider moves are only stored and logged. Tones run as children of one shared
 * Job so that stopTone can cancel them all, and stopping also releases audio focus. testCompleted
 * turns the stored frequencies and gains into preset bands and reports the result through
 * isPEQUpdated.
 */
package com.quarinia.audio.ui.peq

import android.app.Application
import android.media.AudioManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.quarinia.audio.R
import com.quarinia.audio.database.tables.PresetBand
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.database.tables.joins.UserPresetBands
import com.quarinia.audio.manager.PresetManager
import com.quarinia.audio.media.AudioManagementHandler
import com.quarinia.audio.repos.PresetsRepository
import com.quarinia.audio.ui.onboarding.DeviceViewModel
import com.quarinia.audio.ui.peq.model.PEQSection
import com.quarinia.audio.util.LimitedQueue
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as its own audio focus listener: gainAudioFocus registers it and clearAudioFocus
 * unregisters it.
 */
class PersonalEQViewModel(application: Application) : DeviceViewModel(application), AudioManager.OnAudioFocusChangeListener {

    private var presetsRepository: PresetsRepository = PresetsRepository.getInstance(application)
    private var presetManager: PresetManager = PresetManager.getInstance(application)

    var connectedDeviceType: DeviceType
    var isToneBeingPlayed: Boolean = false
    /**
     * Set by setSurroundSenseMode to the device's mode before it is overwritten; it stays CLOSED
     * if the device type or its audio config never allowed a change.
     */
    var originalSurroundSenseMode = Communicator.SurroundSenseMode.CLOSED

    private var personalEQTestDetailHandler: PersonalEQTestDetailHandler? = null
    /**
     * Indexed by test position 0 to 5, in parallel with testGains, which holds gain indices from
     * the handler (stored as doubles), not decibel values.
     */
    private var testFrequencies = DoubleArray(6)
    private var testGains = DoubleArray(6)
    /**
     * Loaded asynchronously in init, so it is null until the repository answers; if it is still
     * null, testCompleted treats the user as having no existing personal EQ.
     */
    private var personalEQPreset: UserPresetBands? = null
    private var audioManagementHandler: AudioManagementHandler? = null
    private val _isPEQUpdated: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Holds tone jobs that are still active; each job removes itself on completion, and stopTone
     * clears the queue.
     */
    private val jobQueue = LimitedQueue(100)
    /**
     * Parent of every tone coroutine; stopTone cancels only its children, so the job stays usable
     * for later tones.
     */
    val job = Job()
    var personalEQ: UserPreset? = null
    var updatedPersonalEQ: UserPreset? = null
    /**
     * The constructor argument only sets capacity and the size stays 0, so initSliderPositions
     * must fill six entries before anything indexes by test position.
     */
    var sliderPositions = ArrayList<Int>(6)

    // focus:
    private var gainedAudioFocus = false
    /**
     * Starts at 0 so that the first slider change always passes the throttle check.
     */
    private var lastSentPlayToneRequestTime: Long = 0L

    init {

        audioManagementHandler = AudioManagementHandler.getInstance(application)
        // Runs before any index access, so getSectionList and testValueChanged find six zero
        // entries.
        initSliderPositions()
        // retrieve personal eq from DB
        viewModelScope.launch(Dispatchers.Main) {
            personalEQPreset = presetsRepository.getPersonalEQBands()?.data
            Logger.d(TAG, "init, personalEQPreset:$personalEQPreset")
        }
        connectedDeviceType = getDeviceType() ?: DeviceType.UNRECOGNISED_DEVICE

    }

    /**
     * Always unregisters the listener but abandons focus only if it was granted; the flag is reset
     * even after an exception, so the next gainAudioFocus call asks again.
     */
    private fun clearAudioFocus() {
        Logger.d(TAG, "clearAudioFocus gainedAudioFocus: $gainedAudioFocus")
        try {
            audioManagementHandler!!.unregisterOnAudioFocusChangeLister(this)
            if (gainedAudioFocus)
                audioManagementHandler!!.abandonAudioFocus()

        } catch (err: Exception) {
            Logger.e(TAG, "clearAudioFocus", err)

        }
        gainedAudioFocus = false
    }

    private fun initSliderPositions() {
        sliderPositions.clear()
        sliderPositions.add(0)
        sliderPositions.add(0)
        sliderPositions.add(0)
        sliderPositions.add(0)
        sliderPositions.add(0)
        sliderPositions.add(0)
    }

    /**
     * Recomputes testGains from the stored slider positions in order; a slot whose gain index
     * comes back null, as happens for every slot when the handler is null, keeps its earlier
     * value.
     */
    private fun initTestGainIndices() {
        var index = 0
        for (sliderPosition: Int in sliderPositions) {
            val gainIndex = personalEQTestDetailHandler?.getGainIndex(sliderPosition)
            if (gainIndex != null) {
                Logger.d(TAG, "initTestGainIndices - sliderPosition: $sliderPosition; gainIndex: $gainIndex")
                testGains[index] = gainIndex.toDouble()
            }
            index++
        }
    }

    /**
     * Example with PLAY_TONE_THROTTLE 100: a change at 1000 ms plays, one at 1050 ms stores its
     * values without a tone, and one at 1100 ms plays again. Frequencies are asked for by
     * testPosition + 1 because the handler numbers them 1 to 6, as in initPersonalEQ.
     */
    fun testValueChanged(testPosition: Int, sliderPosition: Int, calledFrom: String? = null) {

        val currentTime: Long = System.currentTimeMillis()
        // Throttled calls skip only the tone. The slider position, frequency and gain are still
        // stored, so the last change is always kept.
        sliderPositions[testPosition] = sliderPosition

        val frequency = personalEQTestDetailHandler?.getFrequency(testPosition + 1)

        Logger.d(TAG, "testValueChanged - sliderPosition: $sliderPosition; calledFrom: $calledFrom")

        val gainIndex = personalEQTestDetailHandler?.getGainIndex(sliderPosition)

        Logger.d(TAG, "testValueChanged - frequency: $frequency gain: $gainIndex for testPosition: $testPosition")

        if (frequency != null && gainIndex != null) {
            if (currentTime - lastSentPlayToneRequestTime >= PLAY_TONE_THROTTLE) {
                lastSentPlayToneRequestTime = currentTime
                playTone(frequency, gainIndex)
            }
            testFrequencies[testPosition] = frequency.toDouble()
            testGains[testPosition] = gainIndex.toDouble()
        } else {
            Logger.w(TAG, "testValueChanged - could not test with values: frequency $frequency gain $gainIndex personalEQTestDetailHandler: $personalEQTestDetailHandler")
        }
    }

    /**
     * The listener is registered before focus is requested. If the request is refused, the flag
     * stays false and a later call tries again.
     */
    fun gainAudioFocus() {
        Logger.d(TAG, "gainAudioFocus: gainedAudioFocus: $gainedAudioFocus")
        if (!gainedAudioFocus) {
            audioManagementHandler!!.registerOnAudioFocusChangeLister(this)
            gainedAudioFocus = audioManagementHandler!!.requestAudioFocus()
            Logger.d(TAG, "gainAudioFocus: Focus Gained:$gainedAudioFocus")
        }
    }

    /**
     * Pairs each section index with its title and current slider position so the UI can restore
     * sliders; this needs all six entries in sliderPositions.
     */
    fun getSectionList(): ArrayList<PEQSection> {
        val army = ArrayList<PEQSection>()
        army.add(PEQSection(0, R.string.personal_eq_test_section_1_title, sliderPositions[0]))
        army.add(PEQSection(1, R.string.personal_eq_test_section_2_title, sliderPositions[1]))
        army.add(PEQSection(2, R.string.personal_eq_test_section_3_title, sliderPositions[2]))
        army.add(PEQSection(3, R.string.personal_eq_test_section_4_title, sliderPositions[3]))
        army.add(PEQSection(4, R.string.personal_eq_test_section_5_title, sliderPositions[4]))
        army.add(PEQSection(5, R.string.personal_eq_test_section_6_title, sliderPositions[5]))
        return army
    }

    /**
     * The surround-sense change is launched and not awaited, so it runs alongside the handler
     * setup. For an unrecognised device the frequencies are not filled in here and keep their
     * earlier values, which is 0 unless testValueChanged stored one.
     */
    fun initPersonalEQ() {
        Logger.d(TAG, "initPersonalEQ - Checking connected device. deviceType: $connectedDeviceType")
        viewModelScope.launch() { setSurroundSenseMode(Communicator.SurroundSenseMode.OFF) }
        personalEQTestDetailHandler = PersonalEQTestDetailHandler(connectedDeviceType)
        initTestGainIndices()
        if (connectedDeviceType != DeviceType.UNRECOGNISED_DEVICE) {
            testFrequencies[0] = personalEQTestDetailHandler?.getFrequency(1)!!.toDouble()
            testFrequencies[1] = personalEQTestDetailHandler?.getFrequency(2)!!.toDouble()
            testFrequencies[2] = personalEQTestDetailHandler?.getFrequency(3)!!.toDouble()
            testFrequencies[3] = personalEQTestDetailHandler?.getFrequency(4)!!.toDouble()
            testFrequencies[4] = personalEQTestDetailHandler?.getFrequency(5)!!.toDouble()
            testFrequencies[5] = personalEQTestDetailHandler?.getFrequency(6)!!.toDouble()
        }
    }

    val isPEQUpdated: LiveData<Boolean>
        get() = _isPEQUpdated

    /**
     * A full or transient loss stops the tone, and stopTone then also gives up focus; a loss that
     * allows ducking is only logged.
     */
    override fun onAudioFocusChange(focusChange: Int) {

        Logger.d(TAG, "onAudioFocusChange. focusChange= $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                Logger.d(TAG, "AUDIOFOCUS_GAIN")
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                Logger.d(TAG, "AUDIOFOCUS_LOSS")
                stopTone()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> Logger.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Logger.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT and is streaming")
                stopTone()
            }

            else -> {
            }
        }
    }

    /**
     * Replays the stored tone only when the step's gain index is above the handler's minimum. For
     * example, with a minimum of 0, a stored 0.0 plays nothing.
     */
    fun onTestStepChanged(testStepPosition: Int) {
        val gainIndex = testGains[testStepPosition]
        Logger.d(TAG, "onTestStepChanged - $testStepPosition -> gainIndex: $gainIndex")
        if (personalEQTestDetailHandler != null && gainIndex > personalEQTestDetailHandler!!.getMinGainIndex()) {
            Logger.d(TAG, "onTestStepChanged - PLAY previously assigned tone -> FRQ: ${testFrequencies[testStepPosition].toInt()}")
            playTone(testFrequencies[testStepPosition].toInt(), testGains[testStepPosition].toInt())
        }
    }

    /**
     * The tone is launched on Main under the shared job so that stopTone can cancel it.
     * isToneBeingPlayed is set even if the job has already finished, so a later stopTone still
     * sends the stop command and releases focus.
     */
    fun playTone(frequency: Int, gain: Int) {

        Logger.d(TAG, "playTone frequency:$frequency, gain:$gain")
        val job: Job? = viewModelScope.launch(Dispatchers.Main + job) {
            deviceRepository.playTone(frequency, gain)
        }
        Logger.d(TAG, "playTone - is job active? ${job?.isActive}")
        job?.apply {
            if (isActive) {
                jobQueue.add(this)
                Logger.d(TAG, "playTone - job is active and added to queue")
                invokeOnCompletion {
                    jobQueue.remove(this)
                    Logger.d(TAG, "playTone - job completed and removed from queue")
                }
            }
        }

        isToneBeingPlayed = true
    }

    /**
     * Sends the currently installed preset back to the device; nothing is sent if the repository
     * returns null.
     */
    fun resetPEQ() {
        viewModelScope.launch(Dispatchers.Main) {

            val mode = presetsRepository.getInstalledPreset()
            mode?.apply {
                deviceRepository.sendEQ(mode)
            }
        }
    }

    /**
     * Only the two listed device types are changed. The current mode is saved, the new one is
     * written, and the call waits 500 ms after sending; nothing happens if the config or its mode
     * is null.
     */
    suspend fun setSurroundSenseMode(mode: Communicator.SurroundSenseMode) {
        if (connectedDeviceType == DeviceType.KILIAN_2_BUDS || connectedDeviceType == DeviceType.KILIAN_2_SE_BUDS) {
            var audioConfig = deviceRepository.audioConfig.value
            if (audioConfig != null) {
                val currentMode = audioConfig.mode
                if (currentMode != null) {
                    originalSurroundSenseMode = currentMode
                    audioConfig.mode = mode
                    deviceRepository.setAudioConfig(audioConfig)
                    delay(WAIT_TIME_AFTER_SENDING_AUDIO_CONFIG)
                }
            }
        }
    }

    /**
     * The isToneBeingPlayed guard makes repeated calls do nothing, so focus is released only once
     * after a tone has been started.
     */
    fun stopTone() {
        Logger.d(TAG, "stopTone - isToneBeingPlayed: $isToneBeingPlayed")
        // cancel the jobs
        if (isToneBeingPlayed) {
            jobQueue.clear()
            // Cancelling the children of the parent job cancels every tone coroutine started in playTone.
            job.cancelChildren()
            deviceRepository.stopTone()
            isToneBeingPlayed = false
            clearAudioFocus()
        }
    }

    /**
     * With no existing preset, a new favourite preset gets all calibrated bands sorted by band
     * number. Otherwise the existing bands at positions 0 to 4 are overwritten in place, which
     * needs at least five entries in both lists.
     */
    fun testCompleted() {

        Logger.d(TAG, "testCompleted - ${testFrequencies[0]}: ${testGains[0]} ${testFrequencies[1]}: ${testGains[1]} ${testFrequencies[2]}: ${testGains[2]} ${testFrequencies[3]}: ${testGains[3]} ${testFrequencies[4]}: ${testGains[4]} ${testFrequencies[5]}: ${testGains[5]} ")
        personalEQ = personalEQPreset?.userPreset

        var calibratedBands : ArrayList<PresetBand>? = null
        personalEQTestDetailHandler?.apply {
            calibratedBands = this.calibrateIntoPEQPresetBands(this.getCalibrationValues(), testFrequencies, testGains)
            Logger.d(TAG, "testCompleted: Calibrated Bands :$calibratedBands")
        }

        if (calibratedBands != null) {
            if (personalEQ == null) {
                val userPeq = presetManager.createPersonalEQ()
                userPeq.favorite = true
                userPeq.preset.presetBands = calibratedBands?.sortedBy { it.bandNumber }
                updatedPersonalEQ = userPeq
                // postValue hands the update to observers on the main thread.
                _isPEQUpdated.postValue(true)
            } else {
                if (personalEQPreset != null) {
                    personalEQPreset!!.apply {
                        bands[0].overwrite(calibratedBands!![0])
                        bands[1].overwrite(calibratedBands!![1])
                        bands[2].overwrite(calibratedBands!![2])
                        bands[3].overwrite(calibratedBands!![3])
                        bands[4].overwrite(calibratedBands!![4])
                        userPreset.preset.presetBands = bands.sortedBy { it.bandNumber }
                        updatedPersonalEQ = userPreset
                        _isPEQUpdated.postValue(true)
                    }
                }
            }
        } else {
            Logger.w(TAG, "testCompleted - personalEQTestDetailHandler: $personalEQTestDetailHandler -> peqPresetBands is NULL, so PEQ preset not updated.")
        }
    }

    /**
     * Stopping between steps also gives up audio focus until the next tone request.
     */
    fun testStepCompleted() {
        Logger.d(TAG, "testStepCompleted")
        stopTone()
    }

    companion object {
        val TAG = "PersonalEQViewModel"
        /**
         * Declared here but not referenced by any code in this class.
         */
        val PAIR_ACTIVITY_REQUEST_CODE = 1099
        val WAIT_TIME_AFTER_SENDING_AUDIO_CONFIG = 500L // ms
        /**
         * Milliseconds, compared with the difference between System.currentTimeMillis readings.
         */
        val PLAY_TONE_THROTTLE = 100
    }
}
