/*
 * Runs the network side effects of the promotion store. The function returned by invoke passes
 * each action and a state to processAction, which starts fetches for fetch and refresh actions and
 * cancels them on ClearPendingRequests. Each fetch is a coroutine in coroutineScope whose parent
 * is the shared supervisor job. When it finishes it calls dispatch with an UpdatePage or
 * UpdateView action, and the reducer folds that result into the state. Refresh actions rebuild
 * their queries from the state's viewToQuery and pageToView maps.
 */
package com.jalvolia.marketingplatformsdk.promotion.redux

import com.jalvolia.marketing.api.PromoApi
import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketing.core.TypedResult
import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import com.jalvolia.redux.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

internal class PromoStoreProcessor(
    private val promoApi: PromoApi,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Every fetch is launched with this job as its parent, so cancelChildren stops all running
     * fetches at once while the job itself stays active for later launches.
     */
    private val supervisor = Job()

    private fun processAction(
        state: PromoStore.State,
        action: PromoStore.StoreAction,
        dispatch: (PromoStore.UpdateAction) -> Unit,
    ) {
        when (action) {
            is PromoStore.Action.FetchPage -> {
                fetchPage(action.queries, dispatch)
            }
            is PromoStore.Action.FetchView -> {
                fetchView(
                    params = action.queryParams,
                    dispatch = dispatch,
                )
            }
            is PromoStore.Action.RefreshPage -> {
                // pageToView lists the view keys of a page; with "home" -> {a, b} and views a, b
                // and c known, only a and b are refetched, in one batch. An unknown page key
                // launches nothing.
                state.pageToView[action.pageKey]?.let { queryKeys ->
                    val queries = state.viewToQuery.filterKeys { it in queryKeys }
                    fetchPage(queries, dispatch)
                }
            }
            is PromoStore.Action.RefreshView -> {
                // An unknown view key launches nothing.
                state.viewToQuery[action.viewKey]?.let {
                    fetchView(
                        dispatch = dispatch,
                        params = it,
                    )
                }
            }
            is PromoStore.Action.RefreshAll -> {
                // Refetches every known view in a single batch, whichever page it belongs to.
                fetchPage(state.viewToQuery, dispatch)
            }
            is PromoStore.UpdateAction.ClearPendingRequests -> {
                // A cancelled fetch that has not yet reached dispatch reports nothing to the
                // store.
                supervisor.cancelChildren()
            }
            else -> {}
        }
    }

    private fun emptyFailure(): TypedResult<PromoQuery.Response, PromoQuery.FailureReason> =
        TypedResult.failure(
            PromoQuery.FailureReason.UnexpectedFailure(
                "Empty response",
            ),
        )

    private fun fetchPage(
        promoQueries: Map<String, PromoQuery.Params>,
        dispatch: (PromoStore.UpdateAction) -> Unit,
    ): Job =
        coroutineScope.launch(supervisor) {
            val query = promoApi.query
            val responses: Map<String, TypedResult<PromoQuery.Response, PromoQuery.FailureReason>> =
                query.executeBatch(promoQueries)
            dispatch(
                PromoStore.UpdateAction.UpdatePage(
                    promotions =
                        promoQueries.map { (key, params) ->
                            params to responses.getOrElse(key) {
                                // Every requested query gets an entry, because a key missing from
                                // the batch responses becomes an "Empty response" failure. Entries
                                // are keyed by params, so two views with equal params collapse
                                // into one entry.
                                emptyFailure()
                            }
                        }.toMap(),
                ),
            )
        }

    private fun fetchView(
        params: PromoQuery.Params,
        dispatch: (PromoStore.UpdateAction) -> Unit,
    ): Job =
        coroutineScope.launch(supervisor) {
            val query = promoApi.query
            val response = query.execute(params)
            dispatch(
                PromoStore.UpdateAction.UpdateView(
                    params = params,
                    result = response,
                ),
            )
        }

    /**
     * The returned lambda takes two states and an action and reads only the second state. An
     * action that is not a StoreAction makes the cast throw ClassCastException.
     */
    operator fun invoke(dispatch: (PromoStore.UpdateAction) -> Unit) =
        { _: PromoStore.State, state: PromoStore.State, action: Action ->
            val action = action as PromoStore.StoreAction
            processAction(state, action, dispatch)
        }
}
