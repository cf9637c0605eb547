/*
 * Startup step that asks for a forced geolocation, then waits on the location state: non-null
 * results are mapped to their status, false statuses are dropped, and the outcome becomes a
 * StartupTaskResult.
 */
package com.jalvolia.casino.navigation

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.common.startup.StartupTaskResult
import com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull

class GeolocationResultTask(private val geoManagerViewModel: GeoManagerViewModel,
														private val geoErrorViewModel: GeoErrorViewModel) {
	suspend operator fun invoke(): StartupTaskResult {
		val deferredResult = CompletableDeferred<StartupTaskResult>()
		// Location status values, keeping only the permitted ones.
		val isPermittedFlow = GeoFilterFlow(GeoMapFlow(geoManagerViewModel.locationState.filterNotNull())).filterNotNull()

		// Starts a forced request tagged "FTUE" before the wait below begins on the location
		// state.
		geoErrorViewModel.requestGeolocation(GeoLocationRequestType.Forced("FTUE"), false, false)

		// Suspends until a true status arrives, since false ones are filtered out, so the value
		// here is then true.
		val initialResult = isPermittedFlow.first()

		deferredResult.complete(if (initialResult) {
			StartupTaskResult.Passed
		} else {
			StartupTaskResult.HardFailure(RuntimeException("Geolocation Error Occurred"))
		})

		return deferredResult.await()
	}
}
