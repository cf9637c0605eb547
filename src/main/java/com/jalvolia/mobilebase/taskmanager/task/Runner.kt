package com.jalvolia.mobilebase.taskmanager.task

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import kotlinx.coroutines.coroutineScope

/**
 * Runs provided tasks.
 *
 * @param tasks The tasks to run
 * @param runnerQueues Object to reference run tasks between nested calls of `Runner`
 * @param isChild Whether the `Runner` is being used in a nested, dependency context
 * @param track Passed on to each task when it is run
 */
internal class Runner(
    tasks: List<Task> = emptyList(),
    internal  val runnerQueues: RunnerQueues = RunnerQueues(),
    private val isChild: Boolean = false,
    internal val track: Boolean = true,
    private val onCompletionTask: (Task) -> Unit
) {
    private val _tasks = tasks.toMutableList()

    /**
     * Nested runners share this queue through runnerQueues, so only the top-level runner clears
     * it.
     */
    private val retryTasks = runnerQueues.retryQueue.also {
        // clear retryTasks queue as this is the entry point of runner
        if (!isChild) it.clear()
    }

    private fun addToRetry(task: Task) {
        retryTasks.add(task)
    }

    private suspend fun runQueue() {
        // The sort is stable, so tasks with equal levels keep their given order.
        _tasks.sortBy { it.priority.level } // run in ascending priority level

        while (_tasks.isNotEmpty()) {
            val task = _tasks.removeAt(0) //no need to wait for queued task to finish to remove
            task.run(track = track) { status ->
                when(status) {
                    TaskStatus.SUCCESS -> {
                        if (task.hasDependants) {
                            coroutineScope {
                                // Dependants run only after their parent succeeds, in a child that
                                // shares the retry queue.
                                Runner(task.dependencyFunctions, runnerQueues, isChild = true, onCompletionTask = onCompletionTask, track = track).run()
                            }
                        }
                    }
                    TaskStatus.WAITING_FOR_RETRY ->  addToRetry(task)
                    TaskStatus.FAILURE -> {
                        //do nothing
                    }
                    else -> DkLog.e(TAG, "${task.name} - $status - Invalid task status")
                }

                // Retried tasks are reported only once they finally succeed or fail.
                when(status) {
                    // run on success and failure only
                    TaskStatus.SUCCESS, TaskStatus.FAILURE -> onCompletionTask(task)
                    else -> { /*do nothing*/ }
                }
            }
        }
    }

    /**
     * Runs a queue of tasks, when all tasks are processed it repeats with the tasks that were queued for retry.
     */
    suspend fun run() {
        runQueue()

        // Children leave their retries to the top-level runner, which re-runs them after the whole
        // tree finishes.
        if (isChild) return
        if (retryTasks.isNullOrEmpty()) return

        // some tasks are retry
        _tasks.addAll(retryTasks)
        // Cleared before recursing, so this pass collects new retries; it repeats until a pass
        // queues none.
        retryTasks.clear()
        run()
    }
}
