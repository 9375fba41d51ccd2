package com.quarinia.audio.ui.views.budselector

import com.quarinia.bluetooth.peripheral.DeviceType
import java.io.Serializable

/* Model class representing the bud item user can select during onboarding */
data class BudItem(
    var type: DeviceType,
    var name: Int,
    var image: Int
) : Serializable
