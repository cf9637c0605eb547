/*
 * Turns a flow of stored preferences into a flow of booleans by wrapping each downstream collector
 * in JackpotListViewFirstTimeFlowCollector.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JackpotListViewFirstTimeFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        this.upstream.collect(JackpotListViewFirstTimeFlowCollector(collector))
    }
}
