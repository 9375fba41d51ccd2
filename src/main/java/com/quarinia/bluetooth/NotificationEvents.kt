/*
 * Holds string keys naming notification events as compile-time constants; CRADLE_OTA's value
 * differs from its name, so matching goes by the value.
 */
package com.quarinia.bluetooth

object NotificationEvents {
    const val BUTTON_PRESS_EVENT = "button_press_event"
    const val PEER_CONNECTION_CHANGED_EVENT = "peer_connection_changed_event"
    const val SECONDARY_BUD_OTA_PROGRESS_EVENT = "secondary_bud_ota_progress_event"
    const val BATTERY_EVENT = "battery_event"
    const val AUDIO_CONFIG_EVENT = "audio_config_event"
    const val CRADLE_OTA_ACK_RECEIVED = "cradle_ota_ack_received"
    const val CRADLE_OTA = "ota_data_transfer"
}
