/*
 * A Glide request listener that builds a text description of each failed load and each loaded
 * resource from the exception or resource, the model, the target and the flags.
 */
package com.quarinia.audio.util.image;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Locale;

@SuppressWarnings("unused")
public class LoggingListener< T, R > implements RequestListener< T, R > {

    // The descriptions below are formatted but not written anywhere.
    @Override
    public boolean onException(final Exception e, final T model, final Target< R > target, boolean isFirstResource) {
        String.format( Locale.ROOT, "onException(%s, %s, %s, %s)", e, model, target, isFirstResource );
        // Returning false leaves the outcome to Glide's default handling, such as putting the
        // error drawable or the resource on the target.
        return false;
    }

    @Override
    public boolean onResourceReady( final R resource, final T model, final Target< R > target, final boolean isFromMemoryCache, final boolean isFirstResource ) {
        String.format( Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)", resource, model, target, isFromMemoryCache,
                isFirstResource );
        // False again lets Glide deliver the resource to the target.
        return false;
    }
}
