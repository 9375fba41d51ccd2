package g.f.a.a.a.f.e.c

import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.d.Subscriber
import g.f.a.a.a.f.d.Subscription
import g.f.a.a.a.f.e.CoreSubscription
import g.f.a.a.a.i.j.ChunkSizeType
import g.f.a.a.a.i.j.UpgradeFail
import g.f.a.a.a.i.j.UpgradeProgress

/** Stand-in for the GAIA client core (vendor library): receives the progress of a firmware upgrade. */
interface UpgradeSubscriber : Subscriber {
    override val subscription: Subscription
        get() = CoreSubscription.UPGRADE
    override val executionType: ExecutionType
        get() = ExecutionType.BACKGROUND

    fun onProgress(info: UpgradeProgress)

    fun onChunkSize(type: ChunkSizeType, size: Int)

    fun onError(error: UpgradeFail)
}
