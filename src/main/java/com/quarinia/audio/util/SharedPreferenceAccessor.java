/*
 * Stores app and headset state as key/value preferences through the statically imported
 * SharedPreferencesUtil helpers, giving each stored value a typed static getter and setter. Keys
 * come from SharedPreferenceKey constants. A few are composite strings built by appending a device
 * type name or an app version to a constant, so one constant fans out into one entry per type or
 * version. Enums are stored by name and read back with valueOf or a name lookup, and structured
 * values go through Gson or the models' own toJson/fromJson, so every reader must match the format
 * its paired writer produced. Writes go through either commitSharedPreferences or
 * applySharedPreferences, and setLastConnectedHeadsetType also pushes the new type name to the
 * shared connectedDeviceTypeObserver subject.
 */
package com.quarinia.audio.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarinia.audio.SharedPreferenceKey;
import com.quarinia.audio.controller.newsfeed.marks.NewsfeedSeenNewsitems;
import com.quarinia.audio.controller.videoplayer.model.VideoPlayerVideoThumbs;
import com.quarinia.audio.rest.model.JaybirdNewsfeed;
import com.quarinia.audio.rest.model.JaybirdTheme;
import com.quarinia.audio.util.image.ImageLoadHandler;
import com.quarinia.bluetooth.AudioDeviceFunctionality;
import com.quarinia.bluetooth.AudioDeviceSerialNumberDetails;
import com.quarinia.bluetooth.data.AudioDeviceColor;
import com.quarinia.bluetooth.data.AudioDeviceVariant;
import com.quarinia.bluetooth.peripheral.DeviceFunctionality;
import com.quarinia.bluetooth.peripheral.DeviceType;
import com.quarinia.util.Logger;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import static com.quarinia.audio.SharedPreferenceKey.*;
import static com.quarinia.audio.util.SharedPreferencesUtil.*;

public class SharedPreferenceAccessor {

  /**
   * Log tag for every Logger.d call below, including the raw JSON written to the log for the
   * newsfeed, the seen items and the theme.
   */
  private static final String TAG = "SharedPreferenceAccessor";

  /**
   * App-wide stream of DeviceType names; setLastConnectedHeadsetType emits on it after storing the
   * type. As a PublishSubject it hands each name only to subscribers already attached, so a late
   * subscriber sees nothing until the next set and should call getLastConnectedHeadsetType for the
   * current value. Because the field is public and not final, assigning a new subject would leave
   * every existing subscriber attached to the old one.
   */
  public static PublishSubject<String> connectedDeviceTypeObserver = PublishSubject.create();

  /**
   * Only ever sets the dismissed flag to true; no method here resets it, and
   * hasCancelledAudioTransparencyScreen reads it back.
   */
  public static void cancelAudioTransparencyScreen(Context context){
    commitSharedPreferences(context, AUDIO_TRANSPARENCY_SCREEN_DISMISSED, true);
  }

  /**
   * Forgets the last headset: the previously-paired flag becomes false, and its type, name, saved
   * time, battery-check time and address are deleted. Firmware, functionality, serial numbers,
   * variant color and the last connect-attempt address stay stored. Nothing is emitted on
   * connectedDeviceTypeObserver, so subscribers keep the last type they saw.
   */
  public static void clearHeadphonesPaired(Context context) {
    commitSharedPreferences(context, PREVIOUSLY_PAIRED_HEADPHONES, false);
    removeSharedPreferences(context, LAST_CONNECTED_HEADSET_TYPE);
    removeSharedPreferences(context, LAST_CONNECTED_HEADSET_NAME);
    removeSharedPreferences(context, LAST_CONNECTED_HEADSET_SAVED_TIMESTAMP);
    removeSharedPreferences(context, LAST_BATTERY_CHECK_TIMESTAMP);
    removeSharedPreferences(context, LAST_CONNECTED_HEADSET_ADDRESS);
  }

  /**
   * Overwrites user id, auth token and refresh token with empty strings rather than removing the
   * keys, so a signed-out user reads back as empty strings, not as missing values.
   */
  public static void clearUser(Context context) {
    setLoggedInUserId(context, "");
    setAuthToken(context, "");
    setRefreshToken(context, "");
  }

  /**
   * Lets callers tell a stored value apart from a getter's fallback, since the getters below that
   * return int, long or boolean cannot return null for a missing entry.
   */
  public static boolean doesSharedPreferencesHasKey(Context context, SharedPreferenceKey key){
    return SharedPreferencesUtil.doesSharedPreferencesContainAValueFor(context, key);
  }

  public static long getAmazonReviewLaunchTime(Context context) {
    return getLongFromPreferences(context, AMAZON_REVIEW_LAUNCH_TIME);
  }

  /**
   * An unset entry reads as 0 through the explicit default; the Find My Buds distance and the
   * awareness level use the same pattern.
   */
  public static int getArrangePresetListType(Context context) {
    return getIntFromPreferences(context, ARRANGE_PRESET_TYPE, 0);
  }

  public static String getAuthToken(Context context) {
    return getStringFromPreferences(context, AUTH_TOKEN);
  }

  /**
   * Get the last bluetooth state change registered by the app.
   */
  public static Integer getBTStateChangeLastCheckState(Context context) {
    // Written by setBTStateChangeLastCheckState; no default is passed here, unlike the getters
    // that pass 0 explicitly.
    return getIntFromPreferences(context, BT_STATE_CHANGE_LAST_STATE_CHECKED);
  }

  public static String getBannerSelected(Context context) {
    return getStringFromPreferences(context, BANNER_SELECTED);
  }

  public static String getBillboardId(Context context) {
    return getStringFromPreferences(context, BILLBOARD_ID);
  }

