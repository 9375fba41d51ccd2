package com.quarinia.audio.util.image

import android.app.ActivityManager
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.module.GlideModule
import java.io.InputStream
import kotlin.math.roundToInt

/**
 * Global Glide configuration.
 */
class GlideAppConfiguration : GlideModule {
    /**
     * This method gets called while Glide is initialising
     *
     * @param context the application context
     * @param builder the Glide setup builder
     */
    override fun applyOptions(context: Context?, builder: GlideBuilder) {
        // Throws if context is null. memoryClass is the per-app heap limit in megabytes, and the
        // bitmap pool size below scales with it.
        val activityManager = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val heapSizeMb = activityManager.memoryClass
        FirebaseCrashlytics.getInstance().log("I/$TAG: device heap size: $heapSizeMb")

        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888)
        // Converts a tenth of the heap to bytes. For example, a 256 MB heap gives about 25.6 MB,
        // roughly 26.8 million bytes.
        val bitmapPoolSize = (heapSizeMb * GLIDE_CACHE_PERCENT_OF_HEAP * 1024 * 1024).roundToInt()
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSize))
    }

    /**
     * Registers the model loader used to load [MySoundImageModel] images.
     *
     * @param context the application context
     * @param glide Glide factory
     */
    override fun registerComponents(context: Context, glide: Glide) {
        glide.register(
            MySoundImageModel::class.java, InputStream::class.java, MySoundImageModelUriLoader.Factory
        )
    }

    companion object {
        const val TAG = "GlideAppConfiguration"
        /**
         * This is a fraction, not a percentage: 0.1f means 10% of the heap.
         */
        const val GLIDE_CACHE_PERCENT_OF_HEAP = 0.1f
    }
}
