/*
 * Passes each true value on to the wrapped collector and drops each false one.
 */
package com.jalvolia.casino.navigation

import kotlinx.coroutines.flow.FlowCollector

class GeoFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		val isPermitted = value as Boolean
		if(isPermitted) {
			collector.emit(value)
		}
	}
}
