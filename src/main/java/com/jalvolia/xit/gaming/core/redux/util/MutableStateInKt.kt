/*
 * Copies a flow's values into a MutableStateFlow that callers can also set.
 */
package com.jalvolia.xit.gaming.core.redux.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun <T> Flow<T>.mutableStateIn(scope: CoroutineScope, initialValue: T): MutableStateFlow<T> {
    val state = MutableStateFlow(initialValue)
    // Launch returns at once, so callers first see initialValue.
    scope.launch {
        collect(state)
    }
    return state
}
