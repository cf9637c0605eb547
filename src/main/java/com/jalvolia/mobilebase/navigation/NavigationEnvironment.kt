/*
 * Dependencies for a navigation Redux store: initial state, auth source, middleware and promotion
 * opt-in.
 */
package com.jalvolia.mobilebase.navigation

import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store

interface NavigationEnvironment {
    val initialState: NavigationState
    val navigationAuthStateProvider: NavigationAuthStateProvider
    /**
     * Each middleware takes the store, then the next dispatch function, and returns a dispatch
     * function.
     */
    val middleware: List<(Store<NavigationState>) -> (
        (Action) -> Unit
    ) -> (Action) -> Unit>

    suspend fun promotionOptIn(promotionId: String): ExternalOptInResult
}
