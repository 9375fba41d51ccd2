/*
 * Holds one user account row and fills it column by column. A reader passes each column name and
 * raw value to setColumnData, which matches the name against the Column constants and converts the
 * value into the matching property. The hand-written equals, hashCode and toString replace the
 * data-class versions and leave out presetOrderedList and locale.
 */
package com.quarinia.audio.database.tables

import com.quarinia.audio.util.extension.asLong
import com.quarinia.audio.util.extension.asString
import com.quarinia.audio.util.extension.isIntegerOne

import java.io.Serializable

/**
 * User account entity
 */
data class User(
    var _id: Long = 0,
    var uuid: String = "",
    var email: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var profileImage: String = "",
    var loggedIn: Boolean = false,
    var backUpData: Boolean = true,
    var shareData: Boolean = true,
    var accountType: String = "",
    var presetOrderedList : List<Long>? = null,
    var locale : String = "",
    var emailVerified: String = "not_verified"
) : IEntity, Serializable {

    /**
     * Names that match no branch are ignored, so those properties keep their current values; UUID,
     * for one, has no branch here.
     */
    override fun setColumnData(cName: String, value: Any) {
        when (cName) {
            // The _id column feeds uuid, not the numeric _id property. If asLong gives 42, uuid
            // becomes "42", while 0 or any negative result leaves it empty.
            User.ID -> uuid = if (value.asLong() > 0) value.asLong().toString() else ""
            User.EMAIL -> email = value.asString()
            Column.EMAIL_VERIFIED -> emailVerified = value.asString()
            Column.FIRST_NAME -> firstName = value.asString()
            Column.LAST_NAME -> lastName = value.asString()
            Column.PROFILE_IMAGE -> profileImage = value.asString()
            // Each boolean flag takes the result of isIntegerOne on the raw value rather than a
            // direct cast.
            Column.LOGGED_IN -> loggedIn = value.isIntegerOne()
            Column.BACK_UP_DATA -> backUpData = value.isIntegerOne()
            Column.SHARE_DATA -> shareData = value.isIntegerOne()
            Column.ACCOUNT_TYPE -> accountType = value.asString()
        }
    }


    /**
     * Table and column names used by setColumnData; the when branches reach them as both User.X
     * and Column.X, which name the same constants.
     */
    companion object Column {
        /**
         * User Table ID
         */
        const val ID = "_id"
        const val UUID = "uuid"

        /**
         * Table User
         * Db table name
         */
        const val TABLE_NAME = "user"
        const val EMAIL = "email"
        const val EMAIL_VERIFIED = "email_verified"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val PROFILE_IMAGE = "profile_image"
        const val LOGGED_IN = "logged_in"
        const val BACK_UP_DATA = "back_up_data"
        const val SHARE_DATA = "share_data"
        const val ACCOUNT_TYPE = "account_type"
    }

    override fun toString(): String {
        return "User{" +
                "_id=" + _id +
                "uuid" + uuid +
                ", email='" + email + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", loggedIn=" + loggedIn + '\'' +
                ", backUpData=" + backUpData + '\'' +
                ", shareData=" + shareData + '\'' +
                ", accountType=" + accountType + '\'' +
                ", profileImage='" + profileImage + '\'' +
                ", emailVerified='" + emailVerified + '\'' +
                '}'
    }

    /**
     * Folds the fields into a running value, multiplying by 31 before each addition so field order
     * affects the result; booleans add 1 or 0.
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + profileImage.hashCode()
        result = 31 * result + if (loggedIn) 1 else 0
        result = 31 * result + if (backUpData) 1 else 0
        result = 31 * result + if (shareData) 1 else 0
        result = 31 * result + accountType.hashCode()
        result = 31 * result + emailVerified.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Anything whose runtime class is not exactly User is unequal.
        if (other == null || User::class.java != other.javaClass) return false

        val user = other as User?

        if (_id != user!!._id) return false
        if (loggedIn != user.loggedIn) return false
        if (backUpData != user.backUpData) return false
        if (shareData != user.shareData) return false
        if (email != user.email) return false
        if (firstName != user.firstName) return false
        if (lastName != user.lastName) return false
        if (profileImage != user.profileImage) return false
        return if (accountType != user.accountType) false else true

    }

}
