/*
 * Lists the known device types, each carrying a model id, a device version code and a
 * communication platform, any of which may be null. The static lookups scan values() in
 * declaration order and return the first match, so a shared id always resolves to the earlier
 * constant. getDeviceType adds a colour check to tell the two Kilian 2 bud variants apart. The
 * instance methods map each constant to capability flags and firmware names.
 */
package com.quarinia.bluetooth.peripheral;

import com.quarinia.bluetooth.CommunicationPlatform;
import com.quarinia.bluetooth.data.AudioDeviceColor;
import com.quarinia.util.Logger;

import java.io.Serializable;

/**
 * A representation of the supported device types.
 */
public enum DeviceType implements Serializable {

    /**
     * LEGACY and UNRECOGNISED_DEVICE have every field null, so no lookup returns them. Version
     * codes differ in width ("04", "0002", "007") and are compared as exact strings, so "4" does
     * not match TRUE_R.
     */
    LEGACY(null, null, null), FREEDOM(null, "0002", CommunicationPlatform.CSR),
    X3(null, "0003", CommunicationPlatform.CSR), X4("7", "0007", CommunicationPlatform.CSR),
    TRUE_R(null, "04", CommunicationPlatform.CSR), TRUE_L(null, "05", CommunicationPlatform.CSR),
    FREEDOM_2(null, "0006", CommunicationPlatform.CSR),
    BOLT("1", "007", CommunicationPlatform.AIROHA), FELIX("DR001", "0008", CommunicationPlatform.CYPRESS),
    KILIAN("DR007", "0009", CommunicationPlatform.CYPRESS),
    KILIAN_2_BUDS("DR008", "000A", CommunicationPlatform.CYPRESS),
    KILIAN_2_CRADLE("DR012", "000B", CommunicationPlatform.CYPRESS),
    /**
     * These SE entries repeat the ids of the plain Kilian 2 entries above. Model and version
     * lookups therefore return KILIAN_2_BUDS or KILIAN_2_CRADLE, and only getDeviceType can yield
     * KILIAN_2_SE_BUDS.
     */
    KILIAN_2_SE_BUDS("DR008", "000A", CommunicationPlatform.CYPRESS),
    KILIAN_2_SE_CRADLE("DR012", "000B", CommunicationPlatform.CYPRESS),
    TRUE_2_R(null, "0E", CommunicationPlatform.CSR),
    TRUE_2_L(null, "0F", CommunicationPlatform.CSR),
    UNRECOGNISED_DEVICE(null, null, null),
    /**
     * The Kipsang buds speak GAIA, none of the platforms above; no lookup here returns them. Last,
     * so the ordinals of the others stay as they were.
     */
    KIPSANG_BUDS(null, null, null),;

    private final String modelId;

    private final String deviceVersion;

    private final CommunicationPlatform platform;

    DeviceType(String modelId, String deviceVersion, CommunicationPlatform platform) {
        this.modelId = modelId;
        this.deviceVersion = deviceVersion;
        this.platform = platform;
    }

    /**
     * Returns null for a null or empty id, or when no constant has that model id.
     */
    public static DeviceType getForDeviceModel(String modelId) {
        if (modelId == null || modelId.isEmpty()) {
            return null;
        }

        for (final DeviceType deviceType : values()) {
            if ((deviceType.getModelId() != null) && (deviceType.getModelId().equals(modelId))) {
                Logger.d("DeviceType", "Found Device type for Model Id " + modelId);
                return deviceType;
            }
        }

        return null;
    }

