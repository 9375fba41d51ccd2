/*
 * Sends the actions from the bud connection error screen back to the dashboard. Retry asks the
 * view model to reconnect and stores the screen's retry count on the activity. Get help opens the
 * bud selector in error mode and keeps the onboarding flag. Cancel clears the failed-attempt
 * state, and skip does nothing.
 */
package com.quarinia.audio.ui.dashboard

import com.quarinia.audio.ui.onboarding.scan.BudConnectErrorFragment
import com.quarinia.audio.ui.onboarding.scan.BudSelectorActivity

internal class DashboardBudErrorListener (
    private val dashboardActivity: DashboardActivity
): BudConnectErrorFragment.BudErrorActionListener {

    override fun onSkip() {
        // Do Nothing
    }

    override fun onRetry( fromOnBoarding: Boolean, retryCount: Int) {
        dashboardActivity.dashboardViewModel.checkAndConnectToDevice()
        dashboardActivity.retryCount = retryCount
    }

    override fun onGetHelp(fromOnBoarding: Boolean) {
        BudSelectorActivity.start(dashboardActivity,
                onError = true,
                fromOnBoarding = fromOnBoarding)
    }

    override fun onCancel() {
        dashboardActivity.dashboardViewModel.resetConnectionAttemptFailed()
    }
}
