/*
 * When invoked as a callback, it records a "Sign up" screen hit and then opens account creation
 * from the dashboard activity.
 */
package com.quarinia.audio.ui.dashboard

import com.quarinia.audio.ui.account.AccountCreationActivity
import com.quarinia.audio.util.analytics.AnalyticsUtil

class SignUpAction (private val activity: DashboardActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsUtil.sendScreenHit("Sign up")
        AccountCreationActivity.start(activity)
    }
}
