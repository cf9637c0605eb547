/*
 * Sends a finished task's name, success flag and run duration to bootstrap analytics when tracking
 * is on. A successful task with no SDK dependency is dropped if it ran under the threshold. If the
 * task's SDK is known to SDKManager, that SDK's version is added as a dimension.
 */
package com.jalvolia.mobilebase.taskmanager.task

import com.jalvolia.mobilebase.observability.bootstraper.BootstrapAnalytics
import com.jalvolia.mobilebase.taskmanager.sdk.SDKManager
import java.io.Serializable

internal object TaskObservability {

    private const val VERSION_KEY = "version"
    private const val TASK_DURATION_THRESHOLD = 10

    fun trackExecution(task: Task, track: Boolean) {
        if (!track) {
            return
        }

        // Avoiding tasks that ran too quickly to report.
        if (task.taskStatus == TaskStatus.SUCCESS && task.sdkDependency == null) {
            // For example, a duration of 9 is skipped and 10 is reported; failed tasks and tasks
            // with an SDK dependency bypass this check.
            if (task.runDuration < TASK_DURATION_THRESHOLD) {
                return
            }
        }

        val additionalDimensions: MutableMap<String, Serializable> = mutableMapOf()

        task.sdkDependency?.let {
            val sdkInfo = SDKManager.getSdk(it)
            sdkInfo?.let { info ->
                additionalDimensions[VERSION_KEY] = info.version
            }
        }

        BootstrapAnalytics.reportBootstrapStartupTasks(
            task.name,
            task.taskStatus == TaskStatus.SUCCESS,
            task.runDuration,
            additionalDimensions,
        )
    }
}
