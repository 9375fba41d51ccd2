package g.f.a.a.a.f.d

/** Stand-in for the GAIA client core (vendor library): the key a publisher and its subscribers share. */
interface Subscription
