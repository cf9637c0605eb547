package com.jalvolia.casino.navigation

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel.GeoErrorViewModel
import com.jalvolia.mobilebase.common.startup.StartupTaskResult
import com.jalvolia.mobilebase.geo.viewmodel.GeoManagerViewModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import th.c0_2
import th.x_2

class GeolocationResultTask(private val geoManagerViewModel: GeoManagerViewModel,
														private val geoErrorViewModel: GeoErrorViewModel) {
	/**
	 * Requests a forced geolocation, then turns the first status that passes the filter into a
	 * startup result.
	 */
	suspend operator fun invoke(): StartupTaskResult {
		val deferredResult = CompletableDeferred<StartupTaskResult>()
		// Location status values, keeping only the permitted ones.
		val isPermittedFlow = c0_2(GeoFilterFlow(GeoMapFlow(x_2(geoManagerViewModel.locationState))))

		geoErrorViewModel.requestGeolocation(GeoLocationRequestType.Forced("FTUE"), false, false)

		// Suspends until a value passes the filter, which lets through only true statuses.
		val initialResult = isPermittedFlow.first()

		deferredResult.complete(if (initialResult) {
			StartupTaskResult.Passed
		} else {
			StartupTaskResult.HardFailure(RuntimeException("Geolocation Error Occurred"))
		})

		return deferredResult.await()
	}
}
