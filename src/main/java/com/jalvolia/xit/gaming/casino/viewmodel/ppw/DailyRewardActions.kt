package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.redux.Action

/**
 * Actions for the daily rewards card.
 */
sealed interface DailyRewardActions : Action {

    /**
     * Action to update the daily rewards card state.
     */
    data class UpdateCardState(val cardState: DailyRewardsCardState) : DailyRewardActions

    /**
     * Action to notify the Store when Redeem button is clicked.
     */
    object ClickRedeemButton : DailyRewardActions

    /**
     * Action that indicates redeem action has a cooldown timeframe.
     */
    object CoolDownRedeem : DailyRewardActions
}
