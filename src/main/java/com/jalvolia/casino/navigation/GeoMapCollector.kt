/*
 * Emits the status of each upstream HardGeolocationResult to the wrapped collector; any other
 * value type makes the cast throw.
 */
package com.jalvolia.casino.navigation

import com.jalvolia.mobilebase.geo.model.HardGeolocationResult
import kotlinx.coroutines.flow.FlowCollector

class GeoMapCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		collector.emit((value as HardGeolocationResult).status)
	}
}
