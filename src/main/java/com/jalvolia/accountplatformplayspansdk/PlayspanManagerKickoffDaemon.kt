/*
 * Repeatedly refreshes the Playspan: flags the daemon as running, updates once with the caller's
 * entrypoint, then loops with DAEMON_CALL, pausing daemonDelay between calls.
 */
package com.jalvolia.accountplatformplayspansdk

import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.kickoffPlayspanDaemon(
    manager: PlayspanManager,
    entrypoint: PlayspanEntrypoint
) {
    manager.isPlayspanDaemonRunningMutableStateFlow.value = true

    // kickoff the first playspan call with the given entrypoint
    manager.updatePlayspanAndEmit(entrypoint)

    // Returns early when the scope is cancelled, rather than waiting out another delay.
    if (!this.isActive) return

    delay(PlayspanManager.daemonDelay)

    while (true) {
        manager.updatePlayspanAndEmit(PlayspanEntrypoint.DAEMON_CALL)

        if (!this.isActive) return

        delay(PlayspanManager.daemonDelay)
    }
}
