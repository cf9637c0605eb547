/*
 * Callback contract the host implements to show SDK messages, each tagged with a Reason and a
 * follow-up Action, and to receive session time updates.
 */
package com.jalvolia.accountplatformplayspansdk

import com.jalvolia.accountplatformplayspansdk.timer.model.SessionTime

interface PlayspanUXManager {
    enum class Reason {
        SUCCESS,
        RESTRICTED_PLAYSPAN_CLIENT_CHECK,
        RESTRICTED_PLAYSPAN_INTERNAL_CHECK,
        TIME_REMINDER,
        LOGOUT,
    }

    enum class Action {
        TRANSACTION_HISTORY,
        NONE,
    }

    /**
     * Title and message arrive as ready-to-show text, and Action.NONE means no follow-up is
     * offered.
     */
    fun displayPlayspanMessage(
        title: String,
        message: String,
        reason: Reason,
        action: Action,
    )

    fun onSessionTimeChange(sessionTime: SessionTime)
}
