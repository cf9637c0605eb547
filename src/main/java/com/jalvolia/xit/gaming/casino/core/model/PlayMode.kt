/*
 * Names six play modes, from Cash and Demo to JackpotError.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class PlayMode {
    Cash,
    FreeCredit,
    Jackpot,
    UnifiedFreeCredit,
    Demo,
    JackpotError
}
