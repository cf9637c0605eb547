package com.jalvolia.mobilebase.appstate.appconfig

import com.jalvolia.app.Environment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each app config state of [upstream] to its environment. */
class EnvironmentFlow(
    private val upstream: Flow<AppConfigState>
) : Flow<Environment> {
    /**
     * Each collect subscribes to upstream again, and equal consecutive values are forwarded as
     * they come.
     */
    override suspend fun collect(collector: FlowCollector<Environment>) {
        upstream.collect(EnvironmentCollector(collector))
    }
}
