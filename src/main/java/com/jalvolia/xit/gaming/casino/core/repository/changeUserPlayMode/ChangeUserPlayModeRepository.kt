/*
 * Contract for changing the user's play mode on the server. It returns the raw NetworkResult, so
 * callers handle success and failure.
 */
package com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.model.ChangeUserPlayModeResponse
import com.jalvolia.xit.gaming.casino.core.model.PlayMode

interface ChangeUserPlayModeRepository {
    suspend fun changeUserPlayMode(playMode: PlayMode): NetworkResult<ChangeUserPlayModeResponse>
}
