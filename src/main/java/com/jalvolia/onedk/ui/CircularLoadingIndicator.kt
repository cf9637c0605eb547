/*
 * Draws an indeterminate circular loading spinner on a Compose Canvas, stroking a moving arc with
 * a gradient brush. The public composable fixes the size, stroke width and round caps, then hands
 * off to a private indicator. That indicator runs four infinite animations from one shared
 * transition: a stepping rotation count, a steady base rotation, and head and tail angles that
 * take turns moving. Each frame these are combined into a start angle and a sweep. A full
 * background circle is drawn first, then the arc is drawn over it through the Brush overload of
 * the shared arc helper.
 */
package com.jalvolia.onedk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.jalvolia.onedk.style.gradient_blue
import com.jalvolia.onedk.style.gradient_purple
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.size

private val CircularIndicatorDiameter = 40.dp

/**
 * One full cycle spans five rotations of 1332 ms each, so the stepping counter runs from 0 to 5
 * over 6660 ms.
 */
private const val RotationsPerCycle = 5
private const val RotationDuration = 1332

/**
 * Both halves are 666 ms: the head moves during the first half of each rotation and the tail
 * during the second.
 */
private const val HeadAndTailAnimationDuration = RotationDuration / 2
private const val HeadAndTailDelayDuration = RotationDuration / 2

/**
 * Added per step as (step * 216) % 360, giving starting offsets 0, 216, 72, 288 and 144, then 0
 * again at step 5 (1080 % 360).
 */
private const val RotationAngleOffset = 216f

private const val BaseRotationAngle = 286f
private const val JumpRotationAngle = 290f
/**
 * Compose measures arc angles clockwise from 3 o'clock, so -90 moves the zero point to 12 o'clock.
 */
private const val StartAngleOffset = -90f

private val CircularEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)

/**
 * Indeterminate circular loading indicator drawn with a gradient brush.
 *
 * @param modifier Modifier (optional)
 * @param gradient Gradient Brush (optional)
 */
@Composable
fun CircularLoadingIndicator(
    modifier: Modifier = Modifier,
    gradient: Brush = Brush.linearGradient(
        0f to gradient_purple,
        0.5f to gradient_blue,
        1f to gradient_purple,
    ),
) {
    // The stroke width and cap chosen here also feed the cap angle offset computed in
    // drawIndeterminateCircularIndicator; a Butt cap would remove that offset.
    CircularProgressIndicator(
        brush = gradient,
        modifier = modifier.size(24.dp),
        strokeWidth = 3.dp,
        strokeCap = StrokeCap.Round,
    )
}

@Composable
private fun CircularProgressIndicator(
    brush: Brush,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    backgroundColor: Color = Color.Transparent,
    strokeCap: StrokeCap = StrokeCap.Square,
) {

    // The stroke width is converted to pixels once here, so the Dp value passed on to the draw
    // helpers is only used for the cap angle offset.
    val density = LocalDensity.current
    val stroke = with(density) {
        Stroke(width = strokeWidth.toPx(), cap = strokeCap)
    }

    // Sharing one transition keeps all four animations on the same clock, so the head, tail and
    // rotations stay in phase.
    val infiniteTransition = rememberInfiniteTransition()
    val currentRotation by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = RotationsPerCycle,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = RotationDuration * RotationsPerCycle,
                easing = LinearEasing,
            ),
        ),
    )
    val baseRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = BaseRotationAngle,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = RotationDuration,
                easing = LinearEasing,
            ),
        ),
    )
    // Head: eases from 0 to 290 over the first 666 ms, then holds at 290 for the rest of the 1332
    // ms rotation.
    val endAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = JumpRotationAngle,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = RotationDuration
                0f at 0 using CircularEasing
                JumpRotationAngle at HeadAndTailAnimationDuration
            },
        ),
    )
    // Tail: holds at 0 for 666 ms, then eases to 290 by 1332 ms. Together with the head, |end -
    // start| grows from 0 to 290 and then shrinks back to 0, so the arc stretches and then
    // contracts in each rotation.
    val startAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = JumpRotationAngle,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = RotationDuration
                0f at HeadAndTailDelayDuration using CircularEasing
                JumpRotationAngle at durationMillis
            },
        ),
    )

    // progressSemantics() with no value marks this node as indeterminate progress for
    // accessibility services.
    val circularProgressSemantics = modifier.progressSemantics()
    val indicatorModifier = circularProgressSemantics.size(CircularIndicatorDiameter)
    // Example: at step 1, with baseRotation and startAngle both 0, the arc starts at 0 + 0 + (216
    // % 360 - 90) = 126 degrees.
    Canvas(indicatorModifier) {
        // The background is drawn first so the arc paints over it; with the default Transparent
        // color it shows nothing.
        drawCircularIndicatorBackground(this, backgroundColor, stroke)
        drawIndeterminateCircularIndicator(
            this,
            startAngle + (baseRotation + (currentRotation * RotationAngleOffset % 360 + StartAngleOffset)),
            strokeWidth,
            abs(endAngle - startAngle),
            brush,
            stroke,
        )
    }
}

