package com.jalvolia.gaming.common.utils

import kotlinx.coroutines.flow.first

/**
 * Suspends until the gaming session handler reports that Playspan is not busy
 * and returns that first non-busy value.
 */
internal suspend fun GamingGatedActionUtilityImpl.requirePermissionsPlayspanBusy(): Boolean {
    // This always returns false. It throws NoSuchElementException if the flow completes without
    // emitting false.
    return BooleanFilterFlow(gamingSessionHandler.isPlayspanBusy)
        .first()
}
