/*
 * Adapts a callback-based AuthenticationProvider to AuthProvider. The flow is seeded with the
 * provider's current login state at construction and then updated on each callback, while logout
 * and login calls pass straight through.
 */
package com.jalvolia.xit.gaming.core.auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class XitAuthProvider(
    private val authenticationProvider: AuthenticationProvider,
) : AuthProvider {

    private val _isLoggedIn = MutableStateFlow(false)
    override fun isLoggedIn(): StateFlow<Boolean> = _isLoggedIn

    init {
        _isLoggedIn.value =authenticationProvider.isLoggedIn()
        authenticationProvider.registerLoggedInCallback {
            _isLoggedIn.value = it

        }
    }

    override fun logOut() {
        authenticationProvider.logOut()
    }

    override fun onLoginClicked() {
        authenticationProvider.goToLogin()
    }

}
