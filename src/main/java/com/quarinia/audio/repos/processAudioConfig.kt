/*
 * Reconciles the bud audio config's switch option with the last connected headphone and writes any
 * change to the headphone record on the IO dispatcher. It then saves the awareness level and
 * profile to shared preferences and emits the config. The config object is changed in place before
 * it is emitted.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.bluetooth.AudioConfig
import com.quarinia.bluetooth.communicator.Communicator
import com.quarinia.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Syncs the Bud Audio Config with the last connected headphone and emits it to [_audioConfig].
 *
 * @param audioConfig the new Bud Audio Config.
 */
suspend fun processAudioConfig(
    repository: DeviceRepository,
    audioConfig: AudioConfig
) {
    val headPhones = repository.headPhonesRepository.getLastConnectedDevice()

    // When the bud reports no switch option, the headphone's stored value fills it in, so the
    // check below finds them equal and skips the write.
    if(audioConfig.switchOption == null && headPhones != null){
        Logger.d("DeviceRepository", "Assigning HeadPhone Audio Config to Bud: ${headPhones.surroundSwitch}")
        audioConfig.switchOption = headPhones.surroundSwitch
    }

    headPhones?.let {
        // If they still differ, the bud's value wins and is persisted to the headphone record.
        if(headPhones.surroundSwitch != audioConfig.switchOption) {
            Logger.d(
                "DeviceRepository",
                "Assigning Bud Audio Config to headphone : ${audioConfig.switchOption} HeadPhone: ${headPhones.surroundSwitch}"
            )
            headPhones.surroundSwitch = audioConfig.switchOption
            // Room refuses the main thread, on which DeviceRepository runs this function.
            withContext(Dispatchers.IO) { repository.headPhonesRepository.updateSurroundSwitchHeadPhone(headPhones) }
        }



        // Both null: the headphone record gets ANC_TRANSPARENCY_TOGGLE, but the emitted config
        // keeps a null switchOption.
        if(headPhones.surroundSwitch == null && audioConfig.switchOption == null){
            headPhones.surroundSwitch = Communicator.SwitchOption.ANC_TRANSPARENCY_TOGGLE
            Logger.d("DeviceRepository", "Audio Config both null")
            withContext(Dispatchers.IO) { repository.headPhonesRepository.updateSurroundSwitchHeadPhone(headPhones) }
        }
    }

    // The level is stored as an Int; the profile is stored by enum ordinal, so reordering that
    // enum changes what saved values mean.
    audioConfig.awarenessLevel?.let {
        SharedPreferenceAccessor.setSelectedAwarenessLevel(repository.context, it.toInt())
    }

    audioConfig.awarenessProfile?.let {
        SharedPreferenceAccessor.setSelectedAwarenessProfile(repository.context, it.ordinal)
    }

    Logger.d("Emitting Audio Config", audioConfig.toString())

    repository._audioConfig.emit(audioConfig)
}
