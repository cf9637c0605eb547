@file:JvmName("PermissionsManagerKt")

package com.jalvolia.accountplatformpermissionssdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Relays a [MutableSharedFlow] into a new [MutableSharedFlow], muting every emitted value
 * for which the predicate is true. Values for which the predicate is false are relayed.
 *
 * @param coroutineScope the scope to run the flow collection in.
 * @param predicate function determining whether values should be muted.
 * @return a [MutableSharedFlow] that respects the mute-while predicate.
 */
fun <T> MutableSharedFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
): MutableSharedFlow<T> {
    // With no replay and no buffer, values relayed while nothing collects the returned flow are
    // dropped rather than held. Values emitted into the returned flow never reach the source.
    val sharedFlow = MutableSharedFlow<T>()

    coroutineScope.launch {
        // Collecting a shared flow never completes, so this relay runs until coroutineScope is
        // cancelled.
        this@muteWhile.filterNot(predicate).collect(sharedFlow)
    }

    return sharedFlow
}

/**
 * Relays a [MutableStateFlow] into a new [MutableStateFlow], muting every emitted value
 * for which the predicate is true. Values for which the predicate is false are relayed.
 *
 * @param coroutineScope the scope to run the flow collection in.
 * @param predicate function determining whether values should be muted.
 * @return a [MutableStateFlow] that starts with the current value and respects the predicate.
 */
fun <T> MutableStateFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
): MutableStateFlow<T> {
    // The copy starts with the source's current value even if the predicate would mute it. Like
    // any StateFlow, it drops a relayed value equal to the one it already holds.
    val stateFlow = MutableStateFlow(value)

    coroutineScope.launch {
        this@muteWhile.filterNot(predicate).collect(stateFlow)
    }

    return stateFlow
}

/**
 * Converts a [StateFlow] to a [StateFlow] with the current value as initial value by muting
 * emitted values for which the predicate is true. The result is shared eagerly in [coroutineScope].
 *
 * @param coroutineScope the scope to run the flow collection in.
 * @param predicate function determining whether values should be muted.
 * @return a [StateFlow] that emits the selected value and respects the predicate.
 */
fun <T> StateFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
): StateFlow<T> {
    // The initial value is taken as is, even when the predicate would mute it. Eager start begins
    // collecting at once and holds the source until coroutineScope is cancelled.
    return filterNot(predicate).stateIn(
        scope = coroutineScope,
        started = SharingStarted.Eagerly,
        initialValue = this.value
    )
}

/**
 * Converts a [SharedFlow] to a [SharedFlow] by muting emitted values for which the predicate is true.
 * The result is shared eagerly in [coroutineScope] with the same replay size as the source's replay cache.
 *
 * @param coroutineScope the scope to run the flow collection in.
 * @param predicate function determining whether values should be muted.
 * @return a [SharedFlow] that emits the selected value and respects the predicate.
 */
fun <T> SharedFlow<T>.muteWhile(
    coroutineScope: CoroutineScope,
    predicate: suspend (T) -> Boolean
): SharedFlow<T> {
    // replayCache.size counts the values cached at this moment, not the source's replay capacity.
    // For example, a source built with replay 1 that has not emitted yet gives replay 0 here.
    return filterNot(predicate).shareIn(
        scope = coroutineScope,
        started = SharingStarted.Eagerly,
        replay = this.replayCache.size,
    )
}
