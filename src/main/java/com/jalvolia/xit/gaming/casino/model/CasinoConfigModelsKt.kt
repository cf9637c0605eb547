package com.jalvolia.xit.gaming.casino.model

/** Maps widget keys to the names used for them in analytics. */
internal val WidgetKeyToAnalyticsName = mapOf(
    "FeaturedJackpots" to "Featured Jackpot",
    "RecentlyPlayed" to "Recently Played",
    "PersonalPromo" to "Personal Promo Widget",
    "FeaturedGame" to "Featured Game",
    "SuggestedGames" to "Suggested Games"
)
