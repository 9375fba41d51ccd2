/*
 * Checks that a LimitedQueue of capacity 2 drops its oldest job when a third is added and cancels
 * it. The two jobs it keeps stay active.
 */
package com.quarinia.audio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;

/** The queue of running jobs keeps the newest ones and cancels those it drops. */
public class LimitedQueueTest {

    @Test
    public void addingPastTheLimitCancelsTheOldestJob() {
        LimitedQueue queue = new LimitedQueue(2);
        // Job(null) makes a fresh active job with no parent, so only the queue cancels it.
        Job first = JobKt.Job(null);
        Job second = JobKt.Job(null);
        Job third = JobKt.Job(null);

        queue.add(first);
        queue.add(second);
        queue.add(third);

        assertEquals(2, queue.size());
        assertFalse(queue.contains(first));
        assertTrue(first.isCancelled());
        assertTrue(second.isActive());
        assertTrue(third.isActive());
    }
}
