/*
 * Hosts the user profile screens. It inflates the layout, loads user_profile_nav_graph with
 * fragment_view_profile as its start, ties the toolbar's Up button to the NavController, and
 * obtains an activity-scoped UserProfileViewModel. It also watches the stored user id in
 * liveSharedPreferences and finishes itself when that id becomes empty.
 */
package com.quarinia.audio.ui.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.quarinia.audio.R
import com.quarinia.audio.SharedPreferenceKey
import com.quarinia.audio.databinding.ActivityUserProfileBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.profile.viewmodel.UserProfileViewModel

class UserProfileActivity : MySoundBaseActivity() {
    private lateinit var activityUserProfileBinding: ActivityUserProfileBinding
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    private lateinit var userProfileViewModel: UserProfileViewModel
    private lateinit var appBarConfiguration: AppBarConfiguration

    companion object {
        const val TAG = "UserProfileActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityUserProfileBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_user_profile)

        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val navInflater = navController.navInflater
        navGraph = navInflater.inflate(R.navigation.user_profile_nav_graph)
        // The start destination is overridden in code before the graph is set, because assigning
        // navController.graph on the next line navigates to the start destination at once.
        navGraph.setStartDestination(R.id.fragment_view_profile)
        navController.graph = navGraph

        var userProfileViewModelFactory = BaseViewModel.JaybirdViewModelFactory(application)
        // Keying the provider to this activity keeps one UserProfileViewModel per activity, and it
        // survives configuration changes.
        userProfileViewModel = ViewModelProvider(this, userProfileViewModelFactory)[UserProfileViewModel::class.java]

        initToolBar(
            activityUserProfileBinding.plainToolbar.toolbar,
            resources.getString(R.string.profile_title)
        )

        // With no top-level destinations given, the Up arrow also shows on the start destination.
        // Pressing it there has nothing to pop, so navigateUp falls back to the listener, which
        // calls onNavigateUp.
        appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { onNavigateUp() }
            .build()
        NavigationUI.setupActionBarWithNavController(
            this,
            navController,
            appBarConfiguration
        )

        // The default "" means a missing key counts as empty too. So the activity finishes
        // whenever no user id is stored, both at start and on any later change while it is at
        // least started.
        liveSharedPreferences.getString(SharedPreferenceKey.USER_ID.name, "")
            .observe(
                this
            ) { userId -> if (userId.isNullOrEmpty()) finish() }

    }

    /**
     * Returns true when the NavController handled Up; otherwise the fallback listener set above
     * decides what happens.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }
}
