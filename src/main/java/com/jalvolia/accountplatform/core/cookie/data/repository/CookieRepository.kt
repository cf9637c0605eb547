package com.jalvolia.accountplatform.core.cookie.data.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Repository responsible for managing cookies and JWE token lifecycle.
 */
class CookieRepository {

    /**
     * Stores the JWE token received from login.
     */
    private var jweToken: String? = null

    /**
     * SharedFlow used to emit cookie names that need to be removed.
     * Replay is 1 so the latest cookie list is always available.
     */
    private val cookiesFlow = MutableSharedFlow<List<String>>(replay = 1)

    /**
     * Stores the cookies present at login time.
     */
    var loginCookies: List<String> = emptyList()


    /**
     * Suspends until cookie names are available.
     * Returns the last emitted cookie list, or an empty list if none was emitted.
     */
    suspend fun getCookiesToRemove(): List<String> = cookiesFlow.replayCache.lastOrNull() ?: emptyList()

    /**
     * Retrieves the current stored JWE token.
     * @return String? The token or null if not set.
     */
    fun getJWEToken(): String? = jweToken


    /**
     * Called when the user successfully logs in to set the JWE token.
     * @param jweToken The JWE token received from login.
     */
    fun setJWEOnLogin(jweToken: String?) {
        // Passing null clears any stored token, so getJWEToken returns null until a later login
        // sets one.
        this.jweToken = jweToken
    }

    /**
     * Emits cookie names that need to be removed.
     * @param cookies List of cookie names.
     */
    fun updateCookiesToRemove(cookies: List<String>) {
        // The return value of tryEmit is ignored. With replay = 1 each emit replaces the
        // previously kept list, so a later getCookiesToRemove gets only the newest list, and
        // callers already suspended there resume with it.
        cookiesFlow.tryEmit(cookies)
    }
}
