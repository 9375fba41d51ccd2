/*
 * Holds PeqBand entries plus a DeviceRole, which is Master by default and which PeqManager uses to
 * choose the frame it sends. Converts bands to and from a byte layout: a count byte, then 12 bytes
 * per band with frequency, gain and Q as fixed-point values. toBytes writes the layout that the
 * byte constructor reads, with the count byte in front.
 */
package app.peq.session;

import app.device.DeviceRole;

public class BandSet {

    private byte bandCount = 0;
    private PeqBand[] bands = null;
    private DeviceRole role = DeviceRole.Master;

    public BandSet(PeqBand[] bands) {
        // Allows at most 10 bands. An empty array is allowed and gives a count of 0.
        if (bands == null || bands.length > 10) {
            throw new IllegalArgumentException("not valid input");
        }

        this.bandCount = (byte) bands.length;
        this.bands = bands;
    }

    /**
     * bandBytes holds the bands without the count byte. Example: a count of 2 needs at least 24
     * bytes, and band 1 is read from offsets 12, 16 and 20. Extra bytes are ignored.
     */
    public BandSet(byte bandCount, byte[] bandBytes) {
        if (bandCount < 0
                || (bandCount > 0 && (bandBytes == null || bandBytes.length < bandCount * 12))) {
            throw new IllegalArgumentException("not valid input");
        }

        this.bandCount = bandCount;

        if (bandCount == 0) {
            this.bands = null;
            return;
        }

        bands = new PeqBand[bandCount];
        for (int i = 0; i < bandCount; ++i) {
            byte[] freqBytes = new byte[4];
            byte[] gainBytes = new byte[4];
            byte[] qBytes = new byte[4];

            System.arraycopy(bandBytes, i * 12, freqBytes, 0, 4);
            System.arraycopy(bandBytes, i * 12 + 4, gainBytes, 0, 4);
            System.arraycopy(bandBytes, i * 12 + 8, qBytes, 0, 4);

            bands[i] = new PeqBand(freqBytes, gainBytes, qBytes);
        }
    }

    /**
     * Returns the array itself. It is null for a set built from a zero count.
     */
    public PeqBand[] getBands() {
        return bands;
    }

    /**
     * A count of 0 gives the single byte {0}. Otherwise the result has 1 + 12 * count bytes, for
     * example 37 bytes for three bands.
     */
    public byte[] toBytes() {
        byte[] bandBytes = new byte[1 + bandCount * 12];

        bandBytes[0] = bandCount;

        if (bandCount != 0) {
            for (int i = 0; i < bandCount; ++i) {
                byte[] bytes = bands[i].toBytes();

                System.arraycopy(bytes, 0, bandBytes, 1 + i * 12, bytes.length);
            }
        }

        return bandBytes;
    }

    public DeviceRole getRole() { return role; }

    public void setRole(DeviceRole role) { this.role = role; }
}
