package com.jalvolia.marketing.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.isActive

/**
 * Safely resume a coroutine, doing nothing if this coroutine context
 * is no longer active.
 */
internal inline fun <T> Continuation<T>.resumeSafely(value: T) {
    // A cancelled caller is never resumed, so the value is silently dropped.
    if (context.isActive) {
        resume(value)
    }
}
