/*
 * Static helpers that show or preload images through Glide. Requests by image name wrap the name
 * and a fit mode in a MySoundImageModel and load it through a MySoundImageModelUriLoader built
 * from a RemoteUrlLoader and a StreamUriLoader. Requests by URI string or drawable resource go
 * straight to Glide. The fit mode comes from the caller or from the view's scale type, and is
 * mapped by name onto the model's fit mode. A blank name falls back to the drawable resource,
 * while a null or blank URI loads nothing.
 */
package com.quarinia.audio.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.quarinia.util.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings( "unused" )
public class ImageLoadHandler {

    private static final String TAG = "ImageLoadHandler";

    @SuppressWarnings("unused")
    public enum FitMode {

        CLAMP,
        CLIP,
        CROP,
        FACEAREA,
        FILL,
        MAX,
        MIN,
        SCALE
    }


    /**
     * Prefers the measured height and falls back to the layout-params height, with any
     * non-positive result giving 0. For example, an unmeasured view (height 0) with layout height
     * 120 gives 120, and with WRAP_CONTENT (-2) it gives 0.
     */
    public static int getHeight( ImageView imageView ) {

        if ( imageView.getLayoutParams() != null ) {

            return getSize( imageView.getHeight(), imageView.getLayoutParams().height );

        } else {

            return getSizeToUse( imageView.getHeight() );
        }
    }


    /**
     * A positive view size wins over the layout size.
     */
    private static int getSize( int viewSize, int layoutSize) {
        return ( viewSize <= 0 ) ? getSizeToUse( layoutSize ) : viewSize;
    }


    /**
     * Same rule as getHeight, applied to the width.
     */
    public static int getWidth( ImageView imageView ) {

        if ( imageView.getLayoutParams() != null ) {

            return getSize( imageView.getWidth(), imageView.getLayoutParams().width );

        } else {

            return getSizeToUse( imageView.getWidth() );
        }
    }


    /**
     * Turns non-positive sizes, such as MATCH_PARENT (-1) and WRAP_CONTENT (-2), into 0.
     */
    private static int getSizeToUse( int originalSize) {
        return ( originalSize <= 0 ) ? 0 : originalSize;
    }


    /**
     * The model's fit mode for a fit mode of this class; none (null) crops.
     */
    private static MySoundImageModel.FitMode toModelFitMode( FitMode fitMode ) {
        return fitMode == null ? MySoundImageModel.FitMode.CROP : MySoundImageModel.FitMode.valueOf( fitMode.name() );
    }


    /**
     * Does nothing when the name is null or blank. The request is built inside a Runnable posted
     * to the main looper, so it runs on the main thread whatever thread the caller is on.
     */
    public static void preloadImageForName( final Context context, final ImageToLoadDetail imageToLoad ) {

        Logger.d( TAG, "preloadImageForName - " +
                imageToLoad.getImageName() + ", width: " +
                imageToLoad.getImageWidth() + ", height: " +
                imageToLoad.getImageHeight() );

         if ( imageToLoad.getImageName() != null && !imageToLoad.getImageName().trim().isEmpty() ) {

                new Handler( Looper.getMainLooper() ).post(
                        new Runnable() {
                            @Override
                            public void run() {

                                MySoundImageModel imageUri = new MySoundImageModel(
                                        imageToLoad.getImageName(),
                                        toModelFitMode( imageToLoad.getFitMode() )
                                );

                                // The application context ties the preload to the application's
                                // lifecycle rather than to a screen's.
                                Glide.with( context.getApplicationContext() )
                                    .using( new MySoundImageModelUriLoader( context, new RemoteUrlLoader( context ), new StreamUriLoader( context ) ) )
                                    .load( imageUri )
                                    .asBitmap()
                                    .preload( imageToLoad.getImageWidth() > 0 ? imageToLoad.getImageWidth() : Target.SIZE_ORIGINAL,
                                              imageToLoad.getImageHeight() > 0 ? imageToLoad.getImageHeight() : Target.SIZE_ORIGINAL )
                                    .getSize(
                                        new SizeReadyCallback() {
                                            @Override
                                            public void onSizeReady(int width, int height)
                                            {
                                                Logger.d( TAG, "preloadImageForName - onSizeReady: " + width + ", " + height );
                                                if ( imageToLoad.getOnImageLoadListener() != null ) {
                                                    imageToLoad.getOnImageLoadListener().onImageLoaded();
                                                }
                                            }
                                        }
                                );
                            }
                        }
                );
        }
    }


