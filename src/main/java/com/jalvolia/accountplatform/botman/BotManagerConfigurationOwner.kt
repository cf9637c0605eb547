package com.jalvolia.accountplatform.botman

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Owner of configuration for the [BotManagerCoordinator]. */
class BotManagerConfigurationOwner {
    /**
     * Starts disabled. StateFlow skips equal values, so repeating enable or disable emits nothing.
     */
    private var _configurationFlow = MutableStateFlow(BotManagerConfiguration())
    internal val configurationFlow: StateFlow<BotManagerConfiguration> = _configurationFlow.asStateFlow()

    /** Enable use of BotMan key generation. Use [disableBotManager] to disable BotMan. */
    fun enableBotManager() {
        // A new value makes the coordinator re-initialize with the current environment.
        _configurationFlow.value = BotManagerConfiguration(enabled = true)
    }

    /**
     * Disable use of BotMan key generation.
     *
     * Use [enableBotManager] to re-enable BotMan and re-initialize it with the current environment.
     */
    fun disableBotManager() {
        _configurationFlow.value = BotManagerConfiguration(enabled = false)
    }
}
