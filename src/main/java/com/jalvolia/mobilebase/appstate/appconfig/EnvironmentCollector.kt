/*
 * Adapts a collector of environments to accept app config states, forwarding each state's
 * environment downstream; a null state fails the cast.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.app.Environment
import kotlinx.coroutines.flow.FlowCollector

class EnvironmentCollector(
    private val downstream: FlowCollector<Environment>
): FlowCollector<AppConfigState?> {
    override suspend fun emit(value: AppConfigState?) {
        downstream.emit((value as AppConfigState).environment)
    }
}
