/*
 * Persisted session record for Gson; times are epoch milliseconds.
 */
package com.jalvolia.mobilebase.observability.session.models

import com.google.errorprone.annotations.Keep

@Keep
data class SessionInfo(
    val sessionId: String,
    val sessionStartTime: Long,
    val sessionEndTime: Long
)
