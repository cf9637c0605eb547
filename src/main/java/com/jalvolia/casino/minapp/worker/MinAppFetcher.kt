/*
 * Plugs this app's MinAppWorker into the shared DKMinAppFetcher. All constructor arguments go
 * straight to the base class, and the dispatcher defaults to Dispatchers.Default.
 */
package com.jalvolia.casino.minapp.worker

import android.content.Context
import androidx.work.OneTimeWorkRequest
import com.jalvolia.gaming.common.minapp.DKMinAppFetcher
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MinAppFetcher(
    context: Context,
    trackingCoordinator: TrackingCoordinator,
    gson: Gson,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : DKMinAppFetcher(dispatcher, context, trackingCoordinator, gson) {

    /**
     * Returns an unbuilt one-time request builder targeting MinAppWorker.
     */
    override fun createWorkRequest(): OneTimeWorkRequest.Builder {
        return OneTimeWorkRequest.Builder(MinAppWorker::class.java)
    }
}
