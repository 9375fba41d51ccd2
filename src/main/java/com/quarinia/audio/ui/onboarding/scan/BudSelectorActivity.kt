/*
 * Hosts the bud selection screen inside a navigation host. start puts two boolean flags into an
 * intent. onCreate reads them back to choose the toolbar title and passes both flags, as
 * PairingBudSelectorFragmentArgs, to the start destination of bud_selector_graph.
 */
package com.quarinia.audio.ui.onboarding.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityBudSelectorListBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

class BudSelectorActivity : MySoundBaseActivity() {
    /**
     * Lazy, so the content view is set on first access rather than at construction.
     */
    private val activityBudSelectorListBinding: ActivityBudSelectorListBinding by lazy {
        DataBindingUtil.setContentView<ActivityBudSelectorListBinding>(
                this,
                R.layout.activity_bud_selector_list
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the binding here sets the content view right after super.onCreate, so the layout
        // and its nav_host_fragment exist before the toolbar and navigation controller are used.
        activityBudSelectorListBinding
        // When opened from the connection-error path, the toolbar title is left empty. Otherwise
        // it shows the select-bud title.
        if (intent.getBooleanExtra(EXTRA_LAUNCH_FROM, false)) {
            initToolBar(activityBudSelectorListBinding.toolbar.toolbar, "")
        } else {
            initToolBar(
                    activityBudSelectorListBinding.toolbar.toolbar, resources
                    .getString(R.string.select_bud_title)
            )
        }
        val isLaunchFromBudConnectError =
            intent.getBooleanExtra(EXTRA_LAUNCH_FROM, false)
        val fromOnboarding = intent.getBooleanExtra(ARGS_FROM_ONBOARDING, false)
        // Setting the graph in code lets the start destination receive both flags as its arguments
        // bundle.
        findNavController(R.id.nav_host_fragment).setGraph(
                R.navigation.bud_selector_graph,
                PairingBudSelectorFragmentArgs(
                        isLaunchFromBudConnectError,
                        fromOnboarding
                ).toBundle()
        )

        AnalyticsUtil.sendScreenHit("Select Your Bud")
    }

    companion object {
        const val TAG = "BudSelectorActivity"
        /**
         * These keys are private, so only start sets them. An intent without them reads both flags
         * as false.
         */
        private const val EXTRA_LAUNCH_FROM = "is_launched_from_bud_connect_error"
        private const val ARGS_FROM_ONBOARDING = "from_onboarding"

        /**
         * onError is stored under the launched-from-error key, which drives both the empty title
         * and the isLaunchFromBudConnectError argument.
         */
        fun start(
            context: Context,
            onError: Boolean = false,
            fromOnBoarding: Boolean = false
        ) {
            Logger.d(TAG, "start ,")
            val intent = Intent(context, BudSelectorActivity::class.java)
      intent.putExtra(EXTRA_LAUNCH_FROM, onError)
      intent.putExtra(ARGS_FROM_ONBOARDING, fromOnBoarding)
      context.startActivity(intent)
    }
    }
}
