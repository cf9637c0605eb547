/*
 * Lifecycle states of a task; analytics reports success only for SUCCESS.
 */
package com.jalvolia.mobilebase.taskmanager.task

enum class TaskStatus {
    NOT_STARTED,
    WAITING_FOR_RETRY,
    RUNNING,
    SUCCESS,
    FAILURE
}
