/*
 * Drives the rollover bonus card through a Redux-style store. The reducer turns bonus updates into
 * display text and flips the card's side on taps. Middleware sends analytics and info navigation
 * for taps and info clicks. The init block feeds the store from the repository's bonus flow, so
 * state changes arrive only through dispatched actions.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import androidx.lifecycle.viewModelScope
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardViewModel
import com.jalvolia.xit.gaming.casino.init.RolloverBonusNavigationProvider
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class PPWRolloverBonusCardViewModelCompat(
    val domainProvider: CasinoDomainProvider,
    val casinoImage: CasinoImageProvider,
    val trackingCoordinator: TrackingCoordinator,
    val webViewLauncher: WebViewLauncher,
    val rolloverBonusNavigationProvider: RolloverBonusNavigationProvider,
    val rolloverBonusRepository: RolloverBonusRepository,
    val productConfigProvider: ProductConfigProvider,
    coroutineDispatcher: CoroutineDispatcher
) : PPWCardViewModel(PPWCardName.RolloverBonus) {

    /**
     * Formats expiry dates as month/day/two-digit year, using the default locale as it was when
     * the view model was built.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())

    /**
     * Re-evaluated on every read, but read only once, to seed the store's initial state, so later
     * base URL changes don't reach the card.
     */
    private val backgroundImageSource: String
        get() = ComposeStringUtils.concatStrings(domainProvider.baseUrl, casinoImage.ppwBackgroundImagePath(PPWCardName.RolloverBonus))

    private val iconImageSource: String
        get() = ComposeStringUtils.concatStrings(domainProvider.baseUrl, casinoImage.ppwIconImagePath(PPWCardName.RolloverBonus))

    /**
     * Side effects live in this middleware and state changes live in the reducer. ClickInfoButton
     * only tracks and navigates. TapCard is tracked here and flipped by the reducer.
     */
    val store = createStore(reducer = ::rolloverBonusCardReducer, initialState = RolloverBonusCardState(backgroundImageSource = backgroundImageSource, iconImageSource = iconImageSource), enhancer = applyMiddleware(
        createMiddleware { store, _, action ->
            when (action) {
                is RolloverBonusCardActions.ClickInfoButton -> onRolloverInfoButtonPressed()
                is RolloverBonusCardActions.TapCard -> onRolloverCardTapped(store.state)
                else -> Unit
            }
        }
    ))

    init {
        // Runs on the injected dispatcher inside viewModelScope, so collection stops when the view
        // model is cleared.
        viewModelScope.launch(coroutineDispatcher) {
            rolloverBonusRepository.rolloverBonusFlow.collect { bonus ->
                bonus?.let {
                    store.dispatch(
                        RolloverBonusCardActions.UpdateRolloverBonusStatus(
                            amountEarned = it.amountEarned,
                            amountNeeded = it.amountNeeded,
                            description = it.description,
                            expirationDate = it.expirationDate,
                            currency = it.currency
                        )
                    )
                }
            }
        }
    }

    private fun getExpirationDateLabel(date: Date): String = dateFormat.format(date)

    /**
     * The tap event reports the IsFrontSideVisible value of whichever state the middleware passes
     * in.
     */
    private fun onRolloverCardTapped(state: RolloverBonusCardState) {
        val args = mapOf(
            "IsFrontSideVisible" to state.isFrontSideVisible
        )
        trackingCoordinator.trackEvent(PpwAnalyticsBuilder.buildTapEvent(cardName.value, props = args))
    }

    private fun onRolloverInfoButtonPressed() {
        trackingCoordinator.trackEvent(PpwAnalyticsBuilder.buildInfoEvent(cardName.value))
        rolloverBonusNavigationProvider.infoButtonClicked()
    }

    private fun updateRolloverRewardStatus(
        state: RolloverBonusCardState,
        action: RolloverBonusCardActions.UpdateRolloverBonusStatus
    ): RolloverBonusCardState {
        // Builds "earned / needed", with both amounts formatted by the active currency display
        // template from product config.
        val progressText = "${formatFullNumberCurrency(action.amountEarned, productConfigProvider.activeCurrencyDisplayTemplate, 0)} / " +
                formatFullNumberCurrency(action.amountNeeded, productConfigProvider.activeCurrencyDisplayTemplate, 0)
        // Truncates toward zero: 250 of 1000 gives 25, and 333 of 1000 gives 33. The value is not
        // clamped, so overshooting gives more than 100. A zero amountNeeded makes the Double
        // division Infinity, which converts to Int.MAX_VALUE, or NaN when earned is also zero,
        // which converts to 0.
        val progressPercent = ((action.amountEarned * 100) / action.amountNeeded).toInt()
        // A missing expiration date sets the label to empty rather than keeping the previous one.
        val expires = action.expirationDate?.let { getExpirationDateLabel(it) } ?: ""
        return state.copy(
            progressPercentageValue = progressPercent,
            progressLabel = progressText,
            description = action.description,
            expirationDateLabel = expires
        )
    }

    /**
     * Any action other than the two handled here, including ClickInfoButton, returns the state
     * unchanged.
     */
    private fun rolloverBonusCardReducer(
        state: RolloverBonusCardState,
        action: Action
    ): RolloverBonusCardState {
        return when (action) {
            is RolloverBonusCardActions.UpdateRolloverBonusStatus -> updateRolloverRewardStatus(state, action)
            is RolloverBonusCardActions.TapCard -> state.copy(isFrontSideVisible = !state.isFrontSideVisible)
            else -> state
        }
    }

    companion object {
        const val ROLLOVER_INFO_PAGE_TITLE = "Casino Bonus"
        const val ROLLOVER_INFO_PATH = "lp/casino-deposit-bonus"
    }
}
