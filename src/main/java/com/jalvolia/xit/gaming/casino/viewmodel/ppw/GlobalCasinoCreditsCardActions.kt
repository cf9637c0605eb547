/*
 * Redux actions for a credits card: one carries a status that may be null, the other signals a
 * click.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCreditsStatus

interface GlobalCasinoCreditsCardActions : Action {
    data class UpdateGlobalCasinoCredits(
        val creditStatus: GlobalCreditsStatus?,
    ) : GlobalCasinoCreditsCardActions

    /**
     * A plain class rather than a data class, so each instance is equal only to itself.
     */
    class GlobalCasinoCardClicked : GlobalCasinoCreditsCardActions
}
