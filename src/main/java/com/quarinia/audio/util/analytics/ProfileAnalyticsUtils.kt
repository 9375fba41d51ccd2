/*
 * Reports profile and sign-in screen actions as analytics hits. Each hit is a fixed category and
 * action sent through AnalyticsUtil.sendEventHit. Most methods send no label; only tapLogIn and
 * tapSignUp pass the caller's authType as the label. changeName chooses between two categories
 * instead of using a label.
 */
package com.quarinia.audio.util.analytics

object ProfileAnalyticsUtils {
    private val TAG = ProfileAnalyticsUtils::class.java.simpleName

    fun changeName(isFirstName: Boolean) {
        // First-name and last-name edits are told apart by category alone. For example,
        // isFirstName false sends Profile Last Name with action Update and no label.
        val category = if (isFirstName) "Profile First Name" else "Profile Last Name"
        val action = "Update"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun changePassword() {
        val category = "Profile Password"
        val action = "Update"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun tapEditProfile() {
        val category = "Profile Button Edit Profile"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun tapForgotPassword() {
        val category = "Profile Button Forgot Password"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun tapGoToPresets() {
        val category = "Profile Go To Presets"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    /**
     * The caller's authType string is sent unchanged as the label, so login hits can be grouped by
     * the method used.
     */
    fun tapLogIn(authType: String) {
        val category = "Profile Button Login"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, authType)
    }

    fun tapLoginHaveAccount() {
        val category = "Profile Button Show Login"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun tapResetPassword() {
        val category = "Profile Button Reset Password"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    /**
     * Same as tapLogIn except for the category, so signup and login hits share their label values.
     */
    fun tapSignUp(authType: String) {
        val category = "Profile Button Signup"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, authType)
    }

    fun tapTerms() {
        val category = "Profile Button Show Terms of Use"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun tapViewMyFavoritePreset() {
        val category = "Profile Favourite Playlist"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }

    fun tapViewMyPreset() {
        val category = "Profile Preset"
        val action = "Tap"
        AnalyticsUtil.sendEventHit(category, action, null)
    }
}
