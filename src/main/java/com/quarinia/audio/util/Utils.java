/*
 * Static helpers for Android UI and device work: unit conversion between dip, sp and pixels,
 * resource lookup by name, clipboard and keyboard control, text width measurement and localized
 * strings. Other helpers describe the device, such as density bucket, screen size class, heap
 * limit and text direction, or check installed packages and open the app's store page. Asset files
 * are read whole into a string, and any failure is rethrown unchecked through sneakyThrow. Each
 * method is independent; the shared Random is the only state kept between calls.
 */
package com.quarinia.audio.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.quarinia.audio.R;
import com.quarinia.util.Logger;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;

import org.apache.commons.io.IOUtils;

@SuppressWarnings("unused")
public class Utils {

	@SuppressWarnings("unused")
	private static final String TAG = "CurrentUiUtils";
	/**
	 * One shared generator for every getRandomNumber call, so values are not reseeded per call.
	 */
	private static final Random mRandom = new Random();

	/**
	 * Fallback web address, with the package name appended, used when no app handles the market:
	 * link.
	 */
	protected static final String STORE_BASE_URL = "https://play.google.com/store/apps/details?id=";
	protected static final String SPOTIFY_PACKAGE_NAME =  "com.spotify.music";

	/**
	 * Marks the drawable auto-mirrored on API 19 and later so it flips in right-to-left layouts; a
	 * null drawable is passed back unchanged.
	 */
	public static void automirrowImageView(final ImageView view) {
		final Drawable drawable = view.getDrawable();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && drawable != null) {
			drawable.setAutoMirrored(true);
		}
		// Setting the same drawable again makes the view pick up the changed mirroring flag.
		view.setImageDrawable(drawable);
	}

	@SuppressWarnings("deprecation")
	public static void copyText(final Context context, final String label, final String textToCopy) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			final ClipboardManager clipboard = ( ClipboardManager ) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText("text to clip");
		} else {
			final android.content.ClipboardManager clipboard = ( android.content.ClipboardManager ) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// The label describes the clip to the user, and textToCopy becomes the plain-text
			// content.
			final ClipData clip = ClipData.newPlainText(label, textToCopy);
			clipboard.setPrimaryClip(clip);
		}
	}

	/**
	 * Scale is densityDpi / 160, so at 480 dpi 10 dip gives 30 px; the int cast truncates, so 1.5
	 * dip at 240 dpi gives 2.25 and returns 2.
	 */
	public static int dipToPx( float dip, final Context context) {
		return (int ) (dip * ( context.getResources().getDisplayMetrics().densityDpi / 160.0f));
	}

	/**
	 * On API 24 and later, legacy mode is passed so parsing matches the single-argument form used
	 * on older devices.
	 */
	@SuppressWarnings("deprecation")
	public static Spanned fromHtml( final String html) {
		Spanned result;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY); }
		else { result = Html.fromHtml(html); }
		return result;
	}

	/**
	 * Thresholds are checked from highest to lowest, so density 2.625 returns "XHDPI : 2.625";
	 * anything under 1.0 is labelled UNKNOWN.
	 */
	public static String getDeviceDensity( final Context context ) {
		String density;
		final float fDensity = context.getResources().getDisplayMetrics().density;
		if( fDensity >= 4.0 ) { density = "XXXHDPI : " + fDensity; }
		else if( fDensity >= 3.0 ) { density = "XXHDPI : " + fDensity; }
		else if( fDensity >= 2.0 ) { density = "XHDPI : " + fDensity; }
		else if( fDensity >= 1.5 ) { density = "HDPI : " + fDensity; }
		else if( fDensity >= 1.0 ) { density = "MDPI : " + fDensity; }
		else { density = "UNKNOWN : " + fDensity; }
		return density;
	}

	public static int getDrawableResourceId(final Context context, final String variableName) {
		return Utils.getResourceId(context, variableName, "drawable");
	}

	/**
	 * Reads an asset, not a file on storage, as UTF-8 text in one pass.
	 */
	public static String getFileAsString( final Context context, final String filePath ) {
		try {
			InputStream is = context.getResources().getAssets().open( filePath );
			return IOUtils.toString( new BufferedInputStream( is ), "UTF-8" );
		} catch( final Throwable t ) {
			// The throw is never reached normally, since sneakyThrow throws itself; this form lets
			// an IOException escape without a throws clause.
			throw Utils.<RuntimeException>sneakyThrow( t );
		}
	}

	public static int getLayoutResourceId(final Context context, final String variableName) {
		return Utils.getResourceId(context, variableName, "layout");
	}

	/**
	 * Divides the VM heap limit in bytes by 1048576 to get MiB with exactly two decimals, e.g.
	 * 268435456 gives "256.00 MB", using the default locale's number symbols.
	 */
	public static String getMaxHeapSize() {
		final DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
		return df.format( Runtime.getRuntime().maxMemory() / 1048576.0 ) + " MB";
	}

	/**
	 * Both bounds are inclusive: 3 and 5 give nextInt(3), so 0..2, plus 3, so 3..5. If maximum is
	 * below minimum the bound is not positive and nextInt throws IllegalArgumentException.
	 */
	public static int getRandomNumber( final int minimum, final int maximum ) {
		return Utils.mRandom.nextInt(maximum - minimum + 1) + minimum;
	}

	/**
	 * Looks the name up in this app's package; getIdentifier returns 0 when no such resource
	 * exists.
	 */
	public static int getResourceId(final Context context, final String variableName, final String resourceType) {
		return context.getResources().getIdentifier(variableName, resourceType, context.getPackageName());
	}

	public static String getScreenSizeName( final Context context ) {
		String sizeName;
		// Only the size bits of screenLayout are kept, so other layout flags cannot reach the
		// default case.
		final int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch( screenSize ) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				sizeName = "SMALL";
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				sizeName = "NORMAL";
				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				sizeName = "LARGE";
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				sizeName = "XLARGE";
				break;
			default:
				sizeName = "UNDEFINED : " + screenSize;
		}
		return sizeName;
	}

	public static int getStringArrayResourceId(final Context context, final String variableName) {
		return Utils.getResourceId(context, variableName, "array");
	}

	/**
	 * Works on a copy of the configuration so the passed context keeps its own locale; needs API
	 * 17 for createConfigurationContext.
	 */
	@TargetApi( 17 )
	public static String getStringByLocale( final Context context, final int resId, final Locale locale ) {
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(locale);
		Context localizedContext = context.createConfigurationContext(config);
		return localizedContext.getResources().getString(resId);
	}

	/**
	 * Always resolves the resource through Locale.US, whatever the device language.
	 */
	@TargetApi( 17 )
	public static String getStringForEnglishLocale( final Context context, final int resId ) {
		return Utils.getStringByLocale(context, resId, Locale.US);
	}

	public static int getStringResourceId(final Context context, final String variableName) {
		return Utils.getResourceId(context, variableName, "string");
	}

	/**
	 * fontResourceString is a string resource id whose value is the font's asset path, and size is
	 * the text size in pixels; the result is the width of the text's tight bounding box.
	 */
	public static int getTextWidth( final Context context, final String text, final int fontResourceString, final int size ) {
		final Paint paint = new Paint();
		Rect size_Rect = new Rect();

		paint.setTextSize(size);
		paint.setTypeface(Typeface.createFromAsset(context.getResources().getAssets(), context.getString(fontResourceString)));
		paint.getTextBounds(text, 0, text.length(), size_Rect);

		return size_Rect.width();
	}

	public static void hideKeyboard( final Activity activity )
	{
		// Without a focused view there is no window token, so nothing is hidden.
		View view = activity.getCurrentFocus();
		if( view != null ) {
			((InputMethodManager ) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * True only when the package manager has a record for the name; a NameNotFoundException leaves
	 * it false.
	 */
	public static boolean isAppInstalled( final Context context, final String packagename ) {
		boolean installed = false;
		try {
			context.getPackageManager().getPackageInfo( packagename, 0 );
			installed = true;
		} catch( PackageManager.NameNotFoundException e ) {
		}
		return installed;
	}

	/**
	 * True when any one of the three listed package names is installed.
	 */
	public static boolean isFacebookAppInstalled( final Context context ) {
		return Utils.isAppInstalled( context, "com.facebook.orca" ) || Utils.isAppInstalled(context, "com.facebook.katana") || Utils.isAppInstalled(context, "com.facebook.android");
	}

	/**
	 * True when install time equals last update time, that is the app has not been updated since
	 * installation; a failed lookup is logged and also yields true.
	 */
	public static boolean isFirstInstall( final Context context ) {
		boolean firstInstall = true;
		try {
			if( context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).firstInstallTime !=
					context.getPackageManager().getPackageInfo( context.getPackageName(), 0 ).lastUpdateTime ) {
				firstInstall = false;
			}
		} catch( PackageManager.NameNotFoundException nnfe ) {
			Logger.d( TAG, "isFirstInstall - error", nnfe );
		}
		return firstInstall;
	}

	public static boolean isInstagramAppInstalled( final Context context ) {
		return Utils.isAppInstalled(context, "com.instagram.android");
	}

	public static boolean isRTL() {
		return isRTL(Locale.getDefault());
	}

	public static boolean isRTL(final Locale locale) {
		// Direction is judged from the first character of the locale's display name in its own
		// language. An empty name throws StringIndexOutOfBoundsException.
		final byte directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));
		// Both right-to-left classes count, so Hebrew text (R) and Arabic text (AL) both return
		// true.
		return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
			directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
	}

	public static boolean isTwitterAppInstalled( final Context context ) {
		return Utils.isAppInstalled(context, "com.twitter.android");
	}

	/**
	 * Returns the view's bounds in screen pixels; a null view yields an all-zero rectangle instead
	 * of an exception.
	 */
	public static Rect locateViewOnScreen( final View view ) {
		final Rect rect = new Rect();
		final int[ ] screenCoords = new int[ 2 ];
		if( view == null ) {
			/*no-op*/
		} else {
			view.getLocationOnScreen( screenCoords );
			rect.left = screenCoords[ 0 ];
			rect.top = screenCoords[ 1 ];
			rect.right = rect.left + view.getWidth();
			rect.bottom = rect.top + view.getHeight();
		}
		return rect;
	}


	/**
	 * First tries the market: scheme so a store app can open the page, then falls back to the web
	 * address if no activity handles it.
	 */
	public static void openJaybirdAppOnGooglePlay( final Context context ) {
		final String thisPackageName = context.getPackageName();
		try {
			context.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + thisPackageName)) );
		} catch (ActivityNotFoundException e) {
			context.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(Utils.STORE_BASE_URL + thisPackageName)) );
		}
	}

	/**
	 * Inverse of dipToPx without truncation: 30 px at 480 dpi gives 10.0.
	 */
	public static float pxToDip( float px, final Context context) {
		return px / ( context.getResources().getDisplayMetrics().densityDpi / 160.0f );
	}

	/**
	 * Toggles rather than shows, so if the keyboard is already visible this call may hide it.
	 */
	public static void showKeyboard( final Context context ) {
		( ( InputMethodManager )context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * applyDimension uses the scaled density, so the result follows the user's font size setting;
	 * the cast truncates the fraction.
	 */
	public static int spToPx( float sp, final Context context ) {
		return ( int ) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Only a non-null URL whose trimmed, lower-cased form contains the fixed host string is
	 * changed: "?", a query prefix from resources and the encoded device name are appended. Any
	 * other URL, null included, is returned as given.
	 */
	public static String wrapUrlWithJBInfo( final Context context, final String url, final String deviceName ) {
		String sUrl = url;
		if( null != sUrl && sUrl.trim( ).toLowerCase( ).contains( "audio-vendor.example" ) ) {
			final StringBuilder sb = new StringBuilder( );
				sb.append( url );
				sb.append( "?" )
					.append( context.getString( R.string.wrapped_url_params_url ) )
					.append( Uri.encode( deviceName, "UTF-8" ) );
			sUrl = sb.toString( );
		}
		return sUrl;
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( final Throwable thrown ) throws T {
		throw ( T ) thrown;
	}
}
