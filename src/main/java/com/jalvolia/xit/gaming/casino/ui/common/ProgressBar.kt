package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.xit.gaming.core.theme.Green400
import com.jalvolia.xit.gaming.core.theme.Yellow700

/**
 * @param progress The progress of the progress bar
 * @param color The color of the progress bar. Ignored if [gradient] is specified.
 * @param gradient Progress bar fill color gradient
 * @param backgroundColor Background color of the progress bar
 * @param backgroundAlpha The background alpha of the progress bar
 * @param height The height of the progress bar. Default: [8.dp]
 * @param cornerRadius The corner radius of the progress bar. Default: [6.dp]
 * @param animationSpec Animation spec for progress animation. Defaults to [tween] with 1000 millisecond duration and 200 millisecond delay.
 */
@Composable
fun AnimatedProgressBar(
    progress: Int = 0,
    color: Color = Yellow700,
    gradient: Brush? = null,
    backgroundColor: Color = Color.Gray,
    backgroundAlpha: Float = 0.4f,
    height: Dp = 8.dp,
    cornerRadius: Dp = 6.dp,
    animationSpec: AnimationSpec<Float>? = null,
) {
    // Holds the target percentage. It starts at the first progress, so the bar appears already
    // filled to that value instead of animating up from zero.
    var animatedProgress by remember { mutableStateOf(progress) }
    // Converts the 0 to 100 percentage into a width fraction, e.g. progress 50 gives 0.5, half the
    // track. Later changes animate over 1000 ms after a 200 ms delay unless animationSpec is
    // given.
    val animatedPercentage by animateFloatAsState(
        targetValue = animatedProgress / 100f,
        animationSpec = animationSpec ?: tween(
            durationMillis = 1000,
            delayMillis = 200
        ),
        label = "ProgressAnimation"
    )
    // Restarts whenever progress changes and copies it into the target state, which starts the
    // animation toward the new value.
    LaunchedEffect(progress) {
        animatedProgress = progress
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .height(height)
                .background(backgroundColor.copy(alpha = backgroundAlpha))
                .fillMaxWidth(100f)
        ) {
            // Width is set before the clip, so the rounded corners follow the filled part's
            // current width rather than the whole track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedPercentage)
                    .clip(RoundedCornerShape(cornerRadius))
                    .height(height)
                    .animateContentSize()
                    .then(
                        if (gradient != null) {
                            // A given gradient always takes precedence, and color is then unused.
                            Modifier.background(brush = gradient)
                        } else {
                            // The rectangle fill is enough here because the clip above already
                            // rounds the corners.
                            Modifier.background(color = color, shape = RectangleShape)
                        }
                    )
            )
        }
    }
}

/**
 * @param progress The progress of the progress bar
 * @param color The color of the progress bar
 * @param backgroundColor Background color of the progress bar
 * @param backgroundAlpha The background alpha of the progress bar
 * @param height The height of the progress bar. Default: [8.dp]
 * @param cornerRadius The corner radius of the progress bar. Default: [6.dp]
 */
@Composable
fun ProgressBar(
    progress: Int = 0,
    color: Color = Yellow700,
    backgroundColor: Color = Color.Gray,
    backgroundAlpha: Float = 0.4f,
    height: Dp = 8.dp,
    cornerRadius: Dp = 6.dp,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .height(height)
                .background(backgroundColor.copy(alpha = backgroundAlpha))
                .fillMaxWidth(100f)
        ) {
            // Unlike the animated version, this jumps straight to the new width: progress 10 fills
            // a tenth of the track at once.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(cornerRadius))
                    .height(height)
                    .background(color)
                    .fillMaxWidth(progress / 100f)
            ) {}
        }
    }
}

/**
 * Shows the full, half, tenth and empty states in the default color and in Green400.
 */
@Preview
@Composable
fun ProgressBarPreview() {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        ProgressBar(progress = 100)
        ProgressBar(progress = 50)
        ProgressBar(progress = 10)
        ProgressBar(progress = 0)
        ProgressBar(progress = 100, color = Green400)
        ProgressBar(progress = 50, color = Green400)
        ProgressBar(progress = 10, color = Green400)
        ProgressBar(progress = 0, color = Green400)
    }
}
