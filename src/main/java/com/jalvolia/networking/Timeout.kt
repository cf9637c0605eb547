/*
 * Records whether a timeout happened and when, as a timestamp.
 */
package com.jalvolia.networking

data class Timeout(val isTimeout: Boolean, val timestamp: Long)
