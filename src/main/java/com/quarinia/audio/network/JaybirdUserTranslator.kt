/*
 * Builds request objects for user account calls and converts user, settings and token responses
 * into local types. Each request builder fills only the fields that call needs on a fresh model.
 * Where a locale is sent, it comes from the device default locale through LocalizationUtil at call
 * time. Device preset mappings translate between DeviceType and server device names through
 * DeviceTypeName, in both directions. The object keeps no mutable state.
 */
package com.quarinia.audio.network

import com.quarinia.audio.auth.UserTokenBasket
import com.quarinia.audio.database.tables.User
import com.quarinia.audio.model.DeviceTypeName
import com.quarinia.audio.network.models.JaybirdDevicePreset
import com.quarinia.audio.network.models.JaybirdProperties
import com.quarinia.audio.network.models.JaybirdTokenGrantResponse
import com.quarinia.audio.network.models.JaybirdUser
import com.quarinia.audio.network.models.JaybirdUserData
import com.quarinia.audio.network.models.JaybirdUserInfo
import com.quarinia.audio.network.models.JaybirdUserSettings
import com.quarinia.bluetooth.peripheral.DeviceType
import com.quarinia.util.LocalizationUtil
import com.quarinia.util.Logger
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import org.springframework.http.ResponseEntity

/**
 * This object is used for transforming data being sent to and retrieved from the server
 */
object JaybirdUserTranslator {

    /**
     * Log tag for this object's debug output.
     */
    private val TAG = "JaybirdUserTranslator"

    private fun doesUserExist(response: ResponseEntity<JaybirdUser>?): Boolean {
        return response?.body != null && response.body?.id != null
    }

    /**
     * Generates A Jaybird User for the supplied values
     *
     * @param firstName the users current first name
     * @param lastName the users current last name
     * @param email the users current email address
     * @param password the users current password
     * @return the JaybirdUser representing the request data
     */
    fun generateJaybirdUser(firstName: String,
                            lastName: String,
                            email: String,
                            password: String = "",
                            imageUri: String = ""): JaybirdUserInfo {
        // The locale string is computed from the device default locale each time a user is
        // generated.
        val locale = Locale.getDefault()
        val localeStringForServer = LocalizationUtil.getLocaleStringForServer(locale)
        val jaybirdUserInfo = JaybirdUserInfo().apply {
            this.firstName = firstName
            this.lastName = lastName
            this.email = email
            this.locale = localeStringForServer
            this.password = password
        }
        // An empty imageUri leaves properties at its default, so no image object is attached. The
        // password is sent as given, including its empty default.
        if(imageUri.isNotEmpty()) {
            jaybirdUserInfo.properties = JaybirdProperties().apply { image = imageUri }
        }
        return jaybirdUserInfo
    }

    /**
     * A null devicePresets list yields an empty map. Entries with a null device or a null presetId
     * are skipped. When two entries resolve to the same DeviceType, the later one overwrites the
     * earlier one in the HashMap.
     */
    fun getDevicePresetMapping(settingsResponse: JaybirdUserSettings): Map<DeviceType, Long> {
        var devicePresetMapping = mapOf<DeviceType, Long>()
        settingsResponse.devicePresets?.let { userDevicePresets ->
            devicePresetMapping = HashMap<DeviceType, Long>(userDevicePresets.size).apply {
                    userDevicePresets.forEach { jaybirdDevicePreset ->
                        jaybirdDevicePreset.device?.let { deviceRawValue ->
                            val deviceType = DeviceTypeName.getTypeForName(deviceRawValue)
                            Logger.d(TAG, "getDevicePresetMapping - Translated $deviceType : ${jaybirdDevicePreset.presetId}")
                            jaybirdDevicePreset.presetId?.let { put(deviceType, it) } }
                }
            }
        }
        return devicePresetMapping
    }

    /**
     * Sets only the email, first name and last name, and all other fields keep their defaults.
     */
    fun getJaybirdUser(email: String, firstName: String, lastName: String, imageUri: String?, id: Long): JaybirdUserInfo {
        return JaybirdUserInfo().apply {
            this.firstName = firstName
            this.email = email
            this.lastName = lastName
        }
    }

