/*
 * Keeps the PPW card list, current page and visibility in a redux-style store, and drives them
 * from six repository state flows. Each flow adds its card on Success, removes it on Empty or
 * Error, and leaves it as is on Loading. The latest states are combined to dispatch ShowPPW, which
 * is true only when no repository is Loading and isVisible accepts the current card list. Page
 * changes go through the same reducer, which tracks a swipe event when the page differs, and an
 * init event is tracked once, on the first combined emission.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class PPWViewModelCompat(
    val userProvider: UserProvider,
    val ppwRefreshEventProvider: PPWRefreshEventProvider,
    val trackingCoordinator: TrackingCoordinator,
    val featureFlagProvider: FeatureFlagProvider,
    val brandConfigProvider: BrandConfigProvider,
    val coroutineDispatcher: CoroutineDispatcher,
    val ppwRepositoryDependencies: PPWRepositoryDependencies,
    val userInfoRepository: UserInfoRepository,
    val authProvider: AuthProvider,
) : ViewModel() {

    /**
     * The reducer returns the state unchanged for any action not matched below. AddCard and
     * RemoveCard also report the resulting card stack to PpwAnalyticsBuilder as a side effect of
     * reducing.
     */
    val store: Store<PPWState> = createStore(
        reducer = { state, action ->
            var newState = state
            when (action) {
                is PPWActions.AddCard -> {
                    val cardsToShow = state.cardsToShow
                    // Converting to a set drops duplicates, so re-adding a present card changes
                    // nothing, and sorting by sortValue keeps the order fixed whatever order
                    // repositories succeed in. Example: [A (sortValue 2)] plus B (sortValue 1)
                    // gives [B, A].
                    val newCardsToShow = (cardsToShow.toSet() + action.cardName).sortedBy { it.sortValue }
                    newState = state.copy(
                        cardsToShow = newCardsToShow,
                    )

                    // This runs on every AddCard, even when the card was already present and the
                    // list did not change.
                    PpwAnalyticsBuilder.setCardStack(newCardsToShow.map { it.value } )
                }

                is PPWActions.RemoveCard -> {
                    val cardsToShow = state.cardsToShow
                    // List minus removes the card if present and keeps the remaining order, so no
                    // re-sort is needed; removing an absent card yields an equal list.
                    val newCardsToShow = cardsToShow - action.cardName
                    newState = state.copy(
                        cardsToShow = newCardsToShow,
                    )

                    PpwAnalyticsBuilder.setCardStack(newCardsToShow.map { it.value })
                }

                is PPWActions.PageChanged -> {
                    newState = handlePPWPageChanged(newState, action)
                }

                is PPWActions.ShowPPW -> {
                    newState = newState.copy(
                        isVisible = action.isVisible,
                    )
                }

                else -> {}
            }
            newState
        },
        initialState = PPWState()
    )

    /**
     * Set to false after the first combined emission, so the init event below is tracked once per
     * ViewModel instance.
     */
    var isInitialLoad = true

    private fun handlePPWPageChanged(state: PPWState, action: PPWActions.PageChanged): PPWState {
        val currentPpwPage = state.currentPage
        val newPpwPage = action.currentPage

        // The first PageChanged is always tracked, because currentPage starts as null. Later ones
        // are tracked only when the page differs, but the state is copied either way.
        if (currentPpwPage == null || currentPpwPage != newPpwPage) {
            val event = PpwAnalyticsBuilder.buildSwipeEvent(action.currentPage)
            trackingCoordinator.trackEvent(event)
        }

        return state.copy(
            currentPage = action.currentPage
        )
    }

    init {
        // Launched in viewModelScope, so the collection is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            // Tracking initial states of cards
            combine(
                ppwRepositoryDependencies.loyaltyStatusRepository.repositoryStateFlow.onEach {
                    // onEach dispatches before the value is passed on to combine, so the card list
                    // is updated by this emission before visibility is computed for it.
                    when (it) {
                        RepositoryState.Empty, RepositoryState.Error -> {
                            store.dispatch(PPWActions.RemoveCard(PPWCardName.DynastyRewards))
                        }
                        RepositoryState.Success -> {
                            store.dispatch(PPWActions.AddCard(PPWCardName.DynastyRewards))
                        }
                        // Loading keeps whatever card presence the last Success, Empty or Error
                        // left.
                        RepositoryState.Loading -> {
                            // Don't do anything
                        }
                    }
                },
                ppwRepositoryDependencies.rolloverBonusRepository.repositoryStateFlow.onEach {
                    when (it) {
                        RepositoryState.Empty, RepositoryState.Error -> {
                            store.dispatch(PPWActions.RemoveCard(PPWCardName.RolloverBonus))
                        }
                        RepositoryState.Success -> {
                            store.dispatch(PPWActions.AddCard(PPWCardName.RolloverBonus))
                        }
                        RepositoryState.Loading -> {
                            // Don't do anything
                        }
                    }
                },
                ppwRepositoryDependencies.freeCasinoCreditsRepository.repositoryStateFlow.onEach {
                    when (it) {
                        RepositoryState.Empty, RepositoryState.Error -> {
                            store.dispatch(PPWActions.RemoveCard(PPWCardName.RestrictedCasinoCredits))
                        }
                        RepositoryState.Success -> {
                            store.dispatch(PPWActions.AddCard(PPWCardName.RestrictedCasinoCredits))
                        }
                        RepositoryState.Loading -> {
                            // Don't do anything
                        }
                    }
                },
                ppwRepositoryDependencies.dailyRewardsRepository.repositoryStateFlow.onEach {
                    when (it) {
                        RepositoryState.Empty, RepositoryState.Error -> {
                            store.dispatch(PPWActions.RemoveCard(PPWCardName.DailyRewards))
                        }
                        RepositoryState.Success -> {
                            store.dispatch(PPWActions.AddCard(PPWCardName.DailyRewards))
                        }
                        RepositoryState.Loading -> {
                            // Don't do anything
                        }
                    }
                },
                ppwRepositoryDependencies.globalCasinoCreditsRepository.repositoryStateFlow.onEach {
                    when (it) {
                        RepositoryState.Empty, RepositoryState.Error -> {
                            store.dispatch(PPWActions.RemoveCard(PPWCardName.GlobalCasinoCredits))
                        }
                        RepositoryState.Success -> {
                            store.dispatch(PPWActions.AddCard(PPWCardName.GlobalCasinoCredits))
                        }
                        RepositoryState.Loading -> {
                            // Don't do anything
                        }
                    }
                },
                ppwRepositoryDependencies.casinoQuestsRepository.repositoryStateFlow.onEach {
                    when (it) {
                        RepositoryState.Empty, RepositoryState.Error -> {
                            store.dispatch(PPWActions.RemoveCard(PPWCardName.CasinoQuests))
                        }
                        RepositoryState.Success -> {
                            store.dispatch(PPWActions.AddCard(PPWCardName.CasinoQuests))
                        }
                        RepositoryState.Loading -> {
                            // Don't do anything
                        }
                    }
                },
            ) {
                // combine emits only after all six flows have produced a value, then again on each
                // later value. The indices follow the argument order: 0 loyalty status, 1 rollover
                // bonus, 2 free casino credits, 3 daily rewards, 4 global casino credits, 5 casino
                // quests.
                this@PPWViewModelCompat.store.dispatch(
                    PPWActions.ShowPPW(
                        isVisible = it[0] != RepositoryState.Loading &&
                            it[1] != RepositoryState.Loading &&
                            it[2] != RepositoryState.Loading &&
                            it[3] != RepositoryState.Loading &&
                            it[4] != RepositoryState.Loading &&
                            it[5] != RepositoryState.Loading &&
                            isVisible(this@PPWViewModelCompat.store.state.cardsToShow)
                    )
                )
            }.collect {
                // collect receives one Unit per combined emission. The init event is tracked on
                // the first one, whether or not the PPW turned out visible.
                if (isInitialLoad) {
                    isInitialLoad = false
                    val event = PpwAnalyticsBuilder.buildInitEvent()
                    trackingCoordinator.trackEvent(event)
                }
            }
        }
    }

    /**
     * Visible with two or more cards, or with one card that is not DynastyRewards. Examples:
     * [DynastyRewards] gives false, [DailyRewards] gives true, and an empty list gives false.
     */
    private fun isVisible(cardsToShow: List<PPWCardName>): Boolean {
        return cardsToShow.size > 1 ||
            (cardsToShow.isNotEmpty() && !cardsToShow.contains(PPWCardName.DynastyRewards))
    }
}
