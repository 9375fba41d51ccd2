/*
 * Hosts a headset's button-control screens in a navigation graph whose start screen depends on the
 * headset model. onCreate builds the view, picks the start destination from the last connected
 * headset type saved in preferences, then wires the toolbar to the nav controller. Later
 * connection events from the view model repeat the same model-to-screen mapping, so a new
 * connection swaps the start screen. navGraph and navController are shared with the observer, so
 * registerObservers must run only after both are set.
 */
package com.quarinia.audio.ui.buttoncontrols

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.quarinia.audio.R
import com.quarinia.audio.common.model.ConnectionStatus
import com.quarinia.audio.databinding.ActivityButtonControlsBinding
import com.quarinia.audio.ui.MySoundBaseActivity
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.util.SharedPreferenceAccessor
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.bluetooth.peripheral.DeviceType

class ButtonControlsActivity : MySoundBaseActivity() {

    private lateinit var activityButtonControlsBinding: ActivityButtonControlsBinding
    private lateinit var navController: NavController
    private lateinit var navGraph: NavGraph
    private lateinit var buttonControlsViewModel: ButtonControlsViewModel

    companion object {

        /**
         * Key used by start to write the device-type extra and by onCreate to read it back.
         */
        private const val DEVICE_TYPE = "is_launched_from_bud_connect_error"

        /**
         * Launches the screen with the given device type attached to the intent under DEVICE_TYPE.
         */
        fun start(context: Context, deviceType: DeviceType) {
            val intent = Intent(context, ButtonControlsActivity::class.java)
            intent.putExtra(DEVICE_TYPE, deviceType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityButtonControlsBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_button_controls
        )
        // View model built through the shared factory; its connectionStatusEvent drives
        // registerObservers.
        buttonControlsViewModel = ViewModelProvider(this, BaseViewModel.JaybirdViewModelFactory(application)).get(ButtonControlsViewModel::class.java)

        val deviceType = intent?.extras?.get(DEVICE_TYPE) as DeviceType
        navController = Navigation.findNavController(this,
                R.id.nav_host_fragment)
        navGraph = navController.navInflater.inflate(R.navigation.button_controls_nav_graph)
        // The start destination must be set before the graph is given to the controller, since
        // assigning the graph navigates to its start. For example, a saved TRUE_L opens
        // fragment_run_button_control, KILIAN_2_SE_BUDS opens fragment_kilian_two_button_control,
        // and any other type opens button_controls.
        navGraph.setStartDestination(when (SharedPreferenceAccessor.getLastConnectedHeadsetType(this)) {
            DeviceType.TRUE_2_R, DeviceType.TRUE_2_L, DeviceType.TRUE_L, DeviceType.TRUE_R ->
                R.id.fragment_run_button_control
            DeviceType.KILIAN_2_BUDS, DeviceType.KILIAN_2_SE_BUDS ->
                R.id.fragment_kilian_two_button_control
            else -> R.id.button_controls
        })
        navController.graph = navGraph

        initToolBar(activityButtonControlsBinding.plainToolbar.toolbar, resources.getString(R.string.button_controls))

        // With no top-level destinations, the Up arrow shows on every screen. When the controller
        // has nothing to pop, the fallback passes Up to onNavigateUp.
        val appBarConfiguration = AppBarConfiguration.Builder(*intArrayOf())
                .setFallbackOnNavigateUpListener { onNavigateUp() }
                .build()
        activityButtonControlsBinding.plainToolbar.toolbar.apply {
            NavigationUI.setupActionBarWithNavController(this@ButtonControlsActivity, navController, appBarConfiguration)
        }

        registerObservers()
        AnalyticsUtil.sendScreenHit("Button Function")
    }

    private fun registerObservers() {
        buttonControlsViewModel.connectionStatusEvent.observe(this, Observer { connectionStatus ->
            when (connectionStatus.status) {
                // Only CONNECTED events that carry a device type change anything. Null device data
                // and every other status are ignored.
                ConnectionStatus.Status.CONNECTED -> connectionStatus.deviceData?.deviceType?.let { deviceType ->
                    navGraph.setStartDestination(when (deviceType) {
                        DeviceType.TRUE_2_R, DeviceType.TRUE_2_L, DeviceType.TRUE_L, DeviceType.TRUE_R ->
                            R.id.fragment_run_button_control
                        DeviceType.KILIAN_2_BUDS, DeviceType.KILIAN_2_SE_BUDS ->
                            R.id.fragment_kilian_two_button_control
                        else -> R.id.button_controls
                    })
                    // Reassigning the graph rebuilds the back stack at the new start destination,
                    // so the screen for the newly connected model replaces the one shown.
                    navController.graph = navGraph
                }
                else -> {
                }
            }
        })
    }

    /**
     * Lets hosted screens replace the toolbar title set in onCreate.
     */
    fun setToolBarTitle(toolBarTitle: String) {
        activityButtonControlsBinding.plainToolbar.toolbar.title = toolBarTitle
    }
}
