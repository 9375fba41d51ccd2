package com.quarinia.audio.auth

import android.app.Activity
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.util.Logger
import java.lang.ref.WeakReference

/**
 * Singleton. Only the activity reference is guarded by the lock; username and accessToken are
 * plain fields.
 */
class AuthStore private constructor(vararg args: Any) {
    var username: String? = null
    var accessToken: String? = null
    /**
     * Held weakly so a registered Activity can still be collected; the getter then yields null.
     */
    private var mActivityToLaunchAuthFrom: WeakReference<Activity>? = null
    private val spotifyAuth = SpotifyAuth()
    private val lock = Object()

    /*
     * Retrieves the activity registered to launch authentication from.
     *
     * @return an activity, or null if no such activity is registered or it is gone
     */
    private val activityToLaunchAuthFrom: Activity?
        get() = if (mActivityToLaunchAuthFrom != null) {
            mActivityToLaunchAuthFrom!!.get()
        } else null

    fun getAuthParentActivity(): Activity? {
        var ret: Activity? = null
        synchronized(lock) { ret = activityToLaunchAuthFrom }
        return ret
    }

    /*
     * Defines an activity to launch authentication from. Should be undone by calling
     * {@link AuthStore#unregisterAuthParentActivity}.
     *
     * @param parentActivity the activity as launch base for the authentication procedure,
     *            held only weakly
     */
    fun registerAuthParentActivity(parentActivity: Activity) {
        synchronized(lock) {
            Logger.d(TAG, "registerAuthParentActivity $parentActivity")
            mActivityToLaunchAuthFrom =  WeakReference(parentActivity)
        }
    }

    /*
     * Undoes a previous {@code registerAuthParentActivity} call. If the given
     * activity is not the registered one, it only logs that there's no need to
     * unregister.
     *
     * @param parentActivity the activity whose reference is to be cleared. It has effect
     *            only if it is the same as the activity currently registered for
     *            authentication.
     */
    fun unregisterAuthParentActivity(parentActivity: Activity) {
        synchronized(lock) {
            val mActivityToLaunchAuthFrom = activityToLaunchAuthFrom
            // Compared by identity, so unregistering an older activity after a newer one was
            // registered leaves the newer one. A collected referent reads as null and takes the
            // log branch.
            if (mActivityToLaunchAuthFrom != null && mActivityToLaunchAuthFrom === parentActivity) {
                Logger.d(TAG, "unregisterAuthParentActivity $parentActivity")
                // Clears the referent, not the field; later reads of the activity return null.
                this.mActivityToLaunchAuthFrom!!.clear()
            } else {
                Logger.d(TAG, "unregisterAuthParentActivity - no need to unregister $parentActivity")
            }
        }
    }

    // -------------------------------------------------------
    // Setter
    // -------------------------------------------------------
    fun setValues(username: String?, userTokenBasket: UserTokenBasket?) {
        // A null basket or a basket without an access token changes nothing; the previous values
        // remain.
        if (userTokenBasket?.accessToken != null)
            setValues(username, userTokenBasket.accessToken)
    }

    /**
     * Overwrites both fields, including with null.
     */
    fun setValues(username: String?, accessToken: String?) {
        this.username = username
        this.accessToken = accessToken
    }

    fun setSpotifyValues(accessToken: String, refreshToken: String?, expiryDate: Long) {
        Logger.d(TAG, "setSpotifyValues - expiryDate: $expiryDate")
        spotifyAuth.accessToken = accessToken
        // A null refresh token keeps the one already stored.
        if (refreshToken != null) {
            spotifyAuth.refreshToken = refreshToken
        }
        spotifyAuth.expiryDate = expiryDate
    }

    fun setSpotifyUserId(userId: String?) {
        spotifyAuth.userId = userId
    }

    // -------------------------------------------------------
    // Clear Tokens
    // -------------------------------------------------------
    fun clearValues() {
        Logger.d(TAG, "clearValues")
        this.accessToken = null
        this.username = null
    }

    fun clearSpotifyValues() {
        Logger.d(TAG, "clearSpotifyValues")
        spotifyAuth.clear()
    }

    // -------------------------------------------------------
    // Tokens
    // -------------------------------------------------------
    private inner class SpotifyAuth {
        var userId: String? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiryDate: Long? = null

        internal constructor()

        internal constructor(userId: String?, accessToken: String?, refreshToken: String?) {
            this.userId = userId
            this.accessToken = accessToken
            this.refreshToken = refreshToken
        }

        /**
         * Resets all four fields, including the expiry.
         */
        internal fun clear() {
            this.userId = null
            this.accessToken = null
            this.refreshToken = null
            this.expiryDate = null
        }
    }

    companion object : SingletonHolder<AuthStore, Any>(::AuthStore) {
        private const val TAG = "AuthStore"
    }
}
