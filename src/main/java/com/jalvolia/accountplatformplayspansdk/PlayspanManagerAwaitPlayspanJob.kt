package com.jalvolia.accountplatformplayspansdk

import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan

/**
 * Waits for the running Playspan job, then returns the active Playspan.
 */
internal suspend fun PlayspanManager.awaitPlayspanJob(): ActivePlayspan? {
    // With no job running, this returns the current value without waiting.
    playspanJob?.join()

    return _activePlayspan
}
