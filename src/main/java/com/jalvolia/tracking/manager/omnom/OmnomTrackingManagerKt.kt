/*
 * Extends any Flow with timedChunk, which turns it into a flow of lists by way of TimedChunkFlow.
 */
@file:JvmName("OmnomTrackingManagerKt")

package com.jalvolia.tracking.manager.omnom

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.flow.Flow

private const val TAG = "OmnomTrackingManager"

@OptIn(ObsoleteCoroutinesApi::class)
fun <T> Flow<T>.timedChunk(
    delayInMs: Long,
    isBackgroundedFlow: Flow<Boolean>,
    delayPredicate: () -> Boolean,
): Flow<List<T>> {
    // Only the resultFlow of TimedChunkFlow is exposed to callers.
    return TimedChunkFlow(this, isBackgroundedFlow, delayInMs, delayPredicate).resultFlow
}
