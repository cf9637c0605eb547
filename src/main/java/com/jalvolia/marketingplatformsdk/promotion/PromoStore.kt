/*
 * Keeps promotion data in a redux-style store and feeds it actions through one channel. Calls to
 * dispatch, the process onStop hook, optIn and the processor's callback all go through
 * enqueueDispatch, which launches a coroutine to send the action. A single collector started in
 * init forwards each received action to the backing store. State maps page keys to view keys, view
 * keys to query params, params to a query state, and promotion ids to models, so reading a view
 * takes two lookups. The observe methods derive flows from the backing store's state flow and emit
 * only when their result changes.
 */
package com.jalvolia.marketingplatformsdk.promotion

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.jalvolia.marketing.api.PromoApi
import com.jalvolia.marketing.api.PromoOptIn
import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketing.core.TypedResult
import com.jalvolia.marketing.model.PromoModel
import com.jalvolia.marketingplatformsdk.promotion.redux.PromoStoreProcessor
import com.jalvolia.marketingplatformsdk.promotion.redux.PromoStoreTrackingMiddleware
import com.jalvolia.marketingplatformsdk.redux.createStore
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PromoStore internal constructor(
    private val promoApi: PromoApi,
    private val coroutineScope: CoroutineScope,
    private val reducer: (State, com.jalvolia.redux.Action) -> State,
    private val processor: PromoStoreProcessor
) : DefaultLifecycleObserver {
    sealed interface Action : StoreAction {
        object RefreshAll : Action

        data class FetchView(
            val viewKey: String,
            val queryParams: PromoQuery.Params
        ) : Action

        data class FetchPage(
            val pageKey: String,
            val queries: Map<String, PromoQuery.Params>
        ) : Action

        data class RefreshPage(
            val pageKey: String
        ) : Action

        data class RefreshView(
            val viewKey: String
        ) : Action
    }

    /**
     * Views mapped to equal params read the same queryToState entry, because the lookup is keyed
     * by the params value rather than by the view.
     */
    data class State(
        val pageToView: Map<String, Set<String>>,
        val viewToQuery: Map<String, PromoQuery.Params>,
        val queryToState: Map<PromoQuery.Params, PromoQueryState>,
        val promotions: Map<Int, PromoModel>
    )

    sealed interface StoreAction : com.jalvolia.redux.Action

    sealed interface UpdateAction : StoreAction {
        object ClearPendingRequests : Action

        object InvalidateCache : Action

        data class UpdateView(
            val params: PromoQuery.Params,
            val result: TypedResult<PromoQuery.Response, PromoQuery.FailureReason>
        ) : UpdateAction

        data class UpdatePage(
            val promotions: Map<PromoQuery.Params, TypedResult<PromoQuery.Response, PromoQuery.FailureReason>>
        ) : UpdateAction

        data class UpdatePromotion(
            val model: PromoModel
        ) : UpdateAction
    }

    sealed interface PromoQueryState {
        object Loading : PromoQueryState
        data class Available(
            val promotionIds: List<Int>,
            val endCard: PromoModel.EndCard?
        ) : PromoQueryState

        data class Unavailable(
            val failureReason: PromoQuery.FailureReason
        ) : PromoQueryState
    }

    /**
     * This is a rendezvous channel, so each send suspends until the collector takes the action,
     * and each pending enqueueDispatch keeps its own coroutine alive until then.
     */
    private val actionChannel = Channel<StoreAction>()
    /**
     * The store starts with all four maps empty, and the processor is handed enqueueDispatch, so
     * actions it sends through that callback re-enter via the channel instead of reaching the
     * store directly.
     */
    private val backingStore: Store<State> = createStore(
        reducer,
        State(
            emptyMap(),
            emptyMap(),
            emptyMap(),
            emptyMap()
        ),
        processor(this::enqueueDispatch),
        applyMiddleware(PromoStoreTrackingMiddleware().invoke())
    )

    /**
     * This returns at once and callers never suspend; the action reaches the store only once the
     * collector receives it.
     */
    private fun enqueueDispatch(action: StoreAction) {
        coroutineScope.launch {
            actionChannel.send(action)
        }
    }

    init {
        // The observer is registered on the process lifecycle, so onStop follows the whole app
        // going to the background, not a single screen.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Queued actions reach the backing store one at a time through the channel
        coroutineScope.launch {
            actionChannel.receiveAsFlow()
                .collect { backingStore.dispatch(it) }
        }
    }

    fun dispatch(action: Action) {
        enqueueDispatch(action)
    }

    /**
     * The view key is resolved to its params and then to their state. An unknown view, or params
     * with no state yet, both report Loading; for example, viewToQuery {"a" to p} with an empty
     * queryToState yields Loading for "a".
     */
    fun observePromoQueryState(viewKey: String): Flow<PromoQueryState> {
        return backingStore.stateFlow.map {
            it.viewToQuery[viewKey]
                ?.let { q -> it.queryToState[q] }
                ?: PromoQueryState.Loading
        }.distinctUntilChanged()
    }

    fun observePromotions(promotionIds: List<Int>): Flow<List<PromoModel>> {
        return backingStore.stateFlow.map {
            // Ids missing from the promotions map are dropped and the order follows promotionIds,
            // so [1, 2] with only 2 stored emits a one-element list.
            promotionIds.mapNotNull(it.promotions::get)
        }.distinctUntilChanged()
    }

    override fun onStop(owner: LifecycleOwner) {
        // This is queued like any other action, so the reducer sees it only after the collector
        // reaches it, not during onStop itself.
        enqueueDispatch(UpdateAction.ClearPendingRequests)
    }

    /**
     * The opt-in API is called directly, outside the store, and the result is fed back as an
     * UpdatePromotion action only when the call succeeds.
     */
    suspend fun optIn(promotionId: Int, zone: String): Result<Unit> {
        val optInResult = promoApi.optIn.execute(
            PromoOptIn.Params(
                promotionId = promotionId,
                zone = zone
            )
        )

        return if (optInResult.isSuccess()) {
            (optInResult.value as PromoOptIn.Success).also {
                // Only promotions already in state are updated, with a new model built from
                // updatedModel and the stored productName. An unknown id still returns success but
                // dispatches nothing.
                backingStore.state.promotions[promotionId]?.also { existingModel ->
                    enqueueDispatch(
                        UpdateAction.UpdatePromotion(
                            PromoModel(it.updatedModel, existingModel.productName)
                        )
                    )
                }
            }.let {
                Result.success(Unit)
            }
        } else {
            // On failure the error is cast to PromoOptIn.FailureReason and becomes the Result's
            // exception.
            Result.failure((optInResult.value as TypedResult.Failure).error as PromoOptIn.FailureReason)
        }
    }
}
