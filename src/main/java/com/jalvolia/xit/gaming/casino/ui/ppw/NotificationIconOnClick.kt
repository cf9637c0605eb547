/*
 * A click handler that ignores the click and simply returns Unit.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

private object NotificationIconOnClick : () -> Unit{
    override fun invoke() = Unit
}
