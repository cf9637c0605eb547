/*
 * Holds one store built by the injected factory and exposes its state and dispatch. Redirect
 * intents that come back from the browser are checked for the callback marker and turned into a
 * completion action. Completed states then feed webviewCallbackScript, which yields a script only
 * for the Trustly provider. The companion helpers classify URLs by substring alone and never touch
 * the store.
 */
package com.jalvolia.financialplatformsdk.oauth.manager

import android.content.Intent
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction.CompleteSecureBrowserOAuth
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction.ResetToInitialState
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState.SecureBrowserOAuthCompleted
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserStoreFactory
import com.jalvolia.redux.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class SecureBrowserManager(secureBrowserStoreFactory: SecureBrowserStoreFactory) {

    /**
     * Built once per manager, so every caller of this instance shares the same state.
     */
    private val store: Store<SecureBrowserState> = secureBrowserStoreFactory()

    val state: StateFlow<SecureBrowserState> = store.stateFlow

    fun dispatch(action: SecureBrowserAction) = store.dispatch(action)

    /**
     * Each completed state that is emitted maps to at most one script string, and other providers
     * emit nothing.
     */
    val webviewCallbackScript: Flow<String> = state
        .filterIsInstance<SecureBrowserOAuthCompleted>()
        .flatMapConcat { completedState ->
            when (completedState.flowProvider) {
                "Trustly" -> flowOf("javascript:window.proceedToTrustlyChooseAccount();")
                else -> emptyFlow()
            }
        }

    fun handleSecureRedirectIntent(intent: Intent) {
        val redirectUrlSnippets: List<String?> = listOf(
            intent.data?.host,
            intent.data?.pathSegments?.firstOrNull()
        )

        // Passes when either the host or the first path segment equals the marker exactly, e.g. a
        // URI whose host is trustlycallback.
        if (!redirectUrlSnippets.contains("trustlycallback")) return

        // The last path segment is read as a flow type name. A missing segment, or a name that
        // valueOf rejects, gives null instead of throwing.
        val type: SecureBrowserFlowType? = try {
            intent.data?.pathSegments?.lastOrNull()?.let { SecureBrowserFlowType.valueOf(it) }
        } catch (exception: Exception) {
            null
        }

        // The reducer takes the completed state's type and provider from the opened state, so this
        // flow type does not reach it.
        store.dispatch(
            CompleteSecureBrowserOAuth(
                flowType = type
            )
        )
    }

    fun resetToInitialState() =
        store.dispatch(
            ResetToInitialState
        )

    companion object {
        // The login path is tested first, so a URL that contains both substrings is reported as
        // Trustly.
        fun getSecureBrowserFlowProvider(url: String): String {
            return when {
                url.contains("/step/oauth/login") -> "Trustly"
                url.contains("verifiedach")       -> "PlaidNuvei"
                else                              -> "Unknown Provider"
            }
        }

        fun isSecureRedirectUrl(url: String): Boolean {
            return url.contains("/step/oauth/login") ||
                    url.contains("verifiedach")
        }
    }
}
