/*
 * Builds the navigation layer's objects from their dependencies: a deeplink dispatcher from a
 * Context, an environment that bundles initial state, middleware, the auth-state provider and
 * promotion opt-in, a manager on top of that environment, and an attributions network service. The
 * dispatcher and link handler feed the environment, and the environment feeds the manager, so they
 * must be created in that order.
 */
package com.jalvolia.mobilebase.navigation.di

import android.content.Context
import com.jalvolia.networking.helpers.ServiceFactory
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import com.jalvolia.mobilebase.navigation.NavigationAuthStateProvider
import com.jalvolia.mobilebase.navigation.NavigationEnvironment
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.linkHandling.ExternalOptInHandler
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem
import com.jalvolia.mobilebase.navigation.manager.AppNavigationManager
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.navigation.network.service.AttributionsService
import com.jalvolia.mobilebase.navigation.redux.middleware.createNavigationMiddleware
import com.jalvolia.mobilebase.navigation.redux.middleware.trackingMiddleware
import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store

object NavigationModule {

    fun providesDeeplinkDispatcher(context: Context): DeeplinkDispatcher {
        return DeeplinkDispatcher(context)
    }

    fun providesNavigationEnvironment(
        deeplinkDispatcher: DeeplinkDispatcher,
        linkHandlerSystem: LinkHandlerSystem,
        mbTracker: MbTracker,
        navigationAuthStateProvider: NavigationAuthStateProvider,
        externalOptInHandler: ExternalOptInHandler
    ): NavigationEnvironment {
        // Each call returns a new anonymous environment that captures the given dependencies.
        return object : NavigationEnvironment {
            override val initialState: NavigationState = NavigationState(null)
            /**
             * Tracking middleware is listed before navigation middleware, and `this` hands this
             * same environment object to the navigation middleware.
             */
            override val middleware: List<(Store<NavigationState>) -> ((Action) -> Unit) -> (Action) -> Unit> = listOf(
                trackingMiddleware(mbTracker),
                createNavigationMiddleware(
                    deeplinkDispatcher,
                    linkHandlerSystem,
                    this
                )
            )
            override val navigationAuthStateProvider = navigationAuthStateProvider
            /**
             * Suspends until the external handler returns its opt-in result for the promotion.
             */
            override suspend fun promotionOptIn(promotionId: String): ExternalOptInResult {
                return externalOptInHandler.externalOptIn(promotionId)
            }
        }
    }

    fun providesNavigationManager(navigationEnvironment: NavigationEnvironment): NavigationManager {
        return AppNavigationManager(navigationEnvironment)
    }

    fun providesAttributionsService(
        networking: DkNetworking,
        apiBaseDomain: BaseDomain,
    ): AttributionsService {
        // Builds the service from the networking client and the base domain, each paired with a
        // label string, plus the service interface class.
        return ServiceFactory.create(
            networking, "networking", apiBaseDomain, "apiBaseDomain",
            apiBaseDomain, AttributionsService::class.java
        )
    }
}
