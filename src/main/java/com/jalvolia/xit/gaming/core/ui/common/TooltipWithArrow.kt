/*
 * Wraps an anchor composable in a Material 3 rich tooltip whose background is a custom path: a
 * rounded panel with a triangular arrow on its top edge aimed at the anchor's horizontal centre.
 * Layout callbacks and the shape's createOutline store the anchor's size and root position, the
 * text row's root position and the tooltip size in remembered states. The shape builder reads
 * those states. Because the tooltip size is only known once Compose asks for an outline, the first
 * shape is built from zero sizes and replaced after that write triggers recomposition.
 */
package com.jalvolia.xit.gaming.core.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.Grey200
import com.jalvolia.xit.gaming.core.theme.Grey600
import com.jalvolia.xit.gaming.core.theme.Grey700
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.sairaTypography

/**
 * The caller must apply the Modifier passed to content to its anchor; otherwise anchor size and
 * position stay zero and the arrow is aimed as if the anchor were an empty box at the root origin.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun TooltipWithArrow(
    modifier: Modifier = Modifier,
    tooltipState: TooltipState,
    titleText: String,
    descriptionText: String,
    @DrawableRes icon: Int? = null,
    cornerRadius: Dp,
    arrowWidth: Dp,
    arrowHeight: Dp,
    content: @Composable (Modifier) -> Unit,
) {
    // Both insets are 32dp at the current density, e.g. 88px at density 2.75; rootPadding is taken
    // as the distance from the tooltip's left edge to its text row.
    val bottomOffset = with(LocalDensity.current) { 32.dp.toPx() }
    val rootPadding = with(LocalDensity.current) { 32.dp.toPx() }
    val cornerRadiusPx = with(LocalDensity.current) { cornerRadius.toPx() }
    val arrowHeightPx = with(LocalDensity.current) { arrowHeight.toPx() }
    val arrowWidthPx = with(LocalDensity.current) { arrowWidth.toPx() }

    // Writes to tooltipSize or tooltipCoords change the key of the remembered shape below and so
    // rebuild it.
    val anchorSize = remember { mutableStateOf(IntSize.Zero) }
    val anchorCoords = remember { mutableStateOf(Offset.Zero) }
    val tooltipSize = remember { mutableStateOf(Size.Zero) }
    val tooltipCoords = remember { mutableStateOf(Offset.Zero) }

    // Rebuilt whenever the measured tooltip size or position changes
    val backgroundShape =
        remember(tooltipSize.value, tooltipCoords.value) {
            // The state holders themselves are passed, so the builder reads whatever anchor values
            // are current when it runs.
            getTooltipShape(
                cornerRadiusPx,
                arrowWidthPx,
                arrowHeightPx,
                anchorSize,
                anchorCoords,
                tooltipCoords,
                tooltipSize,
                rootPadding,
                bottomOffset,
            )
        }

    TooltipBox(
        positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
        state = tooltipState,
        tooltip = { RichTooltip(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        shape =
            object : Shape {
                override fun createOutline(
                    size: Size,
                    layoutDirection: LayoutDirection,
                    density: Density,
                ): Outline {
                    // Writing the size during outline creation schedules a recomposition; until
                    // then the returned shape is the one built for the previous size.
                    tooltipSize.value = size
                    return backgroundShape
                }
            },
        colors =
            RichTooltipColors(
                containerColor = Grey200.copy(alpha = 0.85f),
                contentColor = Grey700,
                titleContentColor = Grey900,
                actionContentColor = black,
            ),
        text = {
            Row(
                modifier =
                    Modifier
                        .onGloballyPositioned { layoutCoordinates ->
                            tooltipCoords.value = layoutCoordinates.positionInRoot()
                        },
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 64dp icon plus the row's 16dp spacing gives the 80dp the title is indented
                // by, lining it up with the description.
                icon?.let {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = "",
                        modifier = Modifier.size(64.dp),
                        tint = Color.Unspecified,
                    )
                }
                Text(
                    text = descriptionText,
                    color = Grey600,
                    style = sairaTypography.body2,
                )
            }
        },
        title = {
            Text(
                modifier =
                    Modifier.padding(
                        start = if (icon != null) 80.dp else 0.dp,
                        top = 32.dp,
                    ),
                text = titleText,
                style = sairaTypography.header1,
            )
        },
        action = {},
        ) },
        content = {
            val contentModifier =
                Modifier
                    .onGloballyPositioned { layoutCoordinates ->
                        anchorSize.value = layoutCoordinates.size
                        // Root coordinates let this be compared with the tooltip row's root
                        // position in the shape builder.
                        anchorCoords.value = layoutCoordinates.positionInRoot()
                    }
            content(contentModifier)
        },
    )
}

// Rounded rectangle whose top edge is inset by arrowHeight and bottom edge raised by bottomOffset,
// with an arrow on the top edge pointing up toward the centre of the anchor
private fun getTooltipShape(
    cornerRadius: Float,
    arrowWidth: Float,
    arrowHeight: Float,
    anchorSize: MutableState<IntSize>,
    anchorCoords: MutableState<Offset>,
    tooltipCoords: MutableState<Offset>,
    tooltipSize: MutableState<Size>,
    rootPadding: Float,
    bottomOffset: Float,
): Outline.Generic {
    // The path is traced clockwise from the top-left, with y growing downward, so the arrow tip at
    // y = 0 sits above the panel's top edge at arrowHeight.
    val path = Path()
    path.reset()
    path.moveTo(cornerRadius, arrowHeight)
    // Anchor centre in tooltip-local x, clamped so the arrow base stays between the top corners.
    // With cornerRadius 20, arrowWidth 24 and width 300, the range is 32..268. An anchor centre at
    // 150 with the row at 60 and rootPadding 80 gives 170, which is kept, while an anchor centre
    // at 400 becomes 268. maxOf runs last, so a zero width yields 32.
    val arrowCenterX =
        maxOf(
            cornerRadius + arrowWidth / 2f,
            minOf(
                anchorCoords.value.x + anchorSize.value.width / 2f -
                    (tooltipCoords.value.x - rootPadding),
                tooltipSize.value.width - cornerRadius - arrowWidth / 2f,
            ),
        )
    // Base left, tip, base right give a triangle arrowWidth wide and arrowHeight tall.
    path.lineTo(arrowCenterX - arrowWidth / 2f, arrowHeight)
    path.lineTo(arrowCenterX, 0f)
    path.lineTo(arrowCenterX + arrowWidth / 2f, arrowHeight)
    path.lineTo(tooltipSize.value.width - cornerRadius, arrowHeight)
    // Corner arcs sit in cornerRadius-sized squares. Compose measures angles clockwise from the
    // positive x axis, so 270 starts at the square's top. With forceMoveTo false, a line joins the
    // current point to the arc.
    path.arcTo(
        rect =
            Rect(
                left = tooltipSize.value.width - cornerRadius,
                top = arrowHeight,
                right = tooltipSize.value.width,
                bottom = arrowHeight + cornerRadius,
            ),
        startAngleDegrees = 270f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
    // The right edge stops bottomOffset above the measured bottom, leaving that strip outside the
    // drawn background.
    path.lineTo(
        tooltipSize.value.width,
        tooltipSize.value.height - (cornerRadius + bottomOffset),
    )
    path.arcTo(
        rect =
            Rect(
                left = tooltipSize.value.width - cornerRadius,
                top = tooltipSize.value.height - (cornerRadius + bottomOffset),
                right = tooltipSize.value.width,
                bottom = tooltipSize.value.height - bottomOffset,
            ),
        startAngleDegrees = 0f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
    // The bottom edge runs right to left, then the bottom-left arc turns from the square's bottom
    // (90) to its left (180).
    path.lineTo(cornerRadius, tooltipSize.value.height - bottomOffset)
    path.arcTo(
        rect =
            Rect(
                left = 0f,
                top = tooltipSize.value.height - (cornerRadius + bottomOffset),
                right = cornerRadius,
                bottom = tooltipSize.value.height - bottomOffset,
            ),
        startAngleDegrees = 90f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
    path.lineTo(0f, cornerRadius)
    path.arcTo(
        rect =
            Rect(
                left = 0f,
                top = arrowHeight,
                right = cornerRadius,
                bottom = arrowHeight + cornerRadius,
            ),
        startAngleDegrees = 180f,
        sweepAngleDegrees = 90f,
        forceMoveTo = false,
    )
    // close() adds the last segment back to (cornerRadius, arrowHeight); the path becomes a
    // Generic outline.
    path.close()
    return Outline.Generic(path)
}
