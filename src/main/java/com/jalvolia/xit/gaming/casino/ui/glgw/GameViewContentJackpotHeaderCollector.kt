package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware.multiJackpotHeaderToggleKey
import i4.d_2
import kotlinx.coroutines.flow.FlowCollector

private class GameViewContentJackpotHeaderCollector<T: d_2>(
    private val thisUnsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing value for multiJackpotHeaderToggleKey becomes false, so the downstream flow
        // only receives non-null Booleans.
        val transformed = value.b(multiJackpotHeaderToggleKey) ?: false
        return thisUnsafeFlow.emit(transformed)
    }
}
