/*
 * A static front end whose level methods forward each call to the MySoundLogger singleton with a
 * fixed level, so callers never touch the instance. Shorter overloads fill a missing tag with
 * Logger's own class name and a missing message, attribute map or throwable with null before
 * forwarding. Overloads taking an Object use that object's simple class name as the tag.
 * sendLogcatToLoggly instead dumps the device log on a background thread and hands it to
 * LogUploader.
 */
package com.quarinia.util;

import com.quarinia.audio.logging.LogLevel;
import com.quarinia.audio.logging.MySoundLogger;

import logs.remote.upload.LogUploader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class Logger {

  /**
   * This is the default tag for overloads given none, and it resolves to "Logger".
   */
  private static final String TAG = Logger.class.getSimpleName();

  public static void d(String tag, String message, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.DEBUG, tag, message, t);
  }

  public static void e(String tag, String message, HashMap<String, String> attributes,
      Throwable e) {
    MySoundLogger.INSTANCE.log(LogLevel.ERROR, tag, message, attributes, e);
  }

  public static void fatal(String tag, String message, HashMap<String, String> attributesMap, Throwable T) {
    MySoundLogger.INSTANCE.log(LogLevel.FATAL, tag, message, attributesMap, T);
  }

  public static void flushLogs() {
    MySoundLogger.INSTANCE.flushLogs();
  }

  public static void i(String tag, String message, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.INFO, tag, message, t);
  }

  public static void logWithLevel(LogLevel level, String tag, String message, HashMap<String, String> attributesMap, Throwable t) {
    MySoundLogger.INSTANCE.log(level, tag, message, attributesMap, t);
  }

  /**
   * Sends the built in Android log file to loggly.
   */
  public static void sendLogcatToLoggly() {
    // A new thread keeps the blocking read of the logcat process output off the caller's thread,
    // so the method returns before the upload finishes.
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          // With -d, logcat prints its current buffer and exits, so the read loop ends at end of
          // stream instead of waiting for new lines.
          Process e = Runtime.getRuntime().exec("logcat -d");
          BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(e.getInputStream()));
          StringBuilder stringBuilder = new StringBuilder();

          String thisLine;
          while((thisLine = bufferedReader.readLine()) != null) {
            // Every '%' is dropped, and "\n" is re-added because readLine strips line terminators.
            stringBuilder.append(thisLine.replace("%", ""));
            stringBuilder.append("\n");
          }

          LogUploader.upload("Logcat Capture", stringBuilder.toString());
          LogUploader.flush();
        } catch (IOException e) {
          Logger.e(TAG, "sendLogcatToLoggly: exception while uploading log " + e.getMessage());
        }
      }
    }).start();
  }

  public static void setLoggingUserId(long _userId) {
    MySoundLogger.INSTANCE.setUserId(_userId);
  }

  public static void v(String tag, String message, HashMap<String, String> attributesMap, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.VERBOSE, tag, message, attributesMap, t);
  }

  public static void w(String tag, String message, HashMap<String, String> attributesMap, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.WARN, tag, message, attributesMap, t);
  }

  /**
   * The two-argument forms of d, e and v pass a null throwable to their three-argument form, which
   * logs without an attribute map.
   */
  public static void d(String tag, String message) {
    Logger.d(tag, message, (Throwable)null);
  }

  public static void e(String tag, String message, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.ERROR, tag, message, t);
  }

  public static void i(String tag, String message, HashMap<String, String> attributesMap) {
    MySoundLogger.INSTANCE.log(LogLevel.INFO, tag, message, attributesMap, null);
  }

  public static void v(String tag, String message, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.VERBOSE, tag, message, t);
  }

  public static void w(String tag, String message, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.WARN, tag, message, t);
  }

  /**
   * The tag comes from sender.getClass(), so a null sender throws NullPointerException.
   */
  public static void d(Object sender, String message) {
    Logger.d(sender.getClass().getSimpleName(), message, null);
  }

  public static void e(String tag, String message) {
    Logger.e(tag, message, (Throwable) null);
  }

  public static void i(String tag, String message, HashMap<String, String> attributesMap, Throwable t) {
    MySoundLogger.INSTANCE.log(LogLevel.INFO, tag, message, attributesMap, t);
  }

  public static void v(String tag, String message) {
    Logger.v(tag, message, (Throwable)null);
  }

  public static void w(String tag, String message) {
    // Unlike d, e and v, this goes through the four-argument overload, so it logs via the
    // attribute-map variant with a null map.
    Logger.w(tag, message, null, null);
  }

  /**
   * Message-only overloads log under Logger's own name, not the calling class.
   */
  public static void d(String message) {
    Logger.d(TAG, message);
  }

  public static void e(String message) {
    Logger.e(TAG, message);
  }

  public static void i(String tag, String message) {
    // Like w(String, String), this routes through the attribute-map variant with a null map and
    // throwable.
    Logger.i(tag, message, null, null);
  }

  public static void v(String message) {
    Logger.v(TAG, message);
  }

  public static void w(String message) {
    Logger.w(TAG, message);
  }

  /**
   * Throwable-only overloads log under the default tag with a null message.
   */
  public static void d(Throwable t) {
    Logger.d(TAG, null, t);
  }

  public static void e(Throwable t) {
    Logger.e(TAG, null, t);
  }

  /**
   * Follows the same null-sender rule as d(Object, String).
   */
  public static void i(Object sender, String message) {
    Logger.i(sender.getClass().getSimpleName(), message);
  }

  public static void v(Throwable t) {
    Logger.v(TAG, null, t);
  }

  public static void w(Throwable t) {
    Logger.w(TAG, null, t);
  }

  /**
   * The tag-and-throwable forms pass a null message.
   */
  public static void e(String tag, Throwable t) {
    Logger.e(tag, null, t);
  }

  public static void i(String message) {
    Logger.i(TAG, message);
  }

  public static void w(String tag, Throwable t) {
    Logger.w(tag, null, t);
  }

  /**
   * This resolves to i(String, String, Throwable) because t is typed Throwable, not to the
   * attribute-map overload.
   */
  public static void i(Throwable t) {
    Logger.i(TAG, null, t);
  }

  public static void w(String tag, String message, HashMap<String, String> attributesMap) {
    MySoundLogger.INSTANCE.log(LogLevel.WARN, tag, message, attributesMap, null);
  }
}
