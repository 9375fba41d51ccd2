/*
 * Shows the firmware-update instructions screen, whose layout is bound to a
 * HowToUpdateFirmwareViewModel and whose close button finishes the activity. The view model is
 * built in onCreate with the app's view model factory and then handed to the data binding.
 */
package com.quarinia.audio.ui.ota

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ActivityHowToUpdateBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel

class HowToUpdateFirmwareActivity : MySoundBaseActivity() {

    /**
     * Lazy, so the layout is inflated and set as content only on first access, which in onCreate
     * is the viewModel assignment, after the view model already exists.
     */
    private val howToUpdateBinding: ActivityHowToUpdateBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_how_to_update)
    }

    private lateinit var howToUpdateFirmwareViewModel: HowToUpdateFirmwareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        howToUpdateFirmwareViewModel = ViewModelProvider(
            this,
            BaseViewModel.JaybirdViewModelFactory(application)
        ).get(HowToUpdateFirmwareViewModel::class.java)
        howToUpdateBinding.viewModel = howToUpdateFirmwareViewModel
        howToUpdateBinding.btnClose.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val TAG = "HowToUpdateActivity"

        /**
         * Starts the screen with a plain intent carrying no extras, so nothing is passed to it and
         * it relies on its view model for content.
         */
        fun start(context: Context) {
            val intent = Intent(context, HowToUpdateFirmwareActivity::class.java)
            context.startActivity(intent)
        }
    }
}
