package g.f.a.a.a.i

import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions
import com.qualcomm.qti.libraries.upgrade.data.EndType
import g.f.a.a.a.c.Reason
import g.f.a.a.a.d.f.Packet
import g.f.a.a.a.d.f.Vendor
import g.f.a.a.a.d.f.i.Sender
import g.f.a.a.a.d.f.k.FeaturePlugin
import g.f.a.a.a.d.f.k.c.ErrorPacket
import g.f.a.a.a.d.f.k.c.NotificationPacket
import g.f.a.a.a.d.f.k.c.ResponsePacket
import g.f.a.a.a.d.f.k.c.SentPacket
import g.f.a.a.a.f.PublicationManager
import g.f.a.a.a.f.e.UpgradePublisher
import g.f.a.a.a.i.j.ChunkSizeType
import g.f.a.a.a.i.j.UpgradeConfirmation
import g.f.a.a.a.i.j.UpgradeErrorStatus
import g.f.a.a.a.i.j.UpgradeFail
import g.f.a.a.a.i.j.UpgradeOptions
import g.f.a.a.a.i.j.UpgradeProgress
import g.f.a.a.a.i.j.UpgradeState

/**
 * Stand-in for the GAIA client core (vendor library): the firmware upgrade, on the core vendor's
 * upgrade feature. It sends the file in chunks, each after the device acknowledged the last, then
 * asks the app to confirm the end of the transfer and the commit before the device applies it.
 */
class Upgrader(sender: Sender, publicationManager: PublicationManager) :
    FeaturePlugin(CORE_VENDOR_ID, UPGRADE_FEATURE, sender), Vendor {

    private val publisher = UpgradePublisher().also { publicationManager.register(it) }
    @Volatile
    private var file: ByteArray? = null
    @Volatile
    private var offset = 0

    /** Starts a run with this file; false if one is running already. */
    @Synchronized
    fun start(bytes: ByteArray, options: UpgradeOptions): Boolean {
        if (file != null) return false
        file = bytes
        offset = 0
        publisher.publishChunkSize(ChunkSizeType.DEFAULT, CHUNK_SIZE)
        publisher.publishProgress(UpgradeProgress.state(UpgradeState.INITIALISATION))
        sendPacket(START, byteArrayOf((bytes.size shr 24).toByte(), (bytes.size shr 16).toByte(), (bytes.size shr 8).toByte(), bytes.size.toByte()))
        return true
    }

    fun confirm(confirmation: UpgradeConfirmation, option: ConfirmationOptions): Boolean {
        if (file == null) return false
        when {
            option == ConfirmationOptions.ABORT -> abort()
            confirmation == UpgradeConfirmation.TRANSFER_COMPLETE -> sendPacket(COMMIT)
            confirmation == UpgradeConfirmation.COMMIT -> sendPacket(COMMIT_CONFIRM)
            confirmation == UpgradeConfirmation.IN_PROGRESS -> sendNextChunk()
            else -> return false
        }
        return true
    }

    fun abort() {
        if (file == null) return
        publisher.publishProgress(UpgradeProgress.state(UpgradeState.ABORTING))
        sendPacket(ABORT)
    }

    private fun sendNextChunk() {
        val bytes = file ?: return
        if (offset >= bytes.size) {
            sendPacket(TRANSFER_DONE)
            return
        }
        val end = minOf(offset + CHUNK_SIZE, bytes.size)
        val chunk = bytes.copyOfRange(offset, end)
        offset = end
        sendPacket(DATA, chunk)
    }

    private fun end(endType: EndType) {
        file = null
        publisher.publishProgress(UpgradeProgress.end(endType))
    }

    override fun onResponse(response: ResponsePacket, sent: SentPacket?) {
        val bytes = file ?: return
        when (response.command) {
            START -> {
                publisher.publishProgress(UpgradeProgress.state(UpgradeState.UPLOAD))
                sendNextChunk()
            }
            DATA -> {
                publisher.publishProgress(UpgradeProgress.upload(offset * 100.0 / bytes.size))
                sendNextChunk()
            }
            TRANSFER_DONE -> publisher.publishProgress(UpgradeProgress.confirmation(UpgradeConfirmation.TRANSFER_COMPLETE))
            COMMIT -> publisher.publishProgress(UpgradeProgress.confirmation(UpgradeConfirmation.COMMIT))
            COMMIT_CONFIRM -> end(EndType.COMPLETE)
            ABORT -> end(EndType.ABORTED)
        }
    }

    override fun onError(errorPacket: ErrorPacket, sent: SentPacket?) {
        if (file == null) return
        file = null
        publisher.publishError(UpgradeFail(UpgradeErrorStatus.DEVICE_ERROR,
            "Device error ${Reason.valueOf(errorPacket.v3ErrorStatus)} on upgrade command ${errorPacket.command}"))
    }

    override fun onNotification(packet: NotificationPacket) {}

    override fun onFailed(packet: Packet, reason: Reason) {
        if (file == null) return
        file = null
        publisher.publishError(UpgradeFail(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR, "Upgrade packet not sent: $reason"))
    }

    override fun onStarted() {}

    override fun onStopped() {
        if (file != null) onFailed(SentPacket(CORE_VENDOR_ID, UPGRADE_FEATURE, DATA, null), Reason.NOT_CONNECTED)
    }

    override fun getVendorId(): Int = CORE_VENDOR_ID

    override fun handleData(packet: Packet) = handlePacket(packet)

    override fun onNotSupported() {}

    companion object {
        const val CORE_VENDOR_ID = 0x001D
        const val UPGRADE_FEATURE = 0x06
        const val START = 0x00
        const val DATA = 0x01
        const val TRANSFER_DONE = 0x02
        const val COMMIT = 0x03
        const val COMMIT_CONFIRM = 0x04
        const val ABORT = 0x05
        const val CHUNK_SIZE = 240
    }
}
