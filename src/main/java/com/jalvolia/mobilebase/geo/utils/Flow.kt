/*
 * Derives filtered copies of state and shared flows: values the predicate accepts are dropped, and
 * the source is collected in the given scope until that scope is cancelled.
 */
package com.jalvolia.mobilebase.geo.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.filterNot

// Each overload returns a new flow of the same kind that is fed from this one,
// with its values passed through [predicate], in [coroutineScope].
fun <T> muteWhile(flow: MutableStateFlow<T>,
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : MutableStateFlow<T> =
    MutableStateFlow(flow.value).also { mutableStateFlow ->
        coroutineScope.launch {
            // Only values for which predicate returns false are copied; the seed above is
            // flow.value, which predicate never checks.
            flow.filterNot(predicate).collect(mutableStateFlow)
        }
    }

/**
 * Collection starts at once, and initialValue is the source's current value, also not run through
 * predicate.
 */
fun <T> muteWhile(flow: StateFlow<T>,
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : StateFlow<T> =  flow.filterNot(predicate).stateIn(
    scope = coroutineScope,
    started = SharingStarted.Eagerly,
    initialValue = flow.value
)

fun <T> muteWhile(flow: MutableSharedFlow<T>,
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : MutableSharedFlow<T> =
    MutableSharedFlow<T>().also { mutableSharedFlow ->
        coroutineScope.launch {
            // The new flow has no replay or buffer, so values that arrive while it has no
            // subscribers are lost.
            flow.filterNot(predicate).collect(mutableSharedFlow)
        }
    }

/**
 * Replay is read once from the source's cache now: a cache holding 1 value gives replay 1, an
 * empty cache gives 0.
 */
fun <T> muteWhile(flow: SharedFlow<T>,
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : SharedFlow<T> =  flow.filterNot(predicate).shareIn(
    scope = coroutineScope,
    started = SharingStarted.Eagerly,
    replay = flow.replayCache.size
)
