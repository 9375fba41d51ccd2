package com.quarinia.audio.ui.support.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quarinia.audio.R
import com.quarinia.audio.databinding.FragmentAboutLibraryLicenseBinding
import com.quarinia.audio.util.Utils

/**
 * Fragment displays the license for the library that is passed in as an argument.
 */
class AboutLibraryLicenseFragment : Fragment() {
  private lateinit var licenseBinding: FragmentAboutLibraryLicenseBinding
  private lateinit var aboutLibraryItem: AboutLibraryItem

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    licenseBinding = DataBindingUtil
        .inflate(
          inflater,
          R.layout.fragment_about_library_license,
          container,
          false
        )
    aboutLibraryItem = arguments?.get("license_item") as AboutLibraryItem
    return licenseBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    licenseBinding.tvCopyright.visibility = if (aboutLibraryItem.copyrightResId != null)
      View.VISIBLE else View.GONE

    aboutLibraryItem.copyrightResId?.let {
      licenseBinding.tvCopyright.text = resources.getString(it)
    }
    // The license text is read from the file named by the item's licenseFile.
    licenseBinding.tvLicense.text =
        Utils.getFileAsString(context, aboutLibraryItem.licenseFile)
  }
}
