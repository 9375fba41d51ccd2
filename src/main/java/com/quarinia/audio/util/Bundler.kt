/*
 * Builds a new Bundle for each peripheral interaction request, keying every value by the name of
 * its PeripheralInteractionRequestArg. The receiver reads the value back with the get call
 * matching its type under the same arg's name. Which overload runs is chosen at compile time from
 * the static type of the value.
 */
package com.quarinia.audio.util

import android.os.Bundle
import android.os.Parcelable
import com.quarinia.bluetooth.communicate.PeripheralInteractionRequestArg
import java.io.Serializable

object Bundler {

    fun getBundle(interactionRequestArg: PeripheralInteractionRequestArg, value: Byte): Bundle {
        return Bundle().apply { putByte(interactionRequestArg.name, value) }
    }

    fun getBundle(interactionRequestArg: PeripheralInteractionRequestArg, value: Int): Bundle {
        return Bundle().apply { putInt(interactionRequestArg.name, value) }
    }

    fun getBundle(interactionRequestArg: PeripheralInteractionRequestArg, value: String): Bundle {
        return Bundle().apply { putString(interactionRequestArg.name, value) }
    }

    fun getBundle(interactionRequestArg: PeripheralInteractionRequestArg, value: Boolean): Bundle {
        return Bundle().apply { putBoolean(interactionRequestArg.name, value) }
    }

    fun getBundle(interactionRequestArg: PeripheralInteractionRequestArg, value: ByteArray): Bundle {
        return Bundle().apply { putByteArray(interactionRequestArg.name, value) }
    }

    /**
     * If two of the three args share a name, the later put overwrites the earlier one. For
     * example, passing the same arg for the boolean and the int leaves only the Int in the bundle.
     */
    fun getBundle(booleanArg: PeripheralInteractionRequestArg, booleanValue: Boolean, integerArg: PeripheralInteractionRequestArg,
                  integerValue: Int, serializableArg: PeripheralInteractionRequestArg, serializableValue: Serializable): Bundle {
        return Bundle().apply {
            putBoolean(booleanArg.name, booleanValue)
            putInt(integerArg.name, integerValue)
            putSerializable(serializableArg.name, serializableValue)
        }
    }

    /**
     * Kotlin prefers the most specific overload, so a String value goes to the String version and
     * a ByteArray to the ByteArray version, not to this one.
     */
    fun getBundle(interactionRequestArg: PeripheralInteractionRequestArg, value: Serializable): Bundle {
        return Bundle().apply { putSerializable(interactionRequestArg.name, value) }
    }

    /**
     * A value whose type implements both Serializable and Parcelable matches two overloads equally
     * well, so the call site must cast it to pick one.
     */
    fun getBundle(interactionRequestArg: PeripheralInteractionRequestArg, value: Parcelable): Bundle {
        return Bundle().apply { putParcelable(interactionRequestArg.name, value) }
    }

}
