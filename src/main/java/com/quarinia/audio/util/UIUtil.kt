package com.quarinia.audio.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.quarinia.audio.R
import com.quarinia.audio.databinding.ItemJaybirdSnackbarBinding
import com.quarinia.audio.databinding.SnackbarTopWithIconBinding
import com.quarinia.audio.ui.NetworkOfflineFragment
import com.quarinia.audio.util.analytics.AnalyticsUtil
import com.quarinia.util.Logger

class UIUtil {

    companion object {

        const val IS_FRESH_ACCOUNT = "is_fresh_account"
        private const val TAG = "UIUtil"
        private const val PROFILE_TAG = "PROFILE"
        private const val NEW_UI_VIEW_PROFILE = "newui.intent.action.VIEW_PROFILE"

        enum class SnackState {
            SUCCESS, ERROR, NO_INTERNET, WARNING, REBOOTING, NONE
        }

        /**
         * Method to check if the current Layout direction is Right to Left or not.
         */
        fun isRtl(context: Context): Boolean {
            // This reads the configuration's layout direction, not the direction resolved for any
            // particular view.
            return (LayoutDirection.RTL == context.resources.configuration.layoutDirection)
        }

        /**
         * Show a Toast message
         * @param msg: message to be shown
         */
        fun showToast(ctx: Context, msg: Int) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Show a Toast message
         * @param msg: message to be shown
         */
        fun showToast(ctx: Context, msg: String) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Launch the profile screen to view User Profile
         */
        fun openProfileScreen(context: Context, isNewAccount: Boolean = false) {
            try {
                // The receiving screen must read the flag under IS_FRESH_ACCOUNT.
                val intent = Intent(NEW_UI_VIEW_PROFILE).putExtra(IS_FRESH_ACCOUNT, isNewAccount)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.d(TAG, "Profile Screen not found")
            }
        }

        /**
         * Starts an activity with the given action
         * @param action: action of the activity to be started
         */
        fun startActivityWithAction(context: Context, action: String) {
            try {
                context.startActivity(Intent(action))
            } catch (e: ActivityNotFoundException) {
                Logger.d(TAG, "Activity with action not found")
            }
        }

        fun showKeyboard(context: Context) {
            val imm = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // This toggles, so the keyboard is hidden if it is already showing.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        fun hideKeyboard(view: View) {
            val imm = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        fun openNetworkErrorScreen(fragmentManager: FragmentManager) {
            NetworkOfflineFragment.showNoNetworkScreen(fragmentManager)
        }

        fun printProfile(msg: String) {
            Logger.d(PROFILE_TAG, msg)
        }

        fun printProfileTime(start: Long, msg: String) {
            // start must come from System.currentTimeMillis(), or the difference is meaningless.
            Logger.d(PROFILE_TAG, "total time for $msg is ${System.currentTimeMillis() - start}")
        }

        /**
         * Get the random preset image name from the list
         *
         * @param context: context
         */
        fun getRandomPresetImageResourceName(context: Context): String {
            val presetNames = context.resources.getStringArray(R.array.photos_selector_list)
            // The first and last valid indexes are passed as bounds.
            return presetNames[Utils.getRandomNumber(0, presetNames.size - 1)]
        }

        fun hideSnackBar(snackBar: Snackbar) {
            snackBar.dismiss()
        }

        /**
         * Notify the user with the appropriate message in a Snackbar layout.
         * @param view           view in which snackbar need to show
         * @param snackBarMessage Message for SnackBar.
         * @param desc        Description text for SnackBar
         * @param snackState    [SnackState] for SnackBar view
         * @param shouldShowIndefinite    [Boolean] determine if this snackbar is indefinite or not
         */
        fun showSnackBar(
                view: View,
                snackBarMessage: String,
                desc: String? = "",
                snackState: SnackState = SnackState.ERROR,
                shouldShowIndefinite: Boolean = false
        ): Snackbar {
            // An indefinite snackbar stays until dismissed, so callers must keep the returned
            // instance.
            val snackBar: Snackbar = Snackbar.make(view, snackBarMessage, if (shouldShowIndefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
            val sView = snackBar.view as Snackbar.SnackbarLayout
            val textView = sView.findViewById<TextView>(
                    R.id.snackbar_text
            )!!
            // The built-in text is hidden so only the inflated title shows. INVISIBLE still
            // reserves its space.
            textView.visibility = View.INVISIBLE
            var icon: Int? = null
            // Inflated with no parent and attached manually below at index 0, ahead of the
            // built-in views.
            val viewDataBinding = ItemJaybirdSnackbarBinding.inflate(
                    LayoutInflater.from(view.context), null, false
            )
            // Padding is cleared so the custom layout fills the snackbar edge to edge.
            sView.setPadding(0, 0, 0, 0)
            viewDataBinding.snackTitle.text = snackBarMessage
            viewDataBinding.snackDesc.text = desc
            // REBOOTING shows the progress indicator and no icon. NONE also leaves icon null.
            if (snackState == SnackState.REBOOTING) {
                viewDataBinding.snackProgress.visibility = View.VISIBLE
            } else {
                when (snackState) {
                    SnackState.WARNING -> icon = R.drawable.ic_alert_colored
                    SnackState.NO_INTERNET -> icon = R.drawable.ic_compass_light_small
                    SnackState.ERROR -> icon = R.drawable.ic_no_buds_connected
                    SnackState.SUCCESS -> icon = R.drawable.ic_black_circle_tick
                    else -> {}
                }
            }
            // snackClose is both the state icon and the dismiss control, so with no icon there is
            // nothing to tap.
            if (icon != null) {
                viewDataBinding.snackClose.visibility = View.VISIBLE
                viewDataBinding.snackClose.setBackgroundResource(icon)
            } else {
                viewDataBinding.snackClose.visibility = View.GONE
            }
            viewDataBinding.snackClose.setOnClickListener { snackBar.dismiss() }
            // Both null and "" (the default) hide the description row.
            if (desc.isNullOrEmpty()) {
                viewDataBinding.snackDesc.visibility = View.GONE
            }
            sView.addView(viewDataBinding.root, 0)
            snackBar.show()
            return snackBar
        }

        /**
         * Show no internet connection snack bar at bottom of fragment
         */
        fun showNoInternetSnackBar(
                view: View,
                titleResId: Int = R.string.no_internet_connection,
                descriptionResId: Int = R.string.connect_to_internet,
                shouldShowIndefinite: Boolean = false
        ): Snackbar {
            // An analytics event is sent on every call, before the snackbar is shown.
            AnalyticsUtil.sendEventHit(
                "No Internet Snackbar",
                "Offline",
                // TODO: Need to figure out way for eventName in case of snackbar
                null
            )
            return showSnackBar(
                view,
                view.context.getString(titleResId),
                view.context.getString(descriptionResId),
                SnackState.NO_INTERNET,
                shouldShowIndefinite
            )
        }

        /**
         * Method to show top Snackbar view in the given @param view
         *
         * @param message:   Text to show in the snack bar
         * @param iconResourceId:    resource id of the icon image in snackbar.
         */
        fun showTopSnackBar(
            view: View,
            message: String,
            iconResourceId: Int
        ): Snackbar {
            // This raises the view above its siblings in its parent's drawing order.
            view.bringToFront()
            val snackBar =
                Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            val sView = snackBar.view as Snackbar.SnackbarLayout
            sView.findViewById<TextView>(R.id.snackbar_text)!!.visibility = View.INVISIBLE
            val snackbarBinding = SnackbarTopWithIconBinding.inflate(
                LayoutInflater.from(view.context), null, false
            )
            sView.setPadding(0, 0, 0, 0)
            snackbarBinding.text.apply {
                text = message
            }
            snackbarBinding.image.setImageResource(iconResourceId)
            sView.addView(snackbarBinding.root, 0)
            snackBar.show()
            return snackBar
        }

        /***
         * Maps the given value within the range [rangeMin, rangeMax] to an alpha value,
         * clamped between 0 and 1.
         *
         * @param value: The value to convert.
         * @param rangeMin: The minimum value to consider for the range.
         * @param rangeMax: The maximum value to consider for the range.
         */
        fun slideOffsetToAlpha(value: Float, rangeMin: Float, rangeMax: Float): Float {
            // For example, value 0.3 in range 0.2..0.6 gives 0.25. Values below rangeMin give 0
            // and values above rangeMax give 1.
            return ((value - rangeMin) / (rangeMax - rangeMin)).coerceIn(0F, 1F)
        }
    }
}
