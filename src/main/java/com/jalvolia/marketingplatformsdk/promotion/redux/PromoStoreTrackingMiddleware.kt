package com.jalvolia.marketingplatformsdk.promotion.redux

import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

/**
 * Middleware that passes every action on to the next dispatcher unchanged.
 */
class PromoStoreTrackingMiddleware {
    /**
     * Forwards each action to next exactly once, unchanged. The store argument is never read.
     */
    operator fun invoke(): (Store<PromoStore.State>) -> ((Action) -> Unit) -> (Action) -> Unit =
        createMiddleware { _: Store<PromoStore.State>, next: (Action) -> Unit, action: Action ->
            next(action)
        }
}
