/*
 * Serializable lifecycle states for a startup task, where toString prints the class's simple name
 * and Failed also prints the throwable's message.
 */
package com.jalvolia.mobilebase.common.startup

import java.io.Serializable

sealed class StartupTaskStatus: Serializable {
    object Pending: StartupTaskStatus()

    object Started: StartupTaskStatus()

    object Completed: StartupTaskStatus()

    data class Failed(val throwable: Throwable?): StartupTaskStatus() {
        override fun toString(): String {
            // The template prints "null" when throwable or its message is null.
            return "${Failed::class.java.simpleName} - ${throwable?.message}"
        }
    }

    override fun toString(): String {
        return this::class.java.simpleName
    }
}
