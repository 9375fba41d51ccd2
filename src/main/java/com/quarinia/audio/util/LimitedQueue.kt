package com.quarinia.audio.util

import com.quarinia.util.Logger
import java.util.LinkedList
import kotlinx.coroutines.Job

/**
 * Linked list of jobs holding at most [limit] entries.
 * When the limit is exceeded, the oldest jobs are removed and cancelled if still active.
 */
class LimitedQueue(val limit: Int) : LinkedList<Job>() {

    companion object {
        const val TAG = "LimitedQueue"
    }

    override fun removeAt(index: Int): Job {
        return super.removeAt(index)
    }

    /**
     * Appends first, then trims from the head, so add always returns true. With limit 3, a fourth
     * add removes the oldest entry. With limit 0, each added entry is removed at once.
     */
    override fun add(element: Job): Boolean {
        super.add(element)
        while (this.size > limit) {
            Logger.d(TAG, "removing jobs as $size > $limit")
            // remove() takes the head of the list, which is the oldest entry.
            val job = super.remove()
            if (job.isActive) job.cancel() }
        return true
    }

    override fun contains(element: Job): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Job): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Job): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Job): Boolean {
        return super.remove(element)
    }
}
