/*
 * Same action as ShowCtaButtonsActionFirst: invoking it sets showCtaButtons to true, and repeat
 * calls change nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.MutableState

/**
 * Shows the CTA buttons.
 */
internal class ShowCtaButtonsActionSecond(private val showCtaButtons: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCtaButtons.value = true
    }
}
