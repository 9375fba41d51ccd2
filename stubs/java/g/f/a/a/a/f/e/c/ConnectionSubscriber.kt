package g.f.a.a.a.f.e.c

import g.f.a.a.a.b.l.ConnectionErrorStatus
import g.f.a.a.a.b.l.ConnectionState
import g.f.a.a.a.f.d.ExecutionType
import g.f.a.a.a.f.d.Subscriber
import g.f.a.a.a.f.d.Subscription
import g.f.a.a.a.f.e.CoreSubscription

/** Stand-in for the GAIA client core (vendor library): receives the state of the link to a device. */
interface ConnectionSubscriber : Subscriber {
    override val subscription: Subscription
        get() = CoreSubscription.CONNECTION
    override val executionType: ExecutionType
        get() = ExecutionType.BACKGROUND

    fun onConnectionStateChanged(bluetoothAddress: String, state: ConnectionState)

    fun onConnectionError(bluetoothAddress: String, status: ConnectionErrorStatus)
}
