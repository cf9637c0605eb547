package com.jalvolia.marketingplatformsdk.referafriend.presentation.state

import com.jalvolia.marketingplatformsdk.referafriend.domain.model.ReferAFriendMessage
import com.jalvolia.mobilebase.DKWebViewConfiguration

/**
 * State of the Refer A Friend screen.
 *
 * @param webConfiguration Configuration for the web view, or null if not set.
 * @param currentMessage The message to display, or null if none.
 * @param openNewWebViewUrl The URL to open in a new web view, or null if none.
 */
internal data class ReferAFriendState(
    val webConfiguration: DKWebViewConfiguration? = null,
    val currentMessage: ReferAFriendMessage? = null,
    val openNewWebViewUrl: String? = null
)
