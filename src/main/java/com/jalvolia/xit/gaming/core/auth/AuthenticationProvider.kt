/*
 * Callback-based contract for checking login state, subscribing to its changes, logging out and
 * opening login.
 */
package com.jalvolia.xit.gaming.core.auth

interface AuthenticationProvider {
    fun isLoggedIn() : Boolean
    fun registerLoggedInCallback(callback: (Boolean) -> Unit)
     fun unregisterLoggedInCallback()
    fun logOut()
    fun goToLogin()

}
