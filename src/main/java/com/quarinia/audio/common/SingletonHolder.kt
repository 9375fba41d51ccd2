/*
 * Lazily creates a single instance with the given creator on the first getInstance call and
 * returns that instance from then on, checking the volatile field once without a lock and again
 * inside it.
 */
package com.quarinia.audio.common

/**
 * Utility Class helps to created Single Instance of Class
 */
open class SingletonHolder<T, A>(creator: ((Array<out A>) -> T)) {

    @Volatile
    private var instance: T? = null

    private var creator: ((Array<out A>) -> T)? = creator

    fun getInstance(vararg arg: A?): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        }

        return synchronized(this) {
            val checkInstanceAgain = instance
            if (checkInstanceAgain != null) {
                checkInstanceAgain
            } else {
                @Suppress("UNCHECKED_CAST")
                val created = creator!!.invoke(arg as Array<out A>)
                instance = created
                // The instance is stored before the creator is cleared, so later calls never reach
                // the creator, and arguments passed after the first call are ignored.
                creator = null
                created
            }
        }
    }
}
