/*
 * Declares the two public refer-a-friend event values: login required and web view closed.
 */
package com.jalvolia.marketingplatformsdk.referafriend.presentation.event

enum class ReferAFriendEvent {
    OnUserLoginRequired,
    OnWebViewClosed
}
