package com.jalvolia.accountplatform.accountpage

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollEffectCollector(
    private val scrollState: ScrollState,
    private val collectedValue: MutableState<Float>
): FlowCollector<Boolean> {
    /**
     * True values are ignored.
     */
    override suspend fun emit(value: Boolean) {
        // On false: reset the collected value, or once it passed 0.9 scroll back by the max offset
        if(value.not()) {
            if(collectedValue.value <= 0.9f) {
                collectedValue.value = 0.0f
            } else {
                collectedValue.value = 1.0f
                // Scrolling by minus maxValue reaches offset 0 from any position. For example, a
                // maxValue of 800 gives scrollBy(-800f).
                scrollState.scrollBy((0).minus(scrollState.maxValue).toFloat())
            }
        }
    }
}
