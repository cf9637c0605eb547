package com.jalvolia.xit.gaming.casino.core.model

/**
 * Size of a game result's win effect, from the smallest regular win to a very large one.
 */
enum class WinType {

    SMALL_REGULAR,

    MEDIUM,

    LARGE,

    VERY_LARGE
}
