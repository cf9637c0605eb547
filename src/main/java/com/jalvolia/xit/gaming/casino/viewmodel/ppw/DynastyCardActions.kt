package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.redux.Action

/**
 * Actions for the dynasty rewards card.
 */
sealed interface DynastyCardActions : Action {

    /**
     * Action to update dynasty reward status
     */
    data class UpdateDynastyRewardStatus(
        val currentStatusTier: String,
        val nextStatusTier: String,
        val earnedAmount: Double,
        val amountNeeded: Double?,
    ) : DynastyCardActions

    /**
     * Action to notify the Store when Info button is clicked.
     */
    object ClickInfoButton : DynastyCardActions
}
