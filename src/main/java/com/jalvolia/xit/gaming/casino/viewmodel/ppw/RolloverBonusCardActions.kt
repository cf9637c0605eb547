/*
 * Defines the actions the rollover bonus card store handles. TapCard and ClickInfoButton are
 * singleton user events, while UpdateRolloverBonusStatus carries one bonus snapshot from the
 * repository.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.redux.Action
import java.util.Date

sealed interface RolloverBonusCardActions : Action {
    object TapCard : RolloverBonusCardActions
    object ClickInfoButton : RolloverBonusCardActions
    data class UpdateRolloverBonusStatus(
        val amountEarned: Double,
        val amountNeeded: Double,
        val description: String,
        val expirationDate: Date?,
        val currency: String,
    ) : RolloverBonusCardActions
}
