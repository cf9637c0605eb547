/*
 * Contract for in-game operations tied to a client session: getting a playable game for a launch
 * mode, switching games, changing jackpot opt status and changing play mode. Most methods return a
 * nullable result or a Boolean, so how failures are reported is left to the implementation.
 */
package com.jalvolia.xit.gaming.casino.core.repository.game

import com.jalvolia.xit.gaming.casino.core.model.ChangeUserPlayModeResponseV2
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import com.jalvolia.xit.gaming.casino.core.model.SwitchGameModelV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.PCJPPlayModeChangedResponseV2

interface GameRepository {
    suspend fun getPlayableGame(
        game: Game,
        playspanKey: String,
        gamelaunchMode: GameLaunchMode
    ): PlayableGame?

    suspend fun switchGame(
        gameGuid: String,
        providerGameId: String,
        provider: String,
        publicClientSessionId: String,
    ): SwitchGameModelV2?

    suspend fun postPCJPPlayModeChange(
        optIn: Boolean,
        publicClientSessionId: String,
    ): Boolean

    /**
     * Unlike the out-of-game variant in GamificationRepository, this call is keyed by the public
     * client session id instead of operator and player ids.
     */
    suspend fun postMultiJackpotOptStatusChangedInGame(
        optIn: Boolean,
        jackpotIds: List<String>,
        publicClientSessionId: String
    ): PCJPPlayModeChangedResponseV2

    suspend fun changeUserPlayMode(
        publicClientSessionId: String,
    ): ChangeUserPlayModeResponseV2?
}
