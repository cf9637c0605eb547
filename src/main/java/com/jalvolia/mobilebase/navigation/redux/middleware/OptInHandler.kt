/*
 * Runs a promotion opt-in for a link and routes the user based on the result. isOptInLink checks
 * whether a URI qualifies, and handleOptInLinks takes the promotion id from it through
 * promotionId. The opt-in call runs on the IO dispatcher, and every store dispatch switches to
 * Main. If the user is logged out, they are sent to login, and the same link is handled again as a
 * deeplink once they log in.
 */
package com.jalvolia.mobilebase.navigation.redux.middleware

import android.content.Intent
import android.net.Uri
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.NavigationAuthState
import com.jalvolia.mobilebase.navigation.NavigationEnvironment
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.redux.action.NavigationActions
import com.jalvolia.redux.Store
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

fun handleOptInLinks(navigationEnvironment: NavigationEnvironment, store: Store<NavigationState>, url: Uri) {
    GlobalScope.launch(Dispatchers.IO) {
        // A link with no usable promotion id is dropped without any navigation or log.
        val promotionId = promotionId(url) ?: return@launch
        val result = navigationEnvironment.promotionOptIn(promotionId)
        when (result) {
            is ExternalOptInResult.Failure.OtherFailure -> withContext(Dispatchers.Main) {
                // Any other failure lands the user on the application lobby.
                store.dispatch(NavigationActions.Navigate(MobileBaseScreen.ApplicationLobby.route))
            }
            ExternalOptInResult.Failure.UserNotLoggedIn -> {
                // Re-handle the opt-in link once the user has logged in
                launch {
                    // The first LOGGED_IN value from the auth flow dispatches the original opt-in URL
                    // again as a deeplink, so the opt-in is retried after login.
                    navigationEnvironment.navigationAuthStateProvider.flow
                        .filter { it == NavigationAuthState.LOGGED_IN }
                        .first()
                    withContext(Dispatchers.Main) {
                        val intent = Intent().apply {
                            data = url
                        }
                        store.dispatch(NavigationActions.HandleDeeplink(intent))
                    }
                }

                // This runs straight away, because the child launch above suspends separately
                // while it waits for login.
                withContext(Dispatchers.Main) {
                    store.dispatch(NavigationActions.Navigate(MobileBaseScreen.Login.route))
                }
            }
            is ExternalOptInResult.Success -> {
                withContext(Dispatchers.Main) {
                    // A redirect deeplink takes priority over redirectUrl. If neither is present,
                    // only a warning is logged.
                    result.redirectDeepLink?.let { redirectDeepLink ->
                        val intent = Intent().apply {
                            data = Uri.parse(redirectDeepLink)
                        }
                        store.dispatch(NavigationActions.HandleDeeplink(intent))
                    } ?: result.redirectUrl?.let { redirectUrl ->
                        store.dispatch(NavigationActions.NavigateToDeepLink(redirectUrl))
                    } ?: DkLog.w("NavigationMiddleware", "Plinko Optin Call returned no destination")
                }
            }
        }
    }
}

fun isOptInLink(uri: Uri): Boolean = uri.host == "optin" || uri.pathSegments.contains("optin")

private fun promotionId(uri: Uri): String? =
    if (uri.host == "optin") {
        // With optin as the host, the last path segment is the id, so optin/a/b gives "b". No
        // segments gives null.
        uri.pathSegments.lastOrNull()
    } else {
        val index = uri.pathSegments.indexOf("optin")
        // For /promo/optin/42, index 1 and size 3 give "42". For /promo/optin, optin is the last
        // segment, so the result is null.
        if (index != -1 && index + 1 != uri.pathSegments.size) {
            uri.pathSegments[index + 1]
        } else {
            null
        }
    }