  public static int getCustomPresetImageHeight(Context context) {
    return getIntFromPreferences(context, CUSTOM_PRESET_IMAGE_HEIGHT);
  }

  public static int getCustomPresetImageWidth(Context context) {
    return getIntFromPreferences(context, CUSTOM_PRESET_IMAGE_WIDTH);
  }
  
  public static long getDashboardDiscoverPickContentUpdateTimestamp(Context context){
    return getLongFromPreferences(context, DASHBOARD_DISCOVER_CONTENT_UPDATE_TIMESTAMP);
  }

  /**
   * The stored value is the enum name written by setDashboardPresetImageFitMode. valueOf turns it
   * back into the constant, and a string that matches no FitMode constant throws
   * IllegalArgumentException instead of falling back.
   */
  public static ImageLoadHandler.FitMode getDashboardPresetImageFitMode(Context context) {
    String mode = getStringFromPreferences(context, DASHBOARD_PRESET_IMAGE_FIT_MODE);
    return mode != null ? ImageLoadHandler.FitMode.valueOf(mode) : null;
  }

  public static int getDashboardPresetImageHeight(Context context) {
    return getIntFromPreferences(context, DASHBOARD_PRESET_IMAGE_HEIGHT);
  }

  public static int getDashboardPresetImageWidth(Context context) {
    return getIntFromPreferences(context, DASHBOARD_PRESET_IMAGE_WIDTH);
  }

  public static boolean getDebugAlexaOption(Context context) {
    // Read through the default-false boolean helper, as are the LED-settings and
    // reboot-after-update flags; most other flags here use the plain boolean getter.
    return getBooleanFromPreferencesWithDefaultFalse(context, DEBUG_ENABLE_ALEXA);
  }

  public static String getDeviceId(Context context) {
    return getStringFromPreferences(context, DEVICE_ID);
  }

  public static long getDiscoverContentUpdateTimestamp(Context context) {
    return getLongFromPreferences(context, DISCOVER_CONTENT_UPDATE_TIMESTAMP);
  }

  /**
   * The list is kept as a JSON array written by setDiscoverPresetsSectionsOrder, and the anonymous
   * TypeToken subclass keeps the List<String> element type that Gson needs. A stored ["a","b"]
   * yields a two-item list, while an unset key yields a fresh empty list rather than null.
   */
  public static List<String> getDiscoverPresetsSectionsOrder(Context context) {
    String jsonString = getStringFromPreferences(context, DISCOVER_PRESETS_SECTIONS_ORDER);
    if (jsonString != null) {
      Gson gson = new Gson();
      Type type = new TypeToken<List<String>>() {}.getType();
      return gson.fromJson(jsonString, type);
    }
    return new ArrayList<>();
  }

  public static int getFindMyBudsDistance(Context context) {
    return getIntFromPreferences(context, FIND_MY_BUDS_DISTANCE_MEASURE, 0);
  }

  /**
   * Same Gson pattern as the section order, but an unset key returns null instead of an empty
   * list, so callers must null-check this result.
   */
  public static ArrayList<VideoPlayerVideoThumbs> getFitSupportVideoThumbs(Context context) {
    String jsonString = getStringFromPreferences(context, FIT_SUPPORT_VIDEO_THUMBS);
    if (jsonString != null) {
      Gson gson = new Gson();
      Type type = new TypeToken<ArrayList<VideoPlayerVideoThumbs>>() {}.getType();
      return gson.fromJson(jsonString, type);
    }
    return null;
  }

  /**
   * The device address where the last connection was successfully established.
   */
  public static String getFreshACLConnection(Context context) {
    // Written by setFreshACLConnection and deleted by removeLastFreshACLConnection;
    // clearHeadphonesPaired leaves it in place.
    return getStringFromPreferences(context, FRESH_ACL_CONNECTION_ADDRESS);
  }

  /**
   * Addresses stored as a JSON string array under SHOW_HOW_TO_UPDATE_FIRMWARE_CARD. An unset key
   * returns an empty ArrayList, so a caller can append an address and hand the whole list back to
   * the setter.
   */
  public static ArrayList<String> getHowToUpdateCardShownDeviceAddresses(Context context) {
    String jsonString = getStringFromPreferences(context, SHOW_HOW_TO_UPDATE_FIRMWARE_CARD);
    if (jsonString != null) {
      Gson gson = new Gson();
      Type type = new TypeToken<ArrayList<String>>() {}.getType();
      return gson.fromJson(jsonString, type);
    }
    return new ArrayList<>();
  }

  public static boolean getLEDSettingsOnDashboard(Context context) {
    return getBooleanFromPreferencesWithDefaultFalse(context, LED_SETTINGS_ON_DASHBOARD);
  }

  public static long getLastBatteryCheckTimestamp(Context context) {
    return getLongFromPreferences(context, LAST_BATTERY_CHECK_TIMESTAMP);
  }

  /**
   * The device address where the connection attempt is initiated.
   */
  public static String getLastConnectAttemptAddress(Context context) {
    // Written by setLastConnectAttemptAddress and deleted by removeLastConnectAttemptAddress;
    // clearHeadphonesPaired does not touch it.
    return getStringFromPreferences(context, LAST_CONNECT_ATTEMPT_ADDRESS);
  }

  public static String getLastConnectedHeadsetAddress(Context context){
    return getStringFromPreferences(context, LAST_CONNECTED_HEADSET_ADDRESS);
  }

  /**
   * Only non-empty firmware strings are ever written by setLastConnectedHeadsetFirmware, and
   * clearHeadphonesPaired keeps this value.
   */
  public static String getLastConnectedHeadsetFirmware(Context context) {
    return getStringFromPreferences(context, LAST_CONNECTED_HEADSET_FIRMWARE);
  }

