package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.runtime.State
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import java.util.UUID

/**
 * Relaunches the same crash game after a Multi Jackpot error happened
 */
internal fun CasinoLobbyRelaunchAfterMultiJackpotError(
    lobbyViewModel: CasinoLobbyViewModel,
    multiJackpotDispatch: (Action) -> Unit,
    crashGameIdDelegate: State<String>,
): () -> Unit = {
    lobbyViewModel.store.dispatch(
        CasinoLobbyActions.OnGameClicked(
            gameId = crashGameIdDelegate.value,
            null,
            0,
            gameTagDisplayName = "Relaunching after Multi Jackpot Error",
            null,
            null,
            null,
            null,
            requestUUID = UUID.randomUUID().toString(),
            isMJPotLaunch = true,
        )
    )

    multiJackpotDispatch(MultiJackpotDataActions.SetShowOptedInPausedAndPlayModeSwitchError(error = false))
}
