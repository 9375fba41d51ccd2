package com.quarinia.audio.ui.peq

import android.app.Application
import android.os.Looper
import com.quarinia.audio.AppHelper
import com.quarinia.bluetooth.peripheral.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The personal EQ hearing test: six heard levels become a personal EQ preset of five bands. The
 * calibration library is native and not in the build; its stand-in (stubs/robolectric) is registered for every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalEQHearingTestTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppHelper.setContext(app)
    }

    @Test
    fun sixHeardLevelsMakeAPersonalEQPreset() {
        val viewModel = PersonalEQViewModel(app)
        viewModel.connectedDeviceType = DeviceType.KILIAN
        viewModel.initPersonalEQ()
        for (step in 0..5) {
            // The test ignores slider moves closer together than its tone throttle.
            Thread.sleep(PersonalEQViewModel.PLAY_TONE_THROTTLE + 20L)
            viewModel.testValueChanged(step, 30 + step * 10)
        }

        viewModel.testCompleted()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, viewModel.isPEQUpdated.value)
        val preset = viewModel.updatedPersonalEQ!!
        assertTrue(preset.personalEQ)
        val bands = preset.preset.presetBands!!
        assertEquals(5, bands.size)
        assertEquals(bands.sortedBy { it.bandNumber }, bands)
        assertTrue(bands.any { it.db != 0f })
    }
}
