/*
 * Enumerates connection phases, with distinct values for CONNECTED_FOR_OTA and restart handling.
 */
package com.quarinia.audio.controller

enum class ConnectionState {
	CONNECTING,
	CONNECTED,
	CONNECTED_FOR_OTA,
	NOT_CONNECTED,
	DISCONNECTED,
	RESTART_INITIATED,
	RESTART_CONNECTING
}
