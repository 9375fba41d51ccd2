package com.quarinia.audio.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.quarinia.audio.image.CustomImageSizeUrlLoader;
import com.quarinia.audio.image.MySoundImageModel;
import com.quarinia.audio.image.MySoundUriLoader;
import com.quarinia.util.Logger;

import d.c.a.c_2;
import d.c.a.g_2;
import d.c.a.q.h.h_2;
import d.c.a.q.h.i_2;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings( "unused" )
public class ImageLoadHandler {

    private static final String TAG = "ImageLoadHandler";

    /**
     * Fit modes carried inside MySoundImageModel. getFitMode only ever produces CROP, FILL or
     * null.
     */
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
     * Prefers the measured height, then the layout height. Negative layout values such as
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) become 0. Example: an unmeasured view (0) with
     * layout height 120 gives 120.
     */
    public static int getHeight( ImageView imageView ) {

        if ( imageView.getLayoutParams() != null ) {

            return getSize( imageView.getHeight(), imageView.getLayoutParams().height );

        } else {

            // Without layout params only the measured height counts, so an unmeasured view gives
            // 0.
            return getSizeToUse( imageView.getHeight() );
        }
    }


    private static int getSize( int viewSize, int layoutSize) {
        return ( viewSize <= 0 ) ? getSizeToUse( layoutSize ) : viewSize;
    }


    public static int getWidth( ImageView imageView ) {

        if ( imageView.getLayoutParams() != null ) {

            return getSize( imageView.getWidth(), imageView.getLayoutParams().width );

        } else {

            return getSizeToUse( imageView.getWidth() );
        }
    }


    /**
     * Clamps any non-positive size to 0, so callers never see the negative layout constants.
     */
    private static int getSizeToUse( int originalSize) {
        return ( originalSize <= 0 ) ? 0 : originalSize;
    }


    /**
     * Posts the request to the main looper whatever the calling thread. A null or blank name does
     * nothing, and the listener is then never called. Width and height are 0 and fit mode is null
     * unless they were set on the detail.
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
                                        imageToLoad.getFitMode()
                                );

                                g_2.u( context.getApplicationContext() )
                                    .t( new MySoundUriLoader( context, new CustomImageSizeUrlLoader( context ) ) )
                                    .b( imageUri )
                                    .U()
                                    .w( imageToLoad.getImageWidth(), imageToLoad.getImageHeight() )
                                    .getSize(
                                        new i_2() {
                                            @Override
                                            public void onSizeReady(int width, int height)
                                            {
                                                Logger.d( TAG, "preloadImageForName - onSizeReady: " + width + ", " + height );
                                                // onImageLoaded is called from onSizeReady, not from
                                                // any later step; a null listener is skipped.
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
     * Only a null uri is skipped; an empty or blank string is still passed to m().
     */
    public static void preloadImage( Context context, String uri, h_2<Bitmap> target ) {

        if ( uri != null ) {
            g_2.u(context.getApplicationContext()).m( uri ).U().q( target );
        }
    }


    /**
     * Only CENTER_CROP and FIT_XY map. Every other scale type yields null, which callers pass on
     * as the fit mode.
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
     * drawableId is not checked. This is also the fallback when a name is blank.
     */
    public static void displayImage( ImageView imageView, int drawableId ) {

        Logger.d( TAG, "displayImage - using resource id" );

        c_2 requestBuilder = g_2.u( imageView.getContext() ).k( drawableId );
        requestBuilder.D();
        requestBuilder.p( imageView );
    }


    public static void displayImage( ImageView imageView, String uri ) {

        Logger.d( TAG, "displayImage - " + uri );

        // Null, empty and whitespace-only URIs leave the view untouched.
        if ( uri != null && !uri.trim().isEmpty() ) {

            c_2 requestBuilder = g_2.u( imageView.getContext() ).m( uri );
            requestBuilder.D();
            requestBuilder.p( imageView );
        }
    }


    public static void displayImageForName( ImageView imageView, String name, int drawableId ) {
        FitMode fitMode = getFitMode( imageView.getScaleType() );
        displayImageForName( imageView, name, drawableId, fitMode );
    }


    public static void displayImageForName( ImageView imageView, String name, int drawableId, FitMode fitMode ) {
        displayImageForName( imageView, name, drawableId, fitMode, 0, 0 );
    }


    public static void displayImageForName( ImageView imageView, String name, int drawableId, int width, int height) {
        FitMode fitMode = getFitMode( imageView.getScaleType() );
        displayImageForName( imageView, name, drawableId, fitMode, width, height);
    }


    /**
     * A custom size is used when either dimension is positive. Width 200 and height 0 gives
     * CustomImageSizeUrlLoader(context, 200, 0); 0 and 0 gives the default loader.
     */
    public static void displayImageForName(ImageView imageView, String name, int drawableId, FitMode fitMode, int width, int height) {

        Context context = imageView.getContext();
        Logger.d( TAG, "displayImageForName - " + name );

        if ( name != null && !name.trim().isEmpty() ) {

            MySoundImageModel mySoundImageModel = new MySoundImageModel( name, fitMode );
            final CustomImageSizeUrlLoader urlLoader;

            if ( height > 0 || width > 0 ) {
                urlLoader = new CustomImageSizeUrlLoader( context, width, height );
            } else {
                urlLoader = new CustomImageSizeUrlLoader( context );
            }

            // Uses the view's own context, whereas the preload methods use the application
            // context.
            final c_2 requestBuilder = g_2.u( context ).t( new MySoundUriLoader( context, urlLoader ) ).b( mySoundImageModel );

            requestBuilder.D();
            requestBuilder.P( drawableId );
            requestBuilder.J( drawableId );

            // Only CircleImageView targets get the extra I() step.
            if ( imageView instanceof CircleImageView ) {
                requestBuilder.I();
            }

            requestBuilder.M( new LoggingListener<>() );
            requestBuilder.p( imageView );

        } else {

            // A blank name shows drawableId directly instead of requesting anything.
            displayImage( imageView, drawableId );
        }
    }


    public static void displayImageWithCrossFade( final ImageView imageView, String uri ) {

        Logger.d( TAG, "displayImageWithCrossFade - " + uri );

        if ( uri != null && !uri.trim().isEmpty() ) {
            c_2 requestBuilder = g_2.u( imageView.getContext() ).m( uri );
            // F() comes before D(); this is the only difference from displayImage(ImageView,
            // String).
            requestBuilder.F();
            requestBuilder.D();
            requestBuilder.p( imageView );
        }
    }
}
