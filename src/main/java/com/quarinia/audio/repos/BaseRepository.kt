/*
 * Holds the Android context and API service that repository subclasses share.
 */
package com.quarinia.audio.repos

import android.content.Context

import com.quarinia.audio.network.IJBApiService

abstract class BaseRepository(
    protected val context: Context,
    protected val apiService: IJBApiService
)
