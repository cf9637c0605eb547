package com.jalvolia.accountplatformplayspansdk.domain.config

import java.net.URL

/**
 * Product-specific configuration for Playspan features and APIs.
 *
 * @property defaultTimeReminder default time interval between real-money play reminders.
 * @property displayWagerInformationInTimeReminder Whether to include wager information in the real-money play reminder.
 * @property displayBalanceInTimeReminder Whether to include the player's balance in the real-money play reminder.
 * @property timeReminderOptions The allowed time reminder settings.
 * @property transactionManagerBaseApiHost The base API host for Playspan APIs.
 */
data class PlayspanProductConfig(
    val defaultTimeReminder: Int,
    val displayWagerInformationInTimeReminder: Boolean,
    val displayBalanceInTimeReminder: Boolean,
    val timeReminderOptions: List<Int>,
    val transactionManagerBaseApiHost: URL? = null
) {
    /** Creates a configuration without any time reminder options. */
    constructor(
        defaultTimeReminder: Int,
        displayWagerInformationInTimeReminder: Boolean,
        displayBalanceInTimeReminder: Boolean,
        transactionManagerBaseApiHost: URL? = null
    ) : this(
        defaultTimeReminder,
        displayWagerInformationInTimeReminder,
        displayBalanceInTimeReminder,
        emptyList(),
        transactionManagerBaseApiHost
    )
}
