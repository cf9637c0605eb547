/*
 * Supplies fixed snackbar content announcing that another player hit a jackpot, shown without an
 * action button.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class OtherUserWonJpSnackbarVisuals : SnackbarVisuals {
    override val withDismissAction: Boolean
        get() = throw NotImplementedError("An operation is not implemented: Not yet implemented")

    override val message: String
        get() = "Another player has hit the {TODO insert jackpot name}.  It will be re-seeded at the starting value."

    /**
     * Null means the snackbar shows no action button.
     */
    override val actionLabel: String?
        get() = null
    /**
     * Indefinite keeps it visible until it is dismissed in code.
     */
    override val duration: SnackbarDuration
        get() = SnackbarDuration.Indefinite

}
