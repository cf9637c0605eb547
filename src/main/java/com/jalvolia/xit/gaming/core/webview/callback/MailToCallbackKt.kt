/*
 * Builds a string handler that dispatches each mailto URL as a WebView mail-to-requested action.
 */
package com.jalvolia.xit.gaming.core.webview.callback

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.core.redux.action.WebViewActions

fun mailToCallback (dispatch: (Action) -> Unit): (String) -> Unit = { mailToUrl ->
    dispatch(WebViewActions.WebViewMailToRequested(mailToUrl))
}
