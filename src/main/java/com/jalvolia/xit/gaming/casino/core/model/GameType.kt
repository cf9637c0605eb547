/*
 * Declares four game kinds as plain constants that carry no attached data.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class GameType {

    EVO_LIVE_GAME,

    CASINO_HUB_GAME,

    ELECTRIC_POKER_GAME,

    DEFAULT_GAME
}
