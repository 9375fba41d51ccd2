/*
 * Opens a preset editor for a DisplayPreset carried in the launch intent, either an existing
 * preset or a newly built custom one. The companion puts that preset under PRESET_TO_BE_EDITED and
 * a flag under IS_NEW_PRESET, then starts the screen either plainly or for a result. In onCreate
 * the layout is bound before the toolbar is set up. The toolbar's title lookup also hands the
 * preset to the view model, and the action bar is then tied to the navigation host.
 */
package com.quarinia.audio.ui.presets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityAddEditPresetBinding
import com.quarinia.audio.network.JaybirdDataTranslator
import com.quarinia.audio.repos.models.DisplayPreset
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils
import com.quarinia.audio.util.preset.CustomPresetCreator

class AddEditPresetActivity : MySoundBaseActivity() {

    private lateinit var activityAddEditPresetBinding:ActivityAddEditPresetBinding

    private val presetEditorViewModel by lazy {
        PresetEditorViewModel(application)
    }

    /**
     * The launch intent must carry a DisplayPreset under PRESET_TO_BE_EDITED, because the cast
     * does not accept null. Besides giving the title, this stores the preset in the view model, so
     * the toolbar setup in onCreate is where the editor gets its data. The new_preset string is
     * used when the preset or its name is null.
     */
    private fun getPresetName(): String {
        val data = intent.extras?.get(PRESET_TO_BE_EDITED) as DisplayPreset
        presetEditorViewModel.setPreset(data)
        return data.preset?.name ?: resources.getString(R.string.new_preset)
    }

    private val navController get() = findNavController(R.id.nav_host_fragment)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityAddEditPresetBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_add_edit_preset) as ActivityAddEditPresetBinding

        initToolBar(
                activityAddEditPresetBinding.plainToolbar.toolbar,
                getPresetName()
        )

        // When the nav controller cannot go up any further, the activity's own onNavigateUp is
        // called instead.
        val appBarConfiguration = AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener { onNavigateUp() }
                .build()

        AnalyticsUtil.sendScreenHit("EQ Detail")

        setupActionBarWithNavController(navController,appBarConfiguration)
    }


    companion object {
        const val IS_NEW_PRESET = "is_new_preset"
        const val PRESET_TO_BE_EDITED = "preset_to_be_edited"
        const val IS_PRESET_CREATED_SUCCESS = "preset_set_to_device"
        const val LAUNCH_PRESET_EDITOR = 100


        /**
         * Records an add-preset analytics event on every call. In start it runs only when no
         * preset is passed, because the elvis operator evaluates it lazily.
         */
        private fun getNewPreset(context: Context): DisplayPreset {
            PresetAnalyticsUtils.addPreset()
            return JaybirdDataTranslator.userPresetToDisplayPreset(
                    CustomPresetCreator.createCustomPreset(context),
                    0
            )
        }

        fun getNewPresetCreationIntent(context: Context): Intent =
                Intent(context, AddEditPresetActivity::class.java).apply {
                    putExtra(IS_NEW_PRESET, true)
                    putExtras(bundleOf(PRESET_TO_BE_EDITED to getNewPreset(context)))
                }


        fun start(context: Context, isNewlyAddedPreset: Boolean, preset: DisplayPreset? = null, editPreset:Boolean = false){
            val intent = Intent(context, AddEditPresetActivity::class.java).apply {
                putExtra(IS_NEW_PRESET, isNewlyAddedPreset)
                putExtras(bundleOf(PRESET_TO_BE_EDITED to (preset ?: getNewPreset(context))))
            }
            // With editPreset true the context must be an AppCompatActivity, which later gets the
            // result under request code LAUNCH_PRESET_EDITOR (100).
            if(editPreset){
                (context as AppCompatActivity).startActivityForResult(intent,  LAUNCH_PRESET_EDITOR)
            }else{
                context.startActivity(intent)
            }
        }
    }

}
