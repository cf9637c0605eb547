/*
 * Immutable settings for the bot manager; enabled defaults to false.
 */
package com.jalvolia.accountplatform.botman

data class BotManagerConfiguration(
    val enabled: Boolean = false,
)
