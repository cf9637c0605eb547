/*
 * Holds the retry list that nested Runners share by reference.
 */
package com.jalvolia.mobilebase.taskmanager.task

internal data class RunnerQueues(
    val retryQueue: MutableList<Task> = mutableListOf()
)
