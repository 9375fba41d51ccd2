package g.f.a.a.a.f.e

import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState
import g.f.a.a.a.f.d.Publisher
import g.f.a.a.a.f.d.Subscription
import g.f.a.a.a.f.e.c.ConnectionSubscriber
import g.f.a.a.a.f.e.c.UpgradeSubscriber
import g.f.a.a.a.i.j.ChunkSizeType
import g.f.a.a.a.i.j.UpgradeFail
import g.f.a.a.a.i.j.UpgradeProgress

/** Stand-in for the GAIA client core (vendor library): publishes the link state. */
class ConnectionPublisher : Publisher<ConnectionSubscriber>() {
    override val subscription: Subscription
        get() = CoreSubscription.CONNECTION

    fun publishState(address: String, state: ConnectionState) =
        forEachSubscriber { it.onConnectionStateChanged(address, state) }

    fun publishError(address: String, status: ConnectionErrorStatus) =
        forEachSubscriber { it.onConnectionError(address, status) }
}

/** Stand-in for the GAIA client core (vendor library): publishes the progress of an upgrade. */
class UpgradePublisher : Publisher<UpgradeSubscriber>() {
    override val subscription: Subscription
        get() = CoreSubscription.UPGRADE

    fun publishProgress(progress: UpgradeProgress) = forEachSubscriber { it.onProgress(progress) }

    fun publishChunkSize(type: ChunkSizeType, size: Int) = forEachSubscriber { it.onChunkSize(type, size) }

    fun publishError(error: UpgradeFail) = forEachSubscriber { it.onError(error) }
}
