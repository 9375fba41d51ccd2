/*
 * Lazily builds one shared instance with double-checked locking on first getInstance; later calls
 * ignore their arguments, and the creator is released after use.
 */
package com.quarinia.bluetooth.util

open class SingletonHolder<out T: Any, in A>(creator: (Array<out A>) -> T) {
    private var creator: ((Array<out A>) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(vararg arg: A): T {
        return instance ?: synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