    /**
     * Produces a user object whose only populated value is the profile image inside properties.
     */
    fun getJaybirdUserForImage(imageUri: String): JaybirdUserInfo {
        return JaybirdUserInfo().apply {
           properties = JaybirdProperties().apply { image = imageUri }
        }
    }

    /**
     * Sets only the two name fields, leaving the rest at their defaults.
     */
    fun getJaybirdUserForUsername(firstName: String, lastName: String): JaybirdUserInfo {
        return JaybirdUserInfo().apply {
            this.firstName = firstName
            this.lastName = lastName
        }
    }

    /**
     * A null order yields an empty list. Otherwise the result is a read-only copy, so later
     * changes to the settings list do not show through.
     */
    fun getUserPresetOrder(settingsResponse: JaybirdUserSettings): List<Long> {
        var presetOrder = listOf<Long>()
        settingsResponse.favoritePresetsOrder?.let {
            presetOrder = Collections.unmodifiableList(it.toList())
        }

        return presetOrder
    }

    /**
     * Translates a JaybirdUser to a local domain User
     *
     * @param jaybirdUser the server's representation of a User Info
     * @return null if the supplied user is null, else a [User] object
     */
    fun translate(jaybirdUser: JaybirdUserInfo?): User? {
        Logger.d(TAG, "translate")
        if (jaybirdUser == null) {
            return null
        }
        val user = User(
                _id = jaybirdUser.id.toLong(),
                email = jaybirdUser.email,
                firstName = jaybirdUser.firstName,
                lastName = jaybirdUser.lastName,
                emailVerified = jaybirdUser.emailVerified
        )
        user.locale = jaybirdUser.locale ?: user.locale
        user.loggedIn = true
        jaybirdUser.properties?.let {
            Logger.d(TAG, "User Image From Server: ${it.image}")
            user.profileImage = it.image!!
        }

        return user
    }

    /**
     * Converts each map entry to a device name and preset id pair in the map's iteration order,
     * passing null preset ids through. The position counter only labels the log lines.
     */
    fun translateJaybirdDevicePresets(userDevicePresets: Map<DeviceType, Long?>): Array<JaybirdDevicePreset> {
        val jaybirdDevicePreset = ArrayList<JaybirdDevicePreset>()
        var position = 0
        for ((key, value) in userDevicePresets) {
            jaybirdDevicePreset.add(JaybirdDevicePreset(
                device = DeviceTypeName.getNameForType(key),
                presetId = value
            ))
            Logger.d(TAG, "translateJaybirdDevicePresets - $position: ${jaybirdDevicePreset[position]}")
            position++
        }
        return jaybirdDevicePreset.toTypedArray()
    }

    /**
     * A null response returns null. Otherwise the response body is passed to the body overload
     * below.
     */
    fun translateUserToken(response: ResponseEntity<JaybirdTokenGrantResponse>?): UserTokenBasket? {
        Logger.d(TAG, "translateUserTokenResponse")
        return if (response == null) null else JaybirdUserTranslator.translateUserToken(response.body)
    }

    /**
     * Translates a JaybirdTokenGrantResponse to a local domain UserTokenBasket
     *
     * @param tokenResponse the server's representation of a token response body
     * @return null if the token response is null, else a [UserTokenBasket] object
     */
    fun translateUserToken(tokenResponse: JaybirdTokenGrantResponse?): UserTokenBasket? {
        // A token basket is created only when an access token is present, and expiresIn is widened
        // to Long seconds.
        Logger.d(TAG, "translateUserToken")
        var returnValue: UserTokenBasket? = null
        if (tokenResponse?.accessToken != null) {
            returnValue = with(tokenResponse) {
                UserTokenBasket(
                        accessToken = accessToken,
                        expiresInSeconds = expiresIn.toLong(),
                        refreshToken = refreshToken
                )
            }
        }
        return returnValue
    }

    /**
     * A smaller request carrying only the email and the locale string taken from the device
     * default locale.
     */
    fun generateJaybirdUser(email: String): JaybirdUserData {
        val locale = Locale.getDefault()
        val localeStringForServer = LocalizationUtil.getLocaleStringForServer(locale)
        return JaybirdUserData(
                email = email,
                locale = localeStringForServer
        )
    }
}
