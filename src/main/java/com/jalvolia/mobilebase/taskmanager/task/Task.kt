/*
 * Wraps a suspend function as a named unit of work with a status, retry counting and timing. run
 * moves the status from NOT_STARTED or WAITING_FOR_RETRY to RUNNING, then to SUCCESS,
 * WAITING_FOR_RETRY or FAILURE, passes that status to onResult and then records the execution with
 * TaskObservability. Callers may call run again after a WAITING_FOR_RETRY result. A successful
 * task with an sdkDependency reports that SDK to CriticalSdks.
 */
package com.jalvolia.mobilebase.taskmanager.task

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import java.util.Date

data class Task(
    val priority: Priority,
    val task: suspend () -> Unit,
    val dependencyFunctions: List<Task> = emptyList(),
    val name: String,
    val maxRetry: Int = 3,
    val asynchronous: Boolean = false,
    val sdkDependency: Sdk? = null
) {
    var retryCount = 0
        private set

    var runDuration: Long = 0
        private set
    var totalDuration: Long = 0
        private set

    var taskStatus = TaskStatus.NOT_STARTED
        private set

    // true once the task has started, unless it is waiting for a retry
    private val started: Boolean
        get() = taskStatus != TaskStatus.NOT_STARTED && taskStatus != TaskStatus.WAITING_FOR_RETRY

    val hasDependants: Boolean
        get() = dependencyFunctions.isEmpty().not()

    private suspend fun launch(block: suspend CoroutineScope.() -> Unit) {
        // coroutineScope suspends the caller, while runBlocking blocks the current thread; both
        // rethrow the block's exception, so the catch in run sees failures either way.
        if (asynchronous) coroutineScope { block() } else runBlocking { block() }
    }

    // calls the main task function
    suspend fun run(
        track: Boolean = true,
        onResult: suspend (TaskStatus) -> Unit = {}
    ) {
        if (started) {
            // do not start tasks that are running or already finished
            logErrorEvent("Illegal task state: $taskStatus")
            onResult(TaskStatus.FAILURE)
            return
        }

        // Only reruns after a retry wait count, so the first attempt leaves retryCount at 0.
        if (taskStatus == TaskStatus.WAITING_FOR_RETRY) ++retryCount

        taskStatus = TaskStatus.RUNNING

        val startedOn = Date()

        // runDuration holds only the latest attempt, while totalDuration adds up every attempt.
        val stopTimer = {
            runDuration = Date().time - startedOn.time
            totalDuration += runDuration
        }

        try {
            launch {
                task()
                taskStatus = TaskStatus.SUCCESS
                onSuccess()
            }
        } catch (throwable: Throwable) {
            // With maxRetry 3, failures at retryCount 0, 1 and 2 wait for retry and the failure at
            // 3 is permanent, giving four attempts in all.
            taskStatus = if (retryCount < maxRetry) {
                TaskStatus.WAITING_FOR_RETRY
            } else {
                TaskStatus.FAILURE
            }
            onFailure(throwable, taskStatus == TaskStatus.FAILURE)
        } finally {
            // Runs on success and failure alike, so the timing and onResult always see the final
            // status of this attempt.
            stopTimer()
            onResult(taskStatus)
        }

        TaskObservability.trackExecution(this, track)
    }

    private fun logErrorEvent(reason: String, e: Throwable? = null) {
        DkLog.e(TAG, "Task Failed: $name - $reason", e)
    }

    private fun logSuccessEvent() {
        if (sdkDependency == null) return
        DkLog.i(TAG, "Task Success: $name")
    }

    private fun onFailure(e: Throwable? = null, permanent: Boolean = false) {
        logErrorEvent(if (permanent) "Permanently" else "Waiting for retry", e)
    }

    private fun onSuccess() {
        sdkDependency?.let { criticalSdk -> CriticalSdks.onInitialized(criticalSdk) }
        logSuccessEvent()
    }
}
