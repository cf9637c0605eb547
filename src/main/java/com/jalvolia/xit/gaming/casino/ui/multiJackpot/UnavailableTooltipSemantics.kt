package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import b2.SemanticsPropertiesKt
import b2.SemanticsPropertyReceiver

private object UnavailableTooltipSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Applies the fixed text "Unavailable Jackpots Info" to the receiver's semantics.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.f(semantics, "Unavailable Jackpots Info")
    }
}
