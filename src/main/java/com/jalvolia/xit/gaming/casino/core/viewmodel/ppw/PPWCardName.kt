package com.jalvolia.xit.gaming.casino.core.viewmodel.ppw

/**
 * Represents the different types of PPW cards.
 *
 * For each card type enum, sortValue indicates the order of that card when sorted.
 *
 * @property value The string representation of the card's name for display purposes.
 * @property sortValue The integer value used for sorting PPW cards in a display order.
 */
enum class PPWCardName(val value: String, val sortValue: Int) {
    /**
     * Declaration order is not display order. sortValue sets it, running from CasinoQuests (0) to
     * DynastyRewards (5).
     */
    DynastyRewards("Dynasty Rewards", 5),
    RolloverBonus("Rollover Bonus", 3),
    RestrictedCasinoCredits("Restricted Casino Credits", 4),
    DailyRewards("Daily Rewards", 1),
    GlobalCasinoCredits("Global Casino Credits", 2),
    CasinoQuests("Casino Quests", 0)
}
