/*
 * Declares a set of experiment group constants; the enum carries no fields or methods, only names
 * and declaration order.
 */
package com.jalvolia.gaming.featuremanagement.experiments

/**
 * Inserting a constant shifts the ordinal of every later one.
 */
enum class ExperimentGroup {
    Enabled,
    Disabled,
    HideISGHome,
    HideISGHomeEvent,
    HideISGEvent,
    EnabledShowQuickValues,
    EnabledHideQuickValues,
    EnabledFirstTab,
    EnabledSecondTab,
    FeaturedPlayersTop,
    FeaturedPlayersBottom,
    ToggleOn,
    ToggleOff,
    GroupB,
    GroupC,
    GroupD,
    FavoritesAllSports,
    FavoritesHomePageAboveOffers,
    FavoritesHomePageAboveQuickLinks,
    RewardToggles1,
    RewardToggles3,
    QuickBetslip,
    MiniBetslip,
    MinimizedBetslip,
    CasinoSecond,
    CasinoFourth
}
