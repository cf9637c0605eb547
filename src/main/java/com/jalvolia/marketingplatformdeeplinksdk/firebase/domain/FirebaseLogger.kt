/*
 * Receives each finished FirebaseEvent; LogToFirebaseUseCase sends all events through it.
 */
package com.jalvolia.marketingplatformdeeplinksdk.firebase.domain

import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.event.FirebaseEvent

interface FirebaseLogger {
    fun logEvent(event: FirebaseEvent)
}
