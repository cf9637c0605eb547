/*
 * Closed set of web view link requests, each also typed as DeeplinkAction or MailToAction.
 */
package com.jalvolia.xit.gaming.core.redux.action

import com.jalvolia.redux.Action

sealed interface WebViewActions : Action {
    data class WebViewDeeplinkRequested(
        val deeplink: String,
    ) : WebViewActions, DeeplinkAction {
        /**
         * Copies deeplink into the interface's link property.
         */
        override val link: String = deeplink
    }

    data class WebViewMailToRequested(
        val deeplink: String,
    ) : WebViewActions, MailToAction {
        override val link: String = deeplink
    }
}
