/*
 * Redux actions for the Refer-a-Friend screen: a new web view configuration, a message from the
 * web view, a request to open a URL in a new web view, and confirmation that the new web view
 * opened.
 */
package com.jalvolia.marketingplatformsdk.referafriend.presentation.action

import com.jalvolia.marketingplatformsdk.referafriend.domain.model.ReferAFriendMessage
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.redux.Action

internal sealed class ReferAFriendAction : Action {
    data class OnWebConfigurationUpdate(val configuration: DKWebViewConfiguration) : ReferAFriendAction()
    data class WebMessage(val message: ReferAFriendMessage) : ReferAFriendAction()
    data class OnOpenNewWebView(val url: String) : ReferAFriendAction()
    object OnNewWebViewOpened : ReferAFriendAction()
}
