/*
 * Draws a small downward-pointing triangle for a Material 3 tooltip, only while the given
 * TooltipState reports it visible. The preview composable builds a state and shows it once.
 */
package com.jalvolia.xit.gaming.core.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.TooltipState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.graphics.Path
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolTipPreview() {
    val tooltipState = TooltipState()
    val scope = rememberCoroutineScope()

    // LaunchedEffect(Unit) runs once when the preview enters composition, so show() is called only
    // a single time; show() suspends, so it needs a coroutine.
    LaunchedEffect(Unit) {
        scope.launch { tooltipState.show() }
    }
    TooltipArrow(tooltipState, Color.White)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipArrow(
    tooltipState: TooltipState,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn while the tooltip is hidden, so the canvas takes up no space then.
    if (tooltipState.isVisible) {
        Canvas(
            modifier = modifier
                .size(25.dp, 10.dp),
        ) {
            // Triangle pointing down: tip at bottom centre, base along the top edge.
            drawPath(
                Path().apply {
                    moveTo(size.width / 2, size.height)
                    lineTo(0f, 0f)
                    lineTo(size.width, 0f)
                    close()
                },
                color,
            )
        }
    }
}
