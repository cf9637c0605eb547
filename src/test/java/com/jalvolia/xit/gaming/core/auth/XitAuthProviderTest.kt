/*
 * Checks that `XitAuthProvider` reads the host's login state on creation, updates it through the
 * callback it registers, and passes login and logout on to the host.
 */
package com.jalvolia.xit.gaming.core.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class XitAuthProviderTest {
    /** The host's login source: pull-style state plus one change callback. */
    private class Host(var loggedIn: Boolean) : AuthenticationProvider {
        /**
         * Holds the callback `XitAuthProvider` registered, so the test can call it as the host
         * would.
         */
        var callback: ((Boolean) -> Unit)? = null
        val calls = mutableListOf<String>()
        override fun isLoggedIn() = loggedIn
        override fun registerLoggedInCallback(callback: (Boolean) -> Unit) { this.callback = callback }
        override fun unregisterLoggedInCallback() { callback = null }
        override fun logOut() { calls += "logOut" }
        override fun goToLogin() { calls += "goToLogin" }
    }

    @Test
    fun theLoginStateStartsFromTheHostAndFollowsItsCallbacksWhileLoginAndLogoutAreDelegated() {
        val host = Host(loggedIn = true)
        val auth: AuthProvider = XitAuthProvider(host)

        assertTrue(auth.isLoggedIn().value)
        // The `!!` fails unless `XitAuthProvider` registered its callback when it was created.
        host.callback!!(false)
        assertFalse(auth.isLoggedIn().value)

        auth.onLoginClicked()
        auth.logOut()
        // The order of `host.calls` shows that each call was passed on right away and in turn.
        assertEquals(listOf("goToLogin", "logOut"), host.calls)
    }
}
