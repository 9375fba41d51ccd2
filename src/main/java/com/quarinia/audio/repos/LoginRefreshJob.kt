/*
 * Asks the auth repository to exchange an access token for a token grant response.
 */
package com.quarinia.audio.repos

import com.quarinia.audio.network.models.JaybirdTokenGrantResponse

internal suspend fun loginRefreshJob(repository: AuthRepository, accessToken: String): JaybirdTokenGrantResponse? =
    repository.retrieveRefreshToken(accessToken)
