/*
 * Fixed actor message strings; each value equals its constant's name.
 */
package com.jalvolia.accountplatformplayspansdk.core.api

internal enum class PlayspanActorMessage(val message: String) {
    SERVICE_CREATED("SERVICE_CREATED"),
    PLAYSPAN_CREATED("PLAYSPAN_CREATED")
}
