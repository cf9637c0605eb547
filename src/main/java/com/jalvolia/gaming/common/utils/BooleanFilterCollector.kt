/*
 * Passes values on to the wrapped collector only when they are false, dropping true ones; each
 * value must be a Boolean at runtime, or the cast fails.
 */
package com.jalvolia.gaming.common.utils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out `true` [Boolean] flow values.
 */
internal class BooleanFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value as Boolean == false) {
            collector.emit(value)
        }
    }
}
