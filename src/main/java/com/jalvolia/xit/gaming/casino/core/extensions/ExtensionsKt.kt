/*
 * Tracks whether the first scrollable UI element is visible in one process-wide flag, which two
 * listeners write from different signals. Also provides px/dp conversions that use the system
 * display density.
 */
@file:JvmName("ExtensionsKt")

package com.jalvolia.xit.gaming.casino.core.extensions

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared by both listeners, so whichever wrote last decides the exposed value.
 */
private val _IsFirstScrollableUiVisible = MutableStateFlow(false)
val isFirstScrollableUiVisible = _IsFirstScrollableUiVisible.asStateFlow()

fun Modifier.listenForFirstItemVisibilityChange() = composed {
    var lastMeasuredHeight by remember { mutableStateOf(0) }

    onGloballyPositioned { layoutCoordinates ->
        val height = layoutCoordinates.size.height
        // A height below the last recorded one means the item is leaving the view
        if (lastMeasuredHeight != 0 && height < lastMeasuredHeight) {
            _IsFirstScrollableUiVisible.value = false
        } else {
            // The first measurement, or any height not below the baseline, becomes the new
            // baseline. For example, 0→200 gives visible, then 200→120 gives not visible while the
            // baseline stays 200.
            lastMeasuredHeight = height
            _IsFirstScrollableUiVisible.value = height > 0
        }
    }
}

/**
 * Divides by the system density. For example, 300 px at density 2.0 gives 150.
 */
fun Int.pxToDp(): Float {
    return this / Resources.getSystem().displayMetrics.density
}

fun Dp.toPx(): Float {
    return (this.value * Resources.getSystem().displayMetrics.density)
}

@SuppressLint("StateFlowValueCalledInComposition", "ComposableNaming")
@Composable
fun ScrollableState.listenForFirstItemVisibilityChange() {
    remember { derivedStateOf { this.canScrollForward } }
    // Set on every recomposition: true only when the list cannot scroll backward, meaning it sits
    // at its top.
    _IsFirstScrollableUiVisible.value = !this.canScrollBackward
    val p = this.canScrollForward
}
