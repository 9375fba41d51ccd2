/*
 * String helpers that predict the text from splicing a slice of one sequence into a destination
 * range, format milliseconds as minutes and seconds, and capitalize each space-separated word.
 * They sit alongside shared separator and encoding constants.
 */
package com.quarinia.util;

public class TextUtils {

  private static final String TAG = TextUtils.class.getSimpleName();

  public static final String COLON = ":";
  public static final String COMMA = ",";
  public static final String ENCODING_ISO_8859_1 = "ISO-8859-1";
  public static final String ENCODING_UTF8 = "UTF-8";
  public static final String HYPHEN = "-";
  private static final int MILLIS_IN_A_SECOND = 1_000;
  public static final String NEW_LINE = "\n";
  public static final String SPACE = " ";
  public static final String TAB = "\t";
  public static final String UNDERSCORE = "_";
  public static final String RETURN = "\r";
  public static final String NEW_LINE_HTML = "<br/>";
  private static final int SECONDS_IN_MINUTE = 60;

  /**
   * Chooses pure insertion when the destination range is empty and replacement otherwise. For
   * example, dest "abcd", dstart 1, dend 3 and source "XY" over 0..2 give "aXYd", while dstart =
   * dend = 2 with source "Z" gives "abZcd".
   */
  public static String getExpectedFilterOutcome(CharSequence source, int start, int end,
      String dest, int dstart, int dend) {

    String stringOutcome;

    if (dstart == dend) {
      stringOutcome = insertSource(source, start, end, dest, dstart);
    } else {
      stringOutcome = replaceDestinationSection(source, start, end, dest, dstart, dend);
    }

    Logger.d(TAG, "stringOutcome: " + stringOutcome);

    return stringOutcome;
  }

  /**
   * Behaves the same as replaceDestinationSection with dend equal to dstart, and indices outside
   * dest or source throw from substring or subSequence.
   */
  public static String insertSource(CharSequence source, int start, int end, String dest,
      int dstart) {

    StringBuilder builder = new StringBuilder();

    //adds the original characters before destination start
    if (dstart > 0) {
      builder.append(dest.substring(0, dstart));
    }

    //if the source section to insert is not empty
    if (start < end) {
      builder.append(source.subSequence(start, end));
    }

    //add the remainder of the destination string after the source section
    builder.append(dest.substring(dstart, dest.length()));

    return builder.toString();
  }

  /**
   * Remainder milliseconds are dropped and minutes never roll into hours, so 125000 gives "02:05"
   * and 3725000 gives "62:05".
   */
  public static String millisToVideoTimeText(int milliseconds) {
    int seconds = (milliseconds / MILLIS_IN_A_SECOND);
    int minutes = seconds / SECONDS_IN_MINUTE;
    seconds = seconds % SECONDS_IN_MINUTE;

    return String.format("%02d:%02d", minutes, seconds);
  }

  /**
   * When start >= end nothing is inserted, so the call only deletes dest[dstart, dend).
   */
  public static String replaceDestinationSection(CharSequence source, int start, int end,
      String dest, int dstart, int dend) {

    StringBuilder builder = new StringBuilder();

    //adds the original characters before destination start
    if (dstart > 0) {
      builder.append(dest.substring(0, dstart));
    }

    //if the source section replacing the destination section is not empty
    if (start < end) {
      builder.append(source.subSequence(start, end));
    }

    //add the remainder of the destination string after the replaced section
    builder.append(dest.substring(dend, dest.length()));

    return builder.toString();
  }

  /**
   * Uppercases the first character of each space-separated word and lowercases the rest, keeping
   * the words apart rather than joining them, so "hELLO wORLD" becomes "Hello World".
   */
  public static String toCamelCase(String str) {
    if (str == null) {
      return null;
    }

    if (str.length() == 0) {
      return str;
    }

    StringBuilder outputBuffer = new StringBuilder(str.length());

    // split drops trailing empty strings, so trailing spaces are lost while leading and repeated
    // ones survive, and " ab  cd " gives " Ab  Cd".
    String[] strArr = str.split(SPACE);

    int strArrLength = strArr.length;

    for (int i = 0; i < strArrLength; i++) {
      if (i > 0) {
        outputBuffer.append(SPACE);
      }

      // consecutive spaces yield empty words
      if (strArr[i].length() == 0) {
        continue;
      }

      outputBuffer.append(Character.toUpperCase(strArr[i].charAt(0)));
      outputBuffer.append(strArr[i].substring(1).toLowerCase());
    }

    return outputBuffer.toString();
  }
}
