package com.jalvolia.accountplatform.core.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Draws a straight bottom border.
 * @param strokeWidth Width of the border line.
 * @param color Color of the border line.
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color): Modifier = composed(
    factory = {
        val strokeWidthPx = with(LocalDensity.current) {
            // toPx needs the current density, which is why this runs inside composed. For example,
            // 1.dp at density 2.625 gives a 2.625 px stroke.
            strokeWidth.toPx()
        }
        Modifier.drawBehind {
            val width = this.size.width
            val height = this.size.height
            // The line sits on y = height and its stroke is centred on that line, so half the
            // stroke width falls below the drawn bounds.
            drawLine(
                color = color,
                start = Offset(x = 0f, y = height),
                end = Offset(x = width, y = height),
                strokeWidth = strokeWidthPx
            )
        }
    }
)


/**
 * Draws a bottom border with rounded corners.
 * @param strokeWidth Width of the border line.
 * @param color Color of the border line.
 * @param cornerRadiusDp Radius of the rounded corners.
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color, cornerRadiusDp: Dp): Modifier = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        val cornerRadiusPx = with(density) { cornerRadiusDp.toPx() }

        Modifier.drawBehind {
            // For example, width 100, height 40 and radius 8 give side lines from y 0 to 32, arc
            // boxes 16 by 16 at (0, 24) and (84, 24), and a bottom line from x 8 to 92. The radius
            // must be at most half the width and half the height, or the arc boxes overlap and the
            // lines run backwards.
            val width = size.width
            // Angles run clockwise from three o'clock with y pointing down. So the left arc sweeps
            // from 90 (bottom) to 180 (left), and the right arc from 0 to 90.
            val height = size.height

            // Left line
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(0f, height - cornerRadiusPx),
                strokeWidth = strokeWidthPx
            )

            // Bottom-left arc
            drawArc(
                color = color,
                startAngle = 90f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(0f, height - (cornerRadiusPx * 2)),
                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )

            // Bottom line
            drawLine(
                color = color,
                start = Offset(cornerRadiusPx, height),
                end = Offset(width - cornerRadiusPx, height),
                strokeWidth = strokeWidthPx
            )

            // Bottom-right arc
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(width - (cornerRadiusPx * 2), height - (cornerRadiusPx * 2)),
                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )

            // Right line
            drawLine(
                color = color,
                start = Offset(width, 0f),
                end = Offset(width, height - cornerRadiusPx),
                strokeWidth = strokeWidthPx
            )
        }
    }
)


/**
 * Draws a top border with rounded corners.
 * @param strokeWidth Width of the border line.
 * @param color Color of the border line.
 * @param cornerRadius Radius of the rounded corners.
 */
fun Modifier.topBorder(strokeWidth: Dp, color: Color, cornerRadius: Dp): Modifier = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        val cornerRadiusPx = with(density) { cornerRadius.toPx() }

        Modifier.drawBehind {
            // This mirrors the bottom border at the top edge. The left arc sweeps from 180 to 270
            // (left to top) and the right arc from 270 to 360. The same radius limit applies.
            val width = size.width
            val height = size.height

            // Left vertical line
            drawLine(
                color = color,
                start = Offset(0f, height),
                end = Offset(0f, cornerRadiusPx),
                strokeWidth = strokeWidthPx
            )

            // Top-left corner
            drawArc(
                color = color,
                startAngle = 180f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(0f, 0f),
                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )

            // Horizontal top line
            drawLine(
                color = color,
                start = Offset(cornerRadiusPx, 0f),
                end = Offset(width - cornerRadiusPx, 0f),
                strokeWidth = strokeWidthPx
            )

            // Top-right corner
            drawArc(
                color = color,
                startAngle = 270f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(width - (cornerRadiusPx * 2), 0f),
                size = Size(cornerRadiusPx * 2, cornerRadiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )

            // Right vertical line
            drawLine(
                color = color,
                start = Offset(width, height),
                end = Offset(width, cornerRadiusPx),
                strokeWidth = strokeWidthPx
            )
        }
    }
)
