/*
 * Holds the parameters of one image request: the image name, an optional fit mode and target size,
 * and callbacks. preloadImageForName reads the name, fit mode, size and load listener. Each
 * constructor fills a different set of fields, and whatever it does not set stays null or 0.
 */
package com.quarinia.audio.util.image;

import android.net.Uri;
import android.widget.ImageView;

@SuppressWarnings("unused")
public class ImageToLoadDetail {

    /**
     * Null here becomes CROP when ImageLoadHandler maps it.
     */
    private ImageLoadHandler.FitMode fitMode;
    /**
     * At 0, the default, or below, preloadImageForName asks Glide for the original height.
     */
    private int imageHeight;
    /**
     * At 0, the default, or below, preloadImageForName asks Glide for the original width.
     */
    private int imageWidth;

    protected Uri bitmapUri;
    protected String imageName;
    protected ImageView imageView;
    protected OnImageSavedListener onImageSavedListener;
    protected OnImageLoadListener onImageLoadListener;

    public ImageToLoadDetail( String imageName ) {
        this.imageName = imageName;
    }

    public ImageToLoadDetail( String imageName, OnImageLoadListener onImageLoadListener ) {
        this.imageName = imageName;
        this.onImageLoadListener = onImageLoadListener;
    }

    /**
     * Only this constructor sets the view, the bitmap URI and the save listener.
     */
    public ImageToLoadDetail( ImageView imageView, Uri bitmapUri, String imageName, OnImageSavedListener onImageSavedListener ) {

        this.imageView = imageView;
        this.bitmapUri = bitmapUri;
        this.imageName = imageName;
        this.onImageSavedListener = onImageSavedListener;
    }

    public Uri getBitmapUri() {
        return bitmapUri;
    }

    public ImageLoadHandler.FitMode getFitMode() {
        return fitMode;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getImageName() {
        return imageName;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    public OnImageSavedListener getOnImageSavedListener() {
        return onImageSavedListener;
    }

    public void setFitMode( ImageLoadHandler.FitMode fitMode ) {
        this.fitMode = fitMode;
    }

    public void setImageHeight( int imageHeight ) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth( int imageWidth ) {
        this.imageWidth = imageWidth;
    }
}
