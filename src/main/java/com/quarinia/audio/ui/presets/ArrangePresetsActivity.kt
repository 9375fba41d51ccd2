/*
 * Shows a screen for arranging presets, with a toolbar and a navigation host bound from one
 * layout. The toolbar starts with a fixed title and the max-five-slots subtitle, and
 * updatePresetsSize later replaces that subtitle with one built from a count.
 */
package com.quarinia.audio.ui.presets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityArrangePresetsBinding
import com.quarinia.audio.ui.MySoundBaseActivity

class ArrangePresetsActivity : MySoundBaseActivity() {

    /**
     * setContentView runs on first access, which happens inside onCreate at the toolbar setup, so
     * the binding and the content view are created at the same moment.
     */
    private val activityAboutBinding by lazy {
        DataBindingUtil.setContentView<ActivityArrangePresetsBinding>(
                this,
                R.layout.activity_arrange_presets
        )
    }

    private val navController get() = findNavController(R.id.nav_host_fragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolBar(
                activityAboutBinding.plainToolbar.toolbar,
                resources.getString(R.string.arrange_presets_title),
                resources.getString(R.string.max_five_slots)
        )


        val appBarConfiguration = AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener { onNavigateUp() }
                .build()

        setupActionBarWithNavController(navController,appBarConfiguration)
    }

    /**
     * For example, a size of 3 is passed as the format argument of arrange_presets_subtitle, and
     * the result replaces the initial subtitle.
     */
    fun updatePresetsSize(size: Int) {
        activityAboutBinding.plainToolbar.toolbar.subtitle = resources.getString(R.string.arrange_presets_subtitle, size)
    }

    companion object {

        private const val TAG = "ArrangePresetsActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, ArrangePresetsActivity::class.java))
        }
    }
}
