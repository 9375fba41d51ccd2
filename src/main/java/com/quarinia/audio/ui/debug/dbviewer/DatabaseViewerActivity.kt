/*
 * Hosts the database viewer's navigation graph and ties the toolbar's Up button to it. onCreate
 * sets the layout, sets up the toolbar and then connects the action bar to the NavController found
 * in nav_host_fragment.
 */
package com.quarinia.audio.ui.debug.dbviewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityDbViewerBinding
import com.quarinia.audio.ui.MySoundBaseActivity

class DatabaseViewerActivity : MySoundBaseActivity() {

    /**
     * The content view is set on first access, which happens in onCreate before navController is
     * read. The nav host fragment must exist before it can be found.
     */
    private val activityDbViewerBinding by lazy {
        DataBindingUtil.setContentView<ActivityDbViewerBinding>(this, R.layout.activity_db_viewer)
    }

    /**
     * Looks up the controller on every access instead of caching it.
     */
    private val navController get() = findNavController(R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolBar(activityDbViewerBinding.plainToolbar.toolbar, resources.getString(R.string.db_viewer))
        // No top-level destination ids are given. When the controller cannot go further up, the
        // fallback calls onNavigateUp.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { onNavigateUp() }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to onNavigateUp when the controller has no destination to pop.
        return navController.navigateUp() || onNavigateUp()
    }

    companion object {
        const val TAG = "DatabaseViewerActivity"

        fun start(context: Context) {
            val intent = Intent(context, DatabaseViewerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