  /**
   * The JSON is always parsed as AudioDeviceFunctionality, while setDeviceFunctionality accepts
   * any DeviceFunctionality, so whatever that object's toJson writes must be readable by this
   * parser.
   */
  public static DeviceFunctionality getLastConnectedHeadsetFunctionality(Context context) {
    String functionality = getStringFromPreferences(context, LAST_CONNECTED_HEADSET_FUNCTIONALITY);
    return functionality != null ? AudioDeviceFunctionality.Companion.fromJson(functionality) : null;
  }

  public static String getLastConnectedHeadsetName(Context context) {
    return getStringFromPreferences(context, LAST_CONNECTED_HEADSET_NAME);
  }

  /**
   * Deleted both by clearHeadphonesPaired and by removeLastConnectedHeadsetSavedTimestamp.
   */
  public static long getLastConnectedHeadsetSavedTimestamp(Context context) {
    return getLongFromPreferences(context, LAST_CONNECTED_HEADSET_SAVED_TIMESTAMP);
  }

  /**
   * This gets the stored serial number for the last connected headset.
   */
  public static AudioDeviceSerialNumberDetails getLastConnectedHeadsetSerialNumber(Context context){
    // Prefers the single serial number and falls back to the left and right pair only when no
    // single number is stored, passing null as the third argument. For example, a stored single
    // "S1" gives details built from "S1" alone, while no single but left "L1" and right "R1" gives
    // details built from ("L1", "R1", null).
    String serialNumber = getStringFromPreferences(context, LAST_CONNECTED_HEADSET_SERIAL_NUMBER_SINGLE);
    if (serialNumber == null) {
      String left = getStringFromPreferences(context, LAST_CONNECTED_HEADSET_SERIAL_NUMBER_LEFT);
      String right = getStringFromPreferences(context, LAST_CONNECTED_HEADSET_SERIAL_NUMBER_RIGHT);

      return new AudioDeviceSerialNumberDetails(left, right, null);
    } else {
      return new AudioDeviceSerialNumberDetails(serialNumber);
    }

  }

  public static DeviceType getLastConnectedHeadsetType(Context context) {
    String deviceTypeString = getStringFromPreferences(context, LAST_CONNECTED_HEADSET_TYPE);
    // Reverses setLastConnectedHeadsetType, which stores connectedDeviceType.name(). The null
    // check turns a missing entry, such as one deleted by clearHeadphonesPaired, into a null type,
    // while a name matching no constant makes valueOf throw.
    return deviceTypeString != null ? DeviceType.valueOf(deviceTypeString) : null;
  }

  public static AudioDeviceVariant getLastConnectedHeadsetVariantColor(Context context){
    AudioDeviceColor color = null;
    AudioDeviceVariant variant = null;
    // The stored value is the color name written by setLastConnectedHeadsetVariantColor. A missing
    // entry, or a name that getForName does not recognise, ends in null; otherwise the color is
    // wrapped in a COLOR-type variant.
    String variantString = getStringFromPreferences(context, LAST_CONNECTED_HEADSET_VARIANT_COLOR);
    color = variantString != null ? AudioDeviceColor.Companion.getForName(variantString) : null;
    if (color == null) return null;
    if (variantString != null) variant = new AudioDeviceVariant(AudioDeviceVariant.Type.COLOR, color);

    return variant;
  }

  public static long getLastLocationCheckTimestamp(Context context) {
    return getLongFromPreferences(context, LAST_LOCATION_CHECK_TIMESTAMP);
  }

  /**
   * The key is the name of LAST_SHOWN_UPDATE_FW_NOTIFICATION_TIMESTAMP_FOR_ followed by the type
   * name, giving each DeviceType its own timestamp; for a type named X the key is
   * "LAST_SHOWN_UPDATE_FW_NOTIFICATION_TIMESTAMP_FOR_X". deviceType must not be null, since name()
   * is called on it directly.
   */
  public static long getLastShownUpdateFwNotification(Context context, DeviceType deviceType){
    return getLongFromPreferences(
        context,
        LAST_SHOWN_UPDATE_FW_NOTIFICATION_TIMESTAMP_FOR_.name() + deviceType.name());
  }

  /**
   * Only positive ids count as a last-used preset: a stored 42 returns 42, while 0 or any negative
   * value returns null, so a preset id of 0 can never be reported as last used.
   */
  public static Long getLastUsedPresetId(Context context) {
    long id = getLongFromPreferences(context, LAST_USED_PRESET_ID);
    return id > 0 ? id : null;
  }

  public static String getLoggedInUserId(Context context) {
    return getStringFromPreferences(context, USER_ID);
  }

  public static boolean getNewUIDBInitialized(Context context) {
    // Only setNewUIDBInitialized writes this flag, and it always writes true.
    return getBooleanFromPreferences(context, NEWUI_DB_INITIALIZED);
  }

  public static JaybirdNewsfeed getNewsfeed(Context context) {
    String json = getStringFromPreferences(context, NEWSFEED);
    Logger.d(TAG, "getNewsfeed: JSON: " + json);
    // Blank or whitespace-only JSON counts as no newsfeed, which is how setNewsfeed(null) stores
    // it; only non-blank text reaches the parser.
    if (json != null && !json.trim().isEmpty()) {
      JaybirdNewsfeed newsfeed = JaybirdNewsfeed.Companion.fromJson(json);
      Logger.d(TAG, "getNewsfeed: theme: " + newsfeed);
      return newsfeed;
    }
    return null;
  }

  public static String getNewsfeedId(Context context) {
    return getStringFromPreferences(context, NEWSFEED_ID);
  }

