/*
 * Reports how each Glide request ends. The start time is captured when the listener is built, and
 * each callback builds a message with the milliseconds elapsed since then. Both callbacks return
 * false, so Glide still does its own default handling of the error or the loaded resource.
 */
package com.quarinia.audio.util.image

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide request listener for tracking errors and load times of images loaded via Glide.
 */
class GlideLoadListener<T, R> : RequestListener<T, R> {
    /**
     * Read once at construction, so timings run from when the listener was created; a listener
     * reused for several loads keeps the first start time.
     */
    private val loadStart = System.currentTimeMillis()

    override fun onException(e: Exception?, model: T, target: Target<R>?, isFirstResource: Boolean): Boolean {
        val message = "Exception : " + e?.message + ", Load Time: " + (System.currentTimeMillis() - loadStart) + " ms"
        return false
    }

    override fun onResourceReady(
        resource: R,
        model: T,
        target: Target<R>?,
        isFromMemoryCache: Boolean,
        isFirstResource: Boolean
    ): Boolean {
        val message = "Resource Ready,resource:$resource, model:$model, target:$target " +
            "Load Time: ${System.currentTimeMillis() - loadStart} ms, isFromMemoryCache:$isFromMemoryCache, " +
            "isFirstResource:$isFirstResource"
        return false
    }

    companion object {
        const val TAG = "GlideLoadListener"
    }
}
