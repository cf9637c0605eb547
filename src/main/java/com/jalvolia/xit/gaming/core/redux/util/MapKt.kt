package com.jalvolia.xit.gaming.core.redux.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Default time in milliseconds to keep sharing after the last subscriber disappears **/
private const val TIMEOUT_IN_MS = 5000L

/**
 * Utility function for transforming data from one type [T] to another type [M].
 *
 * @param coroutineScope: [CoroutineScope] domain accessible to the [StateFlow]
 * @param mapper: The lambda in charge of transforming data from one type [T] to another type [M]
 * @param timeoutMs: Time in milliseconds the sharing is kept active after the last subscriber disappears.
 * @return [StateFlow] with the corresponding mappedData of type [M].
 */
fun <T, M> StateFlow<T>.map(
    coroutineScope: CoroutineScope,
    mapper: (T) -> M,
    timeoutMs: Long = TIMEOUT_IN_MS
): StateFlow<M> {
    // The mapper also runs once on the current value to seed initialValue, so readers get a mapped
    // value at once. With the default 5000 ms, a subscriber returning within 5 s reuses the
    // running collection.
    return map { originData ->
        mapper(originData)
    }.stateIn(
        scope = coroutineScope,
        started = SharingStarted.WhileSubscribed(timeoutMs),
        initialValue = mapper(value)
    )
}