    /**
     * Loads the URI as a Bitmap into the caller's target. A null URI is skipped.
     */
    public static void preloadImage( Context context, String uri, SimpleTarget<Bitmap> target ) {

        if ( uri != null ) {
            Glide.with(context.getApplicationContext()).load( uri ).asBitmap().into( target );
        }
    }


    /**
     * Only CENTER_CROP and FIT_XY have a fit mode. Every other scale type gives null, which
     * toModelFitMode later turns into CROP.
     */
    public static FitMode getFitMode( ImageView.ScaleType scaleType ) {

        switch ( scaleType ) {

            case CENTER_CROP:
                return FitMode.CROP;

            case FIT_XY:
                return FitMode.FILL;

            default:
                return null;
        }
    }


    /**
     * dontTransform stops Glide from applying a transformation based on the view's scale type.
     */
    public static void displayImage( ImageView imageView, int drawableId ) {

        Logger.d( TAG, "displayImage - using resource id" );

        DrawableTypeRequest<Integer> requestBuilder = Glide.with( imageView.getContext() ).load( drawableId );
        requestBuilder.dontTransform();
        requestBuilder.into( imageView );
    }


    public static void displayImage( ImageView imageView, String uri ) {

        Logger.d( TAG, "displayImage - " + uri );

        // A null or blank URI leaves the view as it is.
        if ( uri != null && !uri.trim().isEmpty() ) {

            DrawableTypeRequest<String> requestBuilder = Glide.with( imageView.getContext() ).load( uri );
            requestBuilder.dontTransform();
            requestBuilder.into( imageView );
        }
    }


    /**
     * Derives the fit mode from the view's scale type and requests no explicit size.
     */
    public static void displayImageForName( ImageView imageView, String name, int drawableId ) {
        FitMode fitMode = getFitMode( imageView.getScaleType() );
        displayImageForName( imageView, name, drawableId, fitMode );
    }


    public static void displayImageForName( ImageView imageView, String name, int drawableId, FitMode fitMode ) {
        // Width and height of 0 select the RemoteUrlLoader with no size.
        displayImageForName( imageView, name, drawableId, fitMode, 0, 0 );
    }


    /**
     * Same as the four-argument form, but the fit mode comes from the view's scale type.
     */
    public static void displayImageForName( ImageView imageView, String name, int drawableId, int width, int height) {
        FitMode fitMode = getFitMode( imageView.getScaleType() );
        displayImageForName( imageView, name, drawableId, fitMode, width, height);
    }


    /**
     * All the displayImageForName overloads end here. A non-blank name goes through the model
     * loader with the given fit mode and size. A null or blank name only shows the drawable.
     */
    public static void displayImageForName(ImageView imageView, String name, int drawableId, FitMode fitMode, int width, int height) {

        Context context = imageView.getContext();
        Logger.d( TAG, "displayImageForName - " + name );

        if ( name != null && !name.trim().isEmpty() ) {

            MySoundImageModel mySoundImageModel = new MySoundImageModel( name, toModelFitMode( fitMode ) );
            final RemoteUrlLoader urlLoader;

            // One positive dimension is enough to pick the sized loader. For example, width 200
            // and height 0 build RemoteUrlLoader(context, 200, 0).
            if ( height > 0 || width > 0 ) {
                urlLoader = new RemoteUrlLoader( context, width, height );
            } else {
                urlLoader = new RemoteUrlLoader( context );
            }

            final DrawableTypeRequest<MySoundImageModel> requestBuilder = Glide.with( context )
                    .using( new MySoundImageModelUriLoader( context, urlLoader, new StreamUriLoader( context ) ) )
                    .load( mySoundImageModel );

            requestBuilder.dontTransform();
            // The same drawable is shown while loading and again if the load fails.
            requestBuilder.placeholder( drawableId );
            requestBuilder.error( drawableId );

            // CircleImageView views get no load animation, so they receive the final drawable
            // directly.
            if ( imageView instanceof CircleImageView ) {
                requestBuilder.dontAnimate();
            }

            requestBuilder.listener( new LoggingListener<>() );
            requestBuilder.into( imageView );

        } else {

            // Shows the drawable resource itself when there is no name to load.
            displayImage( imageView, drawableId );
        }
    }


    public static void displayImageWithCrossFade( final ImageView imageView, String uri ) {

        Logger.d( TAG, "displayImageWithCrossFade - " + uri );

        if ( uri != null && !uri.trim().isEmpty() ) {
            DrawableTypeRequest<String> requestBuilder = Glide.with( imageView.getContext() ).load( uri );
            // crossFade() comes before dontTransform(); this is the only difference from
            // displayImage(ImageView, String).
            requestBuilder.crossFade();
            requestBuilder.dontTransform();
            requestBuilder.into( imageView );
        }
    }
}
