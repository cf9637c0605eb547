/*
 * Refer-a-Friend web view message: either an error with its throwable, or share data.
 */
package com.jalvolia.marketingplatformsdk.referafriend.domain.model

internal sealed class ReferAFriendMessage {
    data class Error(val throwable: Throwable) : ReferAFriendMessage()
    data class Share(val data: String) : ReferAFriendMessage()
}
