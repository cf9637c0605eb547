/*
 * Background worker that fetches min-app configuration. The base MBMinAppWorker is given the
 * context, worker parameters, Gson, tracking and dispatcher. fetchData supplies the MinAppResponse
 * by asking the injected MinAppRepository for the GNOG config.
 */
package com.jalvolia.casino.minapp.worker

import android.content.Context
import androidx.work.WorkerParameters
import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse
import com.jalvolia.gaming.common.minapp.repository.MinAppRepository
import com.jalvolia.mobilebase.common.minapp.domain.worker.MBMinAppWorker
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MinAppWorker(
    context: Context,
    workerParams: WorkerParameters,
    gson: Gson,
    trackingCoordinator: TrackingCoordinator,
    private val minAppRepository: MinAppRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : MBMinAppWorker<MinAppResponse>(context, workerParams, gson, trackingCoordinator, dispatcher) {
    /**
     * The annotation declares the checked exception for Java callers, so an encoding failure from
     * the repository call propagates out of fetchData.
     */
    @Throws(UnsupportedEncodingException::class)
    override suspend fun fetchData(): MinAppResponse? {
        // A null result from the repository passes straight back to the base worker.
        return minAppRepository.getGNOGMinAppConfig()
    }
}
