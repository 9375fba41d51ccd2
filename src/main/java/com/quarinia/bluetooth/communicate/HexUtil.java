/*
 * Static helpers that convert between bytes, ints and hex or decimal text. Hex input is read two
 * characters per byte, so the hex-to-bytes, hex-to-ASCII and byte-order methods expect strings of
 * even length. The range overload of convertBytesToHex copies a slice and then hands it to the
 * whole-array version.
 */
package com.quarinia.bluetooth.communicate;

import java.util.Locale;

/**
 * Helper class to convert byte array to string and vice versa.
 */
public class HexUtil {

    private static final String TAG = "HexUtil";

    public static String convertByteToHex(byte byteVal) {
        return String.format("%02X", byteVal);
    }

    /**
     * Each byte is written as a signed decimal number, with a dot between bytes and none after the
     * last. For example, {1, 2, 10} gives "1.2.10". Bytes above 0x7F print as negative numbers,
     * and an empty array gives "".
     */
    public static String convertBytesToFirmwareVersion(byte[] byteVal){
        StringBuilder stringBuilder = new StringBuilder(byteVal.length * 2);
        int count = 0;
        for(byte b: byteVal) {
            count++;
            stringBuilder.append(b);
            if (count < byteVal.length) {
                stringBuilder.append('.');
            }
        }
        return stringBuilder.toString();
    }

    public static String convertBytesToHex(byte[] bytes) {
        StringBuilder Sb = new StringBuilder();
        for (byte bytByte : bytes) {
            Sb.append(String.format("%02X", bytByte));
        }
        return Sb.toString();
    }

    /**
     * Each byte is written as a signed decimal followed by a space, so the result keeps a trailing
     * space. For example, {1, -1} gives "1 -1 ".
     */
    public static String convertBytesToString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for(byte b: bytes) {
            stringBuilder.append(b+" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Each pair of hex characters becomes one char, so "4869" gives "Hi". An odd-length string
     * makes the last substring call run past the end.
     */
    public static String convertHexToAscii (String str) {
        StringBuilder stb = new StringBuilder("");
        int i = 0;
        while (i < str.length()) {
            String hex = str.substring(i, i + 2);
            char c = (char) Integer.parseInt(hex, 16);
            stb.append(c);
            i = i + 2;
        }
        return stb.toString();
    }

    /**
     * The high digit is shifted left by 4 and added to the low digit. For example, "A5" gives 10
     * << 4 plus 5, which is 165, stored as byte -91.
     */
    public static byte convertHexToByte(String hexVal) {
        return (byte) ((Character.digit(hexVal.charAt(0), 16) << 4) +
                Character.digit(hexVal.charAt(1), 16));
    }

    /**
     * The array length is len / 2, and each pair fills one slot. An odd length fails on charAt(i +
     * 1).
     */
    public static byte[] convertHexToBytes(String hexVal){
        int len = hexVal.length();
        byte[] data = new byte[len / 2];
        for(int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexVal.charAt(i), 16) << 4) +
                    Character.digit(hexVal.charAt(i + 1), 16));
        }
        return  data;
    }

    public static int convertIntFromHex(String hexString) {
        return Integer.parseInt(hexString, 16);
    }

    /**
     * The value is formatted as nine zero-padded uppercase hex digits, and maxBytes counts
     * characters, so it must be at most 9. For example, 255 with maxBytes 4 gives "0000000FF",
     * then "00FF".
     */
    public static String convertToHex (int intVal, int maxBytes) {
        String retVal = String.format("%09X", intVal);

        // Keep only the last maxBytes characters of the zero-padded hex value.
        retVal = retVal.substring(retVal.length() - maxBytes, retVal.length());
        return retVal;
    }

    /**
     * The output is lowercase and not padded, and only negative values are cut to their last
     * maxBytes characters. For example, -1 with 4 gives "ffffffff", then "ffff", while 255 stays
     * "ff" whatever maxBytes is.
     */
    public static String convertToHexLimitLength(int intVal, int maxBytes) {
        String retVal = Integer.toHexString(intVal);
        retVal = intVal < 0 ? retVal.substring(retVal.length() - maxBytes, retVal.length()) : retVal;
        return retVal;
    }

    // Reverses the byte order of a hex string and finally converts it to uppercase letters
    public static String getLittleEndianHex (String str) {
        // Each two-character pair is inserted at the front, so "A1B2C3" becomes "C3B2A1".
        StringBuilder stb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String ch = str.substring(i, i + 2);
            stb.insert(0, ch);
            i = i + 2;
        }
        return stb.toString().toUpperCase(Locale.US);
    }

    public static String convertBytesToHex(byte[] bytes, int startPosition, int endPosition) {
        // The slice covers startPosition up to but not including endPosition. An end smaller than
        // the start gives a negative array size.
        byte[] bytesValue = new byte[endPosition - startPosition];
        for (int i = startPosition; i < endPosition; i++) {
            bytesValue[i - startPosition] = bytes[i];
        }

        return HexUtil.convertBytesToHex(bytesValue);
    }

}
