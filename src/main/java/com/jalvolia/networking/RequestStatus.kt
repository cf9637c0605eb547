/*
 * Holds one request's timing and size; the size defaults to the string -1.
 */
package com.jalvolia.networking

data class RequestStatus(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var responseSize: String = "-1",
    internal val speed: Long = 0
)
