/*
 * Maps each colour of each device type to a display name and the value a device reports for it,
 * and turns a reported value into an AudioDeviceVariant. Lookups scan values() in declaration
 * order and match type and value together, so one value can serve several types, as 424B does for
 * X4, BOLT and TRUE_2_R. Declaration order also decides what getForDeviceType returns.
 */
package com.quarinia.bluetooth.data

import com.quarinia.bluetooth.peripheral.DeviceType

/**
 * Enum class encapsulating the colors of each device type. Each color has a display name
 * and the value it is matched against.
 */
enum class AudioDeviceColor(val deviceType: DeviceType, val displayName: String, val hexValue: String) {
  /**
   * Colors for X4
   */
  X4_BLACK(DeviceType.X4, "Black Metallic", "424B"),
  X4_GREEN(DeviceType.X4, "Alpha Metallic", "4752"),
  X4_SILVER(DeviceType.X4, "Storm Metallic", "5349"),

  /**
   * Red and gray X4 colors, mapped to FELIX
   */
  X4_RED(DeviceType.FELIX, "Red", "5245"),
  /**
   * These two carry the FELIX type, so a FELIX lookup with 5245 or 5359 finds them, while an X4
   * lookup with those values gets null.
   */
  X4_GRAY(DeviceType.FELIX, "Gray", "5359"),

  /**
   * Colors for BOLT
   */
  BOLT_BLACK(DeviceType.BOLT, "Black", "424B"),
  BOLT_BLUE(DeviceType.BOLT, "Solstice Blue", "424C"),
  BOLT_GRAY(DeviceType.BOLT, "Nimbus Gray", "4752"),
  BOLT_PINK(DeviceType.BOLT, "Pink", "5049"),

  /**
   * Colors for FELIX
   */
  FELIX_BLACK(DeviceType.FELIX, "Black / Flash", "BK00YL00"),
  FELIX_BLUE(DeviceType.FELIX, "Mineral Blue / Jade", "BL00GN01"),
  FELIX_SILVER(DeviceType.FELIX, "Titanium / Glacier", "GY02BL03"),
  FELIX_GRAY(DeviceType.FELIX, "Nimbus Gray / Flash", "GY00YL00"),
  FELIX_LILAC(DeviceType.FELIX, "Cosmic / Marine", "BL02BL05"),

  /**
   * Colors for KILIAN
   */
  KILIAN_BLACK(DeviceType.KILIAN, "Black", "001"),
  KILIAN_SILVER(DeviceType.KILIAN, "Nimbus Gray", "002"),
  KILIAN_BLUE(DeviceType.KILIAN, "Mineral Blue", "003"),
  KILIAN_EARTH_PROOF(DeviceType.KILIAN, "Earthproof", "004"),
  /**
   * Several KILIAN entries share the display name Black but differ in value, so only the value
   * tells them apart.
   */
  KILIAN_BLACK_CR(DeviceType.KILIAN, "Black", "005"),
  KILIAN_BLACK_SC(DeviceType.KILIAN, "Black", "006"),

  /**
   * Colors for KILIAN_2_BUDS
   */
  KILIAN_2_BUDS_BLACK(DeviceType.KILIAN_2_BUDS, "Black", "101"),
  KILIAN_2_BUDS_GRAY(DeviceType.KILIAN_2_BUDS, "Nimbus Gray", "102"),
  KILIAN_2_BUDS_MID_NIGHT(DeviceType.KILIAN_2_BUDS, "Mineral Blue", "104"),

  /**
   * Colors for KILIAN_2_SE_BUDS
   */
  KILIAN_2_SE_BUDS_CHARCOAL(DeviceType.KILIAN_2_SE_BUDS, "Charcoal", "103"),

  /**
   * Colors for KIPSANG_BUDS, matched against the colour name the buds report
   */
  KIPSANG_SILVER(DeviceType.KIPSANG_BUDS, "Silver", "silver"),
  /**
   * These values are compared with plain ==, so case counts: lightGray matches but lightgray
   * returns null.
   */
  KIPSANG_BLUE(DeviceType.KIPSANG_BUDS, "Blue", "blue"),
  KIPSANG_GRAY(DeviceType.KIPSANG_BUDS, "Gray", "gray"),
  KIPSANG_PINK(DeviceType.KIPSANG_BUDS, "Pink", "pink"),
  KIPSANG_BLACK(DeviceType.KIPSANG_BUDS, "Black", "black"),
  KIPSANG_GREEN(DeviceType.KIPSANG_BUDS, "Green", "green"),
  KIPSANG_LIGHT_GRAY(DeviceType.KIPSANG_BUDS, "Light Gray", "lightGray"),
  KIPSANG_PURPLE(DeviceType.KIPSANG_BUDS, "Purple", "purple"),
  KIPSANG_STANDARD(DeviceType.KIPSANG_BUDS, "Default", ""),

  /**
   * Colors for TRUE_2_R, FREEDOM, FREEDOM_2 and TRUE_R
   */
  TRUE_2_BLACK(DeviceType.TRUE_2_R, "Black", "424B"),
  TRUE_2_GRAY(DeviceType.TRUE_2_R, "Gray", "4759"),
  FREEDOM_DEFAULT_COLOR(DeviceType.FREEDOM, "Default", ""),
  FREEDOM2_DEFAULT_COLOR(DeviceType.FREEDOM_2, "Default", ""),
  TRUE_R_DEFAULT_COLOR(DeviceType.TRUE_R, "Default", ""),
  /**
   * Color for X3
   */
  X3_DEFAULT_COLOR(DeviceType.X3, "Default", "");

  companion object {
    /**
     * Returns a COLOR variant wrapping the entry that matches both type and value, or null when
     * none does.
     */
    fun getAudioDeviceVariantForColor(deviceType: DeviceType, colorVariantHex: String): AudioDeviceVariant? {
      return getForHexValue(deviceType, colorVariantHex)?.let {
        AudioDeviceVariant(AudioDeviceVariant.Type.COLOR, it)
      }
    }

    /**
     * Returns the first declared entry for the type, e.g. X4_RED for FELIX because it comes before
     * FELIX_BLACK; a type with no entry throws NullPointerException from !!.
     */
    fun getForDeviceType(deviceType: DeviceType): AudioDeviceColor {
      return values().firstOrNull { it.deviceType == deviceType }!!
    }

    /**
     * Matches the constant name, which toString also returns, so getForName(c.toString()) gives
     * back c.
     */
    fun getForName(name: String): AudioDeviceColor? {
      return values().firstOrNull { it.name == name }
    }

    private fun getForHexValue(deviceType: DeviceType, hexValue: String): AudioDeviceColor? {
      return AudioDeviceColor.values().firstOrNull { it.deviceType == deviceType && it.hexValue == hexValue }
    }
  }

  override fun toString(): String {
    return this.name
  }
}
