/*
 * Handles an announcement toast's auto-dismiss. Each call first sends the lobby to the "jackpots"
 * page. If the hub is enabled, it then dismisses the toast and opens the hub. Both flags are read
 * from Compose State on every call, so later changes to them are seen.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction

private class AnnouncementToastViewAutoDismiss(
    private val lobbyDispatch: (Action) -> Unit,
    private val toastType: ToastType,
    private val largeJackpot: JackpotModelV2?,
    private val jackpotWin: JackpotWon?,
    private val multiJackpotDispatch: (Action) -> Unit,
    private val jackpotListViewDispatch: (Action) -> Unit,
    private val isJackpotHubEnabledDelegate: State<Boolean>,
    private val isAutoScrollEnabledDelegate: State<Boolean>
) : () -> Unit {

    override fun invoke() {
        lobbyDispatch(CasinoLobbyActions.PageDeeplinkReceived("jackpots"))
        // Large-prize toasts take the id from the large jackpot, and every other toast type takes
        // it from the win. A null source or a null id becomes "", which skips all the hub steps
        // below.
        val autoDismissJackpotId: String = (
            if (toastType == ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT) largeJackpot?.id
            else jackpotWin?.jackpotId
            ).orEmpty()
        if (autoDismissJackpotId.isNotEmpty()) {
            // If the hub and auto-scroll are both on, the hub opens at this jackpot's id. If only
            // the hub is on, it opens with "0". If the hub is off, only the deeplink above is
            // dispatched.
            if (isJackpotHubEnabledDelegate.value && isAutoScrollEnabledDelegate.value) {
                multiJackpotDispatch(MultiJackpotDataActions.DismissOtherUserWonToast)
                jackpotListViewDispatch(JackpotListViewAction.LaunchJackpotHub(autoDismissJackpotId))
            } else if (isJackpotHubEnabledDelegate.value) {
                multiJackpotDispatch(MultiJackpotDataActions.DismissOtherUserWonToast)
                jackpotListViewDispatch(JackpotListViewAction.LaunchJackpotHub("0"))
            }
        }
    }
}
