/*
 * Holds one in-memory flag for whether a session launch is in progress; it starts false and is
 * reset only by markSessionAsIdle.
 */
package com.jalvolia.accountplatform.authentication.domain.repository

class APSessionLaunchRepo {
    private var _isSessionRunning: Boolean = false

    fun isSessionRunning(): Boolean = _isSessionRunning

    fun markSessionAsRunning() {
        _isSessionRunning = true
    }

    fun markSessionAsIdle() {
        _isSessionRunning = false
    }
}
