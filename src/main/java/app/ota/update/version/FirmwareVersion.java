/*
 * Parses six version bytes into major and minor from single unsigned bytes and patch and build
 * from byte pairs, and prints them as four dotted numbers.
 */
package app.ota.update.version;

import app.ota.util.ByteUtils;

public class FirmwareVersion {
    private int major;
    private int minor;
    private int patch;
    private int build;

    public FirmwareVersion(byte[] version, boolean isLittleEndian) {
        // Masking with 0xFF keeps values 0 to 255, so byte 0xFF gives 255, not -1; the array needs
        // at least six bytes.
        major = version[0] & 0xFF;
        minor = version[1] & 0xFF;
        // With isLittleEndian, the higher index is passed first to ByteUtils.toInt, so each pair's
        // order is the reverse of the else branch.
        if (isLittleEndian) {
            patch = ByteUtils.toInt(version[3], version[2]);
            build = ByteUtils.toInt(version[5], version[4]);
        } else {
            patch = ByteUtils.toInt(version[2], version[3]);
            build = ByteUtils.toInt(version[4], version[5]);
        }
    }

    @Override
    public String toString() {
        return String.format("%d.%d.%d.%d", major, minor, patch, build);
    }
}
