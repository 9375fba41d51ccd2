/*
 * Hosts the preset discovery screens inside a navigation host and adds a collapsible search action
 * to its toolbar. Callers launch it through start, which puts the isFromProfile flag and an
 * optional section into the intent. onCreate reads that flag to choose which of two navigation
 * graphs to install, and creates the view model that the search callbacks later use. Expanding,
 * collapsing and typing in the search view are each reported to analytics and passed to the view
 * model, while the app bar elevation and the add action change to match the search state.
 */
package com.quarinia.audio.ui.presets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityDiscoverPresetsBinding
import com.quarinia.audio.repos.models.DiscoverSection
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.setQueryListener
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.DiscoverAnalyticsUtils
import com.quarinia.util.Logger

class DiscoverPresetsActivity : MySoundBaseActivity() {
    companion object {
        const val TAG = "DiscoverPresetsActivity"

        fun start(
            context: Context,
            isFromProfile: Boolean,
            section: DiscoverSection? = null
        ) {
            val intent = Intent(context, DiscoverPresetsActivity::class.java)
            intent.putExtra("isFromProfile", isFromProfile)
            // The section goes in under the key discover_section and is null when the caller gives
            // none.
            intent.putExtras(bundleOf("discover_section" to section))
            context.startActivity(intent)
        }
    }

    /**
     * Reading this the first time inflates the layout and sets it as the content view, so it must
     * happen before anything looks up views; initToolbar is the first place that reads it.
     */
    private val activityDiscoverPresetsBinding: ActivityDiscoverPresetsBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_discover_presets)
    }

    private var navController: NavController? = null

    private var isNavigatedFromProfile = false
    private lateinit var navGraph: NavGraph

    /**
     * Pixel size of the search toolbar elevation, loaded in onCreate and applied only while the
     * search view is expanded.
     */
    private var toolbarElevation = 0

    lateinit var discoverPresetsViewModel: DiscoverPresetsViewModel

    private fun initToolbar() {
        setSupportActionBar(activityDiscoverPresetsBinding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupSearchMenuItem(menu: Menu?) {
        var searchMenuItem: MenuItem? = null
        var searchView: SearchView? = null

        searchMenuItem = menu?.findItem(R.id.action_search)
        if (searchMenuItem != null) {
            searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                    DiscoverAnalyticsUtils.cancelDiscoverSearch()
                    discoverPresetsViewModel.setSearchViewExpanded(false)
                    activityDiscoverPresetsBinding.appbarLayout.elevation = 0f
                    // Rebuilds the menu, which runs onCreateOptionsMenu again, so the add action
                    // hidden on expand is shown again and the listeners are attached afresh.
                    invalidateOptionsMenu()
                    return true
                }

                override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                    DiscoverAnalyticsUtils.beginDiscoverSearch()
                    discoverPresetsViewModel.setSearchViewExpanded(true)
                    activityDiscoverPresetsBinding.appbarLayout.elevation = toolbarElevation.toFloat()
                    // The add action stays hidden while searching, until the menu is rebuilt on
                    // collapse.
                    menu?.findItem(R.id.action_add)?.isVisible = false
                    return true
                }
            })

            searchView = searchMenuItem.actionView as SearchView
            searchView.setQueryListener { newText ->
                DiscoverAnalyticsUtils.setDiscoverSearch(newText)
                "onQueryTextChange :newText :$newText"
                // A null query becomes an empty keyword, so clearing the field still sends a
                // search.
                discoverPresetsViewModel.doSearch(keyword = newText.orEmpty())
            }
        }
    }

    /**
     * navigateUp returns false at the graph's start destination, and then the activity finishes;
     * if no controller was found, back does nothing.
     */
    override fun onBackPressed() {
        navController?.let {
            if (!it.navigateUp()) finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(TAG, "onCreate")

        super.onCreate(savedInstanceState)

        // Must run before findNavController because it makes the first read of the binding, which
        // sets the content view that holds nav_host_fragment.
        initToolbar()
        
        val bundleArguments = intent.extras
        val application = application

        val factory = BaseViewModel.JaybirdViewModelFactory(application)
        discoverPresetsViewModel = ViewModelProvider(this, factory)
            .get(DiscoverPresetsViewModel::class.java)

        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val navInflater = navController?.navInflater

        // Requires intent extras, as start always supplies them; a missing key reads as false, but
        // null extras throw here.
        isNavigatedFromProfile = bundleArguments?.getBoolean("isFromProfile")!!
        val resourceNavGraph = if (isNavigatedFromProfile) {
            R.navigation.profile_presets_nav_graph
        } else R.navigation.discover_presets_nav_graph

        // The inflated graph replaces whatever graph the host fragment holds, so the profile and
        // discover flows share this one activity.
        navGraph = navInflater?.inflate(resourceNavGraph)!!
        navController!!.graph = navGraph

        toolbarElevation = resources.getDimensionPixelSize(R.dimen.search_toolbar_elevation)

        AnalyticsUtil.sendScreenHit("Discover")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_discover_presets_activity, menu)

        setupSearchMenuItem(menu)
        
        return true
    }

    override fun onDestroy() {
        Logger.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> AddEditPresetActivity.start(this, true)
            // The toolbar up arrow goes through the same logic as the back button.
            android.R.id.home -> onBackPressed()
        }

        return false
    }
}
