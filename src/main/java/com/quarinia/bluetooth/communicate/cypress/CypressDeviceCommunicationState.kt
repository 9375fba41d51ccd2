package com.quarinia.bluetooth.communicate.cypress

/**
 * Holds one mutable counter, deviceConfigurationReadLength, which starts at zero.
 */
class CypressDeviceCommunicationState {
    var deviceConfigurationReadLength = 0
}
