/*
 * Composable bar that shrinks linearly from full width to zero over duration milliseconds, filled
 * with a horizontal gradient from startColor to endColor. The animation target starts at 1f and
 * switches to 0f after the first composition, which starts the countdown; finishedListener then
 * receives the final value.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.Green300
import com.jalvolia.xit.gaming.core.theme.green600

@Composable
fun JackpotToastProgressBar(
    modifier: Modifier = Modifier,
    duration: Int = 10_000,
    startColor: Color = green600,
    endColor: Color = Green300,
    finishedListener: ((Float) -> Unit)? = null
) {
    // Remembered, so the flag survives recomposition and the countdown starts only once.
    val hasAnimationStarted = remember { mutableStateOf(false) }

    // Runs once, after the first composition, so the first frame shows the bar at full width
    // before the target drops.
    LaunchedEffect(Unit) { hasAnimationStarted.value = true }

    // With the default 10000 ms, progress is 0.75 after 2500 ms and 0.5 after 5000 ms.
    val progress by animateFloatAsState(
        targetValue = if (hasAnimationStarted.value) 0f else 1f,
        animationSpec = tween(durationMillis = duration, easing = LinearEasing),
        label = "Progress Bar",
        finishedListener = finishedListener
    )

    // Clip and background come before the fractional width, so both follow the shrinking bar.
    Spacer(
        modifier = modifier
            .clip(RoundedCornerShape(4))
            .background(
                brush = Brush.horizontalGradient(listOf(startColor, endColor))
            )
            .fillMaxWidth(progress)
    )
}

@Preview
@Composable
private fun JackpotToastProgressBarPreview() {
    // Supplies a height, because the bar itself sets only its width.
    JackpotToastProgressBar(
        modifier = Modifier.height(height = 4.dp)
    )
}
