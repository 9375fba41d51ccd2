package g.f.a.a.a.b

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.Vendor
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.f.PublicationManager
import g.f.a.a.a.f.e.ConnectionPublisher
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the GAIA client core (vendor library): the RFCOMM link to one device. It writes the
 * framed packets it is given, reads the device's frames on its own thread and hands each packet to
 * the vendor of its vendor id.
 */
class GaiaLink(publicationManager: PublicationManager) : Sender {
    private val vendors = CopyOnWriteArrayList<Vendor>()
    private val connectionPublisher = ConnectionPublisher().also { publicationManager.register(it) }

    @Volatile
    private var socket: BluetoothSocket? = null
    @Volatile
    private var output: OutputStream? = null
    @Volatile
    private var address: String = ""
    @Volatile
    var state = ConnectionState.DISCONNECTED
        private set

    fun addVendor(vendor: Vendor) {
        vendors.addIfAbsent(vendor)
        if (state == ConnectionState.CONNECTED) vendor.onStarted()
    }

    fun removeVendor(vendor: Vendor) {
        vendors.remove(vendor)
    }

    @Synchronized
    fun connect(device: BluetoothDevice): Boolean {
        if (state == ConnectionState.CONNECTED) {
            // Already up: the state is told again to whoever waits for it
            connectionPublisher.publishState(address, state)
            return true
        }
        address = device.address
        setState(ConnectionState.CONNECTING)
        return try {
            val newSocket = device.createRfcommSocketToServiceRecord(GAIA_UUID)
            newSocket.connect()
            socket = newSocket
            output = newSocket.outputStream
            val input = newSocket.inputStream
            Thread({ readLoop(newSocket, input) }, "gaia-link").apply { isDaemon = true }.start()
            setState(ConnectionState.CONNECTED)
            vendors.forEach { it.onStarted() }
            true
        } catch (e: IOException) {
            socket = null
            output = null
            connectionPublisher.publishError(address, ConnectionErrorStatus.CONNECTION_FAILED)
            setState(ConnectionState.DISCONNECTED)
            false
        }
    }

    @Synchronized
    fun disconnect() {
        val current = socket ?: return
        setState(ConnectionState.DISCONNECTING)
        close(current)
        setState(ConnectionState.DISCONNECTED)
    }

    private fun close(current: BluetoothSocket) {
        socket = null
        output = null
        try {
            current.close()
        } catch (ignored: IOException) {
        }
        vendors.forEach { it.onStopped() }
    }

    private fun setState(newState: ConnectionState) {
        state = newState
        connectionPublisher.publishState(address, newState)
    }

    override fun sendPacket(packet: Packet): Boolean = sendRawData(packet.bytes)

    override fun sendRawData(data: ByteArray): Boolean {
        val out = output ?: return false
        return try {
            synchronized(out) {
                out.write(data)
                out.flush()
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun readLoop(readSocket: BluetoothSocket, input: InputStream) {
        try {
            while (true) {
                if (readByte(input) != Packet.SOF) continue
                readByte(input) // version
                readByte(input) // flags
                val length = readByte(input)
                val vendorId = readByte(input) shl 8 or readByte(input)
                val commandId = readByte(input) shl 8 or readByte(input)
                val payload = ByteArray(length) { readByte(input).toByte() }
                val packet = Packet.fromFrame(vendorId, commandId, payload)
                vendors.firstOrNull { it.vendorId == vendorId }?.handleData(packet)
            }
        } catch (e: IOException) {
            synchronized(this) {
                // Lost while connected (not closed by disconnect)
                if (socket === readSocket) {
                    close(readSocket)
                    connectionPublisher.publishError(address, ConnectionErrorStatus.CONNECTION_LOST)
                    setState(ConnectionState.DISCONNECTED)
                }
            }
        }
    }

    private fun readByte(input: InputStream): Int {
        val value = input.read()
        if (value < 0) throw IOException("end of stream")
        return value
    }

    companion object {
        /** The RFCOMM service record the devices serve GAIA on. */
        val GAIA_UUID: UUID = UUID.fromString("00001107-d102-11e1-9b23-00025b00a5a5")
    }
}
