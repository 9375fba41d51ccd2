/*
 * Pairs a peripheral interaction with the payload bytes to send for it. The String constructor
 * encodes the text with Kotlin's default UTF-8.
 */
package com.quarinia.bluetooth.communicate

data class PeripheralInteractionDetails(
    val interaction: PeripheralInteraction,
    val dataToSend: ByteArray) {

    constructor(interaction: PeripheralInteraction, stringDataToSend: String) :
            this(interaction, stringDataToSend.toByteArray())

    /** the data being sent, in its ByteArray form, for transmission */
    val bytesToSend: ByteArray
        get() = dataToSend
    
    override fun hashCode(): Int {
        var result = interaction.hashCode()
        // Hashes the array's contents rather than its identity, so equal byte payloads give the
        // same hash.
        result = 31 * result + dataToSend.contentHashCode()
        return result
    }
}
