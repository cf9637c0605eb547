/*
 * Holds an error's message and stack trace; both are optional.
 */
package com.jalvolia.marketingplatformsdk.notification.redux.state

data class NotificationErrorInfoState(
    val message: String? = null,
    val stackTrace: String? = null,
)
