/*
 * Shows the settings navigation graph under a toolbar, with the action bar's title and up arrow
 * tied to the nav controller, and logs a screen hit each time the activity is created. Up presses
 * go to the graph first and fall back to the activity's own up navigation when the graph is at its
 * start.
 */
package com.quarinia.audio.ui.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityMoreSettingsBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.util.analytics.AnalyticsUtil

class MoreSettingsActivity : MySoundBaseActivity() {

    /**
     * setContentView runs on the first read of this lazy property, in onCreate, so the layout
     * holding nav_host_fragment exists before navController is used.
     */
    private val activitySupportBinding by lazy { DataBindingUtil.setContentView<ActivityMoreSettingsBinding>(this, R.layout.activity_more_settings) }
    /**
     * A getter rather than a stored value, so the controller is looked up on each access and never
     * before the content view is set.
     */
    private val navController get() = findNavController(R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = activitySupportBinding.plainToolbar.toolbar
        val toolBarTitle = resources.getString(R.string.more_settings_title)
        initToolBar(toolbar, toolBarTitle)

        // Falls back to the activity's own up navigation when the nav graph cannot go up
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { onNavigateUp() }
            .build()

        NavigationUI.setupActionBarWithNavController(
            this,
            navController,
            appBarConfiguration
        )

        // This runs on every onCreate, so a recreation such as a rotation logs the hit again.
        AnalyticsUtil.sendScreenHit("Settings")
    }

    override fun onSupportNavigateUp(): Boolean {
        // The short-circuit keeps the graph's back stack first; the activity's up navigation runs
        // only when navigateUp returns false.
        return navController.navigateUp() || onNavigateUp()
    }
}
