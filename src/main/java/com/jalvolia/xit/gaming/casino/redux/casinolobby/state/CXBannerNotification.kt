/*
 * Holds a banner notification's message text and its mode string.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.state

data class CXBannerNotification(
    val message: String,
    val mode: String,
)
