/*
 * Request body carrying an app id and untyped user events; both fields are nullable.
 */
package com.jalvolia.tracking.api.contract

data class SendUserEventsCommand(
    val appId: String?,
    val userEvents: List<Any>?
)