  public static NewsfeedSeenNewsitems getNewsfeedSeenNewsitems(Context context) {
    String json = getStringFromPreferences(context, NEWSFEED_MARKS);
    Logger.d(TAG, "getNewsfeedSeenNewsitems: JSON: " + json);
    // Same blank-means-absent rule as the newsfeed, so a blank value yields null rather than an
    // empty seen-items object.
    if (json != null && !json.trim().isEmpty()) {
      return NewsfeedSeenNewsitems.Companion.fromJson(json);
    }
    return null;
  }

  public static long getNewsfeedUpdateTimestamp(Context context) {
    return getLongFromPreferences(context, NEWSFEED_UPDATE_TIMESTAMP);
  }

  public static long getPromoVideoJbRunId(Context context) {
    return getLongFromPreferences(context, PROMO_VIDEO_JB_RUN);
  }

  public static String getRefreshToken(Context context) {
    return getStringFromPreferences(context, REFRESH_TOKEN);
  }

  public static int getSelectedAwarenessLevel(Context context) {
    return getIntFromPreferences(context, SELECTED_AWARENESS_LEVEL, 0);
  }

  public static int getSelectedAwarenessProfile(Context context) {
    return getIntFromPreferences(context, SELECTED_AWARENESS_PROFILE);
  }

  public static String getSelectedSwitchOptions(Context context) {
    return getStringFromPreferences(context, SELECTED_SWITCH_OPTIONS);
  }

  public static String getSpotifyTokenBasket(Context context){
    return getStringFromPreferences(context,SPOTIFY_USER_TOKEN_BASKET);
  }

  public static JaybirdTheme getTheme(Context context) {
    String json = getStringFromPreferences(context, THEME);
    Logger.d(TAG, "getTheme: JSON: " + json);
    // Mirrors getNewsfeed: setTheme(null) stores an empty string, which this check turns back into
    // a null theme.
    if (json != null && !json.trim().isEmpty()) {
      JaybirdTheme theme = JaybirdTheme.Companion.fromJson(json);
      Logger.d(TAG, "getTheme: theme: " + theme);
      return theme;
    }
    return null;
  }

  public static String getThemeBillboardId(Context context) {
    return getStringFromPreferences(context, THEME_BILLBOARD_ID);
  }

  /**
   * Stored as a plain long by setThemeExpiry; the methods here only store and return it and never
   * compare it with the current time.
   */
  public static long getThemeExpiry(Context context) {
    return getLongFromPreferences(context, THEME_EXPIRY);
  }

  public static String getThemeMode(Context context){
    return getStringFromPreferences(context, CURRENT_THEME_MODE);
  }

  public static long getUserPresetUpdateTimestamp(Context context) {
    return getLongFromPreferences(context, USER_PRESET_UPDATE_TIMESTAMP);
  }

  /**
   * The int array is stored and read through the util's array helpers and is written by
   * setWidgetIds.
   */
  public static int[] getWidgetIds(Context context) {
    return SharedPreferencesUtil.getIntArrayFromPreferences(context, WIDGET_IDS);
  }

  public static boolean hasCancelledAudioTransparencyScreen(Context context){
    return getBooleanFromPreferences(context, AUDIO_TRANSPARENCY_SCREEN_DISMISSED);
  }

  public static boolean hasCancelledCantConnectScreen(Context context){
    return getBooleanFromPreferences(context, CANT_CONNECT_SCREEN_DISMISSED);
  }

  public static boolean hasCompatibleHeadphonesEverBeenPaired(Context context){
    return getBooleanFromPreferences(context, COMPATIBLE_HEADPHONES_HAVE_BEEN_PAIRED_BEFORE);
  }

  public static boolean hasConnectedTrueBudsPreviously(Context context) {
    return getBooleanFromPreferences(context, HAS_CONNECTED_TRUE_BUDS);
  }

  public static boolean hasLandedOnDashboard(Context context) {
    return getBooleanFromPreferences(context, LANDED_ON_DASHBOARD);
  }

  public static boolean hasPresetsArrangedForFreshInstall(Context context) {
    return getBooleanFromPreferences(context, FRESH_ARRANGE_PRESET);
  }

  /**
   * Set to true by setHeadphonesPaired and back to false by clearHeadphonesPaired.
   */
  public static boolean hasPreviouslyPairedHeadphones(Context context) {
    return getBooleanFromPreferences(context, PREVIOUSLY_PAIRED_HEADPHONES);
  }

  public static boolean hasSkippedWelcomeScreen(Context context) {
    return getBooleanFromPreferences(context, SKIPPED_WELCOME_SCREEN);
  }

  public static boolean isAppControllingHeadsetService(Context context) {
    return getBooleanFromPreferences(context, APP_IS_CONTROLLING_HEADSET_SERVICE);
  }

  /**
   * The key is APP_OUTDATED joined with the version number, so each app version has its own flag,
   * and marking one version outdated leaves the flags of all other versions unset. setAppOutdated
   * builds the identical key.
   */
  public static boolean isAppOutdated(Context context, int appVersion) {
    return getBooleanFromPreferences(context, APP_OUTDATED + String.valueOf(appVersion));
  }

  public static boolean isDeviceScannedAndPaired(Context context) {
    return getBooleanFromPreferences(context, DEVICE_PAIR_SUCCESS);
  }

  public static boolean isFindMyBudsFeatureOn(Context context) {
    return getBooleanFromPreferences(context, FIND_MY_BUDS_FEATURE_ON);
  }

  public static boolean isFindMyCaseFeatureOn(Context context) {
    return getBooleanFromPreferences(context, FIND_MY_CASE_FEATURE_ON);
  }

