package com.quarinia.audio.util.image

import android.content.Context
import d.c.a.n.j.t.BaseUrlLoader

/**
 * A custom Remote URL loader.
 *
 * @param ctx The Context.
 */
class RemoteUrlLoader(ctx: Context) : BaseUrlLoader<MySoundImageModel>(ctx) {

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
        return model.getUrl(width, height)
    }
}
