/*
 * A flow that re-emits only the false values of a Boolean source flow. It does this by collecting
 * the source through a BooleanFilterCollector wrapped around the downstream collector.
 */
package com.jalvolia.gaming.common.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out `true` values from [Boolean] flow.
 */
internal class BooleanFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val boolFlow: Flow<Boolean> = source
        val boolCollector: FlowCollector<Boolean> = BooleanFilterCollector(collector)
        boolFlow.collect(boolCollector)
    }
}
