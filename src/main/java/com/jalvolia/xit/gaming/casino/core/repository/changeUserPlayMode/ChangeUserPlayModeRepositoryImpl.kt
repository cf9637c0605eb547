/*
 * Implements the play-mode change by wrapping the enum in a command and posting it through the
 * service. It adds no error handling, so the service's NetworkResult goes straight to the caller.
 */
package com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode

import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.xit.gaming.casino.core.model.ChangeUserPlayModeCommand
import com.jalvolia.xit.gaming.casino.core.model.ChangeUserPlayModeResponse
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.networking.api.service.ChangeUserPlayModeService

class ChangeUserPlayModeRepositoryImpl(
    private val changeUserPlayModeService: ChangeUserPlayModeService
) : ChangeUserPlayModeRepository {
    /**
     * The command carries playMode.name, so the request sends the enum constant's declared name.
     * Renaming a constant changes what the server receives.
     */
    override suspend fun changeUserPlayMode(playMode: PlayMode): NetworkResult<ChangeUserPlayModeResponse> =
        changeUserPlayModeService.postChangeUserPlayMode(ChangeUserPlayModeCommand(playMode.name))
}
