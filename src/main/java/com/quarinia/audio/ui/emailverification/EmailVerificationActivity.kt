package com.quarinia.audio.ui.emailverification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.quarinia.audio.R
import com.quarinia.audio.ui.MySoundBaseActivity

/**
 * Activity for handling the email verification.
 */
class EmailVerificationActivity : MySoundBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_verification)

        // The activity's intent extras become the start destination's arguments, which is how
        // IS_FROM_BANNER from start() reaches EmailVerificationFragment.
        Navigation.findNavController(this, R.id.nav_host_fragment)
                .setGraph(R.navigation.email_verification_graph, intent.extras);
    }

    companion object {

        /**
         * Key defining whether the email was successfully verified.
         */
        const val IS_EMAIL_VERIFIED = "email_verified_successfully"

        /**
         * Key defining whether the email verification started from the banner.
         */
        const val IS_FROM_BANNER = "is_from_banner"

        /**
         * TAG for logging purposes.
         */
        private const val TAG = "EmailVerificationActivity"

        /**
         * Method to start the email verification activity from anywhere in the app.
         */
        fun start(context: Context, isFromBanner: Boolean = false) {
            // Only IS_FROM_BANNER is put here. The flag defaults to false, so callers outside the
            // banner can omit it.
            val extras = bundleOf( IS_FROM_BANNER to isFromBanner)
            val intent = Intent(context, EmailVerificationActivity::class.java).apply {
                putExtras(extras)
            }
            context.startActivity(intent)
        }
    }
}
