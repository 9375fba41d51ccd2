/*
 * Maps numeric feature IDs to feature groups; getFeatureName returns null for any unlisted ID,
 * such as 19.
 */
package com.quarinia.qtil.vendor.logi.vendors

import java.util.NoSuchElementException

enum class LogiFeature(val value: Int) {
    LOGI_BASIC(16),
    LOGI_EARBUD(17),
    LOGI_ANC(18),
    LOGI_PRESETS(32),
    ;

    companion object {
        fun getFeatureName(featureId: Int): LogiFeature? {
            return try {
                return values().first {
                    it.value == featureId
                }
            } catch (ex: NoSuchElementException) {
                null
            }
        }
    }
}
