/*
 * Runs the casino-credits card through a Redux store. The initial state holds the icon and
 * background URLs. A coroutine started in init feeds each status from the repository flow into the
 * store, and the reducer turns it into formatted date and currency strings. Card taps are also
 * handled in the reducer: it sends a tap analytics event and hands navigation to the credits
 * provider, leaving state unchanged.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import androidx.lifecycle.viewModelScope
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardViewModel
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.util.formatTruncatedCurrency
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

internal abstract class PPWGlobalCasinoCreditsCardViewModelCompat(
    val domainProvider: CasinoDomainProvider,
    val casinoCreditsCardProvider: CasinoCreditsProvider,
    val casinoImage: CasinoImageProvider,
    val trackingCoordinator: TrackingCoordinator,
    val globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    val productConfigProvider: ProductConfigProvider,
    coroutineDispatcher: CoroutineDispatcher,
    val featureFlagProvider: FeatureFlagProvider,
    private val resourceHandler: ResourceHandler
) : PPWCardViewModel(
    cardName = PPWCardName.GlobalCasinoCredits
) {

    /**
     * Both image URLs are the domain base URL with a path for this card appended; they are read
     * once, when the store's initial state is built.
     */
    private fun getIconImageSource(): String = domainProvider.baseUrl + casinoImage.ppwIconImagePath(
        card = PPWCardName.GlobalCasinoCredits
    )

    private fun getBackgroundImageSource(): String = domainProvider.baseUrl + casinoImage.ppwBackgroundImagePath(
        card = PPWCardName.GlobalCasinoCredits
    )

    /**
     * Declared above the store and the init block, so it is ready before the first collected
     * status is reduced; the pattern gives two-digit month, day and year.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yy", Locale.getDefault())

    val store: Store<GlobalCasinoCreditsCardState> = createStore(
        reducer = { state: GlobalCasinoCreditsCardState, action: Action ->
            when (action) {
                is GlobalCasinoCreditsCardActions.GlobalCasinoCardClicked -> {
                    // Side effects run inside the reducer, so each dispatched click sends one tap
                    // event and then delegates navigation, even though state does not change.
                    val event: OmnomEvent =
                        PpwAnalyticsBuilder.buildTapEvent(cardName.value, "Sent to My Rewards Page")
                    trackingCoordinator.trackEvent(event)

                    casinoCreditsCardProvider.onGlobalCasinoCardClicked()

                    state
                }

                is GlobalCasinoCreditsCardActions.UpdateGlobalCasinoCredits -> {
                    state.updateGlobalCasinoCredits(
                        action = action
                    )
                }

                else -> state
            }
        },
        initialState = GlobalCasinoCreditsCardState(
            iconImageSource = getIconImageSource(), backgroundImageSource = getBackgroundImageSource()
        )
    )


    init {

        // Collection runs on the injected dispatcher for as long as viewModelScope lives, and each
        // emitted status becomes one dispatch, so the card shows the latest status.
        viewModelScope.launch(context = coroutineDispatcher) {
            globalCasinoCreditsRepository.globalCreditsStatusFlow.collect { status ->
                store.dispatch(
                    GlobalCasinoCreditsCardActions.UpdateGlobalCasinoCredits(
                        creditStatus = status
                    )
                )
            }
        }
    }

    /**
     * A null action or null creditStatus returns the receiver unchanged, keeping the last shown
     * strings rather than clearing them. Otherwise copy replaces only the date and the two amount
     * strings, and both amounts use the same active currency template.
     */
    private fun GlobalCasinoCreditsCardState.updateGlobalCasinoCredits(action: GlobalCasinoCreditsCardActions.UpdateGlobalCasinoCredits?) =
        action?.creditStatus?.let {
            copy(
                soonToExpireDate = dateFormat.format(it.soonToExpireDate),
                soonToExpireAmountString = formatTruncatedCurrency(
                    amount = it.soonToExpireAmount,
                    currencyDisplayTemplate = productConfigProvider.activeCurrencyDisplayTemplate
                ),
                displayAmountString = formatTruncatedCurrency(
                    amount = it.displayAmount,
                    currencyDisplayTemplate = productConfigProvider.activeCurrencyDisplayTemplate
                )
            )
        } ?: this

    fun fetchPPWCardTitle(): String {
        // The flag is checked on every call, so a change in the flag shows up the next time the
        // title is requested. When the flag is on, the renamed title resource is used.
        return if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_PPW_GCC_Card_Rename_Enabled)) {
            resourceHandler.getStringResource(R.string.ppw_casino_credits_title_ff)
        } else {
            resourceHandler.getStringResource(R.string.ppw_global_casino_credits_title)
        }
    }

}
