package com.jalvolia.xit.gaming.casino.core.redux.gamedata.actions

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.ToastType

/**
 * Actions the jackpot list and the jackpot toasts send to the multi-jackpot store.
 *
 * @see Action
 */
sealed interface MultiJackpotActions : Action {

    /**
     * The jackpot list has left the screen: the "jackpot updates available" bar is cleared.
     */
    object ClearJackpotUpdate : MultiJackpotActions

    /**
     * A toast was tapped. The tapped toast is dismissed: a large-prize toast raises the amount
     * threshold, an other-player-won toast drops the win it showed.
     *
     * @property toastType the kind of toast that was tapped
     * @property largeJackpot the jackpot a large-prize toast showed, if any
     * @property jackpotWin the win an other-player-won toast showed, if any
     */
    data class ToastClicked(
        val toastType: ToastType,
        val largeJackpot: JackpotModelV2?,
        val jackpotWin: JackpotWon?,
    ) : MultiJackpotActions

    /**
     * A toast has finished hiding: both toasts are cleared, so the large-prize threshold is raised
     * and the shown win is dropped.
     */
    object ClearToast : MultiJackpotActions
}
