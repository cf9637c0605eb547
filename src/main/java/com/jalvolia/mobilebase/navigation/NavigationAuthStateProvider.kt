/*
 * Exposes the auth state both as a Flow and as a current value.
 */
package com.jalvolia.mobilebase.navigation

import kotlinx.coroutines.flow.Flow

interface NavigationAuthStateProvider {
    val flow: Flow<NavigationAuthState>
    val current: NavigationAuthState
}
