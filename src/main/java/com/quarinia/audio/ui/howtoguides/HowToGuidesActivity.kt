/*
 * Hosts the how-to guide fragments in a navigation host under a plain toolbar. The content view is
 * set lazily the first time the binding is read, which happens in onCreate, where toolbarBinding
 * is also assigned; updateTitle therefore works only after onCreate. The action bar is tied to the
 * NavController so that up navigation follows the graph, falling back to onNavigateUp when the
 * graph has nothing left to pop.
 */
package com.quarinia.audio.ui.howtoguides

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController

import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityHowToGuidesBinding
import com.quarinia.audio.databinding.LayoutPlainToolbarBinding
import com.quarinia.audio.ui.MySoundBaseActivity

/**
 * Contains Fragments responsible for providing instructions on how
 * to interact with the headphones.
 */
class HowToGuidesActivity : MySoundBaseActivity() {

    /**
     * setContentView runs on the first read of this property, not at construction.
     */
    private val activityHowToGuidesBinding: ActivityHowToGuidesBinding by lazy {
        DataBindingUtil.setContentView<ActivityHowToGuidesBinding>(this, R.layout.activity_how_to_guides)
    }
    private lateinit var toolbarBinding: LayoutPlainToolbarBinding
    /**
     * The controller is looked up on every read, so it needs the content view to be set first.
     */
    private val navController get() = findNavController(R.id.nav_host_fragment)

    companion object {
        private const val TAG = "HowToGuidesActivity"
        fun start(context: Context) {
            context.startActivity(Intent(context, HowToGuidesActivity::class.java))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up toolbar
        toolbarBinding = activityHowToGuidesBinding.toolbar
        initToolBar(toolbarBinding.toolbar, resources.getString(R.string.how_to_guides_title))

        // Set up the action bar for use with the NavController
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener { onNavigateUp() }
            .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Lets a hosted fragment replace the toolbar title directly, for titles known only at runtime.
     */
    fun updateTitle(title: String) {
        toolbarBinding.toolbar.title = title
    }
}
