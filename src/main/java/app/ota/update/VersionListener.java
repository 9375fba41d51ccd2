/*
 * Declares a single-method callback through which implementers receive a FirmwareVersion value.
 */
package app.ota.update;

import app.ota.update.version.FirmwareVersion;

public interface VersionListener {
    void onVersionReceived(FirmwareVersion version);
}
