/*
 * Drives a promotion strapline through a small redux store, while the shared PromoStore does the
 * actual loading. A fetch is requested under viewKey when the context is a View. The promo store's
 * query state for that key is then mapped to loading, error or card actions. When promotions are
 * available, they are converted to strapline models and reduced into the exposed state. The UI
 * sends actions through dispatch, and those actions pass the tracking middleware before reaching
 * the reducer.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.stackTraceToString
import com.jalvolia.app.AppInfo
import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.state.LoadStatus
import com.jalvolia.marketingplatformsdk.di.DaggerAssistedViewModelFactory
import com.jalvolia.marketingplatformsdk.promostrapline.StraplinePromo
import com.jalvolia.marketingplatformsdk.promostrapline.data.extension.toStraplinePromotion
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.action.PromoStraplineAction
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.middleware.PromoStraplineTrackingMiddleware
import com.jalvolia.marketingplatformsdk.promotion.PromoContext
import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import com.jalvolia.marketingplatformsdk.redux.createStore
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

internal class StraplineViewModel(
    private val trackingManager: TrackingManager,
    private val appInfo: AppInfo,
    private val promoStore: PromoStore,
    initialPromoContext: PromoContext,
    private val viewKey: String,
) : ViewModel() {

    private val store: Store<StraplinePromo.State>
    val state: StateFlow<StraplinePromo.State>

    init {
        val initialStoreState = StraplinePromo.State(
            loadStatus = LoadStatus.IS_LOADING,
            promos = StraplinePromotions.empty(),
            context = initialPromoContext,
        )
        // Every action dispatched to the store passes through this middleware before the reducer.
        val eventTrackingMiddleWare = PromoStraplineTrackingMiddleware().invoke(trackingManager)
        val middleware = applyMiddleware(eventTrackingMiddleWare)
        // The cast means every action given to the store must be a PromoStraplineAction, or the
        // reducer lambda throws.
        store = createStore(
            { state, action -> reducer(previousState = state, action = action as PromoStraplineAction) },
            initialStoreState,
            // Refetch the view whenever the context changes to a different view context
            { initialState, _, action ->
                when (action) {
                    is PromoStraplineAction.UpdateContext -> {
                        val promoContext = action.promoContext
                        // A fetch runs only for a View context that differs from the context in
                        // the callback's first state argument. Equal contexts, non-View contexts
                        // and all other actions cause no fetch.
                        if (promoContext != initialState.context && promoContext is PromoContext.View) {
                            dispatchFetchView(promoContext)
                        }
                    }
                    else -> return@createStore
                }
            },
            middleware,
        )
        state = store.stateFlow

        // Non-View contexts start with no fetch and stay IS_LOADING until a later UpdateContext
        // brings a View.
        if (initialPromoContext is PromoContext.View) {
            dispatchFetchView(initialPromoContext)
        }

        // This must run after store is assigned, because the collector dispatches into it.
        observeQueryState()
    }

    /**
     * The same viewKey is used here and in observeQueryState, so the query state observed there
     * belongs to this request.
     */
    private fun dispatchFetchView(view: PromoContext.View) {
        promoStore.dispatch(
            PromoStore.Action.FetchView(
                viewKey,
                PromoQuery.Params(
                    view.product.name,
                    view.zone,
                    view.filters,
                    view.promotionCount,
                )
            )
        )
    }

    /**
     * This runs inside collectLatest, so a newer query state cancels the current collection before
     * observing the new promotion IDs.
     */
    private suspend fun observePromotions(promotionIds: List<Int>) {
        promoStore.observePromotions(promotionIds).collect { promotions ->
            val straplinePromotions = StraplinePromotions(
                promotions.mapNotNull { promoModel ->
                    val product = MPProduct.from(promoModel.productName) ?: return@mapNotNull null
                    // Promotions whose productName has no MPProduct are dropped. For example,
                    // three promotions with one unknown product produce a two-item strapline list.
                    promoModel.promotionV4.toStraplinePromotion(product, appInfo.operator)
                }
            )
            // Each emission replaces the whole promo list rather than merging it with the previous
            // one.
            dispatch(PromoStraplineAction.OnSetPromoStraplineCard(straplinePromotions))
        }
    }

    private fun observeQueryState() = viewModelScope.launch {
        promoStore.observePromoQueryState(viewKey).collectLatest { queryState ->
            when (queryState) {
                PromoStore.PromoQueryState.Loading -> {
                    dispatch(PromoStraplineAction.OnPromoStraplineCardLoading)
                }
                is PromoStore.PromoQueryState.Unavailable -> {
                    // Both the failure message and the full stack trace text go into the error
                    // action.
                    dispatch(PromoStraplineAction.OnPromoStraplineCardError(queryState.failureReason.message, queryState.failureReason.stackTraceToString()))
                }
                is PromoStore.PromoQueryState.Available -> {
                    // This suspends for as long as the promotions flow emits, until the next query
                    // state arrives.
                    observePromotions(queryState.promotionIds)
                }
            }
        }
    }

    /**
     * The reducer is pure: any action not matched below returns the previous state unchanged.
     */
    private fun reducer(
        previousState: StraplinePromo.State,
        action: PromoStraplineAction,
    ): StraplinePromo.State {
        var state = previousState
        when (action) {
            is PromoStraplineAction.OnSetPromoStraplineCard -> {
                // A non-empty list gives IS_SUCCESS, and an empty list gives IS_EMPTY. For
                // example, two items give IS_SUCCESS.
                state = state.copy(
                    loadStatus = if (action.promos.items.isNotEmpty()) LoadStatus.IS_SUCCESS else LoadStatus.IS_EMPTY,
                    promos = action.promos
                )
            }
            is PromoStraplineAction.OnPromoStraplineCardLoading -> {
                // The earlier promos are kept, so stale items remain in state while loading.
                state = state.copy(loadStatus = LoadStatus.IS_LOADING)
            }
            is PromoStraplineAction.OnPromoStraplineCardError -> {
                // Only the status changes, so promos from the last successful load persist after
                // an error.
                state = state.copy(loadStatus = LoadStatus.IS_ERROR)
            }
            is PromoStraplineAction.UpdateContext -> {
                // This only records the context. The store's side-effect callback decides whether
                // to refetch.
                state = state.copy(context = action.promoContext)
            }
            else -> {}
        }
        return state
    }

    /**
     * This is the public entry for UI actions. The context-change callback also reacts to
     * UpdateContext sent here.
     */
    fun dispatch(action: PromoStraplineAction) {
        store.dispatch(action)
    }

    companion object {
        /**
         * Each call returns a new factory that carries the given context and view key.
         */
        fun factory(promoContext: PromoContext, viewKey: String): DaggerAssistedViewModelFactory<StraplineViewModel> {
            return StraplineViewModelFactory(promoContext, viewKey)
        }
    }
}
