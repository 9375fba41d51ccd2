/*
 * Builds preset ids from a numeric user id and one SecureRandom value, using a single SecureRandom
 * per instance. The generator's algorithm and provider are logged when the instance is created.
 */
package com.quarinia.audio.repos

import android.content.Context
import com.quarinia.audio.common.SingletonHolder
import com.quarinia.util.Logger
import java.security.SecureRandom

class ItemIdGeneratorRepository private constructor(vararg params: Any) {
    private val context = params[0] as Context
    private val secureRandom: SecureRandom = SecureRandom()

    init {
        Logger.d(TAG, "SecureRandom Algorithm: ${secureRandom.algorithm}")
        Logger.d(TAG, "SecureRandom Provider: ${secureRandom.provider}")
    }

    // User id in the upper 32 bits plus a random value
    fun generatePresetId(userId: String): Long {
        // userId must parse as a Long. A negative random int lowers the upper part: userId 1 with
        // nextInt -1 gives 4294967295.
        val latestNumber = (userId.toLong() shl 32) + secureRandom.nextInt()
        return latestNumber
    }

    companion object : SingletonHolder<ItemIdGeneratorRepository, Any>(::ItemIdGeneratorRepository) {
        private const val TAG = "ItemIdGeneratorRepository"
    }
}
