/*
 * Turns promotion store actions into a new State without changing the old one: each branch copies
 * the maps it touches with toMutableMap, edits the copy and returns it through copy. Fetch actions
 * only record which query params belong to each view key and which view keys belong to each page.
 * The results arrive later as UpdatePage and UpdateView actions. These store an Available or
 * Unavailable entry per params and merge the returned promotions by promotionId. Refresh and
 * cancel actions return the state unchanged because their work happens in the processor.
 */
package com.jalvolia.marketingplatformsdk.promotion.redux

import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketing.core.TypedResult
import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import com.jalvolia.redux.Action

internal class PromoStoreReducer : (PromoStore.State, Action) -> PromoStore.State {
    /**
     * The when has no else branch, so a new StoreAction subtype needs its own branch here before
     * this compiles.
     */
    private fun reduceState(
        inputState: PromoStore.State,
        action: PromoStore.StoreAction,
    ): PromoStore.State =
        when (action) {
            is PromoStore.Action.FetchPage -> {
                inputState.copy(
                    viewToQuery =
                        inputState.viewToQuery.toMutableMap().apply {
                            // A view key that is fetched again has its params replaced, and views
                            // not in this action keep their entries.
                            for ((promoKey, query) in action.queries) {
                                this[promoKey] = query
                            }
                        },
                    pageToView =
                        inputState.pageToView.toMutableMap().apply {
                            // Replaces the page's earlier view set instead of adding to it, so
                            // RefreshPage refetches only the views from the page's latest
                            // FetchPage.
                            this[action.pageKey] = action.queries.keys
                        },
                )
            }
            is PromoStore.Action.FetchView -> {
                inputState.copy(
                    viewToQuery =
                        inputState.viewToQuery.toMutableMap().apply {
                            this[action.viewKey] = action.queryParams
                        },
                )
            }
            is PromoStore.UpdateAction.UpdatePage -> {
                inputState.copy(
                    queryToState =
                        inputState.queryToState.toMutableMap().apply {
                            // queryToState is keyed by the query params. For example, a success
                            // whose promos have ids p1 and p2 stores Available with promotionIds
                            // [p1, p2] in response order plus its endCard, and a failure stores
                            // Unavailable with the failure reason. Both replace any earlier entry
                            // for those params.
                            for ((queryKey, typedResult) in action.promotions) {
                                if (typedResult.isSuccess()) {
                                    this[queryKey] =
                                        PromoStore.PromoQueryState.Available(
                                            promotionIds =
                                                (typedResult.value as PromoQuery.Response)
                                                    .promos
                                                    .map { it.promotionId },
                                            endCard = (typedResult.value as PromoQuery.Response).endCard,
                                        )
                                }
                                if (!typedResult.isSuccess()) {
                                    this[queryKey] =
                                        PromoStore.PromoQueryState.Unavailable(
                                            (typedResult.value as TypedResult.Failure).error as PromoQuery.FailureReason,
                                        )
                                }
                            }
                        },
                    promotions =
                        inputState.promotions.toMutableMap().apply {
                            // Promotions from all successful results are merged by promotionId, so
                            // an id returned by several queries keeps the model from the last one
                            // iterated. Cached promotions that are absent from these responses
                            // stay in the map.
                            for ((_, typedResult) in action.promotions) {
                                if (typedResult.isSuccess()) {
                                    for (promo in (typedResult.value as PromoQuery.Response).promos) {
                                        this[promo.promotionId] = promo
                                    }
                                }
                            }
                        },
                )
            }
            is PromoStore.UpdateAction.UpdateView -> {
                // Follows the same rules as UpdatePage but for one params entry. A failure leaves
                // the promotions map untouched.
                action.result.let { typedResult ->
                    if (typedResult.isSuccess()) {
                        inputState.copy(
                            queryToState =
                                inputState.queryToState.toMutableMap().apply {
                                    this[action.params] =
                                        PromoStore.PromoQueryState.Available(
                                            promotionIds =
                                                (typedResult.value as PromoQuery.Response)
                                                    .promos
                                                    .map { it.promotionId },
                                            endCard = (typedResult.value as PromoQuery.Response).endCard,
                                        )
                                },
                            promotions =
                                inputState.promotions.toMutableMap().apply {
                                    for (promo in (typedResult.value as PromoQuery.Response).promos) {
                                        this[promo.promotionId] = promo
                                    }
                                },
                        )
                    } else {
                        inputState.copy(
                            queryToState =
                                inputState.queryToState.toMutableMap().apply {
                                    this[action.params] =
                                        PromoStore.PromoQueryState.Unavailable(
                                            (typedResult.value as TypedResult.Failure).error as PromoQuery.FailureReason,
                                        )
                                },
                        )
                    }
                }
            }
            is PromoStore.UpdateAction.UpdatePromotion -> {
                inputState.copy(
                    promotions =
                        inputState.promotions.toMutableMap().apply {
                            // Overwrites or adds one cached model without changing any query entry
                            // that lists its id.
                            this[action.model.promotionId] = action.model
                        },
                )
            }
            is PromoStore.Action.RefreshPage,
            is PromoStore.Action.RefreshView,
            is PromoStore.Action.RefreshAll,
            is PromoStore.UpdateAction.ClearPendingRequests,
            -> inputState // unhandled
            is PromoStore.UpdateAction.InvalidateCache -> {
                // Drops the cached results but keeps viewToQuery and pageToView, so later refresh
                // actions can still refetch every known view and page.
                inputState.copy(
                    promotions = emptyMap(),
                    queryToState = emptyMap(),
                )
            }
        }

    /**
     * The cast throws ClassCastException for any action that is not a StoreAction.
     */
    override fun invoke(
        previousState: PromoStore.State,
        action: Action,
    ): PromoStore.State =
        reduceState(
            inputState = previousState,
            action = action as PromoStore.StoreAction,
        )
}
