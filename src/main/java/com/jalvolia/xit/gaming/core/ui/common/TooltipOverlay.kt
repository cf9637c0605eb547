/*
 * Shows a full-screen layer of tooltip bubbles, each pointing at an anchor rectangle, and
 * dismisses all of them when the layer is tapped. TooltipOverlayWrapper reads the current model
 * from the state's flow and stacks TooltipOverlay above the screen content. TooltipOverlay works
 * out where each bubble goes, and getBackgroundShape draws the bubble outline with a triangular
 * arrow on the side facing the anchor. Placement takes two passes: a bubble is first composed
 * off-screen with a zero measured size, and its onGloballyPositioned callback stores its size and
 * position in remembered state. The recomposition this triggers computes the real offset and arrow
 * position from those stored values.
 */
package com.jalvolia.xit.gaming.core.ui.common

import android.graphics.Path
import android.graphics.RectF
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.Grey200
import com.jalvolia.xit.gaming.core.theme.Grey600
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.sairaTypography
import com.jalvolia.xit.gaming.core.ui.common.Tooltip.TooltipPosition
import kotlin.math.abs

/**
 * Composes one bubble per entry in model.tooltips inside a full-size Box. The Box's window
 * position and size, and each bubble's measured size and placed position, are kept in remembered
 * state that layout callbacks update.
 */
