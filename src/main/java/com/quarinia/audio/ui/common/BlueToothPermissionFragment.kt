package com.quarinia.audio.ui.common

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentBluetoothPermissionBinding
import com.quarinia.audio.ui.FullScreenDialogFragment
import com.quarinia.audio.ui.common.viewmodel.BluetoothPermissionViewModel
import com.quarinia.audio.util.analytics.AnalyticsUtil

/**
 * Fragment to ask user for Bluetooth Permission and handle their response.
 */
class BlueToothPermissionFragment : FullScreenDialogFragment() {

    companion object {
        //Tag
        const val TAG = "BlueToothPermissionFragment"
        /**
         * Argument key for the welcome-wizard flag read in setUp.
         */
        const val IS_FROM_WELCOME_SCREEN = "is_from_welcome_screen"

        /**
         * Method to display the Permission Dialog.
         * @param fragmentManager the FragmentManager to be used for replacing fragments.
         * @param isFromWelcomeScreen Flag to indicate that we are showing the screen from the
         * welcome wizard. In which case, we will show Skip Button.
         */
        fun showEnableBluetoothScreen(fragmentManager: FragmentManager,
                                      isFromWelcomeScreen: Boolean = false) {

            //Dismiss any existing instance before showing a new one
            close(fragmentManager)
            val fragment = BlueToothPermissionFragment()
            // Passing the flag as arguments rather than a field keeps it when the system recreates
            // the fragment.
            fragment.arguments = bundleOf(IS_FROM_WELCOME_SCREEN to isFromWelcomeScreen)

            // Showing under TAG is what lets close() find this instance later.
            fragment.show(fragmentManager, TAG)
        }

        /**
         * Does nothing when no dialog is shown under TAG.
         */
        fun close(fragmentManager: FragmentManager) {
            val bluetoothPermissionNeedFragment =
                    fragmentManager.findFragmentByTag(TAG)
            if (bluetoothPermissionNeedFragment != null) {
                (bluetoothPermissionNeedFragment as DialogFragment).dismiss()
            }
        }
    }

    /**
     * Interface to communicate to Host Activity.
     */
    interface BluetoothPermissionCallback {
        fun onBluetoothPermissionCancelled()
        fun onBluetoothPermissionSkipped()
        fun onEnableBluetooth()
        fun onBluetoothPermissionGranted()
    }

    //Shared View Model
    private val viewModel: BluetoothPermissionViewModel by activityViewModels()

    //Data Binding
    private lateinit var fragmentBluetoothPermissionBinding: FragmentBluetoothPermissionBinding


    /**
     *  Sets up the FragmentBluetoothPermissionBinding.
     */
    private fun setUp() {
        // Without arguments neither branch runs and the skip button keeps its layout visibility.
        arguments?.let {
            val isFromWelcomeScreen = it.getBoolean(IS_FROM_WELCOME_SCREEN)

            if (isFromWelcomeScreen) {
                fragmentBluetoothPermissionBinding.bluetoothTitle.text = getString(R.string.bluetooth_grant_title)
                fragmentBluetoothPermissionBinding.blueToothDescription.text = getString(R.string.bluetooth_grant_desc)
                fragmentBluetoothPermissionBinding.skipButton.visibility = View.VISIBLE

            } else {
                fragmentBluetoothPermissionBinding.skipButton.visibility = View.GONE
            }
        }

        // Skip reports onBluetoothPermissionSkipped and dismisses the dialog.
        fragmentBluetoothPermissionBinding.skipButton.setOnClickListener {
            viewModel.bluetoothStateCallback?.onBluetoothPermissionSkipped()
            dismiss()
        }

        fragmentBluetoothPermissionBinding.cancelButton.setOnClickListener {
            viewModel.bluetoothStateCallback?.onBluetoothPermissionCancelled()
            dismiss()
        }


        // The tap does nothing while Bluetooth is already on; when off, the dialog is dismissed
        // even if no callback is set.
        fragmentBluetoothPermissionBinding.bluetoothAction.setOnClickListener {
            //Enable Bluetooth
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                viewModel.bluetoothStateCallback?.onEnableBluetooth()
                dismiss()
            }
        }
    }


    /**
     * Called to have the fragment instantiate its user interface view.
     * @param inflater:LayoutInflater : used to inflate the layout
     * @param container:View? : parent view
     * @param savedInstanceState:Bundle?
     * @return View
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The binding must exist before setUp, which writes into it.
        fragmentBluetoothPermissionBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_bluetooth_permission,
                        container, false)
        setUp()
        // With back press and outside touches ignored, the buttons are the only way out.
        isCancelable = false

        AnalyticsUtil.sendScreenHit("No Bluetooth")
        return fragmentBluetoothPermissionBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        //No handling on dismiss
    }
}
