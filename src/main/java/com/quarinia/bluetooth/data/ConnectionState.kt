package com.quarinia.bluetooth.data

/**
 * One enum covers device and cradle connections; only IDLE belongs to neither group.
 */
enum class ConnectionState {
  /**
   * Default state
   */
  IDLE,

  /**
   * Device connection specific states
   */
  DEVICE_CONNECTING,
  DEVICE_CONNECTED,
  DEVICE_DISCONNECTED,
  DEVICE_CONNECT_FAILED,

  /**
   * Cradle connection specific states
   */
  CRADLE_CONNECTED,
  CRADLE_DISCONNECTED,
  CRADLE_CONNECT_FAILED,
  CRADLE_NOT_FOUND
}
