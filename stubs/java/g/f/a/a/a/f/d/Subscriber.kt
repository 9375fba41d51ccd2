package g.f.a.a.a.f.d

/** Stand-in for the GAIA client core (vendor library): a receiver of the publications of one subscription. */
interface Subscriber {
    val subscription: Subscription
    val executionType: ExecutionType
}
