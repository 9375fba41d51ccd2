/*
 * Hosts the find-your-fit flow. It sets up the toolbar and binds it to the navigation controller
 * in nav_host_fragment, so the action bar follows the current destination. The toolbar is hidden
 * while the fit video destination is shown and visible on every other one. Other screens open this
 * activity through start().
 */
package com.quarinia.audio.ui.findmyfit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.quarinia.audio.R
import com.quarinia.audio.controller.fitsupport.FindMyFitDataManager
import com.quarinia.audio.databinding.ActivityFindMyFitBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.util.analytics.AnalyticsUtil

class FindMyFitActivity : MySoundBaseActivity() {

    private var findMyFitDataManager: FindMyFitDataManager? = null
    /**
     * Lazy, so setContentView runs on first access, which is the initToolBar call in onCreate
     * after super.onCreate.
     */
    private val activityFindMyFitBinding: ActivityFindMyFitBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_find_my_fit)
    }

    /**
     * Looked up again on each access rather than stored. It needs the content view set by the
     * binding above, so it is only used after that access.
     */
    private val navController: NavController
        get() = Navigation.findNavController(this, R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findMyFitDataManager = FindMyFitDataManager.getInstance(applicationContext)

        initToolBar(activityFindMyFitBinding.toolbar.toolbar, resources.getString(R.string.fit_videos))
        // No top-level destinations are given. When the controller cannot go up, for example at
        // the start destination, the fallback hands the up action to onNavigateUp.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { onNavigateUp() }
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        AnalyticsUtil.sendScreenHit("Find Your Fit")

        // Runs on every destination change and also for the current destination when added. So the
        // toolbar state is right from the first screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            activityFindMyFitBinding.toolbar.toolbar.visibility = if (destination.id == R.id.fragment_fit_video) View.GONE else View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "FindMyFitActivity"
        fun start(context: Context) {
            val intent = Intent(context, FindMyFitActivity::class.java)
            context.startActivity(intent)
        }
    }
}
