/*
 * Builds MinApp workers for WorkManager by passing the shared Gson, tracking coordinator and
 * repository into each worker's constructor, so the worker gets its dependencies without needing
 * to look them up itself.
 */
package com.jalvolia.sportsbook.minapp.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.jalvolia.casino.minapp.worker.MinAppWorker
import com.jalvolia.gaming.common.minapp.repository.MinAppRepository
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson

class MinAppWorkerFactory(
    private val trackingCoordinator: TrackingCoordinator,
    private val minAppRepository: MinAppRepository,
    private val gson: Gson = Gson()
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String,
                              workerParameters: WorkerParameters): ListenableWorker? {
        // Any other class name yields null, which tells WorkManager this factory does not handle
        // that worker and lets its default creation take over.
        return when (workerClassName) {
            // The match is on the fully qualified JVM class name that WorkManager passes in, so
            // only this exact class is built here.
            MinAppWorker::class.java.name -> {
                MinAppWorker(appContext,
                    workerParameters,
                    gson,
                    trackingCoordinator,
                    minAppRepository)
            }
            else -> null
        }
    }
}
