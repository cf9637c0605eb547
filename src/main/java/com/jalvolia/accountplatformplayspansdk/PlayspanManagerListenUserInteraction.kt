package com.jalvolia.accountplatformplayspansdk

import com.jalvolia.accountplatformplayspansdk.domain.event.UserInteractionEvent

/**
 * Update shouldExtendPlayspan to true. The actual playspan call occurs in the Playspan daemon.
 */
internal fun PlayspanManager.onUserInteraction(userInteractionEvent: UserInteractionEvent) {
    // Only a flag, so several interactions before the next daemon call lead to one extension.
    shouldExtendPlayspan = true
}
