/*
 * Retrofit endpoint that posts a play-mode change command and returns the reply as a
 * NetworkResult.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.service

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.model.ChangeUserPlayModeCommand
import com.jalvolia.xit.gaming.casino.core.model.ChangeUserPlayModeResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ChangeUserPlayModeService {
    /**
     * A leading slash makes Retrofit resolve this path from the host root, ignoring any path part
     * of the base URL.
     */
    @POST("/usersessions/v1/playmodechange")
    suspend fun postChangeUserPlayMode(
        @Body changeUserPlayModeCommand: ChangeUserPlayModeCommand
    ): NetworkResult<ChangeUserPlayModeResponse>
}
