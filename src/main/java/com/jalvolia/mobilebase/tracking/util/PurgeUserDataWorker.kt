/*
 * WorkManager worker that wipes all of the app's user data through ActivityManager and then
 * returns success.
 */
package com.jalvolia.mobilebase.tracking.util

import android.app.ActivityManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PurgeUserDataWorker(
    private val context: Context,
    params: WorkerParameters,
) : Worker(context, params) {

    companion object {
        const val NAME = "PurgeUserDataWorker"
    }

    override fun doWork(): Result {
        val am: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Android kills the app process as part of clearing its data.
        am.clearApplicationUserData()
        return Result.success()
    }
}