private fun drawCircularIndicatorBackground(
    drawScope: DrawScope,
    color: Color,
    stroke: Stroke,
) = drawCircularIndicator(drawScope, 0f, 360f, color, stroke)

private fun drawIndeterminateCircularIndicator(
    drawScope: DrawScope,
    startAngle: Float,
    strokeWidth: Dp,
    sweep: Float,
    brush: Brush,
    stroke: Stroke,
) {
    // A butt cap ends exactly where the arc ends, so no shift is needed.
    val angleOffset = if (stroke.cap == StrokeCap.Butt) {
        0f
    } else {
        // Half of the angle (in degrees) spanned by an arc as long as the stroke width.
        strokeWidth / (CircularIndicatorDiameter / 2) * (180f / PI.toFloat()) / 2f
    }
    // For a 3.dp stroke against the 20.dp radius: 0.15 rad ≈ 8.59°, halved to ≈ 4.30°, which is
    // added to the start angle. The sweep is floored at 0.1 so that when head and tail meet, a
    // small rounded dot is still drawn.
    drawCircularIndicator(
        drawScope,
        startAngle + angleOffset,
        max(sweep, 0.1f),
        brush,
        stroke,
    )
}

/**
 * Draws the solid-color arc used for the background. It reads only size.width, so the rect is
 * always square and based on the width. Example: with an 80 px canvas and a 6 px stroke, the
 * diameter is 74 and topLeft is (3, 3), so the stroke's outer edge spans 0 to 80.
 */
private fun drawCircularIndicator(
    drawScope: DrawScope,
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke,
) = with(drawScope) {
    // To draw this circle we need a rect with edges that line up with the midpoint of the stroke.
    // To do this we need to remove half the stroke width from the total diameter for both sides.
    val diameter = size.width - stroke.width
    val topLeft = Offset(stroke.width / 2, stroke.width / 2)
    val size = Size(diameter, diameter)
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = topLeft,
        size = size,
        style = stroke,
    )
}

/**
 * Uses the same inset geometry as the Color overload but paints with a Brush; the moving arc is
 * drawn through this one.
 */
private fun drawCircularIndicator(
    drawScope: DrawScope,
    startAngle: Float,
    sweep: Float,
    color: Brush,
    stroke: Stroke,
) = with(drawScope) {
    // To draw this circle we need a rect with edges that line up with the midpoint of the stroke.
    // To do this we need to remove half the stroke width from the total diameter for both sides.
    val diameter = size.width - stroke.width
    val topLeft = Offset(stroke.width / 2, stroke.width / 2)
    val size = Size(diameter, diameter)
    drawArc(
        brush = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        topLeft = topLeft,
        size = size,
        style = stroke,
    )
}
