/*
 * A CoroutineWorker base that gets a value from the subclass's fetchData and stores it as the
 * min-app cache. It first calls MBMinAppFetcher.writeMinAppCachedOn, then converts the value to
 * JSON with Gson and writes it to the min-app file. doWork runs the fetch and then the cache step.
 * A null fetch, or any error thrown, is sent to the tracker and ends the work as failure.
 */
package com.jalvolia.mobilebase.common.minapp.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.jalvolia.mobilebase.common.minapp.domain.datafetch.MBMinAppFetcher
import com.jalvolia.mobilebase.common.minapp.trackers.MinAppTracker
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class MBMinAppWorker<T>(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val gson: Gson,
    trackingCoordinator: TrackingCoordinator,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        private const val callerOrigin = "MBMinAppWorker"
    }
    val tracker = MinAppTracker(trackingCoordinator)

    @Throws(UnsupportedEncodingException::class)
    abstract suspend fun fetchData(): T?

    open suspend fun cacheData(data: T) {
        // The file work runs on the injected dispatcher, which is IO by default. Only a
        // NullPointerException is caught and tracked here. Any other exception, such as an IO
        // error, passes up to doWork, which reports it as a failure.
        withContext(dispatcher) {
            try {
                MBMinAppFetcher.writeMinAppCachedOn(appContext)

                val file = with(MBMinAppFetcher) { appContext.minAppFile() }
                val fileText = gson.toJson(data)
                file.writeText(fileText)
            } catch (e: NullPointerException) {
                tracker.trackError(e, callerOrigin)
            }
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // cacheData returns Unit, so the elvis only fires when fetchData returns null. In that
            // case an exception is thrown, so the run is tracked and fails instead of succeeding.
            fetchData()?.let {
                cacheData(it)
            } ?: throw NullPointerException("Fetch data returned null")
            Result.success()
        } catch (e: Throwable) {
            tracker.trackError(e, callerOrigin)
            Result.failure()
        }
    }
}
