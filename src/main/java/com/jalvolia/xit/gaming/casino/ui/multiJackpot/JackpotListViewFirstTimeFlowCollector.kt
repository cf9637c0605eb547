/*
 * Maps each preferences snapshot to the value stored under jackpotFirstTimeModalKey and emits one
 * boolean per upstream emission.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.datastore.preferences.core.Preferences
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.jackpotFirstTimeModalKey
import kotlinx.coroutines.flow.FlowCollector

class JackpotListViewFirstTimeFlowCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val it: Preferences = value
        val shouldShowJackpotFirstTimeModal: Boolean? = it.get<Boolean>(jackpotFirstTimeModalKey)
        // A snapshot with no value for the key is emitted as false, not skipped.
        val result: Boolean = shouldShowJackpotFirstTimeModal ?: false
        downstream.emit(result)
    }
}
