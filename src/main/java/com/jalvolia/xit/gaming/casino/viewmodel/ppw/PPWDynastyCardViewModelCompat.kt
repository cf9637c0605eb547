/*
 * Drives the loyalty tier card through a redux-style store whose initial state holds only the logo
 * URL. The init block collects the loyalty status flow and dispatches each non-null status. The
 * reducer turns that status into a progress percentage, an earned/total label and a tier
 * background URL. An info-button click tracks an event and opens the loyalty status page in a web
 * view popup, leaving the state as it was.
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
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.text.NumberFormat

abstract class PPWDynastyCardViewModelCompat(
    val domainProvider: CasinoDomainProvider,
    val casinoImage: CasinoImageProvider,
    val loyaltyStatusRepository: LoyaltyStatusRepository,
    val webViewLauncher: WebViewLauncher,
    val trackingCoordinator: TrackingCoordinator,
    coroutineDispatcher: CoroutineDispatcher,
) : PPWCardViewModel(PPWCardName.DynastyRewards) {
    /**
     * Uses the default locale, so grouping separators in the progress label follow the device
     * setting.
     */
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance()
    /**
     * Declared before the init block, which dispatches to it. Actions other than the two handled
     * return the previous state.
     */
    val store: Store<DynastyCardState> = createStore(reducer = { prevState: DynastyCardState, action: Action ->
        var nextState = prevState
        if (action is DynastyCardActions.UpdateDynastyRewardStatus) {
            nextState = updateDynastyRewardStatus(prevState, action)
        } else if (action is DynastyCardActions.ClickInfoButton) {
            nextState = openDynastyRewardsPage(prevState)
        }
        nextState
    }, initialState = DynastyCardState(logoImageSource = getLogoImageSource())
    )

    init {
        viewModelScope.launch(coroutineDispatcher) {
            loyaltyStatusRepository.loyaltyStatusFlow.collect {
                it?.let {
                    // Null emissions are skipped, and a missing next tier is passed on as an empty
                    // string.
                    store.dispatch(
                        DynastyCardActions.UpdateDynastyRewardStatus(
                            currentStatusTier = it.currentStatusTier,
                            nextStatusTier = it.nextStatusTier ?: "",
                            earnedAmount = it.earnedAmount,
                            amountNeeded = it.amountNeeded,
                        ),
                    )
                }
            }
        }
    }

    private fun getLogoImageSource(): String =
        ComposeStringUtils.concatStrings(
            domainProvider.baseUrl,
            casinoImage.ppwIconImagePath(PPWCardName.DynastyRewards),
        )

    /**
     * Runs only side effects: it records the info event, then opens the popup at a site-relative
     * path. The returned state is prevState itself.
     */
    private fun openDynastyRewardsPage(
        prevState: DynastyCardState,
    ): DynastyCardState {
        val trackingEvent = PpwAnalyticsBuilder.buildInfoEvent(cardName.value)
        trackingCoordinator.trackEvent(trackingEvent)
        webViewLauncher.openWebViewPopup(
            url = LOYALTY_STATUS_PATH,
            title = LOYALTY_STATUS_PAGE_TITLE,
        )
        return prevState
    }

    private fun updateDynastyRewardStatus(
        prevState: DynastyCardState,
        action: DynastyCardActions.UpdateDynastyRewardStatus,
    ): DynastyCardState {
        val amountNeeded = action.amountNeeded
        var progress = 0
        var earnedText = ""
        // Progress stays 0 and the label stays empty when amountNeeded is null, zero or negative,
        // which also keeps totalAmount from being zero in the division.
        if (amountNeeded != null && amountNeeded > 0) {
            val totalAmount = action.earnedAmount + amountNeeded
            // Gives the share of earned within earned plus needed, truncated to a whole percent.
            // For example, earned 250 and needed 750 give a total of 1000 and progress 25, with a
            // label such as "250 / 1,000" in an English locale.
            progress = ((action.earnedAmount * 100) / totalAmount).toInt()
            earnedText = "${numberFormat.format(action.earnedAmount.toInt())} / ${
                numberFormat.format(
                    (totalAmount).toInt(),
                )
            }"
        }

        // The lookup is an exact, case-sensitive match on the tier name. A tier missing from the
        // map yields an empty background source.
        val backgroundUriPath = BACKGROUND_URI_PATH_MAP[action.currentStatusTier]
        val backgroundUri =
            backgroundUriPath?.let { ComposeStringUtils.concatStrings(domainProvider.baseUrl, it) } ?: ""
        // Copies only the tier-derived fields, so the logo URL from the initial state is kept.
        return prevState.copy(
            nextTierProgressPercentValue = progress,
            nextTierProgressLabel = earnedText,
            backgroundImageSource = backgroundUri,
            currentStatusTier = action.currentStatusTier,
            nextStatusTier = action.nextStatusTier,
        )
    }

    companion object {
        const val LOYALTY_STATUS_PATH = "/mf/loyaltystatus"
        const val LOYALTY_STATUS_PAGE_TITLE = "Dynasty Rewards"
        /**
         * Maps each tier name to a site-relative background path, which updateDynastyRewardStatus
         * joins with the base URL.
         */
        val BACKGROUND_URI_PATH_MAP = mapOf(
            "Bronze" to "/static/ppw/dynasty-bronze-native-v2-background.png",
            "Silver" to "/static/ppw/dynasty-silver-native-v2-background.png",
            "Gold" to "/static/ppw/dynasty-gold-native-v2-background.png",
            "Diamond" to "/static/ppw/dynasty-diamond-native-v2-background.png",
            "Onyx" to "/static/ppw/dynasty-onyx-native-v2-background.png",
        )
    }
}