  public static boolean isFirstPresetSyncCompleteForUser(Context context) {
    return getBooleanFromPreferences(context, FIRST_PRESET_SYNC_COMPLETE);
  }

  public static boolean isNewsfeedAssociationNeeded(Context context) {
    return getBooleanFromPreferences(context, NEWSFEED_ASSOCIATION_NEEDED);
  }

  public static boolean isPromoVideoDisplayed(Context context) {
    return getBooleanFromPreferences(context, PROMO_VIDEO_JB_RUN_DISPLAYED);
  }

  public static boolean isRebootingAfterFwUpdate(Context context){
    return getBooleanFromPreferencesWithDefaultFalse(context, IS_REBOOT_AFTER_FW_UPDATE);
  }

  public static boolean isReconnectingAConnectedDevice(Context context) {
    return getBooleanFromPreferences(context, RECONNECTING_CONNECTED_DEVICE);
  }

  public static boolean isRingerModeChanged(Context context){
    return getBooleanFromPreferences(context, RINGER_MODE_CHANGED);
  }

  public static boolean isTrackingOn(Context context) {
    return getBooleanFromPreferences(context, TRACKING_ON);
  }

  public static boolean isWidgetEnabled(Context context) {
    return getBooleanFromPreferences(context, WIDGET_ENABLED);
  }

  public static void removeAmazonReviewLaunchTime(Context context) {
    removeSharedPreferences(context, AMAZON_REVIEW_LAUNCH_TIME);
  }

  public static void removeBillboardId(Context context) {
    removeSharedPreferences(context, BILLBOARD_ID);
  }

  public static void removeLastConnectAttemptAddress(Context context) {
    removeSharedPreferences(context, LAST_CONNECT_ATTEMPT_ADDRESS);
  }

  public static void removeLastConnectedHeadsetName(Context context){
    removeSharedPreferences(context, LAST_CONNECTED_HEADSET_NAME);
  }

  public static void removeLastConnectedHeadsetSavedTimestamp(Context context){
    removeSharedPreferences(context, LAST_CONNECTED_HEADSET_SAVED_TIMESTAMP);
  }

  public static void removeLastFreshACLConnection(Context context){
    removeSharedPreferences(context, FRESH_ACL_CONNECTION_ADDRESS);
  }

  /**
   * Deletes the entry, while setNewsfeed(null) stores an empty string instead; getNewsfeed returns
   * null in both cases.
   */
  public static void removeNewsfeed(Context context){
    removeSharedPreferences(context, NEWSFEED);
  }

  public static void removeNewsfeedId(Context context) {
    removeSharedPreferences(context, NEWSFEED_ID);
  }

  public static void removeUserPresetUpdateTimestamp(Context context) {
    removeSharedPreferences(context, USER_PRESET_UPDATE_TIMESTAMP);
  }

  /**
   * Only reads the flag written by setSendHeadsetInfoToServer; nothing is sent from here.
   */
  public static boolean sendHeadsetInfoToServer(Context context){
    return getBooleanFromPreferences(context, HEADSET_TO_SERVER_REQUIRED);
  }

  /**
   * showAllNotifications reads this key back through the default-true boolean helper.
   */
  public static void setAllNotifications(Context context, boolean showAllNotifications) {
    commitSharedPreferences(context, SHOW_ALL_NOTIFICATIONS, showAllNotifications);
  }

  public static void setAmazonReviewLaunchTime(Context context, long time) {
    applySharedPreferences(context, AMAZON_REVIEW_LAUNCH_TIME, time);
  }

  public static void setAppAsControllingHeadsetService(Context context, boolean value) {
    Logger.d(TAG, "setAppAsControllingHeadsetService: " + value);
    commitSharedPreferences(context, APP_IS_CONTROLLING_HEADSET_SERVICE, value);
  }

  /**
   * Always stores true under the version-specific key built as in isAppOutdated; no method here
   * clears it.
   */
  public static void setAppOutdated(Context context, int appVersion) {
    applySharedPreferences(context, APP_OUTDATED + String.valueOf(appVersion), true);
  }

  public static void setArrangePresetListType(Context context, int type) {
    commitSharedPreferences(context, ARRANGE_PRESET_TYPE, type);
  }

  public static void setAuthToken(Context context, String token) {
    applySharedPreferences(context, AUTH_TOKEN, token);
  }

  /**
   * Register the last detected state change of bluetooth to the app.
   */
  public static void setBTStateChangeLastCheckState(Context context, int state) {
    applySharedPreferences(context, BT_STATE_CHANGE_LAST_STATE_CHECKED, state);
  }

  public static void setBannerSelected(Context context, String banner) {
    applySharedPreferences(context, BANNER_SELECTED, banner);
  }

  /**
   * showBatteryNotifications reads this key back through the default-true boolean helper.
   */
  public static void setBatteryNotifications(Context context, boolean displayBatteryNotifications) {
    commitSharedPreferences(context, DISPLAY_BATTERY_NOTIFICATIONS, displayBatteryNotifications);
  }

  public static void setBillboardId(Context context, String id) {
    applySharedPreferences(context, BILLBOARD_ID, id);
  }

  public static void setCancelCantConnectScreen(Context context, boolean status){
    commitSharedPreferences(context, CANT_CONNECT_SCREEN_DISMISSED, status);
  }

  public static void setCompatibleHeadphonesHaveBeenPaired(Context context) {
    commitSharedPreferences(context, COMPATIBLE_HEADPHONES_HAVE_BEEN_PAIRED_BEFORE, true);
  }

  public static void setCustomPresetImageHeight(Context context, int height) {
    applySharedPreferences(context, CUSTOM_PRESET_IMAGE_HEIGHT, height);
  }

