/*
 * Lists supported languages and finds one by code or name, by exact case-sensitive match or null.
 */
package com.quarinia.bluetooth.data

/**
 * Enum class encapsulating the supported languages for a given device
 */
enum class AudioDeviceLanguage(
    val code: String,
    var primaryLanguageCode: AudioDeviceLanguage? = null,
    var secondaryLanguageCode: AudioDeviceLanguage? = null,
    var selectedLanguage: String? = null
) {

  /**
   * The var properties live on shared enum singletons, so a value set on one constant is seen by
   * every user of it.
   */
  ENGLISH_US("en-us"),
  ENGLISH_GB("en-gb"),
  MANDARIN("cn"),
  GERMAN("de"),
  SPANISH("es"),
  FRENCH("fr"),
  JAPANESE("jp"),
  KOREAN("kr");

  companion object {
    fun getForCode(languageCode: String): AudioDeviceLanguage? {
      return values().firstOrNull { it.code == languageCode }
    }

    fun getForName(name: String): AudioDeviceLanguage? {
      return values().firstOrNull { it.name == name }
    }
  }

}
