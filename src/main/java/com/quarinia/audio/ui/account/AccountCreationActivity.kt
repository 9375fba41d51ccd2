/*
 * Opens the account-creation flow: start packs an optional navigate_to_action string into the
 * intent, and onCreate passes those extras to the navigation graph as start arguments.
 */
package com.quarinia.audio.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import com.quarinia.audio.R
import com.quarinia.audio.ui.MySoundBaseActivity

class AccountCreationActivity : MySoundBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        // This must follow setContentView, because the nav host lives in that layout.
        findNavController(R.id.nav_host_fragment)
            .setGraph(R.navigation.account_creation_nav_graph, intent.extras)
    }

    companion object {
        /**
         * Utility method to start this activity
         * @param context The calling context
         */
        fun start(context: Context, navigateToAction: String? = null) {
            // The key is stored even when navigateToAction is null, so
            // AccountCreationFragmentArgs.fromBundle finds it and does not throw.
            val bundle = bundleOf("navigate_to_action" to navigateToAction)
            Intent(context, AccountCreationActivity::class.java).apply {
                putExtras(bundle)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
