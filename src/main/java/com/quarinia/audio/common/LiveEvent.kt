/*
 * Delivery is gated per observer. Each registration is wrapped in a PendingObserver kept in
 * observers, setValue arms every wrapper before LiveData dispatches, and a wrapper forwards the
 * value once and then disarms.
 */
package com.quarinia.audio.common

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-off events: each value that is set reaches each observer that was registered
 * when it was set, once. An observer that registers later, or is re-attached after a
 * configuration change, does not get the old value again. A null value only clears the event:
 * it is readable through [getValue] but reaches no observer.
 */
class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = mutableSetOf<PendingObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new wrapper starts unarmed, so the value LiveData replays on attach is dropped.
        val wrapper = PendingObserver(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // LiveData removes a destroyed owner's observer by passing the wrapper itself, which this
        // branch handles.
        if (observer is PendingObserver<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        // Otherwise every wrapper around this observer is removed, since the same observer may be
        // registered more than once.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Arming comes before dispatch, so an observer that is inactive now still gets the latest
        // value once when it becomes active.
        observers.forEach { it.pending = true }
        super.setValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                if (value != null) observer.onChanged(value)
            }
        }
    }
}
