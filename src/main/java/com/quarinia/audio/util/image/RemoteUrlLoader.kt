package com.quarinia.audio.util.image

import android.content.Context
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader

/**
 * A custom Remote URL loader.
 *
 * @param ctx The Context.
 */
class RemoteUrlLoader @JvmOverloads constructor(
    ctx: Context,
    private val customWidth: Int = 0,
    private val customHeight: Int = 0
) : BaseGlideUrlLoader<MySoundImageModel>(ctx) {

    /**
     * Returns the URL (as a String) from which the image of the model is loaded.
     *
     * @param model The Image model whose URL is built.
     * @param width The default width input from Glide's request.
     * @param height is the default height input from Glide's request.
     */
    override fun getUrl(model: MySoundImageModel, width: Int, height: Int): String? {
        // Glide's requested size is passed through. Only IMGIX URLs gain w/h/fit query items;
        // other URLs are returned unchanged.
        // A loader built with a custom size asks for that size instead, when either side is set.
        return if (customWidth > 0 || customHeight > 0) {
            model.getUrl(customWidth, customHeight)
        } else {
            model.getUrl(width, height)
        }
    }
}
