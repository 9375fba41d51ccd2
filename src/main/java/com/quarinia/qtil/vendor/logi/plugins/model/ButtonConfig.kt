/*
 * Maps button, press event and action codes to enums and packs each mapping into a three-byte
 * record. construct splits a response into consecutive three-byte records and parses each through
 * getButtonConfigFromPayload, whose force-unwrapped lookups make an unknown code throw, so that
 * record is dropped with a log entry. getPayload writes the same three-byte layout back, and
 * toString formats a config for display through Utils.
 */
package com.quarinia.qtil.vendor.logi.plugins.model

import android.util.Log
import com.quarinia.qtil.vendor.logi.utils.Utils
import java.util.ArrayList

data class ButtonConfig(
    val button: BUTTON,
    val event: EVENT,
    val action: ACTION
) {

    enum class BUTTON(val value: Int) {
        BTN_RIGHT_BUD(0x01),
        BTN_LEFT_BUD(0x02),
        BTN_MFB(0x03);

        companion object {
            fun getButtonFromValue(type: Int): BUTTON? {
                return values().find { it.value == type }
            }
        }
    }

    enum class EVENT(val value: Int) {
        EVENT_SINGLE_PRESS(0x01),
        EVENT_DOUBLE_PRESS(0x02),
        EVENT_DOUBLE_TAP(0x03),
        EVENT_LONG_PRESS(0x04);

        companion object {
            fun getEventFromValue(type: Int): EVENT? {
                return values().find { it.value == type }
            }
        }
    }

    enum class ACTION(val value: Int) {
        ACTION_NO_ACTION(0x00),
        ACTION_PLAY_PAUSE(0x01),
        ACTION_PREV_SONG(0x02),
        ACTION_NEXT_SONG(0x03),
        ACTION_VOL_UP(0x04),
        ACTION_VOL_DOWN(0x05),

        ACTION_GOOGLE_ASSIT(0x11),
        ACTION_ALEXA(0x12),
        ACTION_SPOTIFY(0x21),
        ACTION_SURROUNDSENSE_CYCLE(0x31),
        ACTION_POWER_ON_OFF(0x41),
        ACTION_SWITCH_DEVICES(0x42);

        companion object {
            fun getActionFromValue(type: Int): ACTION? {
                return values().find { it.value == type }
            }
        }
    }

    /**
     * Byte order matches what construct parses, so a config written here reads back unchanged.
     */
    fun getPayload() : ByteArray {
        val payload = ByteArray(3)
        payload[0] = button.value.toByte()
        payload[1] = event.value.toByte()
        payload[2] = action.value.toByte()

        return payload
    }

    companion object {

        /**
         * Expects exactly three bytes: button, event, action; any code missing from its enum
         * throws NullPointerException from the !! unwrap.
         */
        private fun getButtonConfigFromPayload(buttonPayload: ByteArray): ButtonConfig {
            return ButtonConfig(
                BUTTON.getButtonFromValue(buttonPayload[0].toInt())!!,
                EVENT.getEventFromValue(buttonPayload[1].toInt())!!,
                ACTION.getActionFromValue(buttonPayload[2].toInt())!!
            )
        }

        fun construct(payload: ByteArray): ArrayList<ButtonConfig>? {
            val buttonConfigs = arrayListOf<ButtonConfig>()
            //Divide the payload into 3 bytes for each Button configuration.
            //first byte is Button, second is event, third is Action
            val size = payload.size
            // A size not divisible by 3, such as 7 bytes, means a partial record, so the whole
            // payload is rejected with null; an empty payload yields an empty list.
            if (size % 3 == 0) {
                for (i in 0 until size step 3) {
                    val buttonPayload = payload.sliceArray(IntRange(i, i + 2))
                    // Catching per record keeps the valid ones: with six bytes where the second
                    // record has action 0x06, the list holds only the first config.
                    try {
                        buttonConfigs.add(getButtonConfigFromPayload(buttonPayload))
                    } catch (e: Exception) {
                        Log.e(TAG, "Parsing error, Issue with the response payload")
                    }
                }
                return buttonConfigs
            } else {
                Log.w(TAG, "Payload data is not proper, payload size after success byte is:$size")
                return null
            }
        }

        const val TAG = "ButtonConfig"
    }

    override fun toString(): String {
        return "${Utils.getDecoratedForTitle(button.name)}\n" +
                "(${Utils.getDecoratedForValue("${event.name } : ${action.name}")})"
    }
}
