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

import th.z_2

// Each overload returns a new flow of the same kind that is fed from this one,
// with its values passed through [predicate], in [coroutineScope].
fun <T> MutableStateFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : MutableStateFlow<T> =
    MutableStateFlow(value).also { mutableStateFlow ->
        coroutineScope.launch {
            // Equal consecutive values are skipped and fast updates conflated; collection lasts
            // until coroutineScope is cancelled.
            z_2(this@muteWhile, predicate).collect(mutableStateFlow)
        }
    }

fun <T> StateFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : StateFlow<T> =  z_2(this, predicate).stateIn(
    scope = coroutineScope,
    started = SharingStarted.Eagerly,
    initialValue = value
)

/**
 * With no replay or buffer, values that arrive while nothing subscribes are dropped.
 */
fun <T> MutableSharedFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : MutableSharedFlow<T> =
    MutableSharedFlow<T>().also { mutableSharedFlow ->
        coroutineScope.launch {
            z_2(this@muteWhile, predicate).collect(mutableSharedFlow)
        }
    }

/**
 * Replay is sized by the values held now: a replay-3 source holding one value gives replay 1.
 */
fun <T> SharedFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
) : SharedFlow<T> =  z_2(this, predicate).shareIn(
    scope = coroutineScope,
    started = SharingStarted.Eagerly,
    replay = replayCache.size
)
