/*
 * Immutable UI state for a jackpot list screen: game details, loading, modal, error, banner and
 * animation flags, plus jackpot ids to expand, show rules for, or scroll to. Every field has a
 * default, so a no-argument instance is a starting state, and the data class copy yields changed
 * states.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.common.GameDetails

/**
 * Most id fields are nullable, but scrollToJackpotId is a non-null String, so it cannot be checked
 * for null.
 */
data class JackpotListViewState(
    val gameDetails: GameDetails = GameDetails.emptyDetails(),
    val shouldShowJackpotFirstTimeModal: Boolean = false,
    val shouldShowOptInInactiveOrUnmatchedError: Boolean = false,
    val shouldShowMaxLimitExceededError: Boolean = false,
    val maxLimitExceededAtJackpotId: String? = null,
    val shouldShowOptInError: Boolean = false,
    val shouldShowOptOutError: Boolean = false,
    val showMinimumPlayerContributionNotMet: Boolean = false,
    val showProviderJackpotOptOutError: Boolean = false,
    val showMarketingJackpotOptOutError: Boolean = false,
    val showJackpotOptBanner: Boolean = false,
    val jackpotOptBannerIsOptedIn: Boolean? = null,
    val shouldShowSummaryIconOptAnimation: Boolean = false,
    val expandedJackpotId: String? = null,
    val rulesJackpotId: String? = null,
    val scrollToJackpotId: String = "",
    val isLoading: Boolean = false
)
