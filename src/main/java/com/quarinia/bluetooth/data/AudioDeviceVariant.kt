package com.quarinia.bluetooth.data

import java.io.Serializable

/**
 * This class encapsulates all the variants of any given Audio Device
 * (e.g. color)
 */
class AudioDeviceVariant(val type: Type, val value: Any?): Serializable {

  /**
   * Enum type that encapsulates all the variants supported by any device
   */
  enum class Type {
    COLOR
  }

  /**
   * Getters that help evaluate and return the mapped value.
   */
  fun isAColor(): Boolean {
    return type == Type.COLOR
  }

  fun getAudioDeviceColor(): AudioDeviceColor? {
    return if(isAColor()) {
      // The constructor does not check the value, so a COLOR variant whose value is neither null
      // nor an AudioDeviceColor throws ClassCastException here.
      value as AudioDeviceColor?
    } else {
      null
    }
  }

  override fun toString(): String {
    return "AudioDeviceVariant(type=$type, value=$value)"
  }
}
