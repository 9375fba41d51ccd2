/*
 * Maps each argument kind to a fixed string key, all under a shared com.quarinia.audio prefix.
 */
package com.quarinia.audio.ui.account

enum class ArgumentKey(private val mKeyValue: String) {
    ACCOUNT_TYPE("com.quarinia.audio.account_type"),
    FIRST_TIME_LOGIN("com.quarinia.audio.firsttimelogin"),
    FIRST_NAME("com.quarinia.audio.firstname"),
    LAST_NAME("com.quarinia.audio.lastname"),
    EMAIL("com.quarinia.audio.email"),
    LOGGED_IN("com.quarinia.audio.loggedin"),

    OLD_PASSWORD("com.quarinia.audio.oldpassword"),
    PASSWORD("com.quarinia.audio.password"),

    ACCOUNT_PASSWORD("com.quarinia.audio.account.password"),
    ACCOUNT_EMAIL("com.quarinia.audio.account.email"),
    TOKEN("com.quarinia.audio.token"),
    THIRD_PARTY_ID("com.quarinia.audio.third_party_id"),
    THIRD_PARTY_IMAGE_URI("com.quarinia.audio.third_party_image_uri");

    /**
     * Returns the string given at declaration, not the constant's name, so values stored with
     * key() must be read back with key() too.
     */
    fun key(): String = mKeyValue
}
