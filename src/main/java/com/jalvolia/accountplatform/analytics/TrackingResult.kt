/*
 * Success and failure outcomes, each paired with a title string.
 */
package com.jalvolia.accountplatform.analytics

enum class TrackingResult(val title: String) {
    SUCCESS("Success"),
    FAILURE("Failure")
}
