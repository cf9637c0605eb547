/*
 * Turns WebView navigation and close actions into ReferAFriendEvent values passed to the supplied
 * callback. A URL whose path contains "/login" maps to OnUserLoginRequired through the private
 * effect mapper. A user cancel maps to OnWebViewClosed.
 */
package com.jalvolia.marketingplatformsdk.referafriend.presentation.callback

import android.webkit.WebResourceRequest
import com.jalvolia.marketingplatformsdk.referafriend.presentation.event.ReferAFriendEffect
import com.jalvolia.marketingplatformsdk.referafriend.presentation.event.ReferAFriendEvent

class LoginCallbackHelper(private val loginCallback: (ReferAFriendEvent) -> Unit) {
    private fun handleLoginCallback(effect: ReferAFriendEffect) {
        // Only the two auth effects produce events; any other effect is ignored.
        when (effect) {
            ReferAFriendEffect.RequiresAuth -> loginCallback(ReferAFriendEvent.OnUserLoginRequired)
            ReferAFriendEffect.UserCancelledAuth -> loginCallback(ReferAFriendEvent.OnWebViewClosed)
            else -> {}
        }
    }

    internal fun handleUrlLoading(request: WebResourceRequest): Boolean {
        val path = request.url.path
        // A null path counts as no match; the check is a substring test, so "/account/login/start"
        // also matches.
        if (path?.contains("/login") == true) {
            handleLoginCallback(ReferAFriendEffect.RequiresAuth)
            return true
        }

        return false
    }

    internal fun handleUserCancelsAuthentication(): Boolean {
        handleLoginCallback(ReferAFriendEffect.UserCancelledAuth)
        return true
    }
}
