package com.jalvolia.accountplatformplayspansdk

import com.jalvolia.accountplatformplayspansdk.core.extension.awaitUnlock
import com.jalvolia.accountplatformplayspansdk.domain.models.ActivePlayspan

/**
 * Waits until no new Playspan is in progress, then returns the active Playspan.
 */
internal suspend fun PlayspanManager.getActivePlayspanResult(): ActivePlayspan? {
    // The job is joined only after any in-progress setup finishes, so that setup's job is awaited
    // too.
    return newPlayspanInProgressMutex.awaitUnlock(action = { awaitPlayspanJob() })
}
