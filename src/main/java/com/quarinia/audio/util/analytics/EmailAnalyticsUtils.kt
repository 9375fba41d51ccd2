/*
 * Reports taps on the email verification screen as analytics events. Every method sends the same
 * two strings, "Email Verification" and "Tap", and only the fixed label tells the choices apart,
 * so a new choice needs just a new method with a new label.
 */
package com.quarinia.audio.util.analytics

object EmailAnalyticsUtils {

    private val TAG = EmailAnalyticsUtils::class.java.simpleName

    fun createAccount() {
        AnalyticsUtil.sendEventHit("Email Verification", "Tap", "Create account")
    }

    fun emailAccessFailure() {
        AnalyticsUtil.sendEventHit("Email Verification", "Tap", "No access")
    }

    fun emailVerificationFailure() {
        AnalyticsUtil.sendEventHit("Email Verification", "Tap", "Verified Error")
    }

    fun emailVerificationSuccess() {
        AnalyticsUtil.sendEventHit("Email Verification", "Tap", "Verified Success")
    }

    fun openEmailApp() {
        AnalyticsUtil.sendEventHit("Email Verification", "Tap", "Open mail app")
    }

    fun resendEmail() {
        AnalyticsUtil.sendEventHit("Email Verification", "Tap", "Resend")
    }

    fun skipAccountCreation() {
        AnalyticsUtil.sendEventHit("Email Verification", "Tap", "Skip create account")
    }
}
