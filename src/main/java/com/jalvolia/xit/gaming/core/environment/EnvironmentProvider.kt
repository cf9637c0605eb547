/*
 * Contract for reading the current environment once or observing its changes as a StateFlow.
 */
package com.jalvolia.xit.gaming.core.environment

import com.jalvolia.app.Environment

import kotlinx.coroutines.flow.StateFlow

interface EnvironmentProvider {
    val environment: Environment
    val environmentFlow: StateFlow<Environment>
}
