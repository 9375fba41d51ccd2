package g.f.a.a.a.f.e

import g.f.a.a.a.f.d.Subscription

/** Stand-in for the GAIA client core (vendor library): the subscriptions the core itself publishes. */
enum class CoreSubscription : Subscription {
    CONNECTION, UPGRADE
}
