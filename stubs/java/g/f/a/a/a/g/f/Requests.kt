package g.f.a.a.a.g.f

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.Uri
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions
import g.f.a.a.a.GaiaClientService
import g.f.a.a.a.g.Request
import g.f.a.a.a.g.e.RequestListener
import g.f.a.a.a.i.j.UpgradeConfirmation
import g.f.a.a.a.i.j.UpgradeOptions
import java.io.File

// Stand-in for the GAIA client core (vendor library): the requests the app gives the request manager.

/** Opens the link to the device; the outcome is published to the connection subscribers. */
class ConnectionRequest(private val device: BluetoothDevice, listener: RequestListener<Void?, Void?, Void?>? = null) :
    Request<Void?, Void?, Void?>(listener) {
    override fun run(context: Context) {
        if (GaiaClientService.link.connect(device)) onComplete(null) else onError(null)
    }
}

/** Closes the link to the device. */
class DisconnectionRequest(listener: RequestListener<Void?, Void?, Void?>? = null) :
    Request<Void?, Void?, Void?>(listener) {
    override fun run(context: Context) {
        GaiaClientService.link.disconnect()
        onComplete(null)
    }
}

/** Starts sending the firmware file at the uri to the device. */
class UpgradeStartRequest(
    private val file: Uri?,
    private val options: UpgradeOptions,
    listener: RequestListener<Void?, Void?, Void?>
) : Request<Void?, Void?, Void?>(listener) {
    override fun run(context: Context) {
        val bytes = try {
            when {
                file == null -> null
                file.scheme == "file" -> File(file.path!!).readBytes()
                else -> context.contentResolver.openInputStream(file)?.use { it.readBytes() }
            }
        } catch (e: Exception) {
            null
        }
        if (bytes == null || !GaiaClientService.upgrader.start(bytes, options)) onError(null) else onComplete(null)
    }
}

/** Answers a confirmation the device asked for. */
class UpgradeConfirmationRequest(
    private val confirmation: UpgradeConfirmation,
    private val option: ConfirmationOptions,
    listener: RequestListener<Void?, Void?, Void?>
) : Request<Void?, Void?, Void?>(listener) {
    override fun run(context: Context) {
        if (GaiaClientService.upgrader.confirm(confirmation, option)) onComplete(null) else onError(null)
    }
}

/** Stops the running upgrade. */
class AbortUpgradeRequest : Request<Void?, Void?, Void?>(null) {
    override fun run(context: Context) {
        GaiaClientService.upgrader.abort()
    }
}
