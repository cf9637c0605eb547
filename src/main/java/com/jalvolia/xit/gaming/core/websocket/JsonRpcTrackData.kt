/*
 * Mutable holder, with every field starting null, for connect timing, the last error and response,
 * and reconnect flag and count.
 */
package com.jalvolia.xit.gaming.core.websocket

import okhttp3.Response

data class JsonRpcTrackData(
    var connectAttemptStartTime: Long? = null,
    var connectStartTime: Long? = null,
    var lastError: Throwable? = null,
    var lastResponse: Response? = null,
    var hasReconnects: Boolean? = null,
    var reconnectsCount: Int? = null
)
