/*
 * Holds one observable flag per password rule, each starting false, so data binding can show each
 * rule's state on its own.
 */
package com.quarinia.audio.ui.account.viewmodels

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean

class PasswordRulesDataModel : BaseObservable() {
    val lowerCaseRule = ObservableBoolean(false)
    var upperCaseRule = ObservableBoolean(false)
    var numeralRule = ObservableBoolean(false)
    var specialCharacterRule = ObservableBoolean(false)
    var minimumLengthRule = ObservableBoolean(false)
}
