package com.jalvolia.xit.gaming.core.websocket

import ki.f0_2

/**
 * Every field starts null. Because these are vars, equals and hashCode change as fields are set.
 */
data class JsonRpcTrackData(
    var connectAttemptStartTime: Long? = null,
    var connectStartTime: Long? = null,
    var lastError: Throwable? = null,
    var lastResponse: f0_2? = null,
    var hasReconnects: Boolean? = null,
    var reconnectsCount: Int? = null
)
