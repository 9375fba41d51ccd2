/*
 * Sets up two process-wide caches: an HTTP response disk cache installed through the platform
 * HttpResponseCache, and one shared HttpProxyCacheServer for media streams. initializeApplication
 * installs only the HTTP cache, and only when none is installed yet. The media proxy is built
 * lazily on first request and reused by every later call, including getMediaCacheProxyUrl.
 */
package com.quarinia.audio.util

import android.content.Context
import android.net.http.HttpResponseCache
import com.danikula.videocache.HttpProxyCacheServer
import com.quarinia.util.Logger
import java.io.File
import java.io.IOException

class ApplicationCacheHandler {
    companion object {
        private const val TAG = "ApplicationCacheHandler"
        /**
         * 10L * 1024 * 1024 = 10,485,760 bytes, the size cap for the "http" subfolder of the app
         * cache directory.
         */
        private const val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10L * 1024 * 1024
        private var mediaCacheProxy: HttpProxyCacheServer? = null

        private fun installHttpCache(context: Context) {
            Logger.d(TAG, "installing HttpCache")
            try {
                val cacheDir = File(context.cacheDir, "http")
                HttpResponseCache.install(cacheDir, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE)
            } catch (e: IOException) {
                Logger.i(TAG, "HTTP response cache installation failed:$e")
            }
        }

        private fun setupHttpCache(context: Context) {
            // Skipping the install when a cache already exists keeps an earlier installed cache
            // from being replaced.
            if (HttpResponseCache.getInstalled() == null) {
                installHttpCache(context)
            }
        }

        /**
         * Synchronizing on the companion makes the null check and the build one step, so
         * concurrent callers cannot build two proxies.
         */
        @Synchronized
        fun getMediaCacheProxy(context: Context): HttpProxyCacheServer {
            if (mediaCacheProxy == null) {
                Logger.i(TAG, "Created mediaCacheProxy")
                // The application context is used so that this static field never holds on to an
                // Activity.
                mediaCacheProxy = HttpProxyCacheServer.Builder(context.applicationContext).build()
            }

            return mediaCacheProxy!!
        }

        fun getMediaCacheProxyUrl(context: Context, path: String): String {
            return getMediaCacheProxy(context).getProxyUrl(path)
        }

        fun initializeApplication(context: Context) {
            setupHttpCache(context)
        }
    }
}
