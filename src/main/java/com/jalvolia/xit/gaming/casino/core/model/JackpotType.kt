package com.jalvolia.xit.gaming.casino.core.model

/**
 * Represent the jackpot type
 */
enum class JackpotType {
    MarketingJackpot,
    /**
     * Name differs from JackpotTypeV2.PlayerContributedJackpot, so valueOf by name across the
     * enums throws.
     */
    PlayerContributionJackpot,
}
