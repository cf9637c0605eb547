/*
 * Contract for observing login state as a flow and triggering login or logout.
 */
package com.jalvolia.xit.gaming.core.auth

import kotlinx.coroutines.flow.StateFlow

interface AuthProvider {
    fun isLoggedIn(): StateFlow<Boolean>
    fun logOut()
    fun onLoginClicked()
}
