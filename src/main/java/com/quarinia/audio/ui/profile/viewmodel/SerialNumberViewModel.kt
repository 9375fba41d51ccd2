/*
 * Turns one Headphones record into bindable serial-number texts, visibility flags and a left-row
 * title, all set once at construction and never refreshed.
 */
package com.quarinia.audio.ui.profile.viewmodel

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.quarinia.audio.R
import com.quarinia.audio.database.tables.Headphones

class SerialNumberViewModel(val context: Context, headphones: Headphones) :
    BaseObservable() {

    val budName = ObservableField<String>()
    val leftSerial = ObservableField<String>()
    val leftSerialTitle = ObservableField<String>()
    val rightSerial = ObservableField<String>()
    val caseSerial = ObservableField<String>()
    val caseSerialVisibility = ObservableBoolean()
    val rightSerialVisibility = ObservableBoolean()
    val leftBudSerialNumberVisibility = ObservableBoolean()
    val copyAllSerialVisibility = ObservableBoolean()

    init {
        budName.set(headphones.name)
        // Each serial text is the copy_serials format filled with the raw serial, even when that
        // serial is empty. The empty row is then hidden by its visibility flag.
        leftSerial.set(
            String.format(
                context.getString(R.string.copy_serials),
                headphones.leftSerial
            )
        )
        rightSerial.set(
            String.format(
                context.getString(R.string.copy_serials),
                headphones.rightSerial
            )
        )
        caseSerial.set(
            String.format(
                context.getString(R.string.copy_serials),
                headphones.caseSerial
            )
        )
        // Each serial row is visible only when its serial is non-empty.
        caseSerialVisibility.set(headphones.caseSerial.isNotEmpty())
        rightSerialVisibility.set(headphones.rightSerial.isNotEmpty())
        leftBudSerialNumberVisibility.set(headphones.leftSerial.isNotEmpty())
        // The copy-all control depends on the right serial alone and ignores the case and left
        // serials.
        copyAllSerialVisibility.set(headphones.rightSerial.isNotEmpty())
        // With no right serial, the left row gets the generic serial-number title. Otherwise it is
        // labelled as the left bud.
        if (headphones.rightSerial.isEmpty()) {
            leftSerialTitle.set(
                context.getString(R.string.copy_serial_number)
            )
        } else {
            leftSerialTitle.set(
                context.getString(R.string.left_bud_serial)
            )
        }
    }

    companion object{
        const val TAG = "EditProfileViewModel"
    }
}
