/*
 * A click handler that takes no arguments and does nothing when invoked.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

private object CountDownTimerOnClick : () -> Unit {
    override fun invoke() = Unit
}
