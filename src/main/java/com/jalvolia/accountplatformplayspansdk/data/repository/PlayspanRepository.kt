/*
 * Exposes suspend calls that create, extend and validate a playspan through the playspan API. Each
 * call follows the same chain: get the service, call the endpoint with the site experience, unwrap
 * the response with toResult, then map it into a PlayspanResult.
 */
package com.jalvolia.accountplatformplayspansdk.data.repository

import com.jalvolia.accountplatformplayspansdk.core.api.playspan.PlayspanApiClient
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ExtendPlayspanRequest
import com.jalvolia.accountplatformplayspansdk.core.networking.toResult
import com.jalvolia.accountplatformplayspansdk.data.extension.toPlayspanResult
import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanResult

class PlayspanRepository internal constructor(
    private val apiClient: PlayspanApiClient
) {
    suspend fun createPlayspan(
        siteExperience: String
    ): PlayspanResult {
        return apiClient.service()
            .createPlayspan(
                siteExperience = siteExperience
            )
            .toResult()
            .toPlayspanResult()
    }

    suspend fun extendPlayspan(
        siteExperience: String,
        request: ExtendPlayspanRequest
    ): PlayspanResult {
        // The client key is sent twice: once as its own argument taken from the request, and again
        // inside the request passed as command.
        return apiClient.service()
            .extendPlayspan(
                siteExperience = siteExperience,
                playspanClientKey = request.playSpanClientKey,
                command = request
            )
            .toResult()
            .toPlayspanResult()
    }

    /**
     * Unlike extend, the key is passed directly and there is no request body.
     */
    suspend fun validatePlayspan(siteExperience: String, playspanClientKey: String): PlayspanResult {
        return apiClient.service()
            .validatePlayspan(
                siteExperience = siteExperience,
                playspanClientKey = playspanClientKey
            )
            .toResult()
            .toPlayspanResult()
    }
}
