/*
 * Reasons a poker view can close; DEFAULT is ClosePokerModel's fallback reason.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class ClosePokerReason {
    DEEPLINK,
    OPEN_NEW_WEBVIEW,
    PROMO_CLICK,
    DEFAULT
}
