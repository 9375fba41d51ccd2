/*
 * Central place that launches destinations outside the current screen. Several entry points log an
 * analytics tap and then open a URL through navigateToWebPage, which uses a Custom Tab unless an
 * in-app web view is asked for. Other methods send implicit view intents with fallbacks, show a
 * two-choice dialog that starts the system image picker from an activity or a fragment, or show
 * the PEQ start dialog with a preset to redo. The object holds no state, so calls can come in any
 * order.
 */
package com.quarinia.audio.util

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.UserPreset
import com.quarinia.audio.ui.MySoundWebViewActivity
import com.quarinia.audio.ui.peq.PeqStartFragment
import com.quarinia.audio.ui.support.SupportAnalyticsUtils
import com.quarinia.audio.util.analytics.HeadphonesAnalyticsUtils
import com.quarinia.audio.util.analytics.ProfileAnalyticsUtils
import com.quarinia.util.Logger

/**
 * GlobalNavigator is a global location for all navigation destination to be launched
 */
object GlobalNavigator {
    const val TAG = "GlobalNavigator"

    private const val AMAZON_ALEXA_DEEPLINK =
        "https://alexa.amazon.com/?fragment=v2/accessory-settings/gateway?deviceid=serialnum"
    private const val AMAZON_ALEXA_PACKAGE = "com.amazon.dee.app"

    /**
     * The tap is logged before opening, and isWebView keeps its default of false, so the page
     * opens in a Custom Tab.
     */
    fun launchShopUrl(context: Context, url: String, title: String) {
        HeadphonesAnalyticsUtils.tapShopJaybird()
        navigateToWebPage(context, url, title)
    }

    fun launchTermsUrl(context: Context, url: String, title: String) {
        ProfileAnalyticsUtils.tapTerms()
        navigateToWebPage(context, url, title)
    }

    /**
     * With isWebView true, the page opens in MySoundWebViewActivity with the given title.
     * Otherwise title is ignored and a Custom Tab is launched that shows the page's own title.
     */
    fun navigateToWebPage(context: Context, url: String, title: String, isWebView: Boolean = false) {
        if (isWebView) {
            MySoundWebViewActivity.start(context, url, title)
        } else {
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(true)
            val customIntent = builder.build()
            customIntent.launchUrl(context, Uri.parse(url))
        }
    }

    fun openAlexaApp(context: Context) {
        try {
            // The deep link is tried first. If no activity can handle it, the store listing for
            // AMAZON_ALEXA_PACKAGE is opened instead.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(AMAZON_ALEXA_DEEPLINK))
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            val deeplink = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=$AMAZON_ALEXA_PACKAGE"
                )
            )
            context.startActivity(deeplink)
        }
    }

    /**
     * The click handler matches the tapped label against the resource strings rather than the
     * index, so the two options must keep distinct texts. Picking the gallery starts the picker
     * with request code 2, which the activity's onActivityResult has to match.
     */
    fun openGallery(activity: AppCompatActivity) {
        val options =
            arrayOf<CharSequence>(activity.getString(R.string.open_gallery), activity.getString(R.string.common_cancel)
            )
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.add_photo))
        builder.setItems(options) { dialog, which ->
            if (options[which] == activity.getString(R.string.open_gallery)) {
                val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                activity.startActivityForResult(photoPickerIntent, 2)
            } else if (options[which] == activity.getString(R.string.common_cancel)) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    fun openGalleryFromFragment(fragment: Fragment) {
        val context = fragment.requireContext()
        val options =
            arrayOf<CharSequence>(context.getString(R.string.open_gallery), context.getString(R.string.common_cancel)
            )
        // The dialog is built on the activity, not the plain context, so that it has a window to
        // attach to.
        val builder = AlertDialog.Builder(fragment.requireActivity())
        builder.setTitle(context.getString(R.string.add_photo))
        builder.setItems(options) { dialog, which ->
            if (options[which] == context.getString(R.string.open_gallery)) {
                val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                // Because the picker is started from the fragment, the picked image is delivered
                // to the fragment's onActivityResult.
                fragment.startActivityForResult(photoPickerIntent, 2)
            } else if (options[which] == context.getString(R.string.common_cancel)) {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    fun openPEQStartFragmentForRedo(fragmentManager: FragmentManager, peqPreset: UserPreset) {
        val peqStartFragment= PeqStartFragment()
        val bundle = Bundle()
        bundle.putBoolean("is_preset_set_already", false)
        // putSerializable requires UserPreset to stay Serializable for the preset to be passed in
        // the bundle.
        bundle.putSerializable("preset_to_be_edited", peqPreset)
        peqStartFragment.arguments = bundle
        // The fragment is shown as a dialog under the tag PEQSTARTFRAGMENT.
        peqStartFragment.show(fragmentManager, "PEQSTARTFRAGMENT")
    }

    fun openTermsOfUse(context: Context, url: String, title: String) {
        SupportAnalyticsUtils.tapTermsAndConditions()
        navigateToWebPage(context, url, title)
    }

    fun openWebUrl(context: Context, url: String) {
        // Unlike navigateToWebPage, this hands the URL to any app that handles ACTION_VIEW. If
        // there is no such app or the launch is denied, a long toast and a log entry replace the
        // exception.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context,
                R.string.error_no_app_to_open_web_links,
                Toast.LENGTH_LONG
            ).show()
            Logger.e(TAG, "error: ${e.message}", e)
        } catch (e: SecurityException) {
            Toast.makeText(
                context,
                R.string.error_no_web_permission,
                Toast.LENGTH_LONG
            ).show()
            Logger.e(TAG, "error: ${e.message}", e)
        }
    }

    fun privacyAndPolicy(context: Context, url: String, title: String) {
        SupportAnalyticsUtils.tapPrivacyAndPolicy()
        navigateToWebPage(context, url, title)
    }
}
