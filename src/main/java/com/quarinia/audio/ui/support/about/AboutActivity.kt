/*
 * Hosts the About screens in a navigation host and ties the toolbar's up button to that host's
 * navigation controller. The layout is set through data binding only when onCreate first reads the
 * binding. The navigation controller is looked up afresh on every read, so it can be resolved only
 * after that content view exists.
 */
package com.quarinia.audio.ui.support.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityAboutBinding
import com.quarinia.audio.ui.MySoundBaseActivity

class AboutActivity : MySoundBaseActivity() {

    companion object {
        /**
         * Launches this screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) = context.startActivity(Intent(context, AboutActivity::class.java))
        private const val TAG = "AboutActivity"
    }

    /**
     * The first read calls setContentView, so the view hierarchy, including nav_host_fragment,
     * exists only after the first access.
     */
    private val activityAboutBinding: ActivityAboutBinding by lazy {
        DataBindingUtil.setContentView<ActivityAboutBinding>(
            this,
            R.layout.activity_about
        )
    }

    /**
     * This getter resolves the controller again on each read and depends on the content view
     * already being set.
     */
    private val navController: NavController get() = findNavController(R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolBar(
            activityAboutBinding.plainToolbar.toolbar,
            resources.getString(R.string.about_title)
        )

        // When the nav graph cannot go up, fall back to the activity's own up navigation
        val navConfig = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener { onNavigateUp() }.build()

        // Runs after onCreate has already read the binding, so navController can find
        // nav_host_fragment at this point.
        setupActionBarWithNavController(
            navController,
            navConfig
        )
    }
}
