/*
 * Lists the slider button variants; fromInt maps an ordinal and falls back to PLAY_BLACKJACK.
 */
package com.jalvolia.xit.gaming.casino.core.enums

enum class SliderButtonType {
    PLAY_BLACKJACK,
    GRAY_CARDS,
    GOLD_CARDS;

    companion object {
        fun fromInt(value: Int) = SliderButtonType.values().firstOrNull { it.ordinal == value } ?: PLAY_BLACKJACK
    }
}
