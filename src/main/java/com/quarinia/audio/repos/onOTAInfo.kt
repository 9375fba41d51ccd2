/*
 * Logs the OTA state name and emits the received OTAData unchanged on the repository's OTA status.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.services.model.OTAData
import com.quarinia.util.Logger

suspend fun onOTAInfo(data: OTAData, repository: DeviceRepository) {
    with(repository) {
        Logger.d("DeviceRepository", "onOTAInfo, state:${data.state.name}")
        _otaStatus.emit(data)
    }
}
