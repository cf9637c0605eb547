/*
 * Runs the player's jackpot opt-out and reports its progress on a state flow. A tap publishes
 * Loading and starts the opt-out request in the given scope. After a successful request it keeps
 * collecting the repository's opt-out status and publishes OptedOut or Active. When the tapped
 * game is known, it also dispatches NotOptedIn to the game-data store. Only one request runs at a
 * time, because each new tap cancels the previous job, including its collection.
 */
package com.jalvolia.casino.di.providers

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.init.JackpotActionsProvider
import com.jalvolia.xit.gaming.casino.model.JackpotOptStatusUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JackpotActionsProviderImpl(val gameDataRepository: GameDataRepository,
                                 private val playerJackpotOptOutRepository: PlayerJackpotOptOutRepository,
                                 private val multiJackpotRepository: MultiJackpotRepository,
                                 val scope: CoroutineScope) : JackpotActionsProvider {

    /**
     * Starts at OptedIn. As a StateFlow it gives collectors the latest value at once and drops an
     * update equal to the current value.
     */
    private val _jackpotOptStatusUpdateFlow = MutableStateFlow(JackpotOptStatusUpdate.OptedIn)
    override val jackpotOptStatusFlow: Flow<JackpotOptStatusUpdate>
        get() = _jackpotOptStatusUpdateFlow

    /**
     * Holds the running request so the next tap can cancel it. Its inner collect keeps it alive
     * for as long as the status flow emits.
     */
    private var optOutJob: Job? = null

    override fun playerContributionOptOutButtonTapped(guid: String) {
        // This is a snapshot taken at tap time, so later store changes are not seen by the
        // launched coroutine.
        val gameData = gameDataRepository.store.state.gameGuidToGameMap
        // Null when the guid is not in the map; that null later turns a null opt-out status into
        // Active instead of OptedOut.
        val gameStatePlaceHolder = gameData.getOrDefault(guid, null)
        // Cancelling before publishing Loading stops a collector from an earlier tap from
        // overwriting the new Loading state.
        optOutJob?.cancel()
        _jackpotOptStatusUpdateFlow.update { JackpotOptStatusUpdate.Loading }
        optOutJob = scope.launch {
            val jackpotStatus = playerJackpotOptOutRepository.optOutOfJackpot(guid)
            when {
                jackpotStatus.isSuccess -> {
                    jackpotStatus.value.let {
                        // Each emission is judged again: a null status with a known game gives
                        // OptedOut, and any non-null status gives Active.
                        playerJackpotOptOutRepository.playerJackpotOptOutStatusFlow.collect { playerOptOut ->
                            if (playerOptOut == null) {
                                gameStatePlaceHolder?.let {
                                    _jackpotOptStatusUpdateFlow.update { JackpotOptStatusUpdate.OptedOut }
                                    // Keeps the store's jackpot opt status for this game's jackpot
                                    // in step with the published OptedOut.
                                    gameDataRepository.store.dispatch(
                                        GameDataActions.UpdateJackpotOptStatus(
                                            it.jalvoLiaJackpotID ?: "",
                                            PCJPOptStatus.NotOptedIn
                                        ))
                                } ?: run {
                                    _jackpotOptStatusUpdateFlow.update { JackpotOptStatusUpdate.Active }
                                }
                            } else {
                                _jackpotOptStatusUpdateFlow.update { JackpotOptStatusUpdate.Active }
                            }
                        }
                    }
                }
                else -> {
                    // Both checks can publish Active; the second update is harmless because the
                    // state flow drops the equal value.
                    if (jackpotStatus.exceptionOrNull() != null) {
                        _jackpotOptStatusUpdateFlow.update { JackpotOptStatusUpdate.Active }
                    }
                    jackpotStatus.httpErrorOrNull()?.let {
                        _jackpotOptStatusUpdateFlow.update { JackpotOptStatusUpdate.Active }
                    }
                }
            }
        }
    }
}
