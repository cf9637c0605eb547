/*
 * Drives the daily rewards card as a redux-style store whose reducer turns redeem clicks,
 * repository updates and cooldown expiry into new DailyRewardsCardState values. Construction
 * builds the initial state with the two image URLs, then the init block collects the repository's
 * status flow and dispatches each non-null status as a card update. A redeem click tracks an
 * event, starts the game and blocks further redeems until a coroutine dispatches the cooldown-end
 * action two seconds later, so the reducer both returns state and starts side effects.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import androidx.lifecycle.viewModelScope
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardViewModel
import com.jalvolia.xit.gaming.casino.init.PPWDailyRewardsProvider
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class PPWDailyRewardsViewModelCompat(
    val trackingCoordinator: TrackingCoordinator,
    val domainProvider: CasinoDomainProvider,
    val casinoImage: CasinoImageProvider,
    val webViewLauncher: WebViewLauncher,
    val ppwDailyRewardsProvider: PPWDailyRewardsProvider,
    val dailyRewardsRepository: DailyRewardsRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : PPWCardViewModel(PPWCardName.DailyRewards) {
    /**
     * Kotlin runs property initializers and init blocks in source order, so this store must be
     * declared before the init block that dispatches to it. Any other action returns the previous
     * state unchanged.
     */
    val store: Store<DailyRewardsCardState> = createStore(
        reducer = { prevState: DailyRewardsCardState, action: Action ->
            var nextState = prevState
            when (action) {
                is DailyRewardActions.ClickRedeemButton -> {
                    nextState = onRedeemClicked(prevState)
                }
                is DailyRewardActions.UpdateCardState -> {
                    nextState = updateCardState(prevState, action)
                }
                is DailyRewardActions.CoolDownRedeem -> {
                    nextState = onRedeemCoolDown(prevState)
                }
                else -> {}
            }
            nextState
        },
        initialState = DailyRewardsCardState(
            backgroundImageSource = getBackgroundImageSource(),
            rewardsIconSource = getRewardsIconSource(),
        ),
    )

    init {
        viewModelScope.launch(coroutineDispatcher) {
            dailyRewardsRepository.dailyRewardsStatusFlow.collect { dailyRewardsStatus ->
                dailyRewardsStatus?.let {
                    // The dispatched state carries only the five fields that updateCardState
                    // copies, so the image URLs from the initial state survive every update. Null
                    // emissions are skipped.
                    store.dispatch(
                        DailyRewardActions.UpdateCardState(
                            DailyRewardsCardState(
                                headline = it.headline,
                                description = it.description,
                                terms = it.terms,
                                isOptedIn = it.isOptedIn,
                                promotionId = it.promotionId,
                            ),
                        ),
                    )
                }
            }
        }
    }

    private fun getBackgroundImageSource(): String {
        return ComposeStringUtils.concatStrings(
            domainProvider.baseUrl,
            casinoImage.ppwBackgroundImagePath(PPWCardName.DailyRewards),
        )
    }

    private fun getRewardsIconSource(): String {
        return ComposeStringUtils.concatStrings(
            domainProvider.baseUrl,
            casinoImage.ppwIconImagePath(PPWCardName.DailyRewards),
        )
    }

    private fun onRedeemClicked(prevState: DailyRewardsCardState): DailyRewardsCardState {
        // A second click while the flag is set returns prevState unchanged, so two taps within two
        // seconds launch the game once.
        if (!prevState.isRedeemOnCoolDown) {
            // Tracking and launch need a promotionId that parses to a Long. With no id, the
            // cooldown below still starts.
            prevState.promotionId?.toLong()?.let {
                val trackingEvent = PpwAnalyticsBuilder.redeemEvent(it)
                trackingCoordinator.trackEvent(trackingEvent)
                ppwDailyRewardsProvider.launchDailyRewardsGame(it)
            }

            // Runs after this reducer call returns. After the delay, CoolDownRedeem reaches
            // onRedeemCoolDown and clears the flag.
            viewModelScope.launch(Dispatchers.IO) {
                delay(2_000) // coolDown duration
                store.dispatch(DailyRewardActions.CoolDownRedeem)
            }

            return prevState.copy(isRedeemOnCoolDown = true)
        }

        return prevState
    }

    private fun onRedeemCoolDown(prevState: DailyRewardsCardState): DailyRewardsCardState {
        return prevState.copy(isRedeemOnCoolDown = false)
    }

    /**
     * Keeps the image sources and isRedeemOnCoolDown from prevState, so an update that arrives
     * mid-cooldown does not unlock redeeming.
     */
    private fun updateCardState(
        prevState: DailyRewardsCardState,
        action: DailyRewardActions.UpdateCardState,
    ): DailyRewardsCardState {
        val cardState = action.cardState
        return prevState.copy(
            headline = cardState.headline,
            description = cardState.description,
            terms = cardState.terms,
            isOptedIn = cardState.isOptedIn,
            promotionId = cardState.promotionId,
        )
    }
}
