package com.quarinia.bluetooth.communicate.cypress

/**
 * These entries have no operation, so they only match incoming lines and never build a request.
 */
@Suppress("EnumEntryName", "SpellCheckingInspection")
internal enum class CypressNoHCICommandEvent (
    val eventCode: String,
    val groupCode: String
) {

    USER_EVENT(
        CypressCommandEventAssistant.HCI_CONTROL_APPCOM_EVENT_USER_EVENT,
        CypressCommandEventAssistant.HCI_CONTROL_GROUP_APPCOM
    );

    val packetType: String = CypressCommandEventAssistant.HCI_WICED_PACKET_TYPE

    /**
     * Get the header by which an input stream line will be identified to be this event
     */
    @SuppressWarnings("SpellCheckingInspection")
    fun getReturnHeader() : String {
        val header = packetType + eventCode + groupCode
        return header
    }

    /**
     * The header may appear anywhere in the message. A null message gives false.
     */
    fun isAMessageForEvent(message: String?) = message?.contains(getReturnHeader()) ?: false
}
