/*
 * Selects the failed tasks from a list, in their original order.
 */
package com.jalvolia.mobilebase.taskmanager.utils

import com.jalvolia.mobilebase.taskmanager.task.Task
import com.jalvolia.mobilebase.taskmanager.task.TaskStatus

val List<Task>.dlq get() = this.filter { it.taskStatus == TaskStatus.FAILURE }
