/*
 * Wraps the gaming session time, which defaults to "00:00" with a null second argument.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

import com.jalvolia.accountplatform.accountpage.domain.model.GamingSessionTime

data class SessionTimeState(
    val time: GamingSessionTime = GamingSessionTime("00:00", null),
)
