package com.jalvolia.financialplatformsdk.balance

/**
 * The status of the balance refresh.
 */
enum class RefreshStatus {
    /**
     * No refresh is in progress; every other entry describes a refresh that is running.
     */
    Idle,

    /**
     * The balance is being refreshed manually.
     */
    ManualRefresh,

    /**
     * The balance is being refreshed in the background.
     */
    DaemonRefresh,

    /**
     * The balance is being refreshed in the background on a schedule (poll).
     */
    Scheduled,
}
