/*
 * Keeps one promo carousel's UI state in a redux-style store and exposes it as a StateFlow.
 * Actions from the UI, or from global refresh events, pass through the tracking and core
 * middlewares and then the reducer, which returns a new PromoCarouselState. The core middleware
 * receives the mutable effect flow so it can emit opt-in effects, which the UI collects through
 * promoOptEffect. Refresh listening starts in init and lasts as long as viewModelScope.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.app.AppInfo
import com.jalvolia.marketingplatformsdk.core.event.PromoOptEffect
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.promocarousel.di.DaggerPromoCarouselComponent
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.action.PromoCarouselAction
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselCoreMiddleware
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselState
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselTrackingMiddleware
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PromoCarouselViewModel internal constructor(
    appInfo: AppInfo,
    promoCarouselTrackingMiddleware: PromoCarouselTrackingMiddleware,
    promoCarouselCoreMiddleware: PromoCarouselCoreMiddleware,
    private val promotionsManager: PromotionsManager
) : ViewModel() {

    /**
     * Default SharedFlow with no replay, so an effect emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val _promoOptEffect = MutableSharedFlow<PromoOptEffect>()
    internal val promoOptEffect = _promoOptEffect.asSharedFlow()

    /**
     * The reducer lambda passes any action that is not a PromoCarouselAction through unchanged.
     * The initial state takes only the operator from appInfo and leaves every other field at its
     * default.
     */
    private val store: Store<PromoCarouselState> = createStore(
        { currentState, action ->
            (action as? PromoCarouselAction)?.let { reducer(currentState, it) } ?: currentState
        },
        PromoCarouselState(operator = appInfo.operator),
        applyMiddleware(
            promoCarouselTrackingMiddleware(),
            promoCarouselCoreMiddleware(_promoOptEffect)
        )
    )

    internal val state = store.stateFlow

    init {
        listenToGlobalRefreshEvents()
    }

    private fun listenToGlobalRefreshEvents() {
        // Each refresh emission becomes one OnRefreshCarousel dispatch. The reducer leaves state
        // unchanged for that action, so any visible change must come from middleware handling it.
        viewModelScope.launch {
            promotionsManager.refreshFlow.collect {
                dispatch(PromoCarouselAction.OnRefreshCarousel)
            }
        }
    }

    /**
     * Only mount, set-card, loading and error actions change state. Setting cards hides the
     * carousel when the list is empty, while an error keeps it visible. Every other action returns
     * previousState untouched.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun reducer(
        previousState: PromoCarouselState,
        action: PromoCarouselAction
    ): PromoCarouselState = when (action) {
        is PromoCarouselAction.OnCarouselMounted -> {
            // Remounting is a no-op once mounted with the same inputs. For example, a second mount
            // with Sportsbook, 10 cards and zone "NativeCarousel" keeps the state, but a changed
            // zone resets it to IS_LOADING.
            if (previousState.viewState != PromoViewState.NOT_MOUNTED &&
                previousState.product == action.product &&
                previousState.blitzProduct == action.blitzProduct &&
                previousState.totalPromoCards == action.totalPromoCards &&
                previousState.zone == action.zone
            ) {
                previousState
            } else {
                // The carousel is made visible while loading so a placeholder can render before
                // cards arrive.
                previousState.copy(
                    product = action.product,
                    blitzProduct = action.blitzProduct,
                    viewState = PromoViewState.IS_LOADING,
                    isVisible = true,
                    totalPromoCards = action.totalPromoCards,
                    zone = action.zone
                )
            }
        }
        is PromoCarouselAction.OnSetPromoCard -> previousState.copy(
            promos = action.promos,
            viewState = PromoViewState.SUCCESS,
            isVisible = action.promos.items.isNotEmpty()
        )

        is PromoCarouselAction.OnPromoCardLoading -> previousState.copy(
            viewState = PromoViewState.IS_LOADING
        )

        is PromoCarouselAction.OnPromoCardError -> previousState.copy(
            viewState = PromoViewState.ERROR,
            isVisible = true
        )

        is PromoCarouselAction.OnOptInInitiated,
        is PromoCarouselAction.OnOptInAttempted,
        is PromoCarouselAction.OnOptInSucceeded,
        is PromoCarouselAction.OnPromoOptInFailure,
        is PromoCarouselAction.OnRefreshCarousel,
        is PromoCarouselAction.OnRedirectUrl,
        is PromoCarouselAction.OnPromoImpressed,
        is PromoCarouselAction.OnEndCapImpressed,
        is PromoCarouselAction.OnPromoImageLoadError -> previousState
    }

    /**
     * Every action goes through the store, so both middlewares see it before the reducer does.
     */
    fun dispatch(action: PromoCarouselAction) {
        store.dispatch(action)
    }

    fun getState(): StateFlow<PromoCarouselState> = state

    companion object {
        /**
         * Builds the view model from the Dagger component using the InjectorProvider instance, so
         * its dependencies come from that graph and not from the caller.
         */
        fun create(): PromoCarouselViewModel =
            DaggerPromoCarouselComponent
                .factory()
                .create(InjectorProvider.getInstance())
                .viewModel
    }
}
