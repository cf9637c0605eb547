/*
 * The two sign-in states that NavigationAuthStateProvider reports.
 */
package com.jalvolia.mobilebase.navigation

enum class NavigationAuthState {
    LOGGED_IN,
    LOGGED_OUT,
}