@Composable
fun TooltipOverlay(
    model: TooltipOverlayModel,
    dismissAllTooltips: () -> Unit
) {
    // Returning before any remember call drops all remembered positions and sizes while hidden, so
    // each time the overlay reappears its bubbles are measured again from zero. Nothing is
    // composed in that case, so taps reach the content underneath.
    if (!model.shouldShowOverlay) return

    // Window position and pixel size of this overlay, written after layout and read by the
    // vertical clamping below; both stay zero until the first layout.
    var overlayPosition by remember { mutableStateOf(Offset.Zero) }
    var overlaySize by remember { mutableStateOf(IntSize.Zero) }

    // The clickable consumes taps across the whole screen, blocking the content beneath. The
    // bubbles have no click handler, so a tap on a bubble also reaches this handler and dismisses
    // everything. indication = null shows no press effect.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { dismissAllTooltips() }
            )
            .onGloballyPositioned { coordinates ->
                overlayPosition = coordinates.positionInWindow()
                overlaySize = coordinates.size
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The remember calls inside this loop have no key, so each bubble's stored size and
        // position belong to its index in the list, not to a particular model.
        model.tooltips.forEach { currModel ->
            val density = LocalDensity.current
            // Both values are pixels: the configuration's dp screen size converted with the
            // current density, the same unit as the anchor rect and the measured sizes.
            val screenWidthDp = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
            val screenHeightDp =
                with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
            // The 24dp margin keeps bubbles off the left and right screen edges; the vertical
            // clamping below uses 0 and the overlay height instead.
            val minEdgePaddingPx = with(density) { 24.dp.toPx() }
            // Arrow height in pixels, handed to the shape so the drawn arrow strip matches the
            // extra padding reserved in the title below.
            val visualArrowHeight = with(density) { currModel.arrowHeight.toPx() }

            // Measured bubble width, height and position from the last layout. They are zero on
            // the first pass, which is why the x offset below parks the bubble off-screen until
            // tooltipWidthPx is set.
            var tooltipWidthPx by remember { mutableStateOf(0) }
            var tooltipHeightPx by remember { mutableStateOf(0) }
            var tooltipPosition by remember { mutableStateOf(Offset.Zero) }

            // this is the logic used for adjusting the tooltip bubble x position
            val xPosition = when (currModel.position) {
                // For example, an anchor spanning x 100..200 with a 300px bubble gives 100 + 50 -
                // 150 = 0, which is below the 24px margin, so x becomes 24. tooltipWidthPx / 2 is
                // integer division, so an odd width drops half a pixel.
                TooltipPosition.ABOVE,
                TooltipPosition.BELOW -> {
                    // tooltip is centered horizontally on the anchor
                    // -> tooltip x-coord is  the anchor x-coord + half of the anchor width - half of the tooltip width
                    val horizontalXCoord =
                        currModel.anchor.left + ((currModel.anchor.right - currModel.anchor.left) / 2) - (tooltipWidthPx / 2)
                    // The right-edge test runs first, so if a bubble could break both margins it
                    // is pinned to the right one. Example: screen 1080px, bubble 600px, computed x
                    // 600: 600 + 600 + 24 = 1224 > 1080, so x = 1080 - 600 - 24 = 456.
                    when {
                        // tooltip would run past the right edge of the screen, pull it back inside
                        horizontalXCoord + tooltipWidthPx + minEdgePaddingPx > screenWidthDp -> screenWidthDp - tooltipWidthPx - minEdgePaddingPx
                        // tooltip would run past the left edge of the screen, push it back inside
                        horizontalXCoord < minEdgePaddingPx -> minEdgePaddingPx
                        // tooltip fits on the screen, so we can safely feed it this value
                        else -> horizontalXCoord
                    }
                }

                // The bubble ends at the anchor's left edge, with its right-side arrow strip
                // touching the anchor; e.g. anchor.left 500 and width 300 give x 200. Only the
                // left margin is checked: with anchor.left 200 the result -100 becomes 24 and the
                // bubble overlaps the anchor.
                TooltipPosition.LEFT -> {
                    val leftXCoord = currModel.anchor.left - tooltipWidthPx
                    when {
                        // tooltip would run past the left edge of the screen, push it back inside
                        leftXCoord < minEdgePaddingPx -> minEdgePaddingPx
                        // tooltip fits on the screen, so we can safely feed it this value
                        else -> leftXCoord
                    }
                }

                // The bubble starts at the anchor's right edge, where the shape draws its arrow on
                // the bubble's left side.
                TooltipPosition.RIGHT -> {
                    currModel.anchor.right // todo: figure out the way to make sure the tooltip isn't off the edge of the screen
                }
            }

            // this is the logic used for adjusting the tooltip bubble y position
            val yPosition = when (currModel.position) {
                // The bubble's bottom, which includes the arrow strip, lands on the anchor's top
                // edge; e.g. anchor.top 400 and height 250 give y 150.
                TooltipPosition.ABOVE -> {
                    val topYCoord = currModel.anchor.top - tooltipHeightPx

                    val verticalYCoord = when {
                        // If the anchor starts at or below the overlay's bottom edge in window
                        // terms, the bubble is placed at y equal to the overlay height. A bubble
                        // that would start above the top is set to 0.
                        currModel.anchor.top >= (overlayPosition.y + overlaySize.height) -> overlaySize.height.toFloat()
                        topYCoord < 0 -> 0f
                        else -> {
                            topYCoord
                        }
                    }
                    verticalYCoord
                }

                // The bubble's top, where the arrow tip sits, starts at the anchor's bottom edge.
                // If that edge is at or above the overlay's window top, y becomes 0.
                TooltipPosition.BELOW -> {
                    val verticalYCoord = when {
                        currModel.anchor.bottom <= overlayPosition.y -> 0f
                        else -> currModel.anchor.bottom
                    }
                    verticalYCoord
                }

                // Example: anchor top 1800, bottom 1900, bubble height 400, overlay at y 0 and
                // 2000px high: 1800 + 50 - 200 = 1650. Since 1650 + 400 = 2050 exceeds 2000, the
                // bottom branch below sets y to 2000 - 400 = 1600.
                TooltipPosition.LEFT,
                TooltipPosition.RIGHT -> {
                    // tooltip is centered vertically on the anchor
                    // -> tooltip y-coord is the anchor y-coord + half of the anchor height - half of the tooltip height
                    val verticalYCoord =
                        currModel.anchor.top + ((currModel.anchor.bottom - currModel.anchor.top) / 2) - (tooltipHeightPx / 2)

                    // A negative y is clamped to 0 before the bottom test is reached, so the top
                    // edge takes precedence when both could apply.
                    when {
                        // tooltip would start above the top, clamp it to the top
                        verticalYCoord < 0 -> 0f
                        // tooltip would run past the bottom of the overlay
                        verticalYCoord + tooltipHeightPx > overlayPosition.y + overlaySize.height -> (overlaySize.height - tooltipHeightPx).toFloat()
                        // tooltip fits, so we can safely feed it this value
                        else -> verticalYCoord
                    }
                }
            }

            // Width is limited to 50dp up to 75% of the screen width, with the pixel limit
            // converted back to dp. absoluteOffset does not mirror in right-to-left layouts, which
            // matches the screen-pixel x computed above. The background shape is rebuilt on each
            // recomposition with the position stored from the last layout. After a bubble moves,
            // its arrow therefore lines up on the following pass, which is triggered when
            // onGloballyPositioned writes the new position.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .widthIn(
                        min = 50.dp,
                        max = with(density) { (screenWidthDp * 0.75f).toDp() }
                    )
                    .absoluteOffset(
                        // Keep the tooltip off-screen until it has been measured
                        x = if (tooltipWidthPx == 0) with(density) { 3000.toDp() }
                        else with(density) { xPosition.toDp() },
                        y = with(density) { yPosition.toDp() }
                    )
                    .background(
                        color = Grey200.copy(alpha = 0.85f),
                        shape = getBackgroundShape(
                            cornerRadius = with(density) { 16.dp.toPx() }, // rounded corner radius in pixels
                            arrowWidth = with(density) { currModel.arrowWidth.toPx() }, // width of the arrow in pixels
                            arrowHeight = visualArrowHeight, // height of the arrow in pixels
                            anchor = currModel.anchor,
                            tooltipPosition = tooltipPosition,
                            direction = currModel.position
                        )
                    )
                    .onGloballyPositioned { coordinates ->
                        tooltipWidthPx = coordinates.size.width
                        tooltipHeightPx = coordinates.size.height
                        // Position relative to the overlay Box; getBackgroundShape subtracts it
                        // from the anchor coordinates to place the arrow in bubble-local
                        // coordinates.
                        tooltipPosition = coordinates.positionInParent()
                    }
            ) {
                // Title
                Text(
                    text = currModel.title,
                    modifier = Modifier.padding(
                        start = when {
                            // 80dp equals the subtitle row's 16dp start padding plus its 64dp
                            // icon, so the title starts where the icon ends. This branch wins over
                            // the RIGHT one, so with an icon no arrow space is added on the left.
                            currModel.icon != null -> 80.dp
                            // The title's padding reserves arrowHeight on the side where the shape
                            // draws the arrow: start for RIGHT, top for BELOW, end for LEFT and
                            // bottom for ABOVE. This makes the measured bubble include the arrow
                            // strip.
                            currModel.position == TooltipPosition.RIGHT -> currModel.arrowHeight + 16.dp
                            else -> 16.dp
                        },
                        top = if (currModel.position == TooltipPosition.BELOW) currModel.arrowHeight + 16.dp else 16.dp,
                        end = if (currModel.position == TooltipPosition.LEFT) currModel.arrowHeight + 16.dp else 16.dp,
                        bottom = if (currModel.position == TooltipPosition.ABOVE) currModel.arrowHeight else 0.dp,
                    ),
                    color = Grey900,
                    style = sairaTypography.header1,
                )

                // Subtitle
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // The icon is optional; Color.Unspecified as tint draws the drawable in its
                    // own colors.
                    currModel.icon?.let { icon ->
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = "",
                            modifier = Modifier
                                .size(64.dp),
                            tint = Color.Unspecified
                        )
                    }

                    // Description text sits 16dp to the right of the icon through spacedBy, or
                    // alone when there is no icon.
                    Text(
                        text = currModel.description,
                        color = Grey600,
                        style = sairaTypography.body2
                    )
                }
            }
        }
    }
}

