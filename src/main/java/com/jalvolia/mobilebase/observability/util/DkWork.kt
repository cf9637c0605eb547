/*
 * Holds one deferred WorkManager request: its unique name, conflict policy and the one-time
 * request to enqueue.
 */
package com.jalvolia.mobilebase.observability.util

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest

data class DkWork(
    val name: String,
    val existingWorkPolicy: ExistingWorkPolicy,
    val work: OneTimeWorkRequest
)
