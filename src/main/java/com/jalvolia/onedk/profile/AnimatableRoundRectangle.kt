/*
 * Draws the outline of a rounded rectangle as one long dash broken by a single gap, and slides
 * that gap around the outline according to a fraction of the perimeter. Stroke width, gap and
 * corner radius are converted from Dp to pixels before drawing. Each draw builds the outline from
 * the canvas size, measures its length and turns the offset into a dash phase. The preview draws
 * the outline over a white rounded square on a dark column.
 */
package com.jalvolia.onedk.profile

import android.graphics.DashPathEffect
import android.graphics.PathMeasure
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun AnimatableRoundRectPreview() {
    Column(modifier = Modifier.width(100.dp).padding(5.dp).background(Color(0xFF2D0236))) {
        // This holds 0f and nothing in the preview changes it, so the preview shows the gap at
        // phase zero.
        val rotationOffset by remember { mutableStateOf(0f) }
        Box {
            Spacer(modifier = Modifier.size(27.dp).clip(RoundedCornerShape(10.dp)).background(Color.White))
            AnimatableRoundRectangle(modifier = Modifier.width(32.dp).height(32.dp), cornerRadius = 12.dp, rotationOffset = rotationOffset, stokeWidth = 2.dp, gap = 5.dp, color = Color.White)
        }
    }
}

@Composable
fun AnimatableRoundRectangle(
    modifier: Modifier = Modifier,
    cornerRadius: Dp,
    rotationOffset: Float,
    stokeWidth: Dp = 1.dp,
    gap: Dp = 1.dp,
    color: Color = Color.Unspecified
) {
    // These conversions use the current density, so 2.dp at density 2.5 becomes 5 px.
    val strokeWidthPx = LocalDensity.current.run { stokeWidth.toPx() }
    val gapPx = LocalDensity.current.run { gap.toPx() }
    val cornerRadiusPx = LocalDensity.current.run { cornerRadius.toPx() }
    Canvas(modifier = modifier) {
        val pt = Path()
        // The outline is rebuilt on every draw from the canvas size, so it follows the modifier's
        // size, and both corner axes use the same radius.
        pt.addRoundRect(RoundRect(0f, 0f, this.size.width, this.size.height, CornerRadius(cornerRadiusPx)))
        val measure = PathMeasure()
        // The round rectangle is one contour, so the measured length is its full perimeter.
        measure.setPath(pt.asAndroidPath(), false)
        val pathLength = measure.length
        // The offset is a fraction of the perimeter. With a perimeter of 100 px, an offset of 0.25
        // gives a phase of 25 px. Because the dash and gap intervals add up to exactly the
        // perimeter, an offset of 1 looks the same as 0.
        val phaseValue = rotationOffset * pathLength

        // A single dash covering the whole outline except one gap, moved along the outline by rotationOffset
        drawPath(pt, color = color, style = Stroke(width = strokeWidthPx,
            pathEffect = DashPathEffect(floatArrayOf(pathLength - gapPx, gapPx), phaseValue).toComposePathEffect()))
    }
}
