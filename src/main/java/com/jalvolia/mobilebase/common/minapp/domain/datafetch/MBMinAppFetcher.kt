/*
 * Base fetcher that schedules a background download of minimum-app data, reads the cached JSON
 * file back, and judges freshness from a timestamp in shared preferences. Subclasses supply the
 * work request and the JSON parsing. fetchAndCache enqueues the work, and retrieve reads the file
 * from the app's files directory on the injected dispatcher. isCacheValid compares the stored
 * timestamp plus cacheDays with the current time. The timestamp is written only by
 * writeMinAppCachedOn, so isCacheValid stays false until that has been called.
 */
package com.jalvolia.mobilebase.common.minapp.domain.datafetch

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalvolia.common.util.TimeIncrement
import com.jalvolia.common.util.add
import com.jalvolia.mobilebase.common.minapp.trackers.MinAppTracker
import com.jalvolia.tracking.TrackingCoordinator
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Fetches the minimum required version of the client app.
 *
 * @param context used for IO operations with the filesystem
 */
abstract class MBMinAppFetcher <T>(
    private val dispatcher: CoroutineDispatcher,
    val context: Context,
    val trackingCoordinator: TrackingCoordinator,
) : IDataFetcher<T> {

    private val tracker = MinAppTracker(trackingCoordinator)

    /**
     * Number of days until the cache is invalidated due to time passing.
     */
    open val cacheDays: Int = DEFAULT_CACHE_VALIDITY_DAYS

    /**
     * Uses KEEP under one fixed unique name, so a second call is ignored while earlier work is
     * still pending or running. The work waits until a connected network is available.
     */
    override fun fetchAndCache() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = createWorkRequest()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                workerKey,
                ExistingWorkPolicy.KEEP,
                request
                    .setConstraints(constraints)
                    .build(),
            )
    }


    /**
     * Example implementation:
     * ```
     * gson.fromJson(json, Config::class.java)
     * ```
     */
    abstract fun deserializeData(json: String): T?

    /**
     * Retrieves data from the fetcher.
     * Uses [withContext] to fetch and return the data on the proper thread.
     */
    override suspend fun retrieve(): T? = withContext(dispatcher) {
        // Any failure, including one thrown by deserializeData, is tracked and turned into null,
        // just like a missing file. Callers cannot tell these cases apart.
        return@withContext try {
            val file = context.minAppFile()

            if (!file.exists()) return@withContext null

            deserializeData(file.readText())
        } catch (e: Throwable) {
            tracker.trackError(e, callerOrigin)
            return@withContext null
        }
    }

    abstract fun createWorkRequest(): OneTimeWorkRequest.Builder

    override fun isCacheValid(): Boolean {
        try {
            val lastUpdateDateString = context.getSharedPreferences(
                sharedPrefKey,
                Context.MODE_PRIVATE,
            ).getString(cachedOnKey, null)
            // A missing timestamp returns false, so data that was never cached always counts as
            // stale.
            val lastUpdateDate = lastUpdateDateString?.let { dateFormatter.parse(it) } ?: return false

            // The comparison is strict, so the cache stops being valid once the current time
            // reaches the shifted date. Only ParseException is caught below; other exceptions
            // propagate to the caller.
            val isTimeCacheValid = lastUpdateDate
                .add(TimeIncrement.Days, cacheDays) > Date()

            return isTimeCacheValid
        } catch (e: ParseException) {
            tracker.trackError(e, callerOrigin)
            return false
        }
    }

    companion object {
        private const val callerOrigin = "MBMinAppFetcher"

        private const val minAppFilePath = "min-app-cache.json"
        private const val sharedPrefKey = "MinApp"
        private const val cachedOnKey = "CachedOn"
        private const val workerKey = "MinAppWorker"

        const val DEFAULT_CACHE_VALIDITY_DAYS: Int = 7

        private const val dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"
        /**
         * Shared by the reader and writer, so the stored string always round-trips through the
         * same pattern. Locale.US keeps the output independent of the device locale.
         */
        private val dateFormatter = SimpleDateFormat(dateFormat, Locale.US)

        fun Context.minAppFile() = File(filesDir, minAppFilePath)

        /**
         * Updates the [sharedPrefKey] and [cachedOnKey] values
         * so that cache validity works properly.
         */
        fun writeMinAppCachedOn(context: Context) {
            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            context.getSharedPreferences(sharedPrefKey, Context.MODE_PRIVATE).edit()
                .putString(cachedOnKey, dateFormatter.format(Date()))
                .apply()
        }
    }
}
