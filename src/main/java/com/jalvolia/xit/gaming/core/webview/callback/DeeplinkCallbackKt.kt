/*
 * Builds a string handler that dispatches each deeplink URL as a WebView deeplink-requested
 * action.
 */
package com.jalvolia.xit.gaming.core.webview.callback

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.core.redux.action.WebViewActions

fun deeplinkCallback (dispatch: (Action) -> Unit): (String) -> Unit = { deeplinkUrl ->
    dispatch(WebViewActions.WebViewDeeplinkRequested(deeplinkUrl))
}
