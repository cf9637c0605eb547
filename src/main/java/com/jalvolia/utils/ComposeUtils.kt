package com.jalvolia.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.min

/**
 * A composable function that renders the provided content in its own restartable scope.
 */
@Composable
internal fun ScopedView(content: @Composable () -> Unit) {
    content()
}

/**
 * Draws a border around the element whose colour and width depend on how often it
 * recomposed since the last three-second timeout.
 */
private val recomposeModifier =
    Modifier.composed(inspectorInfo = debugInspectorInfo { }) {
        // A plain array rather than state, so counting during composition does not itself schedule
        // another recomposition.
        val totalCompositions = remember { arrayOf(0L) }
        totalCompositions[0]++
        val totalCompositionsAtLastTimeout = remember { mutableStateOf(0L) }
        // Keyed on the count, so every recomposition restarts the timer; the snapshot is taken
        // only after 3 quiet seconds.
        LaunchedEffect(totalCompositions[0]) {
            // Wait for 3 seconds and then reset comps count
            delay(3000L)
            totalCompositionsAtLastTimeout.value = totalCompositions[0]
        }
        Modifier.drawWithCache {
            onDrawWithContent {
                drawContent()
                val compositions = totalCompositions[0]
                val compositionsAtLastTimeout = totalCompositionsAtLastTimeout.value
                // For example, 7 compositions with 4 at the last timeout gives 3, drawn as a 3dp
                // border.
                val recompositionCountSinceTimeout = compositions - compositionsAtLastTimeout
                // Nothing is drawn for zero-size elements or once the count has caught up with the
                // timeout snapshot.
                if (size.minDimension > 0 && recompositionCountSinceTimeout > 0) {
                    // Beyond two, colour moves linearly between the two ends: 51 recompositions
                    // gives a fraction of 0.5, and 101 or more sit at the far end.
                    val (baseColor, rectSize) = when (recompositionCountSinceTimeout) {
                        1L -> Color.Blue to 1.toFloat()
                        2L -> Color.Green to 2.dp.toPx()
                        else -> lerp(
                            Color.Yellow.copy(alpha = 0.8f),
                            Color.Red.copy(alpha = 0.5f),
                            min(1f, (recompositionCountSinceTimeout - 1) / 100f),
                        ) to recompositionCountSinceTimeout.toInt().dp.toPx()
                    }

                    // A stroke is centred on its path, so insetting by half its width keeps the
                    // border inside the bounds.
                    val halfWidth = rectSize / 2
                    val borderTopLeft = Offset(halfWidth, halfWidth)
                    val borderSize = Size(size.width - rectSize, size.height - rectSize)

                    // A border wider than half the element fills it completely
                    val shouldFill = (rectSize * 2) > size.minDimension

                    drawRect(
                        brush = SolidColor(baseColor),
                        topLeft = if (shouldFill) Offset.Zero else borderTopLeft,
                        size = if (shouldFill) size else borderSize,
                        style = if (shouldFill) Fill else Stroke(rectSize),
                    )
                }
            }
        }
    }

/**
 * All callers share one composed modifier, yet each element still gets its own remembered
 * counters.
 */
fun Modifier.recomposeHighlighter(): Modifier = this.then(recomposeModifier)

/**
 * a click handler that includes a debounce mechanism.
 *
 * @param debouncePeriodMillis The debounce time window in milliseconds.
 * @param onClick The handler to be invoked when a debounced click occurs.
 * @return A debounced click handler that limits the rate of invocations.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun wrapInDebounce(
    debouncePeriodMillis: Long = 300,
    onClick: () -> Unit
): () -> Unit {
    val lastClickTime = remember { mutableStateOf(0L) }
    val debouncedClick: () -> Unit = remember(lastClickTime, debouncePeriodMillis, onClick) {
        {
            val currentTime = System.currentTimeMillis()
            // The stored time starts at 0, so the first click always passes.
            if (currentTime - lastClickTime.value >= debouncePeriodMillis) {
                onClick()
            }
            // Updated even for suppressed clicks, so clicks closer together than the period keep
            // being dropped.
            lastClickTime.value = currentTime
        }
    }
    return debouncedClick
}
