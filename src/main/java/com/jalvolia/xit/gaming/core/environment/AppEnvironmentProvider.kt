/*
 * Exposes the environment from the app configuration state in two ways: as a direct read of the
 * current value, and as a StateFlow that follows later configuration changes. The flow is derived
 * from the same configuration state, so both reflect one source.
 */
package com.jalvolia.xit.gaming.core.environment

import com.jalvolia.app.Environment
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AppEnvironmentProvider(
    private val appConfigManager: AppConfigManager
) : EnvironmentProvider {

    private val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO
    )

    /**
     * Reads the configuration state on every access. Right after a change it may differ briefly
     * from environmentFlow, which is updated by a coroutine on the IO dispatcher.
     */
    override val environment: Environment
        get() = appConfigManager.stateFlow.value.environment
    /**
     * This StateFlow is built once at construction, seeded with the current environment and
     * collected eagerly in scope.
     */
    override val environmentFlow: StateFlow<Environment> =
        appConfigManager.stateFlow
            .map { it.environment }
            .stateIn(scope, SharingStarted.Eagerly, appConfigManager.stateFlow.value.environment)
}
