package com.jalvolia.accountplatform.botman

import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.util.getBaseUrl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** Class that tracks how the BotMan SDK is used within the account SDK. */
class BotManagerCoordinator(
    botManagerConfigurationOwner: BotManagerConfigurationOwner,
    private val botManager: BotManager,
    private val environmentFlow: StateFlow<@JvmWildcard APEnvironment>,
    private val appInfo: APAppInfo,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    private val scope = CoroutineScope(dispatcher)

    private val configurationFlow = botManagerConfigurationOwner.configurationFlow

    init {
        // Re-initialize the SDK whenever the environment or configuration changes while enabled.
        scope.launch {
            // Both inputs are StateFlows and always hold a value, so this also runs once at start
            // with the current values.
            environmentFlow.combine(configurationFlow) { env, config ->
                if (config.enabled) {
                    // Runs on the scope's dispatcher, which is Main by default, whenever
                    // environment or configuration changes.
                    initializeSDK(env)
                }
            }.collectLatest { }
        }
    }

    private fun initializeSDK(env: APEnvironment) {
        botManager.initializeSDK(getBaseUrl(appInfo.operator, env))
    }

    /**
     * Get a key to use when calling the operator REST API.
     *
     * @return a string key or `null` if key generation is not enabled.
     */
    fun getKey(): String? {
        val config = configurationFlow.value
        return when (config.enabled) {
            true -> {
                // Covers calls made before the collector has initialized. This initializes on the
                // caller's thread.
                if (!botManager.isInitialized) {
                    initializeSDK(environmentFlow.value)
                }
                botManager.sensorData
            }
            // When disabled, sensor data is never read.
            false -> null
        }
    }
}
