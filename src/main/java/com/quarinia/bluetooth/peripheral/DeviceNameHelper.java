package com.quarinia.bluetooth.peripheral;

import com.quarinia.error.InvalidDeviceNameException;
import com.quarinia.util.Logger;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * A helper class for working with the device name and HEX name.
 */

public class DeviceNameHelper {

    final private static String TAG = "DeviceNameHelper";

    private static final int MAX_NAME_LENGTH_IN_BYTES = 20;


    /**
     * This method converts the user provided device name to a HEX value that a headset can understand.
     * Throws an exception when the device name is not valid/supported. The device name is
     * rejected if one of the following conditions are true; name is null, empty, too long or contains
     * tabs, newline, carriage return or comma.
     * @param deviceName The device name.
     * @return The device name encoded in HEX.
     * @throws InvalidDeviceNameException Exception if the device name is rejected.
     */
    public static String convertDeviceNameToHeadsetHex(String deviceName) throws InvalidDeviceNameException {
        Logger.d(TAG, "convertDeviceNameToHeadsetHex - deviceName: "+deviceName);

        if(!isDeviceNameValid(deviceName)) {
            Logger.e(TAG, "convertDeviceNameToHeadsetHex - Can not "
                    + "convert device name " + deviceName + " as it is invalid!");
            throw new InvalidDeviceNameException(deviceName + " is not a valid device name.");
        }

        // The trimmed name is encoded, matching the trimmed byte count checked by
        // isDeviceNameLengthTooLong.
        String hexName = DeviceNameHelper.convertStringToHex(deviceName.trim());
        Logger.d(TAG, "convertDeviceNameToHeadsetHex - hexName: "+hexName);

        // reorderDeviceHexName reads groups of four hex characters, so an odd byte count gets a
        // "00" pad byte. Example: "Hey" gives "486579", padded to "48657900", reordered to
        // "65480079".
        if ((hexName.length()%4) != 0) {
            hexName = hexName + "00";
            Logger.d(TAG, "convertDeviceNameToHeadsetHex - Updated hexName to '"
                    + hexName + "'");
        }

        String reorderedHexNameResult = DeviceNameHelper.reorderDeviceHexName(hexName);

        Logger.d(TAG, "convertDeviceNameToHeadsetHex - reordered HEX name: "
                + reorderedHexNameResult);
        return reorderedHexNameResult;
    }


    /*
     * Undoes the byte reordering of the headset HEX name and drops a trailing "00"
     * padding (added for names with an odd number of bytes) before decoding.
     */
    public static String convertHeadsetHexToDeviceName(String name) {
        Logger.d(TAG, "convertHeadsetHexToDeviceName - hexName: " + name);
        String deviceName = "";
        // A blank input returns "" rather than null.
        if (!name.trim().isEmpty()) {
            // The input length must be a multiple of four, or the reordering throws.
            String reorderedHexName = DeviceNameHelper.reorderDeviceHexName(name);
            String lastBytes = reorderedHexName.substring(reorderedHexName.length() - 2, reorderedHexName.length());
            // Only one trailing "00" pair is dropped, undoing the pad added in
            // convertDeviceNameToHeadsetHex.
            if (lastBytes.equals("00")) reorderedHexName = reorderedHexName.substring(0, reorderedHexName.length() - 2);

            // May be null, because convertHexToString returns null when decoding fails.
            deviceName = DeviceNameHelper.convertHexToString(reorderedHexName);
        }
        return deviceName;
    }


    /**
     * Both exception paths are logged and swallowed, leaving the result null.
     */
    static String convertHexToString(String hexString) {
        String name = null;
        byte[] charArrayByte;
        try {
            charArrayByte = Hex.decodeHex(hexString.toCharArray());
            name = new String(charArrayByte, StandardCharsets.UTF_8);
        } catch (DecoderException e) {
            Logger.e(TAG, "convertHexToString - Could not decode " + hexString, e);
        } catch (Exception e) {
            Logger.e(TAG, "convertHexToString - Could not convert to Hex " + hexString, e);
        }
        return name;
    }


    /**
     * Works on the UTF-8 bytes, so a non-ASCII character contributes more than one byte.
     */
    static String convertStringToHex(final String string) {
        final byte[] bytes = DeviceNameHelper.convertStringToUtf8(string);
        return new String(Hex.encodeHex(bytes));
    }


    private static byte[] convertStringToUtf8(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }


    /**
     * This method checks whether the trimmed device name exceeds the maximum length in UTF-8 bytes.
     * @param name The device name.
     * @return <code>true</code> if the name is too long.
     */
    public static boolean isDeviceNameLengthTooLong(String name) {
        boolean retVal = false;
        // Leading and trailing whitespace do not count. The limit is in UTF-8 bytes, so a two-byte
        // character uses two of the 20. A null name throws here; isDeviceNameValid checks null
        // first.
        name = name.trim();
        byte[] nameByteArray = DeviceNameHelper.convertStringToUtf8(name);
        if (nameByteArray.length > MAX_NAME_LENGTH_IN_BYTES) {
            retVal = true;
        }
        return retVal;
    }


    /**
     * This method validates the device name. It is invalid if one of the following condition is
     * true; null, empty/whitespace, exceeds length limit or contains unsupported characters.
     * @param deviceName The device name.
     * @return <code>true</code> is the device name is valid.
     */
    public static boolean isDeviceNameValid(String deviceName) {
        boolean retVal = false;

        // The null check must come first because the later calls dereference the name. The
        // character checks run on the untrimmed name, so a trailing newline is rejected even
        // though encoding trims it.
        if ((deviceName != null)
                && (!deviceName.trim().isEmpty())
                && (!DeviceNameHelper.isDeviceNameLengthTooLong(deviceName))
                && (!(deviceName.contains("\n")
                        || deviceName.contains("\r")
                        || deviceName.contains("\t")
                        || deviceName.contains(",")))) {

            retVal = true;
        }

        return retVal;
    }


    /*
    Swaps the two bytes (two hex characters each) in every group of four characters.
    Input str  ==> 48656C6C
    Output str ==> 65486C6C
     */
    static String reorderDeviceHexName(String deviceNameHexString) {
        StringBuilder sb = new StringBuilder();
        // The length must be a multiple of four, otherwise charAt throws on the last group.
        for (int i = 0; i < deviceNameHexString.length(); i = i + 4) {
            String reOrderByteString = String.format("%c%c%c%c", deviceNameHexString.charAt(i+2), deviceNameHexString.charAt(i+3), deviceNameHexString.charAt(i), deviceNameHexString.charAt(i+1));
            sb.append(reOrderByteString);
        }
        return sb.toString();
    }

}
