/*
 * Holds the value that authProvider.isLoggedIn() returns, read once when the view model is
 * constructed.
 */
package com.jalvolia.xit.gaming.core

import androidx.lifecycle.ViewModel

import com.jalvolia.xit.gaming.core.auth.AuthProvider

class AuthenticationViewModel(
    authProvider: AuthProvider,
) : ViewModel() {
    val isLoggedIn = authProvider.isLoggedIn()
}
