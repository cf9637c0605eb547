/*
 * Declares the closed set of Redux actions for the jackpot list view, each implementing the
 * library's Action type. Variants are either data classes carrying a Boolean flag, a jackpot id,
 * or both, or singleton objects with no payload. Every variant is annotated with Compose's Stable,
 * so Compose can treat values holding them as stable when deciding whether to skip recomposition.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import androidx.compose.runtime.Stable
import com.jalvolia.redux.Action

/**
 * Being sealed, a when over this type can be checked for exhaustiveness, so adding a variant
 * forces every such when to handle it.
 */
sealed interface JackpotListViewAction : Action {

    /**
     * Action that sets whether the jackpot first time modal should be shown.
     */
    @Stable
    data class SetShouldShowJackpotFirstTimeModal(val shouldShowJackpotModal: Boolean) : JackpotListViewAction

    /**
     * Objects are singletons, so each dispatch of this action is the same instance and compares
     * equal.
     */
    @Stable
    object OpenFirstTimeExperience : JackpotListViewAction

    /**
     * Action that saves information that the user has seen the jackpot first time modal.
     */
    @Stable
    data class SaveHasSeenJackpotFirstTimeModal(val hasSeenJackpotModal: Boolean) : JackpotListViewAction

    /**
     * The default lets callers dispatch with no argument, in which case the action carries a null
     * jackpotId.
     */
    @Stable
    data class SwitchExpandedJackpot(val jackpotId: String? = null) : JackpotListViewAction

    @Stable
    data class LaunchJackpotHub(val jackpotId: String) : JackpotListViewAction

    @Stable
    data class OpenJackpotRules(val jackpotId: String) : JackpotListViewAction

    @Stable
    object ContactCustomerService : JackpotListViewAction

    @Stable
    data class SetShowJackpotOptBanner(val isOptedIn: Boolean): JackpotListViewAction

    @Stable
    object DismissJackpotOptBanner : JackpotListViewAction

    @Stable
    object JackpotUpdatesTapped : JackpotListViewAction

    @Stable
    data class SetShowMinimumPlayerContributionNotMet(val showMinimumPlayerContributionNotMet: Boolean) : JackpotListViewAction

    @Stable
    data class ShowSummaryIconOptAnimation(val shouldShowAnimation: Boolean): JackpotListViewAction

    @Stable
    data class SetShowProviderJackpotOptOutError(val showProviderJackpotOptOutError: Boolean) : JackpotListViewAction

    @Stable
    data class SetShouldShowOptOutError(val shouldShowOptOutError: Boolean) : JackpotListViewAction

    /**
     * gameId defaults to null, so callers may set only the Boolean.
     */
    @Stable
    data class SetShowMarketingJackpotOptOutError(val showMarketingJackpotOptOutError: Boolean, val gameId: String? = null) : JackpotListViewAction

    @Stable
    data class TrackJackpotListViewInfoIcon(val inGame: Boolean) : JackpotListViewAction

    @Stable
    data class SetShouldShowOptInError(val shouldShowOptInError: Boolean) : JackpotListViewAction

    /**
     * jackpotId is nullable but has no default, so every caller must pass it explicitly, even when
     * passing null.
     */
    @Stable
    data class SetShouldShowMaxLimitExceededError(
        val shouldShowMaxLimitExceededError: Boolean,
        val jackpotId:String?
    ) : JackpotListViewAction

    @Stable
    data class SetShouldShowOptInInactiveOrUnmatchedError(val shouldShowOptInInactiveOrUnmatchedError: Boolean) : JackpotListViewAction

    /**
     * The jackpot the list scrolls to; empty for none.
     */
    @Stable
    data class SetScrollToJackpotId(val scrollToJackpotId: String) : JackpotListViewAction
}
