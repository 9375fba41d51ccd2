/*
 * Hosts the surround-sense settings screen. It inflates the data-bound layout, titles the toolbar
 * and links the action bar to the nav host fragment's navigation controller, so the up button
 * follows the navigation graph. It then records a screen hit for analytics.
 */
package com.quarinia.audio.ui.surroundsense

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivitySurroundSenseBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.util.analytics.AnalyticsUtil

class SurroundSenseActivity : MySoundBaseActivity() {

    private lateinit var activitySurroundSenseBinding: ActivitySurroundSenseBinding

    companion object {
        const val UPDATED_SENSE_MODE: String = "updated_sense_mode"
        const val SWITCH_OPTIONS_SELECTED: String = "switch_option_selected"
        const val SURROUND_SENSE_TYPE: String = "surround_sense_selected"
    }

    /**
     * Looked up again on each call, not cached; it finds nav_host_fragment inside the inflated
     * layout, so it only works after setContentView in onCreate.
     */
    private fun getNavController() = Navigation.findNavController(this, R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activitySurroundSenseBinding = DataBindingUtil.setContentView(this, R.layout.activity_surround_sense)
        val toolbar = activitySurroundSenseBinding.plainToolbar.toolbar
        val title = resources.getString(R.string.sound_management_settings_title)
        initToolBar(toolbar, title)
        // When the navigation graph has nothing left to pop, up navigation falls back to the
        // activity's own onNavigateUp.
        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { onNavigateUp() }
            .build()
        activitySurroundSenseBinding.plainToolbar.toolbar
        // Ties the action bar title and up button to the controller's current destination, using
        // the fallback configured above.
        NavigationUI.setupActionBarWithNavController(this, getNavController(), appBarConfiguration)

        //Send Analytics hit
        AnalyticsUtil.sendScreenHit("Button Function")
    }
}
