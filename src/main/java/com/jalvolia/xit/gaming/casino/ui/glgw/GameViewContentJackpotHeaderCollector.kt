/*
 * Turns each preferences snapshot it receives into the multi-jackpot header toggle value. It then
 * forwards that Boolean to a wrapped downstream collector.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware.multiJackpotHeaderToggleKey
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class GameViewContentJackpotHeaderCollector<T: Preferences>(
    private val thisUnsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A snapshot with no value stored under the toggle key yields false, so downstream always
        // receives a non-null Boolean.
        val transformed = value[multiJackpotHeaderToggleKey] ?: false
        // Suspends until the downstream collector has handled the value.
        return thisUnsafeFlow.emit(transformed)
    }
}
