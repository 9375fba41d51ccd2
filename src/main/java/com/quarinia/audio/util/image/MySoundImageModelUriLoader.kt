package com.quarinia.audio.util.image

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.GenericLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.stream.StreamModelLoader
import com.bumptech.glide.load.model.stream.StreamUriLoader
import java.io.InputStream

/**
 * This class is used for loading Images using the Glide lib.
 *
 * @constructor A Custom Image Loader which decides based on @MySoundImageModel  Image url, whether it will be loaded
 * according to the Local URI or remote URL, and allows for loading of the Image appropriately. It also supports
 * loading from IMGIX, based on the parameters such as height, width and "fit" type.
 */
class MySoundImageModelUriLoader(
    private val context: Context,
    private val remoteUrlLoader: RemoteUrlLoader,
    private val uriLoader: ModelLoader<Uri, InputStream>
) : StreamModelLoader<MySoundImageModel> {

    /**
     * Factory building this loader, and constants.
     */
    companion object Factory : ModelLoaderFactory<MySoundImageModel, InputStream> {
        const val TAG = "MySoundIMUriLoader"

        /**
         * Build our custom MySoundImageModel to use those custom loaders defined for the MySoundImageModel.
         */
        override fun build(context: Context, factories: GenericLoaderFactory): ModelLoader<MySoundImageModel, InputStream> {
            // Each build creates new loaders bound to the given context.
            return MySoundImageModelUriLoader(
                context,
                RemoteUrlLoader(context),
                StreamUriLoader(context)
            )
        }

        override fun teardown() {}

    }

    /**
     * Returns the fetcher that should be used to fetch the data identified by the given model for the requested
     * width and height.
     *
     * @param model The model representing the data to be fetched.
     * @param width The ideal width of the resource to fetch.
     * @param height The ideal height of the resource to fetch.
     */
    override fun getResourceFetcher(
        model: MySoundImageModel, width: Int,
        height: Int
    ): DataFetcher<InputStream> {
        "getResourceFetcher, image URL: ${model.imageUrl}"
        val scheme = model.getOriginalUri().scheme
        val fetcher: DataFetcher<InputStream>
        "remoteUrlLoader: $remoteUrlLoader, uriLoader:$uriLoader"
        // Only the exact lowercase schemes "http" and "https" go to the remote loader. A null or
        // other scheme, such as content, file or android.resource, is read locally.
        if (scheme != null && !scheme.isEmpty() && (scheme == "http" || scheme == "https")) {
            // The remote fetcher gets its URL from model.getUrl, so IMGIX query items are added
            // there.
            fetcher = remoteUrlLoader.getResourceFetcher(model, width, height)
        } else {
            // The local fetcher opens the URI as is; width and height play no part.
            fetcher = StreamLocalUriFetcher(context, model.getOriginalUri())
        }
        return fetcher
    }
}
