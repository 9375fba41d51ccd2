/*
 * Over-the-air update events, from start and progress through completion, reboot, abort or error.
 */
package com.quarinia.audio.services.model

enum class OTAInfo {
  OTA_START, OTA_PROGRESS, OTA_COMPLETE, OTA_TRANSFER_COMPLETE, OTA_REBOOT, OTA_ABORT, OTA_ERROR
}
