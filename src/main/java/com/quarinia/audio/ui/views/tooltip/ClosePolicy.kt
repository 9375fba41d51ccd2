/*
 * Holds three flags fixed at build time. The private constructor means instances come only from
 * Builder, whose defaults close on touches both inside and outside and do not consume them.
 */
package com.quarinia.audio.ui.views.tooltip

/**
 * Which touches close a [Tooltip]: one inside it, one outside it, and whether such a touch is
 * consumed instead of reaching the views beneath.
 */
class ClosePolicy private constructor(
    val inside: Boolean,
    val outside: Boolean,
    val consume: Boolean
) {
    class Builder {
        private var inside = true
        private var outside = true
        private var consume = false

        fun inside(value: Boolean) = apply { inside = value }
        fun outside(value: Boolean) = apply { outside = value }
        fun consume(value: Boolean) = apply { consume = value }
        fun build() = ClosePolicy(inside, outside, consume)
    }
}
