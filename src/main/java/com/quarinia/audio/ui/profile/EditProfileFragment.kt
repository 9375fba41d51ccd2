/*
 * Lets the user edit their profile picture and details, save them, or delete the account. The
 * layout is data-bound to an EditProfileViewModel created in onCreateView, and setObservers then
 * turns that view model's LiveData into UI effects: avatar loading, Save item state, the gallery
 * or permission request, and result snackbars. Save state travels from shouldEnableSaveButton into
 * shouldEnableSave, then through invalidateOptionsMenu into onPrepareOptionsMenu. A picked image
 * returns through onActivityResult, where it is decoded, shown, and its path handed to the view
 * model.
 */
package com.quarinia.audio.ui.profile

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentEditProfileBinding
import com.quarinia.audio.ui.common.SimpleDialog
import com.quarinia.audio.ui.common.loadCircularImage
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.profile.viewmodel.EditProfileViewModel
import com.quarinia.audio.util.ConnectivityUtils
import com.quarinia.audio.util.FileUtil
import com.quarinia.audio.util.GlobalNavigator
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils

class EditProfileFragment : Fragment() {

    private lateinit var fragmentEditProfileBinding: FragmentEditProfileBinding
    lateinit var editProfileViewModel: EditProfileViewModel
    /**
     * Cached Save-item state read by onPrepareOptionsMenu. It starts false, so Save stays disabled
     * until the view model reports otherwise.
     */
    private var shouldEnableSave: Boolean = false

    /**
     * On success it leaves the screen before showing the success snackbar. On failure the user
     * stays here and can retry Save.
     */
    private fun handleProfileUpdate(it: Boolean) {
        if (it) {
            findNavController().navigateUp()
            UIUtil.showSnackBar(
                fragmentEditProfileBinding.root,
                getString(R.string.profile_update_success),
                snackState = UIUtil.Companion.SnackState.SUCCESS
            )
        } else {
            UIUtil.showSnackBar(fragmentEditProfileBinding.root, getString(R.string.profile_update_failure))
        }
    }

    private fun setObservers() {
        editProfileViewModel.onProfileImageReceived.observe(
            viewLifecycleOwner,
            Observer { fragmentEditProfileBinding.profileImage.loadCircularImage(it, R.drawable.ic_profile_no_image) })

        // Menu items cannot be toggled directly from here, so the flag is stored and the menu is
        // invalidated. That makes onPrepareOptionsMenu run again and read the new value.
        editProfileViewModel.shouldEnableSaveButton.observe(
            viewLifecycleOwner,
            Observer {
                shouldEnableSave = it
                activity?.invalidateOptionsMenu()
            })

        editProfileViewModel.isProfileImageEdited.observe(
            viewLifecycleOwner,
            Observer {
                // Needs a host activity for the permission check, so nothing happens while
                // detached.
                activity?.let {
                    if (PermissionRequester.hasStoragePermission(it, false)) {
                        GlobalNavigator.openGalleryFromFragment(this)
                    } else {
                        // The answer arrives in onRequestPermissionsResult, which opens the
                        // gallery if access was granted.
                        requestPermissions(PermissionRequester.PERMISSIONS_STORAGE, PermissionRequester.REQUEST_EXTERNAL_STORAGE)
                    }
                }
            })

        editProfileViewModel.updateStatus.observe(
            viewLifecycleOwner,
            Observer {
                handleProfileUpdate(it)
            })

        // True means the account is gone, so the whole hosting activity is closed rather than just
        // this screen.
        editProfileViewModel.deleteAccountStatus.observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    activity?.finish()
                } else {
                    UIUtil.showSnackBar(fragmentEditProfileBinding.root, getString(R.string.server_error))
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 is the gallery picker result
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            with(data?.data) {
                this?.let {
                    // ImageDecoder exists only from API 28 (P), so older devices fall back to
                    // MediaStore.Images.Media.getBitmap. Both paths decode the picked URI and show
                    // it in the same view.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        val bitmap =
                            MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, it)
                        fragmentEditProfileBinding.profileImage.setImageBitmap(bitmap)
                    } else {
                        val source =
                            ImageDecoder.createSource(requireActivity().contentResolver, it)
                        val bitmap = ImageDecoder.decodeBitmap(source)
                        fragmentEditProfileBinding.profileImage.setImageBitmap(bitmap)
                    }

                    // The preview is already shown; the view model receives the resolved file path
                    // for the later profile update.
                    editProfileViewModel.onProfileUpdated(FileUtil.getRealPathFromURI(it, requireActivity()))
                    PresetAnalyticsUtils.changeAvatar(false)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // menu_save supplies menu_item_save, which both onPrepareOptionsMenu and
        // onOptionsItemSelected look up.
        inflater.inflate(R.menu.menu_save, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentEditProfileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false)

        // The view model is assigned only inside this block. The binding and setObservers below
        // both rely on it, so the fragment must be attached here.
        activity?.run {
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(application)
            editProfileViewModel =
                ViewModelProvider(this@EditProfileFragment, viewModelFactory).get(EditProfileViewModel::class.java)
        }

        fragmentEditProfileBinding.apply {
            // Lets LiveData expressions in the layout update the views automatically.
            lifecycleOwner = this@EditProfileFragment
            viewModel = editProfileViewModel
            deleteTitle.setOnClickListener {
                // The confirmation dialog is built only when checkNetworkAndPerform runs this
                // block. Delete calls deleteAccount, whose outcome comes back through
                // deleteAccountStatus; Cancel only dismisses.
                ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                    SimpleDialog.showCustomButtonDialog(
                        requireContext(),
                        false,
                        getString(R.string.profile_delete_confirmation_title),
                        getString(R.string.profile_delete_confirmation_desc),
                        getString(R.string.delete),
                        getString(R.string.dialog_button_cancel),
                        DialogInterface.OnClickListener { _, _ -> editProfileViewModel.deleteAccount() },
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                        R.color.error_d,
                        R.color.on_primary_l
                    )
                }
            }
        }

        // Must run after the view model is assigned, since every observer reads it.
        setObservers()
        // Without this, the option-menu callbacks below are never invoked.
        setHasOptionsMenu(true)

        // Analytics event
        AnalyticsUtil.sendScreenHit("Edit Profile")

        return fragmentEditProfileBinding.root
    }

    // Handle Menu clicks
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_save) {
            // Closes the soft keyboard so it does not cover the resulting snackbar.
            UIUtil.hideKeyboard(fragmentEditProfileBinding.root)
            ConnectivityUtils.checkNetworkAndPerform(requireContext(), childFragmentManager) {
                editProfileViewModel.updateUserProfile()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_item_save).isEnabled = shouldEnableSave
        super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request is cancelled, so it is checked before index 0.
        // Only the first permission's result is considered.
        if (grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && requestCode == PermissionRequester.REQUEST_EXTERNAL_STORAGE
        ) {
            GlobalNavigator.openGalleryFromFragment(this)
        }
    }
}
