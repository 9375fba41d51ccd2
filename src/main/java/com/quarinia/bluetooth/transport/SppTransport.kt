/*
 * SppTransport connects to a Bluetooth device over an RFCOMM socket, reads incoming bytes on a
 * background loop and writes outgoing bytes straight to the socket. connect opens the socket, and
 * createStreams then saves both streams, reports onConnected and launches readFromDevice.
 * readFromDevice hands each chunk to read, which passes it to communicationListener. The socket
 * and both streams are shared between these calls. Clearing them, either in disconnect or on a
 * read failure, ends the loop. disconnect also clears both listeners, so a later connect on the
 * same object returns Failure.
 */
package com.quarinia.bluetooth.transport

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothSocket
import com.quarinia.bluetooth.IConnectionListener
import com.quarinia.bluetooth.model.BtCommunicationResult
import com.quarinia.util.Logger
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * See [Transport]
 * @param connectionListener
 */
class SppTransport(connectionListener: IConnectionListener): Transport(connectionListener), CoroutineScope {

    /**
     * Each access builds a new SupervisorJob on the IO dispatcher, so every launch gets its own
     * parent job and a failure in one coroutine does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + SupervisorJob()

    /**
     * Returns the communicationListener this transport
     */
    override var communicationListener: OnMessageReceived? = null

    /**
     * Private reference to a bluetooth socket
     */
    private var bluetoothSocket: BluetoothSocket? = null

    /**
     * Volatile so the read loop on an IO thread sees the null written by disconnect or by its own
     * error path, and leaves at the null check.
     */
    @Volatile private var inStream: InputStream? = null

    @Volatile private var outStream: OutputStream? = null

    /**
     * Opens the IO streams from the socket and starts reading from the device
     */
    private fun createStreams(): BtCommunicationResult {
        inStream = bluetoothSocket?.inputStream
        outStream = bluetoothSocket?.outputStream
        connectionListener?.onConnected()

        // The loop blocks an IO thread on stream reads, so it runs in its own coroutine and
        // connect can return Success at once.
        launch {
            readFromDevice()
        }

        return BtCommunicationResult.Success()
    }

    /**
     * See [connect]
     * @param device
     */
    override suspend fun connect(device: BluetoothDevice): BtCommunicationResult {
        // Both listeners are only null after disconnect has run, so this rejects reusing a
        // transport that was already shut down.
        if (this.connectionListener == null || this.communicationListener == null) {
            Logger.w(TAG, "Reconnection attempt on an already closed socket")
            return BtCommunicationResult.Failure("Stale object")
        }


        try {
            Logger.d(TAG, "connect: createRfcommSocketToServiceRecord, this: $this; device: ${device.name}")
            bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_CONNECT_SERVICE_UUID)

            Logger.i(TAG, "connect: this: $this; bluetoothSocket: $bluetoothSocket")
            if (bluetoothSocket?.isConnected == true) {
                Logger.w(TAG, "Socket still open")
                try {
                    bluetoothSocket?.close()
                } catch (e: Exception) {
                    Logger.i(TAG, "Unable to close socket this: $this; ")
                    return BtCommunicationResult.Failure("Unable to close socket")
                }
            }
            // Blocks until the link is made or throws. Any exception from here or from
            // createStreams reaches the catch below.
            bluetoothSocket?.connect()
            Logger.i(TAG, "connect: bluetoothSocket connected this: $this; ")
            return createStreams()
        } catch (e: Exception) {

            // Close the socket
            try {
                // A failure to close is ignored. The finally block still clears the socket, so a
                // later connect starts from null.
                bluetoothSocket?.close()
            } catch (e: Exception) {
            } finally {
                bluetoothSocket = null
            }
            Logger.d(TAG, "connect: this: $this; exception: ${e.message} ")
            // The listener hears CONNECTION_FAILED, and the caller also gets the exception wrapped
            // in Error.
            connectionListener?.onError(IConnectionListener.ErrorCause.CONNECTION_FAILED, e)
            return BtCommunicationResult.Error(e)
        }
    }

    /**
     * Disconnects the bluetoothSocket and closes its streams
     */
    override fun disconnect() {
        Logger.i(TAG, "Inside SppTransport.disconnect " + this)

        // onDisconnected fires before the listeners are cleared. Once they are cleared, the read
        // loop's error path has no listener to send SOCKET_CLOSED to.
        connectionListener?.onDisconnected()
        connectionListener = null
        communicationListener = null

        try {

            // Closing the input stream makes a blocked read in readFromDevice throw, and its catch
            // then ends the loop.
            inStream?.close()
            outStream?.close()
            inStream = null
            outStream = null
            bluetoothSocket?.close()
            bluetoothSocket = null
        } catch (e: Exception) {
        }
    }

    /**
     * See [read]
     */
    override fun read(data: Transport.TransportData) {
        // A null payload is dropped; any other payload is cast to ByteArray.
        data.data?.let {
            // Each chunk is delivered on the read loop's thread before the next one is read, so
            // onMessage calls never overlap and keep the order the chunks were read in.
            runBlocking {
                communicationListener?.onMessage(it as ByteArray)
            }
        }
    }

    /**
     * Once connection is established, read from the device
     */
    internal fun readFromDevice() {

        Logger.d(TAG, "Inside readFromDevice")

        while (true) {
            if (inStream == null) {
                break
            }
            try {
                val buffer = ByteArray(1024)
                // read returns how many bytes arrived, at most 1024. If the stream is already
                // null, the count is null and the !! below throws, which the catch handles like a
                // lost link.
                val bytesCount = inStream?.read(buffer)

                // The range is inclusive, so a count of 5 gives 0..4 and a 5-byte array.
                val receivedMessage = buffer.sliceArray(0..bytesCount!!.dec())

                Logger.d(TAG, "readFromDevice receivedMessage: $receivedMessage")
                read(Transport.TransportData(receivedMessage))
            } catch (e: Exception) {
                Logger.d(TAG, "readFromDevice InputStream failed (disconnected)!, this: $this; communicationListener: $communicationListener; Exception: ${e.message}")

                try {
                    inStream?.close()
                    outStream?.close()
                    inStream = null
                    outStream = null

                    bluetoothSocket?.close()
                    Logger.i(TAG, "Inside SppTransport.readFromDevice after bluetoothSocket?.close() " + this)
                    bluetoothSocket = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The error is reported in a separate coroutine, so the listener does not run on
                // the loop that is ending.
                launch {
                    connectionListener?.onError(IConnectionListener.ErrorCause.SOCKET_CLOSED, e)
                }

                break
            }
        }
        Logger.d(TAG, "Ending readFromDevice" + " this: $this;")
    }

    /**
     * See [write]
     */
    override fun write(data: Transport.TransportData, callback: ((BluetoothGattCharacteristic) -> Unit)?): Boolean {
        // Only ByteArray payloads are written; any other type returns false without touching the
        // stream.
        if (data.data is ByteArray) {
            try {
                outStream?.write(data.data)
                return true
            } catch (e: IOException) {
                Logger.e(TAG, "Exception during writeToDevice", e)
                // Write errors are logged and then rethrown to the caller instead of being turned
                // into false.
                throw e
            } catch (e: Exception) {
                Logger.e(TAG, "Exception during writeToDevice", e)
                throw e
            }
        }

        return false
    }

    companion object {
        const val TAG: String = "SppTransport"

        /**
         * This is the standard Bluetooth Serial Port Profile UUID, which the remote device must
         * advertise for the RFCOMM connection to succeed.
         */
        val SPP_CONNECT_SERVICE_UUID =
            UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
    }
}
