/*
 * Reacts to each Firebase setup status emitted to it. A success finishes multi-jackpot
 * initialization, and a failure only clears the in-progress flag. On success it maps the jackpots
 * in the response holder to player jackpot models, then dispatches in order: the token and routes,
 * the cache addition, observer setup, and the two initialization flags. Other statuses are
 * ignored. Both holders are read when a status arrives, not when the collector is built.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.gamification.FirebaseTokenAndRoutesResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.GetJackpotsResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.toPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class InitializeMultiJackpotDataCollector(
    private val getJackpotDataResponse: ObjectRef<GetJackpotsResponse?>,
    private val store: Store<MultiJackpotState>,
    private val getFirebaseTokenAndRoutesResponse: ObjectRef<FirebaseTokenAndRoutesResponse>,
    private val scope: CoroutineScope
) : FlowCollector<FirebaseSetupStatus> {
    override suspend fun emit(value: FirebaseSetupStatus) {
        if (value == FirebaseSetupStatus.Succeeded) {
            val jackpotsV2 = getJackpotDataResponse.element?.data?.jackpots?.map {
                it.toPlayerJackpotModelV2()
            }
            store.dispatch(
                MultiJackpotDataActions.InitializeFirebaseTokenAndRoutes(
                    getFirebaseTokenAndRoutesResponse.element,
                    scope,
                )
            )
            // A missing response, data or jackpot list still dispatches AddJackpotsToCache, with
            // an empty list.
            store.dispatch(
                MultiJackpotDataActions.AddJackpotsToCache(
                    jackpotsV2 ?: emptyList()
                )
            )
            store.dispatch(MultiJackpotDataActions.SetupJackpotObservers)
            store.dispatch(MultiJackpotDataActions.SetIsFirebaseBeingInitialized(false))
            store.dispatch(MultiJackpotDataActions.HasFirebaseAlreadyBeenInitialized(true))
        } else if (value == FirebaseSetupStatus.Failed) {
            // HasFirebaseAlreadyBeenInitialized is left untouched, so a later
            // InitializeMultiJackpotData can start setup again.
            store.dispatch(MultiJackpotDataActions.SetIsFirebaseBeingInitialized(false))
        }
    }
}
