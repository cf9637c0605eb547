package com.jalvolia.financialplatformsdk.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Maps this StateFlow with [transform] into a StateFlow shared in [scope]; its first value is
 * the transform of the current value, so it never lags behind at the start.
 */
internal fun <T, R> StateFlow<T>.transformStateFlow(
    scope: CoroutineScope,
    transform: (T) -> R,
): StateFlow<R> = map { transform(it) }.stateIn(scope, SharingStarted.Eagerly, transform(value))

/**
 * Emits [value] from a new coroutine in [scope], so non-suspending callers can use a flow without
 * a buffer; the emission waits for a collector.
 */
internal fun <T> MutableSharedFlow<T>.emitFrom(scope: CoroutineScope, value: T): Job =
    scope.launch { emit(value) }
