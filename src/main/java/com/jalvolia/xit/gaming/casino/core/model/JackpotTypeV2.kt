package com.jalvolia.xit.gaming.casino.core.model

/**
 * Represent the jackpot type used by Jackpots 2.0.
 */
enum class JackpotTypeV2 {
    MarketingJackpot,
    /**
     * Name differs from JackpotType.PlayerContributionJackpot, so valueOf by name across the enums
     * throws.
     */
    PlayerContributedJackpot,
}
