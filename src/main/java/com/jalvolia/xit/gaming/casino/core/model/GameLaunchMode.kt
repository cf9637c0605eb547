/*
 * Pairs each launch mode with the label sent to analytics; CASH, SLIDER and NOW_GAMES all report
 * "Cash".
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class GameLaunchMode(val analyticsTrackingValue: String) {
    DEMO("Demo"),
    CASH("Cash"),
    JP("Jackpot"),
    CC("CasinoCredits"),
    SLIDER("Cash"),
    NOW_GAMES("Cash"),
    MULTI_JACKPOT("MultiJackpot")
}
