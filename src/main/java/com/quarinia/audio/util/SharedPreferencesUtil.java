/*
 * Static helpers that read, write, test and remove values in the context's default
 * SharedPreferences, so every call shares one store. Overloads taking a SharedPreferenceKey use
 * key.name() as the stored key, while String overloads use the string as given, so a string equal
 * to that name reaches the same entry. Writers come in two kinds: apply methods update memory at
 * once and persist in the background, while commit methods write to disk on the calling thread and
 * ignore the success flag. Int arrays are kept as one comma-joined string and parsed back on read.
 */
package com.quarinia.audio.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.quarinia.audio.SharedPreferenceKey;

import java.util.Set;
import java.util.StringTokenizer;

public final class SharedPreferencesUtil
{
    @SuppressWarnings( "unused" )
    private static final String TAG = "SharedPreferencesUtil";

    /**
     * Asynchronous write, so a later read in this process already sees the value even before it
     * reaches disk.
     */
    public static void applySharedPreferences( final Context context, final SharedPreferenceKey key, final boolean value ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key.name(), value).apply();
    }

    public static void applySharedPreferences( final Context context, final String key, final boolean value ) {
        PreferenceManager.getDefaultSharedPreferences( context ).edit().putBoolean( key, value ).apply();
    }

    public static void applySharedPreferences( final Context context, final SharedPreferenceKey key, final float value ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key.name(), value).apply();
    }

    public static void applySharedPreferences( final Context context, final SharedPreferenceKey key, final int value ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key.name(), value).apply();
    }

    public static void applySharedPreferences( final Context context, final SharedPreferenceKey key, final long value ) {
        PreferenceManager.getDefaultSharedPreferences( context ).edit().putLong( key.name(), value ).apply();
    }

    public static void applySharedPreferences( final Context context, final SharedPreferenceKey key, final String value ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key.name(), value).apply();
    }

    /**
     * Synchronous write that blocks the caller until the disk write ends, so avoid it on the main
     * thread for large stores.
     */
    public static void commitSharedPreferences( final Context context, final SharedPreferenceKey key, final long value ) {
        PreferenceManager.getDefaultSharedPreferences( context ).edit().putLong( key.name(), value ).commit();
    }

    public static void commitSharedPreferences( final Context context, final String key, final long value ) {
        PreferenceManager.getDefaultSharedPreferences( context ).edit().putLong( key, value ).commit();
    }

    public static void commitSharedPreferences( final Context context, final SharedPreferenceKey key, final int value ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key.name(), value).commit();
    }

    public static void commitSharedPreferences( final Context context, final SharedPreferenceKey key, final String value ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key.name(), value).commit();
    }

    /**
     * Each value is followed by a comma, e.g. {3, 7} is saved as "3,7,"; an empty array is saved
     * as "", and a null array throws NullPointerException.
     */
    public static void commitSharedPreferences( final Context context, final SharedPreferenceKey key, final int[] values ) {
        StringBuilder sb = new StringBuilder();
        for( int i = 0; i < values.length; i++) {
            sb.append(values[i]).append(",");
        }
        PreferenceManager.getDefaultSharedPreferences( context ).edit().putString( key.name(), sb.toString() ).commit();
    }

    public static void commitSharedPreferences( final Context context, final SharedPreferenceKey key, final boolean value ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key.name(), value).commit();
    }

    public static void commitSharedPreferences( final Context context, final SharedPreferenceKey key, final Set<String> stringSet ) {
        PreferenceManager.getDefaultSharedPreferences( context ).edit().putStringSet( key.name(), stringSet ).commit();
    }

    /**
     * True whenever the key has an entry of any type, even when the stored value does not match
     * the type a later getter asks for.
     */
    public static boolean doesSharedPreferencesContainAValueFor( final Context context, final SharedPreferenceKey key ) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key.name());
    }

    /**
     * Same effect as the String apply overload: an asynchronous write under key.name().
     */
    public static void editSharedPreferences( final Context context, final SharedPreferenceKey key, final String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key.name(), value).apply();
    }

    /**
     * Defaults to false when no entry exists; reading a key stored under another type throws
     * ClassCastException, as with every getter here.
     */
    public static boolean getBooleanFromPreferences( final Context context, final SharedPreferenceKey key ) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key.name(), false);
    }

    public static boolean getBooleanFromPreferences( final Context context, final String key ) {
        return PreferenceManager.getDefaultSharedPreferences( context ).getBoolean( key, false );
    }

    /**
     * Same lookup and default as getBooleanFromPreferences.
     */
    public static boolean getBooleanFromPreferencesWithDefaultFalse(final Context context, final SharedPreferenceKey key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key.name(), false);
    }

    public static boolean getBooleanFromPreferencesWithDefaultTrue( final Context context, final SharedPreferenceKey key ) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key.name(), true);
    }

    /**
     * Returns 0f when the key is absent, so a stored 0f cannot be told apart from a missing one
     * without the contains check.
     */
    public static float getFloatFromPreferences( final Context context, final SharedPreferenceKey key ) {
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key.name(), 0f);
    }

    /**
     * Reverses the comma-joined form written by the int[] commit overload.
     */
    public static int[] getIntArrayFromPreferences( final Context context, final SharedPreferenceKey key ) {
        int[] values;
        // A missing key reads as "", which yields an empty array instead of null.
        String savedValues = PreferenceManager.getDefaultSharedPreferences( context ).getString( key.name(), "" );
        if( savedValues.isEmpty()) {
            values = new int[0];
        } else {
            // StringTokenizer skips empty tokens, so the trailing comma adds nothing: "3,7," gives
            // count 2 and {3, 7}.
            StringTokenizer st = new StringTokenizer( savedValues, "," );
            int count = st.countTokens();
            values = new int[count];
            for( int i = 0; i < count; i++ ) {
                // A token that is not an int, such as one from a string saved by another method,
                // throws NumberFormatException.
                values[i] = Integer.parseInt( st.nextToken());
            }
        }
        return values;
    }

    /**
     * Uses 0 as the default, so an absent key and a stored 0 look the same.
     */
    public static int getIntFromPreferences( final Context context, final SharedPreferenceKey key ) {
        return getIntFromPreferences( context, key, 0 );
    }

    public static int getIntFromPreferences( final Context context, final SharedPreferenceKey key, int defaultValue ) {
        return PreferenceManager.getDefaultSharedPreferences( context ).getInt( key.name(), defaultValue );
    }

    public static long getLongFromPreferences( final Context context, final SharedPreferenceKey key ) {
        return PreferenceManager.getDefaultSharedPreferences( context ).getLong(key.name(), 0L);
    }

    public static long getLongFromPreferences( final Context context, final String key ) {
        return PreferenceManager.getDefaultSharedPreferences( context ).getLong( key, 0L );
    }

    /**
     * Returns null, not "", when the key is absent.
     */
    public static String getStringFromPreferences( final Context context, final SharedPreferenceKey key ) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key.name(), null);
    }

    /**
     * Returns null when the key is absent; a returned set belongs to the preferences store and
     * should be copied before it is changed.
     */
    public static Set<String> getStringSetFromPreferences( final Context context, final SharedPreferenceKey key ) {
        return PreferenceManager.getDefaultSharedPreferences( context ).getStringSet( key.name(), null );
    }

    /**
     * Removal is committed synchronously, so contains is false for this key as soon as the call
     * returns.
     */
    public static void removeSharedPreferences( final Context context, final SharedPreferenceKey key ) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key.name()).commit();
    }
}
