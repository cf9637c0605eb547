/*
 * Redux middleware for a promotion carousel that turns mount, refresh and opt-in actions into
 * use-case calls on its own coroutine scope, then dispatches the results back into the store.
 * Every action goes to the next middleware first. A state snapshot taken before that forwarding
 * decides whether a mount needs a new query. Promotion queries share one job slot, so a newer
 * query cancels the older one. Opt-in collections are launched independently; they push one-off
 * effects to a shared flow supplied by the caller and ask PromotionsManager to refresh all
 * carousels.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.redux

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.event.PromoOptEffect
import com.jalvolia.marketingplatformsdk.core.networking.ErrorType
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.core.util.UiResult
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.GetPromotionsForCarouselUseCase
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoCarouselOptInUseCase
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.action.PromoCarouselAction
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal class PromoCarouselCoreMiddleware(
    private val getPromotionsForCarouselUseCase: GetPromotionsForCarouselUseCase,
    private val promoCarouselOptInUseCase: PromoCarouselOptInUseCase,
    private val promotionsManager: PromotionsManager,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * Holds only the latest promotion query. handlePromotionQuery cancels it before starting
     * another, so an outdated query stops being collected and cannot dispatch stale cards after a
     * newer one starts.
     */
    private var getPromotionsJob: Job? = null
    /**
     * Work launched here runs on the injected dispatcher, so result actions are dispatched from
     * these coroutines rather than during the middleware call itself.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * The effect flow is captured by the returned curried function, so every opt-in handled
     * through this middleware instance emits to the same flow.
     */
    operator fun invoke(
        promoOptEffectFlow: MutableSharedFlow<PromoOptEffect>
    ): (Store<PromoCarouselState>) -> ((Action) -> Unit) -> (Action) -> Unit =
        createMiddleware { store, next, action ->
            val state = store.state
            // The state was read before forwarding, so the mount check compares against the state
            // as it was before the reducer saw this action. For example, if the carousel was
            // already mounted with product, blitz product, card count and zone all equal to the
            // action's, no query starts.
            next(action)
            when (action) {
                is PromoCarouselAction.OnCarouselMounted -> {
                    // Re-query unless already mounted with the same product, blitz product, card count and zone.
                    if (state.viewState == PromoViewState.NOT_MOUNTED ||
                        state.product != action.product ||
                        state.blitzProduct != action.blitzProduct ||
                        state.totalPromoCards != action.totalPromoCards ||
                        state.zone != action.zone
                    ) {
                        // The query uses the action's own blitz product, card count and zone. The
                        // action's product only takes part in the comparison above and is not
                        // passed to the query.
                        handlePromotionQuery(
                            dispatch = store.dispatch,
                            blitzProduct = action.blitzProduct,
                            totalPromoCards = action.totalPromoCards,
                            zone = action.zone,
                        )
                    }
                }

                is PromoCarouselAction.OnRefreshCarousel -> {
                    // The state is read after forwarding, so this is the current state. A refresh
                    // before the first mount is ignored, and a later refresh reuses the stored
                    // blitz product, card count and zone.
                    if (store.state.viewState != PromoViewState.NOT_MOUNTED) {
                        handlePromotionQuery(
                            dispatch = store.dispatch,
                            blitzProduct = store.state.blitzProduct,
                            totalPromoCards = store.state.totalPromoCards,
                            zone = store.state.zone,
                        )
                    }
                }

                is PromoCarouselAction.OnOptInInitiated -> {
                    // The blitz product and zone come from the current store state, while the
                    // promotion id, redirect URL and analytics properties come from the action.
                    handleOptInAction(
                        dispatch = store.dispatch,
                        promoOptEffectFlow = promoOptEffectFlow,
                        blitzProduct = store.state.blitzProduct,
                        promotionId = action.promotionId,
                        redirectUrl = action.redirectUrl,
                        zone = store.state.zone,
                        analyticsProperties = action.analyticsProperties,
                    )
                }

                else -> {
                    // No-op
                }
            }
        }

    private fun handlePromotionQuery(
        dispatch: (Action) -> Unit,
        blitzProduct: MPProduct,
        totalPromoCards: Int,
        zone: String,
    ) {
        getPromotionsJob?.cancel()
        getPromotionsJob = scope.launch {
            // collectLatest cancels the handling of an earlier emission when a newer one arrives.
            // UIException results from this use case dispatch nothing.
            getPromotionsForCarouselUseCase(blitzProduct, totalPromoCards, zone).collectLatest { result ->
                when (result) {
                    is UiResult.Loading -> {
                        dispatch(PromoCarouselAction.OnPromoCardLoading)
                    }

                    is UiResult.Success -> {
                        dispatch(PromoCarouselAction.OnSetPromoCard(result.data))
                    }

                    is UiResult.Error -> {
                        dispatch(PromoCarouselAction.OnPromoCardError(result.message, result.stackTrace))
                    }

                    is UiResult.UIException -> null
                }
            }
        }
    }

    private fun handleOptInAction(
        dispatch: (Action) -> Unit,
        promoOptEffectFlow: MutableSharedFlow<PromoOptEffect>,
        blitzProduct: MPProduct,
        promotionId: Int,
        redirectUrl: String?,
        zone: String,
        analyticsProperties: PromotionAnalyticsProperties? = null,
    ) {
        // The use case is called during the middleware call, but its flow is collected in a
        // separate coroutine. Opt-ins are not tracked in a job, so overlapping opt-ins run side by
        // side.
        val optInFlow = promoCarouselOptInUseCase(
            blitzProduct,
            promotionId,
        )
        scope.launch {
            optInFlow.collect { result ->
                when (result) {
                    is UiResult.Success -> {
                        // Short pause before emitting the success effect and refreshing the carousels.
                        delay(OPT_IN_REFRESH_DELAY_MS)
                        // Emitting in its own coroutine means a suspended emit, which can wait on
                        // slow subscribers, does not hold back the dispatch and refresh below. As
                        // a result, the order of the effect relative to the action is not fixed.
                        scope.launch {
                            promoOptEffectFlow.emit(PromoOptEffect.Success(promotionId, redirectUrl))
                        }
                        dispatch(
                            PromoCarouselAction.OnOptInSucceeded(
                                promotionId,
                                redirectUrl,
                                analyticsProperties,
                            )
                        )
                        // The refresh runs only after OnOptInSucceeded has been dispatched.
                        promotionsManager.refreshAllCarousels()
                    }

                    is UiResult.Loading -> {
                        // A loading result is reported as an attempted opt-in, carrying the same
                        // id, URL and analytics as the later success.
                        dispatch(
                            PromoCarouselAction.OnOptInAttempted(
                                promotionId,
                                redirectUrl,
                                analyticsProperties,
                            )
                        )
                    }

                    is UiResult.UIException -> {
                        // Handled in a child coroutine so that the collector keeps running. Within
                        // this coroutine, the effect is emitted before the failure action is
                        // dispatched.
                        scope.launch {
                            // Ineligible, Archived and Paused refresh all carousels before the
                            // effect is emitted. Unauthorized asks for authentication with the
                            // promotion id and zone and does not refresh. Any other error type
                            // maps to UnknownError.
                            val optEffect = when (result.errorType) {
                                ErrorType.Ineligible -> {
                                    promotionsManager.refreshAllCarousels()
                                    PromoOptEffect.Failed.Ineligible
                                }
                                ErrorType.Unauthorized -> PromoOptEffect.RequiresAuth(promotionId, zone)
                                ErrorType.Archived -> {
                                    promotionsManager.refreshAllCarousels()
                                    PromoOptEffect.Failed.Unavailable
                                }
                                ErrorType.Paused -> {
                                    promotionsManager.refreshAllCarousels()
                                    PromoOptEffect.Failed.Paused
                                }
                                else -> PromoOptEffect.Failed.UnknownError
                            }
                            promoOptEffectFlow.emit(optEffect)
                            dispatch(PromoCarouselAction.OnPromoOptInFailure(result.exception, analyticsProperties))
                        }
                    }

                    else -> {
                        // No-op
                    }
                }
            }
        }
    }

    companion object {
        // Delay after a successful opt-in before emitting the success effect and refreshing the carousels.
        private const val OPT_IN_REFRESH_DELAY_MS = 100L
    }
}