  public static void setCustomPresetImageWidth(Context context, int width) {
    applySharedPreferences(context, CUSTOM_PRESET_IMAGE_WIDTH, width);
  }

  public static void setDashboardDiscoverContentUpdateTimestamp(Context context, long timestamp){
    applySharedPreferences(context, DASHBOARD_DISCOVER_CONTENT_UPDATE_TIMESTAMP, timestamp);
  }

  /**
   * fitMode must be non-null because name() is called on it; this name is what
   * getDashboardPresetImageFitMode hands to valueOf.
   */
  public static void setDashboardPresetImageFitMode(Context context, ImageLoadHandler.FitMode fitMode) {
    applySharedPreferences(context, DASHBOARD_PRESET_IMAGE_FIT_MODE, fitMode.name());
  }

  public static void setDashboardPresetImageHeight(Context context, int height) {
    applySharedPreferences(context, DASHBOARD_PRESET_IMAGE_HEIGHT, height);
  }

  public static void setDashboardPresetImageWidth(Context context, int width) {
    applySharedPreferences(context, DASHBOARD_PRESET_IMAGE_WIDTH, width);
  }

  public static void setDebugAlexaOption(Context context, boolean enableDisableAlexa) {
    commitSharedPreferences(context, DEBUG_ENABLE_ALEXA, enableDisableAlexa);
  }

