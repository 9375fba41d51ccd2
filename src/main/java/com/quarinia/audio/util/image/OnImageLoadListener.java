/*
 * No-argument callback that preloadImageForName calls once the preload target reports its size.
 */
package com.quarinia.audio.util.image;

@SuppressWarnings( "unused" )
public interface OnImageLoadListener {
    void onImageLoaded();
}
