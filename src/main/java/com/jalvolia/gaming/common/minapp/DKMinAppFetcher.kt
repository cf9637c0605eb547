/*
 * Turns fetched minimum-app JSON into a MinAppResponse with the injected Gson, fitting that
 * response type into the generic base fetcher.
 */
package com.jalvolia.gaming.common.minapp

import android.content.Context
import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse
import com.jalvolia.mobilebase.common.minapp.domain.datafetch.MBMinAppFetcher
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineDispatcher

@Instrumented
abstract class DKMinAppFetcher(
    dispatcher: CoroutineDispatcher,
    context: Context,
    trackingCoordinator: TrackingCoordinator,
    val gson: Gson,
) : MBMinAppFetcher<MinAppResponse>(dispatcher, context, trackingCoordinator) {
    /**
     * Gson fills fields by reflection, so JSON keys that are absent leave those non-null map
     * properties null.
     */
    override fun deserializeData(json: String): MinAppResponse {
        return gson.fromJson(json, MinAppResponse::class.java)
    }

}
