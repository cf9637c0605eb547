/*
 * Semantics block that sets a fixed content description, which accessibility services read for the
 * unavailable-jackpots info element.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object UnavailableTooltipSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Unavailable Jackpots Info"
    }
}
