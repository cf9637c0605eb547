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
            guid = crashGameIdDelegate.value,
            null,
            0,
            context = "Relaunching after Multi Jackpot Error",
            null,
            null,
            null,
            null,
            gameLaunchInstanceGuid = UUID.randomUUID().toString(),
            directlyLaunchMultiJackpotGame = true,
        )
    )

    multiJackpotDispatch(MultiJackpotDataActions.SetShowOptedInPausedAndPlayModeSwitchError(showOptedInPausedAndPlayModeSwitchError = false))
}
