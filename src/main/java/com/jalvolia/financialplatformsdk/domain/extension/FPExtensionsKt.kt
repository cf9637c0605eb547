package com.jalvolia.financialplatformsdk.domain.extension

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * A cancelled or already resumed continuation silently drops the value instead of throwing.
 */
internal fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    // We only want to resume the continuation once so we need to guard against throwing on an already resumed
    // continuation.
    if (isActive) {
        resume(value)
    }
}
