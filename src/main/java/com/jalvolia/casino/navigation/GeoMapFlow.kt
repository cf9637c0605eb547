/*
 * Maps a HardGeolocationResult flow to a Boolean flow of each result's status by collecting
 * upstream through GeoMapCollector.
 */
package com.jalvolia.casino.navigation

import com.jalvolia.mobilebase.geo.model.HardGeolocationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GeoMapFlow(private val upstream: Flow<HardGeolocationResult>) : Flow<Boolean> {
	override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(GeoMapCollector(collector))
}
