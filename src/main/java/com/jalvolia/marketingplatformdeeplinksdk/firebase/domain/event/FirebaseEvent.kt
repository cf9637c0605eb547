package com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.event

/**
 * Event data class to be passed to an implementation of FirebaseLogger.
 *
 * @param name The name of the Firebase event.
 * @param params The parameters of the Firebase event.
 */
data class FirebaseEvent(
    val name: String,
    val params: Map<String, Any>
)