    /**
     * Colour matters only when the model id matches the buds. With "DR008", the
     * KILIAN_2_SE_BUDS_CHARCOAL hex value gives KILIAN_2_SE_BUDS, and any other colour, including
     * null, gives KILIAN_2_BUDS. With "DR012" the result is always KILIAN_2_CRADLE.
     */
    public static DeviceType getDeviceType(String modelId, String colorHexValue) {

        if (modelId != null && !modelId.isEmpty()) {
            for (final DeviceType deviceType : values()) {
                if (deviceType.getModelId() != null && deviceType.getModelId().equals(modelId)) {
                    Logger.d("DeviceType", "Found Device type for Model Id " + modelId);
                    if (deviceType == KILIAN_2_BUDS || deviceType == KILIAN_2_SE_BUDS) {
                        return AudioDeviceColor.KILIAN_2_SE_BUDS_CHARCOAL.getHexValue()
                                .equals(colorHexValue) ? KILIAN_2_SE_BUDS : KILIAN_2_BUDS;
                    } else {
                        return deviceType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches the version string exactly, and returns null for null, empty or unknown input.
     */
    public static DeviceType getForDeviceVersion(String deviceVersion) {
        if (deviceVersion == null || deviceVersion.isEmpty()) {
            return null;
        }
        for (final DeviceType deviceType : values()) {
            if ((deviceType.getDeviceVersion() != null) && (deviceType.getDeviceVersion().equals(deviceVersion))) {
                Logger.d("DeviceType", "Found Device type for version " + deviceVersion);
                return deviceType;
            }
        }

        return null;
    }

    public static boolean isCompatibleDevice(DeviceType deviceType) {
        // Rejects only null, LEGACY and UNRECOGNISED_DEVICE, so KIPSANG_BUDS counts as compatible.
        return !(deviceType == null) && !(deviceType == LEGACY) && !(deviceType == UNRECOGNISED_DEVICE);
    }

    public static boolean isFlipSpeakerOrientationRequired(DeviceType deviceType) {
        return (deviceType == DeviceType.FREEDOM || deviceType == DeviceType.FREEDOM_2);
    }

    public static DeviceType getDeviceTypeFromName(String name) {
        // Enum valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException for null.
        return valueOf(name);
    }

    public String getDeviceName() {
        return this.name();
    }

    public String getDeviceNameForFirmware() {
        // Pairs of constants share one firmware name. Any type not listed falls back to its
        // constant name, so X4 gives "X4".
        if (this.name().equals(KILIAN_2_BUDS.name()) || this.name().equals(KILIAN_2_CRADLE.name())) {
            return "kilian2";
        } else if (this.name().equals(KILIAN_2_SE_BUDS.name()) || this.name().equals(KILIAN_2_SE_CRADLE.name())) {
            return "kilian2se";
        } else if (this.name().equals(TRUE_2_L.name()) || this.name().equals(TRUE_2_R.name())) {
            return "runxt";
        } else if (this.name().equals(TRUE_L.name()) || this.name().equals(TRUE_R.name())) {
            return "run";
        } else if (this.name().equals(FREEDOM_2.name())) {
            return "freedom2";
        }

        return this.name();
    }

    public String getModelId() {
        return modelId;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public CommunicationPlatform getPlatform() {
        return platform;
    }

    public boolean canTrackBudsSeparately() {
        switch (this) {
            case KILIAN:
            case KILIAN_2_BUDS:
            case KILIAN_2_SE_BUDS:
                return true;
            default:
                return false;
        }
    }

    public boolean doesDeviceSupportCustomButtonEvent() {
        switch (this) {
            case KILIAN:
            case FELIX:
            case BOLT:
                return true;
            default:
                return false;
        }
    }

    public boolean canLocateCradle() {
        switch (this) {
            case KILIAN_2_BUDS:
            case KILIAN_2_SE_BUDS:
                return true;
            default:
                return false;
        }
    }



    /**
     * Returns the cradle paired with a bud type. It returns null for every other type, including
     * the cradles themselves.
     */
    public DeviceType getCradleDeviceType() {
        switch (this) {
            case KILIAN_2_BUDS:
                return KILIAN_2_CRADLE;
            case KILIAN_2_SE_BUDS:
                return KILIAN_2_SE_CRADLE;
            default:
                return null;
        }
    }

    /**
     * Returns false for every type, as do the two methods below.
     */
    public boolean doesVoicePromptHasSecondaryLanguage() {
        return false;
    }

    public boolean doesFindMeSeparatelyAvailable() {
        return false;
    }

    public boolean findMeLEDAlertOnly() {
        return false;
    }

    public boolean supportsCradleOtau() {
        switch (this) {
            case KILIAN_2_BUDS:
            case KILIAN_2_SE_BUDS:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for the two cradle constants, the same types that getCradleDeviceType can return.
     */
    public boolean isACradle() {
        switch (this) {
            case KILIAN_2_CRADLE:
            case KILIAN_2_SE_CRADLE:
                return true;
            default:
                return false;
        }
    }
}
