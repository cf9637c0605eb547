/*
 * Turns each emitted preferences value into a tooltip flag by reading one key and forwarding the
 * result to the wrapped Boolean collector.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.datastore.preferences.core.Preferences
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.jackpotOptInAvailableToolTipKey as JackpotOptInAvailableToolTipKey
import kotlinx.coroutines.flow.FlowCollector

class JackpotSectionViewPreviewableCollector<T>(
    private val thisUnsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if a value is not Preferences, and a missing key yields false.
        val tooltipState = (value as Preferences).get(JackpotOptInAvailableToolTipKey) ?: false
        thisUnsafeFlow.emit(tooltipState)
    }
}
