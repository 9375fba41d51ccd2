/*
 * Callback that takes the path of a saved image, carried by ImageToLoadDetail.
 */
package com.quarinia.audio.util.image;

@SuppressWarnings( "unused" )
public interface OnImageSavedListener {
    void onImageSaved( String imagePath );
}
