/*
 * Builds the AuthProvider for dependency wiring and always returns a NativeAuthProvider. Its
 * constructor collects the manager's state in the given scope, so login-state updates stop once
 * that scope is cancelled.
 */
package com.jalvolia.xit.gaming.core.di

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.auth.NativeAuthProvider
import kotlinx.coroutines.CoroutineScope

object AuthProviderModule {
    fun providesAuthenticationProvider(
        appAuthenticationManager: AuthenticationManager,
        trackingCoordinator: TrackingCoordinator,
        coroutineScope: CoroutineScope
    ): AuthProvider {
        return NativeAuthProvider(appAuthenticationManager, trackingCoordinator, coroutineScope)
    }


}
