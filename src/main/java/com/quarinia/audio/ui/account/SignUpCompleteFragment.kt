/*
 * Runs the last sign-up step. onCreateView inflates the binding and gets the view model from this
 * fragment's own store. It seeds the view model from the navigation arguments and observes two
 * outcomes, each of which finishes the activity. Choosing a profile image follows a chain: a
 * view-model signal, then a storage permission check, then a dialog. If permission is missing, the
 * grant callback reopens the dialog. A gallery pick with request code 2 then comes back in
 * onActivityResult, which shows the bitmap and hands the file path to the view model.
 */
package com.quarinia.audio.ui.account

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentCompleteSignupBinding
import com.quarinia.audio.model.UserAccountType
import com.quarinia.audio.ui.CollapsingFragment
import com.quarinia.audio.ui.account.viewmodels.SignUpCompletionViewModel
import com.quarinia.audio.ui.common.viewmodel.BaseViewModel
import com.quarinia.audio.ui.emailverification.EmailVerificationActivity
import com.quarinia.audio.util.FileUtil
import com.quarinia.audio.util.PermissionRequester
import com.quarinia.audio.util.UIUtil
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.audio.util.analytics.PresetAnalyticsUtils

/**
 * A simple [Fragment] subclass.
 */
class SignUpCompleteFragment : CollapsingFragment() {

    /**
     * Both are assigned in onCreateView, and every other method reads them, so those methods must
     * run after it.
     */
    private lateinit var fragmentCompleteSignupBinding: FragmentCompleteSignupBinding
    private lateinit var signUpCompletionViewModel: SignUpCompletionViewModel

    companion object {
        const val TAG = "SignUpCompleteFragment"
    }

    /**
     * The dialog finds the tapped option by comparing its label with the string resource. Request
     * code 2 must match the check in onActivityResult.
     */
    private fun openGallery(){
        val options = arrayOf<CharSequence>(getString(R.string.open_gallery), getString(R.string.common_cancel))
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(getString(R.string.add_photo))
        builder.setItems(options) { dialog: DialogInterface, item: Int ->
            if (options[item] == getString(R.string.open_gallery)) {
                startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2)
            } else if (options[item] == getString(R.string.common_cancel)) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Any emission triggers the flow, and its value is ignored. A missing permission leads to a
     * request whose grant reopens the dialog through onRequestPermissionsResult.
     */
    private fun setObservers(){
        signUpCompletionViewModel.isProfileImageEdited.observe(viewLifecycleOwner, Observer {
            val activity = requireActivity()
            if (PermissionRequester.hasStoragePermission(activity, false)) {
                openGallery()
            } else {
                requestPermissions(PermissionRequester.PERMISSIONS_STORAGE,
                        PermissionRequester.REQUEST_EXTERNAL_STORAGE)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or a missing URI leaves the current image
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                data?.data?.let {
                    val bitmap : Bitmap?
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        bitmap = MediaStore.Images.Media.getBitmap(requireActivity().contentResolver, it)
                        fragmentCompleteSignupBinding.profileImage.setImageBitmap(bitmap)
                    } else {
                        val source = ImageDecoder.createSource(requireActivity().contentResolver, it)
                        bitmap = ImageDecoder.decodeBitmap(source)
                        fragmentCompleteSignupBinding.profileImage.setImageBitmap(bitmap)
                    }
                    // The view model receives the resolved file path, not the bitmap.
                    signUpCompletionViewModel.onImageUploaded(FileUtil.getRealPathFromURI(it, requireActivity()))
                    PresetAnalyticsUtils.changeAvatar(false)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        fragmentCompleteSignupBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_complete_signup, container, false)
        activity?.let {
            val application = it.application
            // Because the provider is keyed on this fragment's viewModelStore, the view model is
            // scoped to the fragment, not shared with the activity.
            val viewModelFactory = BaseViewModel.JaybirdViewModelFactory(application)
            signUpCompletionViewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(SignUpCompletionViewModel::class.java)
        }
        fragmentCompleteSignupBinding.viewModel = signUpCompletionViewModel
        // These keys match the ones LoginFragmentDirections writes. The !! requires the arguments
        // bundle to exist, and a missing boolean key reads as false.
        val registered = arguments?.getBoolean("names_registered")!!
        val receiveJBAndroidEmails = arguments?.getBoolean("receive_jaybird_emails")
        val userDetailsMap = arguments?.getBundle("user_details")
        // get returns whichever form, Parcelable or Serializable, the directions stored, and the
        // cast restores the type.
        val accountType = arguments?.get("account_type") as UserAccountType
        // This flag comes from the activity intent, not the fragment arguments. Only an explicit
        // true counts, and a missing activity gives null.
        val isFromPresetDetail = activity?.intent?.getBooleanExtra("is_from_presetDetail", false)
        val navigateAction = arguments?.getString("navigate_to_action")
        signUpCompletionViewModel.initiateFields(registered, userDetailsMap, accountType, receiveJBAndroidEmails)
        // On success there are three outcomes. A preset-detail caller gets RESULT_OK back.
        // Otherwise a supplied action is started, or, failing that, the profile screen opens. In
        // every case the activity finishes.
        signUpCompletionViewModel.accountCreationStatus.observe(viewLifecycleOwner, Observer{ accountSync ->
            if (accountSync) {
                activity?.let {
                    if (isFromPresetDetail == true) {
                        it.setResult(Activity.RESULT_OK, Intent())
                        it.finish()
                    } else {
                        if (!navigateAction.isNullOrEmpty()) {
                            UIUtil.startActivityWithAction(it, navigateAction)
                            it.finish()
                        } else {
                            UIUtil.openProfileScreen(it, true)
                            it.finish()
                        }
                    }
                }
            }
        })
        signUpCompletionViewModel.needEmailVerification.observe(viewLifecycleOwner, Observer{ needVerification ->
            if (needVerification) {
                // The verification screen starts before this activity finishes. A preset-detail
                // caller also receives RESULT_OK.
                EmailVerificationActivity.start(requireActivity())
                if (isFromPresetDetail == true) {
                    requireActivity().setResult(Activity.RESULT_OK, Intent())
                    requireActivity().finish()
                } else {
                    requireActivity().finish()
                }
            }
        })
        // Both screen hits are sent on every view creation.
        AnalyticsUtil.sendScreenHit("Sign up Profile Image")
        AnalyticsUtil.sendScreenHit("Sign up Confirm Name")
        initToolBar(fragmentCompleteSignupBinding.toolbar.toolbar, "")
        setObservers()
        return fragmentCompleteSignupBinding.root
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant entry is checked. A denial does nothing, so the user must trigger
        // the image edit again.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PermissionRequester.REQUEST_EXTERNAL_STORAGE) {
                openGallery()
            }
        }
    }
}
