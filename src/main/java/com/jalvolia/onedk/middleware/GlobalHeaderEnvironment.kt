/*
 * Builds the global header's store environment. It passes the IO dispatcher to the base class and
 * adds the header middleware after the base middleware. That middleware is configured with
 * tracking, deeplink routing, callbacks, the instance id and the channel changer flag.
 */
package com.jalvolia.onedk.middleware

import com.jalvolia.onedk.GlobalHeaderCallbacks
import com.jalvolia.onedk.GlobalHeaderState
import com.jalvolia.onedk.routing.DeeplinkDispatcher
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GlobalHeaderEnvironment(
    private val trackingCoordinator: TrackingManager,
    private val deeplinkDispatcher: DeeplinkDispatcher,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val callbacks: GlobalHeaderCallbacks,
    private val instanceId: String,
    private val isChannelChangerEnabled: Boolean
) : StoreEnvironment<GlobalHeaderState>(ioDispatcher) {

    /**
     * A getter, so each read builds a new list and calls createGlobalHeaderMiddleware again, with
     * the base middleware first.
     */
    override val middleware: List<(Store<GlobalHeaderState>) -> ((Action) -> Unit) -> ((Action) -> Unit)>
        get() = super.middleware + createGlobalHeaderMiddleware(
            trackingCoordinator = trackingCoordinator,
            deeplinkDispatcher = deeplinkDispatcher,
            callbacks = callbacks,
            instanceId = instanceId,
            isChannelChangerEnabled = isChannelChangerEnabled
        )
}
