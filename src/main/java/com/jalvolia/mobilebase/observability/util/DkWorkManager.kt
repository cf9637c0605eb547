/*
 * Defers WorkManager requests: callers queue unique one-time work in a concurrent queue, and
 * onAppBackground later hands each queued item to WorkManager in insertion order.
 */
package com.jalvolia.mobilebase.observability.util

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue

object DkWorkManager {
    private val workQueue = ConcurrentLinkedQueue<DkWork>()

    private fun enqueue(
        worker: DkWork
    ): Boolean {
        // ConcurrentLinkedQueue is unbounded, so add always returns true.
        return workQueue.add(worker)
    }

    fun enqueueBackgroundUniqueWork(
        uniqueWorkName: String,
        existingWorkPolicy: ExistingWorkPolicy,
        work: OneTimeWorkRequest
    ): Boolean {
        return enqueue(DkWork(uniqueWorkName, existingWorkPolicy, work))
    }

    internal fun onAppBackground(context: Context) {
        if (!workQueue.isEmpty()) {
            val workManager = WorkManager.getInstance(context)
            var work = workQueue.poll()
            // Polling until null also drains items added by other threads while the loop runs;
            // each is enqueued as unique work under its stored policy.
            while (work != null) {
                workManager.enqueueUniqueWork(
                    work.name,
                    work.existingWorkPolicy,
                    Collections.singletonList(work.work)
                )
                work = workQueue.poll()
            }
        }
    }
}
