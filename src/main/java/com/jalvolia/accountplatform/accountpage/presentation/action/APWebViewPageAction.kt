package com.jalvolia.accountplatform.accountpage.presentation.action

import com.jalvolia.redux.Action

/**
 * Redux Action interface for webview page.
 */
sealed interface APWebViewPageAction : Action {

    /**
     * An action to close the WebView.
     */
    object CloseWebviewAction : Action
}
