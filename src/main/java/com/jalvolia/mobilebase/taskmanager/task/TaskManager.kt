package com.jalvolia.mobilebase.taskmanager.task

import com.jalvolia.mobilebase.taskmanager.utils.dlq
import java.util.LinkedList

/**
 * Manages task execution
 *
 * @param beforeExecutionBlock: Function to run before tasks are run
 * @param afterExecutionBlock: Function to run after tasks have been run
 * @param track: If set to true, will report the absolute execution time and success status of the
 * task. If set to false, will not do so.
 */

class TaskManager(
    private val beforeExecutionBlock: () -> Unit = { },
    private val afterExecutionBlock: () -> Unit = { },
    private val track : Boolean = true
) {

    private val tasks: MutableList<Task> = mutableListOf()
    internal var completedTasks: List<Task> = listOf()

    // Counts the given tasks plus those reachable through dependencyFunctions, breadth first. This
    // total decides when onTaskComplete fires.
    private fun countTasks(tasks: List<Task>): Int {
        val queue = LinkedList<Task>(tasks)
        val ids = mutableSetOf<Task>()
        var count = 0
        while (queue.isNotEmpty()) {
            val task = queue.poll()
            if (!ids.contains(task)) {
                count++
            } else {
                continue
            }
            queue.addAll(task.dependencyFunctions)
        }
        return count
    }

    /**
     * Executes tasks
     *
     * @param tasksToRun: List of tasks to run
     * @param onTaskComplete: Function to run upon task completion
     */
    private suspend fun execute(
        tasksToRun: List<Task>,
        onTaskComplete: (List<Task>) -> Unit
    ) {
        beforeExecutionBlock()
        val tasksCompleted: MutableList<Task> = mutableListOf()
        val totalTasks = countTasks(tasksToRun)
        val runner = Runner(
            tasks = tasksToRun,
            track = track
        ) {
            tasksCompleted.add(it)
            // onTaskComplete fires only when the completion count equals totalTasks. If fewer
            // tasks report, it never fires and completedTasks keeps its previous value.
            if (totalTasks == tasksCompleted.size) {
                completedTasks = tasksCompleted
                onTaskComplete(tasksCompleted)
            }
        }
        runner.run()
        // Runs once runner.run() returns, whether or not onTaskComplete has fired.
        afterExecutionBlock()
    }

    /**
     * Adds a new task
     *
     * @param task: Task to add
     */
    fun addTask(task: Task) {
        tasks.add(task)
    }

    /**
     * Checks if task is defined in queue
     *
     * @param task: Task to check
     */
    fun containsTask(task: Task): Boolean {
        return tasks.contains(task)
    }

    /**
     * Checks if task is failed and in DLQ
     *
     * @param task: Task to check
     */
    fun containsTaskInDLQ(task: Task): Boolean {
        // Reads the list from the last fully completed run, which is empty until one finishes.
        return completedTasks.dlq.contains(task)
    }

    /**
     * Executes all tasks
     *
     * @param onTaskComplete: Function to run upon task completion
     */
    suspend fun executeTasks(onTaskComplete: (List<Task>) -> Unit = { _ -> }) {
        // Takes a snapshot and then clears the queue, so tasks added while this run executes wait
        // for the next call.
        val tasksToRun = tasks.toList()
        tasks.clear()
        execute(tasksToRun, onTaskComplete)
    }

    /**
     * Executes tasks associated with label
     *
     * @param onCompletionTask: Function to run upon task completion
     */
    suspend fun executeTasks(label: String, onCompletionTask: (List<Task>) -> Unit = { _ -> }) {
        val tasksToRun: MutableList<Task> = mutableListOf()
        tasks.forEach {
            if (it.name == label) {
                tasksToRun.add(it)
            }
        }
        // Tasks with other labels stay queued.
        tasks.removeAll { it.name == label }
        execute(tasksToRun, onCompletionTask)
    }
}
