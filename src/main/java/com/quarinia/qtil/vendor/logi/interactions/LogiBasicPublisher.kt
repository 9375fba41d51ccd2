package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.qtil.vendor.logi.plugins.model.BatteryLevel
import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo

import g.f.a.a.a.c.b
import g.f.a.a.a.c.i_2
import g.f.a.a.a.f.d.d
import g.f.a.a.a.f.d.g_2

class LogiBasicPublisher : d<LogiBasicSubscriber>() {

    override val subscription: g_2
        get() = LogiSubscriptions.LOGI_BASIC

    fun publishApplicationVersionInfo(appVersion: ApplicationVersion) {
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.APPLICATION_VERSION, appVersion) }
    }

    /**
     * AUTH_CHALLENGE has no payload, so subscribers receive null data for it.
     */
    fun publishAuthChallenge() {
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.AUTH_CHALLENGE, null) }
    }

    fun publishBatteryLevel(batteryLevel: BatteryLevel) {
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.NOTI_BATTERY_LEVEL, batteryLevel) }
    }

    fun publishError(info: LogiBasicInfo, reason: i_2) {
        forEachSubscriber { it.onBasicError(info, reason) }
    }

    /**
     * The serial number is passed on as the b value received, not converted to a String.
     */
    fun publishSerialNumber(serialNumber: b) {
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.SERIAL_NUMBER, serialNumber) }
    }
}
