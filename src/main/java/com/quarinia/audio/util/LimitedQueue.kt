package com.quarinia.audio.util

import com.quarinia.util.Logger
import java.util.LinkedList
import kotlinx.coroutines.b2

/**
 * Linked list of jobs holding at most [limit] entries.
 * When the limit is exceeded, the oldest jobs are removed and cancelled if still active.
 */
class LimitedQueue(val limit: Int) : LinkedList<b2>() {

    companion object {
        const val TAG = "LimitedQueue"
    }

    override fun removeAt(index: Int): b2 {
        return super.removeAt(index)
    }

    /**
     * Appends first, then trims from the head, so add always returns true. With limit 3, a fourth
     * add removes the oldest entry. With limit 0, each added entry is removed at once.
     */
    override fun add(element: b2): Boolean {
        super.add(element)
        while (this.size > limit) {
            Logger.d(TAG, "removing jobs as $size > $limit")
            // remove() takes the head of the list, which is the oldest entry.
            val job = super.remove()
            if (job.d()) b2.a.a(job, null, 1, null) }
        return true
    }

    override fun contains(element: b2): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: b2): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: b2): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: b2): Boolean {
        return super.remove(element)
    }
}
