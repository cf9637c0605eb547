/*
 * Wraps a Boolean flow so that its collectors receive only the true values, through
 * GeoFilterCollector.
 */
package com.jalvolia.casino.navigation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GeoFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(GeoFilterCollector(collector))
}
