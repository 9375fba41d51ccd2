/*
 * Sends basic device info to every LogiBasicSubscriber registered under LOGI_BASIC. Each value is
 * keyed by a LogiBasicInfo entry and passed as nullable Any, so subscribers must cast it according
 * to the key. Failures are routed to onBasicError with the key and Reason.
 */
package com.quarinia.qtil.vendor.logi.interactions

import com.quarinia.qtil.vendor.logi.plugins.model.ApplicationVersion
import com.quarinia.qtil.vendor.logi.plugins.model.BatteryLevel
import com.quarinia.qtil.vendor.logi.plugins.model.LogiBasicInfo

import g.f.a.a.a.c.Reason
import g.f.a.a.a.c.SerialNumbers
import g.f.a.a.a.f.d.Publisher
import g.f.a.a.a.f.d.Subscription

class LogiBasicPublisher : Publisher<LogiBasicSubscriber>() {

    override val subscription: Subscription
        get() = LogiSubscriptions.LOGI_BASIC

    fun publishApplicationVersionInfo(appVersion: ApplicationVersion) {
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.APPLICATION_VERSION, appVersion) }
    }

    fun publishAuthChallenge() {
        // An auth challenge carries no payload, so subscribers receive null data for
        // AUTH_CHALLENGE.
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.AUTH_CHALLENGE, null) }
    }

    fun publishBatteryLevel(batteryLevel: BatteryLevel) {
        // Battery values are published under the NOTI_BATTERY_LEVEL key.
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.NOTI_BATTERY_LEVEL, batteryLevel) }
    }

    fun publishError(info: LogiBasicInfo, reason: Reason) {
        forEachSubscriber { it.onBasicError(info, reason) }
    }

    /**
     * The serial number is passed on as the SerialNumbers value received, not converted to a String.
     */
    fun publishSerialNumber(serialNumber: SerialNumbers) {
        forEachSubscriber { it.onBasicInfo(LogiBasicInfo.SERIAL_NUMBER, serialNumber) }
    }
}
