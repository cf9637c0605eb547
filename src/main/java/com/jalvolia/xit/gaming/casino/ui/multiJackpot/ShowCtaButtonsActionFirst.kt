/*
 * Sets the shared showCtaButtons state to true when invoked; it never sets it back to false.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.MutableState

/**
 * Shows the CTA buttons.
 */
internal class ShowCtaButtonsActionFirst(private val showCtaButtons: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showCtaButtons.value = true
    }
}
