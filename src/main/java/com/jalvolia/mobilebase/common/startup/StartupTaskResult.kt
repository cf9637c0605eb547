package com.jalvolia.mobilebase.common.startup

/**
 * Outcome of one startup task. A HardFailure always carries a throwable, while a SoftFailure may
 * have none.
 */
sealed class StartupTaskResult {
    /**
     * Indicates the task executed successfully without issues.
     */
    object Passed : StartupTaskResult()

    /**
     * Indicates the task was skipped as it was not applicable or needed.
     */
    object Skipped : StartupTaskResult()

    /**
     * Indicates the task had a recoverable failure.
     */
    data class SoftFailure(val throwable: Throwable? = null): StartupTaskResult()

    /**
     * Indicates the task had an unrecoverable failure.
     */
    data class HardFailure(val throwable: Throwable): StartupTaskResult()
}
