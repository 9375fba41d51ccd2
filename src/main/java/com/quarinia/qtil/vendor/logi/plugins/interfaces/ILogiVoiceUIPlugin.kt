/*
 * Declares reading and setting the selected voice assistant; neither call returns a value.
 */
package com.quarinia.qtil.vendor.logi.plugins.interfaces

import com.quarinia.qtil.vendor.logi.plugins.model.LogiVoiceAssistant

interface ILogiVoiceUIPlugin {
    fun getSelectedAssistant()

    fun setSelectedAssistant(assistant: LogiVoiceAssistant)
}