/**
 * Without state, only mainContent is shown. With state, the overlay is a later child of the same
 * Box, so it is drawn above the content and receives touches first.
 */
@Composable
fun TooltipOverlayWrapper(
    state: TooltipOverlayState?,
    mainContent: @Composable () -> Unit
) {
    if (state != null) {
        Box(modifier = Modifier.fillMaxSize()) {
            // collectAsState subscribes to state.model while this Box is composed; each new value
            // recomposes the overlay with the latest tooltips.
            val modelState = state.model.collectAsState()
            mainContent()

            // The bound reference state::dismissAllTooltips is what the overlay calls on any tap.
            TooltipOverlay(
                model = modelState.value,
                dismissAllTooltips = state::dismissAllTooltips
            )
        }
    } else {
        mainContent()
    }
}

/**
 * Creates the background shape for the tooltip, with the arrow on the side given by [direction].
 *
 * @param cornerRadius The radius of the rounded corners.
 * @param arrowWidth The width of the triangle.
 * @param arrowHeight The height of the triangle.
 * @param anchor The position/size of the anchor
 * @param tooltipPosition The position of the tooltip, local to its parent
 * @param direction The position to calculate orientation for arrows, etc
 */
private fun getBackgroundShape(
    cornerRadius: Float,
    arrowWidth: Float,
    arrowHeight: Float,
    anchor: Rect,
    tooltipPosition: Offset,
    direction: TooltipPosition
): Shape {
    // A new Shape is made on every call, capturing the anchor, the bubble's last position and the
    // arrow sizes. createOutline then receives the bubble's own size, and every point is in
    // bubble-local pixels with (0, 0) at its top-left.
    return object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            // Start of the arrow along its edge, in the tooltip's local coordinate system
            val anchorCenterToTooltipX = when (direction) {
                // Both branches reduce to |anchor.right - x| - (anchorWidth - arrowWidth) / 2, the
                // right end of the arrow's base, because the bottom edge is drawn right to left.
                // Example: anchor 100..200, bubble x 24, arrowWidth 40 gives 176 - 30 = 146. The
                // tip is then at 146 - 20 = 126, which is the anchor centre 150 minus 24.
                TooltipPosition.ABOVE -> {
                    // arrow wider than anchor
                    if (arrowWidth > anchor.right - anchor.left) {
                        abs(anchor.right - tooltipPosition.x) + (arrowWidth - (anchor.right - anchor.left)) / 2f
                    } else {
                        // arrow narrower than anchor
                        abs(anchor.right - tooltipPosition.x) - ((anchor.right - anchor.left) - arrowWidth) / 2f
                    }
                }

                // Here the value is the left end of the arrow's base, since the top edge is drawn
                // left to right. With anchor 100..200, bubble x 24 and arrowWidth 40 it is 76 + 30
                // = 106, putting the tip at 126, again the anchor centre in bubble coordinates.
                // Both branches give the same result.
                TooltipPosition.BELOW -> {
                    // arrow wider than anchor
                    if (arrowWidth > anchor.right - anchor.left) {
                        abs(anchor.left - tooltipPosition.x) - (arrowWidth - (anchor.right - anchor.left)) / 2f
                    } else {
                        // arrow narrower than anchor
                        abs(anchor.left - tooltipPosition.x) + ((anchor.right - anchor.left) - arrowWidth) / 2f
                    }
                }
                // Anchor is relative to entire layout, we should just translate to the tooltip relative
                TooltipPosition.LEFT -> {
                    // arrow taller than anchor
                    if (arrowWidth > anchor.bottom - anchor.top) {
                        // For the side arrows the value is the upper end of the arrow's base on a
                        // vertical edge: |anchor.top - y| + (anchorHeight - arrowWidth) / 2. The
                        // tip sits arrowWidth / 2 further down at the anchor's vertical centre;
                        // arrowWidth is measured along the edge and arrowHeight across it.
                        abs(anchor.top - tooltipPosition.y) - (arrowWidth - (anchor.bottom - anchor.top)) / 2f
                    } else {
                        // arrow shorter than anchor
                        abs(anchor.top - tooltipPosition.y) + ((anchor.bottom - anchor.top) - arrowWidth) / 2f
                    }
                }

                // RIGHT uses the same formula as LEFT; only the side where the path draws the
                // arrow differs.
                TooltipPosition.RIGHT -> {
                    // arrow taller than anchor
                    if (arrowWidth > anchor.bottom - anchor.top) {
                        abs(anchor.top - tooltipPosition.y) - (arrowWidth - (anchor.bottom - anchor.top)) / 2f
                    } else {
                        // arrow shorter than anchor
                        abs(anchor.top - tooltipPosition.y) + ((anchor.bottom - anchor.top) - arrowWidth) / 2f
                    }
                }
            }

            // The outline is traced clockwise in four steps, one per side: top edge with the
            // top-right corner, right edge with bottom-right, bottom edge with bottom-left, and
            // left edge with top-left. The side facing the anchor is inset by arrowHeight and
            // carries the triangle: top for BELOW, right for LEFT, bottom for ABOVE and left for
            // RIGHT.
            return Outline.Generic(
                path = Path().apply {
                    // One RectF is reused as the oval for every corner arc, so it is set again
                    // right before each arcTo call.
                    val rect = RectF()
                    reset()
                    when (direction) {
                        TooltipPosition.ABOVE -> {
                            // Top edge (right)
                            moveTo(cornerRadius, 0f)
                            lineTo(size.width - cornerRadius, 0f)
                            rect.set(
                                size.width - cornerRadius,
                                0f,
                                size.width,
                                cornerRadius
                            )
                            // The oval is cornerRadius on each side, so each corner is a quarter
                            // circle of radius cornerRadius / 2. With forceMoveTo false, arcTo
                            // first draws a straight line from the current point to the arc start.
                            // Angles are in degrees, clockwise from 3 o'clock, so 270 starts at
                            // the top of the oval and a 90 sweep ends at its right.
                            arcTo(rect, 270f, 90f, false)
                        }

                        TooltipPosition.BELOW -> {
                            // The body's top is moved down by arrowHeight; the triangle rises from
                            // that line to its tip at y 0.
                            moveTo(cornerRadius, arrowHeight) // Start from left edge, below the arrow
                            lineTo(anchorCenterToTooltipX, arrowHeight) // Line to the left of the arrow
                            lineTo(
                                anchorCenterToTooltipX + (arrowWidth / 2),
                                0f
                            ) // Line to the tip of the arrow
                            lineTo(
                                anchorCenterToTooltipX + arrowWidth,
                                arrowHeight
                            ) // Line back down to the right edge of the arrow

                            // Top edge (right)
                            lineTo(size.width - cornerRadius, arrowHeight)
                            rect.set(
                                size.width - cornerRadius,
                                arrowHeight,
                                size.width,
                                arrowHeight + cornerRadius
                            )
                            arcTo(rect, 270f, 90f, false)
                        }

                        TooltipPosition.LEFT -> {
                            // For LEFT the right arrowHeight strip of the bubble holds the arrow,
                            // so the right-hand corner ovals are shifted left by arrowHeight.
                            moveTo(0f + (cornerRadius + arrowHeight), 0f)
                            lineTo(size.width - cornerRadius, 0f)
                            rect.set(
                                size.width - cornerRadius - arrowHeight,
                                0f,
                                size.width - arrowHeight,
                                cornerRadius
                            )
                            arcTo(rect, 270f, 90f, false)
                        }

                        TooltipPosition.RIGHT -> {
                            // Top edge (right)
                            moveTo(cornerRadius, 0f)
                            lineTo(size.width - cornerRadius, 0f)
                            rect.set(
                                size.width - cornerRadius,
                                0f,
                                size.width,
                                cornerRadius
                            )
                            arcTo(rect, 270f, 90f, false)
                        }
                    }

                    // Second side: the right edge and the bottom-right corner.
                    when (direction) {
                        TooltipPosition.ABOVE -> {
                            // Right edge
                            lineTo(size.width, size.height - cornerRadius - arrowHeight)
                            rect.set(
                                size.width - cornerRadius,
                                size.height - cornerRadius - arrowHeight,
                                size.width,
                                size.height - arrowHeight
                            )
                            // Create the bottom-right arc
                            arcTo(rect, 0f, 90f, false)
                        }

                        // These bodies reach the full height, since their arrow is not on the
                        // bottom.
                        TooltipPosition.BELOW,
                        TooltipPosition.RIGHT -> {
                            // Right edge
                            lineTo(size.width, size.height - cornerRadius)
                            rect.set(
                                size.width - cornerRadius,
                                size.height - cornerRadius,
                                size.width,
                                size.height
                            )
                            arcTo(rect, 0f, 90f, false)
                        }

                        // The triangle's base lies on x = width - arrowHeight, and its tip touches
                        // x = width halfway along the base.
                        TooltipPosition.LEFT -> {
                            // Right edge
                            lineTo(size.width - arrowHeight, anchorCenterToTooltipX)
                            lineTo(size.width, (arrowWidth / 2) + anchorCenterToTooltipX)
                            lineTo(size.width - arrowHeight, anchorCenterToTooltipX + arrowWidth)

                            // Bottom-right edge
                            lineTo(size.width - arrowHeight, size.height - cornerRadius)
                            rect.set(
                                size.width - cornerRadius - arrowHeight,
                                size.height - cornerRadius,
                                size.width - arrowHeight,
                                size.height
                            )
                            arcTo(rect, 0f, 90f, false) // Bottom right corner
                        }
                    }

                    // Third side: the bottom edge, drawn right to left, ending with the
                    // bottom-left corner.
                    when (direction) {
                        TooltipPosition.ABOVE -> {
                            // Bottom edge (right to left)
                            lineTo(anchorCenterToTooltipX, size.height - arrowHeight)
                            // Tip at the very bottom of the bubble, arrowWidth / 2 left of where
                            // the base starts; the body's bottom edge is at height - arrowHeight.
                            lineTo(anchorCenterToTooltipX - (arrowWidth / 2), size.height)
                            lineTo(anchorCenterToTooltipX - arrowWidth, size.height - arrowHeight)
                            lineTo(cornerRadius, size.height - arrowHeight)
                            rect.set(
                                0f,
                                size.height - cornerRadius - arrowHeight,
                                cornerRadius,
                                size.height - arrowHeight
                            )
                            arcTo(
                                rect,
                                90f,
                                90f,
                                false
                            )
                        }

                        TooltipPosition.BELOW,
                        TooltipPosition.LEFT,
                        TooltipPosition.RIGHT -> {
                            // For RIGHT the left arrowHeight strip holds the arrow, so the
                            // bottom-left corner moves right by that amount.
                            val leftX = if (direction == TooltipPosition.RIGHT) arrowHeight else 0f
                            lineTo(leftX + cornerRadius, size.height)
                            rect.set(
                                leftX,
                                size.height - cornerRadius,
                                leftX + cornerRadius,
                                size.height
                            )
                            arcTo(
                                rect,
                                90f,
                                90f,
                                false
                            )
                        }
                    }

                    // Fourth side: the left edge and the top-left corner, which ends near the
                    // path's start point.
                    when (direction) {
                        TooltipPosition.ABOVE -> {
                            // Left edge
                            lineTo(0f, cornerRadius)
                            rect.set(
                                0f,
                                0f,
                                cornerRadius,
                                cornerRadius
                            )
                            arcTo(
                                rect,
                                180f,
                                90f,
                                false
                            )
                        }

                        // For BELOW the top-left oval sits below the arrow strip, matching the
                        // inset start point.
                        TooltipPosition.BELOW -> {
                            // Left edge
                            lineTo(0f, cornerRadius)
                            rect.set(
                                0f,
                                arrowHeight,
                                cornerRadius,
                                arrowHeight + cornerRadius
                            )
                            arcTo(
                                rect,
                                180f,
                                90f,
                                false
                            )
                        }

                        TooltipPosition.LEFT -> {
                            lineTo(0f, cornerRadius)
                            rect.set(
                                0f,
                                0f,
                                cornerRadius,
                                cornerRadius
                            )
                            arcTo(
                                rect,
                                180f,
                                90f,
                                false
                            )
                        }

                        // The triangle sits in the left strip, with its tip at x 0 and level with
                        // the anchor's vertical centre.
                        TooltipPosition.RIGHT -> {
                            // Arrow on the left edge
                            lineTo(arrowHeight, anchorCenterToTooltipX)
                            lineTo(0f, (arrowWidth / 2) + anchorCenterToTooltipX)
                            lineTo(
                                arrowHeight,
                                anchorCenterToTooltipX + arrowWidth
                            ) // Line back to the edge after the arrow

                            // Left edge
                            lineTo(arrowHeight, cornerRadius)
                            rect.set(
                                arrowHeight,
                                0f,
                                arrowHeight + cornerRadius,
                                cornerRadius
                            )
                            arcTo(
                                rect,
                                180f,
                                90f,
                                false
                            )
                        }
                    }
                    // close joins the end of the top-left arc back to the moveTo point so the
                    // outline encloses a fill area. asComposePath then wraps the Android path for
                    // Outline.Generic.
                    close()
                }.asComposePath()
            )
        }
    }
}