  /**
   * Store the device functionality for the currently connected headset.
   */
  public static void setDeviceFunctionality(Context context, DeviceFunctionality deviceFunctionality){
    // deviceFunctionality must be non-null; its JSON is read back through
    // AudioDeviceFunctionality.Companion.fromJson, whatever the concrete type stored here.
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_FUNCTIONALITY, deviceFunctionality.toJson());
  }

  public static void setDeviceId(Context context, String deviceId) {
    applySharedPreferences(context, DEVICE_ID, deviceId);
  }

  public static void setDeviceScannedAndPairedSuccess(Context context, boolean isSuccess) {
    commitSharedPreferences(context, DEVICE_PAIR_SUCCESS, isSuccess);
  }

  public static void setDiscoverContentUpdateTimestamp(Context context, long timestamp){
    applySharedPreferences(context, DISCOVER_CONTENT_UPDATE_TIMESTAMP, timestamp);
  }

  /**
   * Serialized with a plain Gson instance into the JSON array that getDiscoverPresetsSectionsOrder
   * parses back with a List<String> type.
   */
  public static void setDiscoverPresetsSectionsOrder(Context context, List<String> sections) {
    Gson gson = new Gson();
    commitSharedPreferences(context, DISCOVER_PRESETS_SECTIONS_ORDER, gson.toJson(sections));
  }

  public static void setFindMyBudsDistance(Context context, int distanceValue) {
    commitSharedPreferences(context, FIND_MY_BUDS_DISTANCE_MEASURE, distanceValue);
  }

  public static void setFindMyBudsFeatureOn(Context context, boolean isFeatureOn) {
    commitSharedPreferences(context, FIND_MY_BUDS_FEATURE_ON, isFeatureOn);
  }

  public static void setFindMyCaseFeatureOn(Context context, boolean isFeatureOn) {
    commitSharedPreferences(context, FIND_MY_CASE_FEATURE_ON, isFeatureOn);
  }

  public static void setFirstPresetSyncCompleteForUser(Context context, boolean isPreviouslySynced){
    Logger.d(TAG, "setFirstPresetSyncCompleteForUser: " + isPreviouslySynced);
    commitSharedPreferences(context, FIRST_PRESET_SYNC_COMPLETE, isPreviouslySynced);
  }

  /**
   * Same JSON round trip as the section order; getFitSupportVideoThumbs parses it back with an
   * ArrayList<VideoPlayerVideoThumbs> type.
   */
  public static void setFitSupportVideoThumbs(Context context, ArrayList<VideoPlayerVideoThumbs> videoThumbs) {
    Gson gson = new Gson();
    String json = gson.toJson(videoThumbs);
    commitSharedPreferences(context, FIT_SUPPORT_VIDEO_THUMBS, json);
  }

  public static void setFreshACLConnection(Context context, String value){
    commitSharedPreferences(context, FRESH_ACL_CONNECTION_ADDRESS, value);
  }

  public static void setHasConnectedTrueBuds(Context context) {
    commitSharedPreferences(context, HAS_CONNECTED_TRUE_BUDS, true);
  }

  public static void setHasLandedOnDashboard(Context context) {
    commitSharedPreferences(context, LANDED_ON_DASHBOARD, true);
  }

  public static void setHeadphonesPaired(Context context) {
    commitSharedPreferences(context, PREVIOUSLY_PAIRED_HEADPHONES, true);
  }

  public static void setHowToUpdateCardShownDeviceAddresses(Context context,
                                                            ArrayList<String> bluetoothDeviceList) {
    // Replaces the whole stored list, so adding one device means reading the list, appending to it
    // and passing the full list back.
    Gson gson = new Gson();
    commitSharedPreferences(context, SHOW_HOW_TO_UPDATE_FIRMWARE_CARD, gson.toJson(bluetoothDeviceList));
  }

  public static void setLEDSettingsOnDashboard(Context context, boolean isLEDSettingsOnDashboard) {
    commitSharedPreferences(context, LED_SETTINGS_ON_DASHBOARD, isLEDSettingsOnDashboard);
  }

  public static void setLastBatteryCheckTimestamp(Context context, long timestamp) {
    applySharedPreferences(context, LAST_BATTERY_CHECK_TIMESTAMP, timestamp);
  }

  public static void setLastConnectAttemptAddress(Context context, String address) {
    applySharedPreferences(context, LAST_CONNECT_ATTEMPT_ADDRESS, address);
  }

  public static void setLastConnectedHeadsetAddress(Context context, String headsetAddress){
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_ADDRESS, headsetAddress);
  }

  /**
   * Null firmware is ignored, as is any value StringUtils.isNotEmpty rejects. Either way the previously stored
   * firmware stays.
   */
  public static void setLastConnectedHeadsetFirmware(Context context, String firmware) {
    if (firmware == null || !StringUtils.isNotEmpty(firmware)) {
      return;
    }

    applySharedPreferences(context, LAST_CONNECTED_HEADSET_FIRMWARE, firmware);
  }

  public static void setLastConnectedHeadsetName(Context context, String headsetName){
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_NAME, headsetName);
  }

  public static void setLastConnectedHeadsetSavedTimestamp(Context context, long timestamp){
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_SAVED_TIMESTAMP, timestamp);
  }

  /**
   * Store the single, left and right serial numbers for the last detected device.
   */
  public static void setLastConnectedHeadsetSerialNumber(Context context, AudioDeviceSerialNumberDetails details){
    // A null details object leaves all three stored numbers untouched. Otherwise each of the
    // single, left and right values is written from the details, and the getter's choice between
    // the single number and the pair depends on whether a single number is stored.
    if(details == null) return;
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_SERIAL_NUMBER_SINGLE, details.getSingleSerialNumber());
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_SERIAL_NUMBER_LEFT, details.getLeftSerialNumber());
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_SERIAL_NUMBER_RIGHT, details.getRightSerialNumber());
  }

  /**
   * connectedDeviceType must be non-null. The name is stored first and then emitted, so
   * subscribers receive the same string that getLastConnectedHeadsetType would parse.
   */
  public static void setLastConnectedHeadsetType(Context context, DeviceType connectedDeviceType) {
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_TYPE, connectedDeviceType.name());
    connectedDeviceTypeObserver.onNext(connectedDeviceType.name());
  }

  public static void setLastConnectedHeadsetVariantColor(Context context, AudioDeviceVariant variant){
    // Null and non-color variants are ignored, so any color stored earlier stays. Only the color's
    // name is saved, and the getter rebuilds a COLOR variant from it.
    if(variant == null || !variant.isAColor()) return;
    applySharedPreferences(context, LAST_CONNECTED_HEADSET_VARIANT_COLOR, variant.getAudioDeviceColor().name());
  }

  public static void setLastLocationCheckTimestamp(Context context, long timestamp) {
    applySharedPreferences(context, LAST_LOCATION_CHECK_TIMESTAMP, timestamp);
  }

  public static void setLastShownUpdateFwNotification(Context context, DeviceType deviceType, long timestamp){
    if(deviceType != null) {
      // With a device type, the timestamp goes under that type's composite key, the same key
      // getLastShownUpdateFwNotification reads.
      commitSharedPreferences(context, LAST_SHOWN_UPDATE_FW_NOTIFICATION_TIMESTAMP_FOR_.name() + deviceType.name(), timestamp);
    } else {
      // Without a device type, reset the stored timestamp of every type that has one
      for (DeviceType type : DeviceType.values()){
        // Only types with a positive stored timestamp are rewritten, so entries that are already 0
        // or unset stay untouched. For example, with one type at 1000 and another at 0, only the
        // first is set to 0.
        if (getLastShownUpdateFwNotification(context, type) > 0) {
          commitSharedPreferences(context, LAST_SHOWN_UPDATE_FW_NOTIFICATION_TIMESTAMP_FOR_.name() + type.name(), 0L);
        }
      }
    }
  }

  public static void setLastUsedPresetId(Context context,long presetId){
    applySharedPreferences(context, LAST_USED_PRESET_ID, presetId);
  }

  public static void setLoggedInUserId(Context context, String userId) {
    applySharedPreferences(context, USER_ID, userId);
  }

  public static void setNewUIDBInitialized(Context context) {
    commitSharedPreferences(context, NEWUI_DB_INITIALIZED, true);
  }

  public static void setNewsfeed(Context context, JaybirdNewsfeed newsfeed) {
    // A null newsfeed is stored as an empty string, which getNewsfeed treats as absent.
    if (newsfeed == null) {
      applySharedPreferences(context, NEWSFEED, "");
      return;
    }
    String json = newsfeed.toJson();
    Logger.d(TAG, "setNewsfeed: JSON: " + json);
    applySharedPreferences(context, NEWSFEED, json);
  }

  public static void setNewsfeedAssociationNeeded(Context context, boolean isUpdateNeeded) {
    applySharedPreferences(context, NEWSFEED_ASSOCIATION_NEEDED, isUpdateNeeded);
  }

  public static void setNewsfeedId(Context context, String id) {
    applySharedPreferences(context, NEWSFEED_ID, id);
  }

  public static void setNewsfeedSeenNewsitems(Context context, NewsfeedSeenNewsitems newsfeedSeenNewsitems) {
    // newsfeedSeenNewsitems must be non-null, since toJson is called on it directly; there is no
    // empty-string path like the one in setNewsfeed.
    String json = newsfeedSeenNewsitems.toJson();
    Logger.d(TAG, "setNewsfeedSeenNewsitems: JSON: " + json);
    applySharedPreferences(context, NEWSFEED_MARKS, json);
  }

  public static void setNewsfeedUpdateTimestamp(Context context, long timestamp) {
    applySharedPreferences(context, NEWSFEED_UPDATE_TIMESTAMP, timestamp);
  }

  public static void setPresetsArrangedForFreshInstall(Context context, boolean isArrangePreset) {
    Logger.d(TAG, "setPresetsArrangedForFreshInstall: " + isArrangePreset);
    commitSharedPreferences(context, FRESH_ARRANGE_PRESET, isArrangePreset);
  }

  public static void setPromoVideoDisplayed(Context context, Boolean isDisplayed) {
    // isDisplayed is unboxed with booleanValue, so a null argument throws NullPointerException
    // before anything is written.
    commitSharedPreferences(context, PROMO_VIDEO_JB_RUN_DISPLAYED, isDisplayed.booleanValue());
  }

  public static void setPromoVideoJbRunId(Context context, long id) {
    applySharedPreferences(context, PROMO_VIDEO_JB_RUN, id);
  }

  public static void setRebootingAfterFwUpdate(Context context, boolean isRebootingAfterFwUpdate){
    commitSharedPreferences(context, IS_REBOOT_AFTER_FW_UPDATE, isRebootingAfterFwUpdate);
  }

  /**
   * Set a boolean to signify that we are trying to reconnect a device already connected.
   */
  public static void setReconnectingAConnectedDevice(Context context, boolean reconnectingDevice){
    commitSharedPreferences(context, RECONNECTING_CONNECTED_DEVICE, reconnectingDevice);
  }

  public static void setRefreshToken(Context context, String token) {
    applySharedPreferences(context, REFRESH_TOKEN, token);
  }

  public static void setRingerModeChanged(Context context, boolean isRingerModeChanged) {
    commitSharedPreferences(context, RINGER_MODE_CHANGED, isRingerModeChanged);
  }

  public static void setSelectedAwarenessLevel(Context context, int selectedAwarenessLevel) {
    applySharedPreferences(context, SELECTED_AWARENESS_LEVEL, selectedAwarenessLevel);
  }

  public static void setSelectedAwarenessProfile(Context context, int selectedAwarenessProfile) {
    applySharedPreferences(context, SELECTED_AWARENESS_PROFILE, selectedAwarenessProfile);
  }

  public static void setSelectedSwitchOptions(Context context, String options) {
    applySharedPreferences(context, SELECTED_SWITCH_OPTIONS, options);
  }

  /**
   * Set a boolean to signify that we have to send the device information to the server.
   */
  public static void setSendHeadsetInfoToServer(Context context, boolean save){
    commitSharedPreferences(context, HEADSET_TO_SERVER_REQUIRED, save);
  }

  public static void setSkippedWelcomeScreen(Context context) {
    commitSharedPreferences(context, SKIPPED_WELCOME_SCREEN, true);
  }

  public static void setTheme(Context context, JaybirdTheme theme) {
    // Same null handling as setNewsfeed: a null theme becomes an empty string, which getTheme maps
    // back to null.
    if (theme == null) {
      applySharedPreferences(context, THEME, "");
      return;
    }
    String json = theme.toJson();
    Logger.d(TAG, "setTheme: JSON: " + json);
    applySharedPreferences(context, THEME, json);
  }

  public static void setThemeBillboardId(Context context, String id) {
    Logger.d(TAG, "setThemeBillboardId: id: " + id);
    applySharedPreferences(context, THEME_BILLBOARD_ID, id);
  }

  public static void setThemeExpiry(Context context, long expiry) {
    applySharedPreferences(context, THEME_EXPIRY, expiry);
  }

  public static void setThemeMode(Context context, String mode){
    commitSharedPreferences(context, CURRENT_THEME_MODE, mode);
  }

  public static void setTrackingOn(Context context, boolean isTrackingOn) {
    commitSharedPreferences(context, TRACKING_ON, isTrackingOn);
  }

  public static void setUpdateFirmwareNotifications(Context context, boolean displayUpdateFirmwareNotifications) {
    commitSharedPreferences(context, DISPLAY_UPDATE_FIRMWARE_NOTIFICATIONS, displayUpdateFirmwareNotifications);
  }

  public static void setUserAPremiumSpotifyUser(Context context, boolean isUsersSpotifyAccountPremium){
    Logger.d(TAG, "setUserAPremiumSpotifyUser: " + isUsersSpotifyAccountPremium);
    commitSharedPreferences(context, SPOTIFY_USER_IS_PREMIUM, isUsersSpotifyAccountPremium);
  }

  public static void setUserPresetUpdateTimestamp(Context context, long timestamp) {
    applySharedPreferences(context, USER_PRESET_UPDATE_TIMESTAMP, timestamp);
  }

  public static void setWidgetEnabled(Context context, Boolean enabled) {
    // Same unboxing as setPromoVideoDisplayed, so enabled must be non-null.
    commitSharedPreferences(context, WIDGET_ENABLED, enabled.booleanValue());
  }

  public static void setWidgetIds(Context context, int[] widgetIds) {
    SharedPreferencesUtil.commitSharedPreferences(context, WIDGET_IDS, widgetIds);
  }

  public static boolean showAllNotifications(Context context) {
    // Reads the key written by setAllNotifications through the default-true boolean helper, the
    // same helper used for the battery and firmware-update notification flags.
    return getBooleanFromPreferencesWithDefaultTrue(context, SHOW_ALL_NOTIFICATIONS);
  }

  public static boolean showBatteryNotifications(Context context) {
    // Reads the flag written by setBatteryNotifications.
    return getBooleanFromPreferencesWithDefaultTrue(context, DISPLAY_BATTERY_NOTIFICATIONS);
  }

  public static boolean showUpdateFirmwareNotifications(Context context) {
    // Reads the flag written by setUpdateFirmwareNotifications.
    return getBooleanFromPreferencesWithDefaultTrue(context, DISPLAY_UPDATE_FIRMWARE_NOTIFICATIONS);
  }
}
