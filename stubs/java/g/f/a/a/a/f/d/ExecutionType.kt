package g.f.a.a.a.f.d

/** Stand-in for the GAIA client core (vendor library): where a subscriber is called, the main thread or a background thread. */
enum class ExecutionType {
    UI, BACKGROUND
}
