/*
 * Compose modifiers for bordered groups and press feedback. The border modifiers convert their Dp
 * arguments to pixels with the current density and draw in drawBehind, so the lines sit under the
 * element's content. topBorder and bottomBorder with a radius each leave one edge open, pairing as
 * the top and bottom of one bordered group. bounceClick and its darkening variant share one
 * private builder that ties a clickable to a press-state scale animation and an optional overlay.
 */
package com.jalvolia.marketingplatformsdk.core.extension

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Scale of an element while it is pressed.
 */
private const val PRESSED_SCALE = 0.96f

/**
 * Overlay drawn over an element while it is pressed.
 */
private val PressedOverlayColour = Color.Black.copy(alpha = 0.12f)

/**
 * Draws a straight line along the bottom edge.
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color): Modifier = composed(
    factory = {
        val strokeWidthPx = with(LocalDensity.current) { strokeWidth.toPx() }
        Modifier.drawBehind {
            // Lines are stroked centred on their path, so at y = size.height half the stroke width
            // falls below the element's bounds.
            drawLine(
                color = color,
                start = Offset(x = 0f, y = size.height),
                end = Offset(x = size.width, y = size.height),
                strokeWidth = strokeWidthPx
            )
        }
    }
)

/**
 * Draws the sides and the bottom edge with rounded bottom corners, closing a bordered group from
 * below. The radius must not exceed half the width or height.
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color, cornerRadius: Dp): Modifier = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        val radiusPx = with(density) { cornerRadius.toPx() }
        Modifier.drawBehind {
            val width = size.width
            val height = size.height
            // Example with width 100, height 40 and radius 8 px: the left side runs from (0,0) to
            // (0,32).
            drawLine(color, Offset(0f, 0f), Offset(0f, height - radiusPx), strokeWidthPx)
            // Angles run clockwise from the positive x axis, so 90° to 180° is the bottom-left
            // quarter; its 16 by 16 box at (0,24) makes it run from (8,40) to (0,32).
            drawArc(
                color = color,
                startAngle = 90f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(0f, height - radiusPx * 2),
                size = Size(radiusPx * 2, radiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )
            // In the example, from (8,40) to (92,40), meeting both arcs.
            drawLine(color, Offset(radiusPx, height), Offset(width - radiusPx, height), strokeWidthPx)
            // 0° to 90° is the bottom-right quarter; box at (84,24), from (100,32) to (92,40).
            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(width - radiusPx * 2, height - radiusPx * 2),
                size = Size(radiusPx * 2, radiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )
            // Right side from (100,0) to (100,32); the top edge is left open.
            drawLine(color, Offset(width, 0f), Offset(width, height - radiusPx), strokeWidthPx)
        }
    }
)

/**
 * Draws the sides and the top edge with rounded top corners, opening a bordered group from above.
 * The radius must not exceed half the width or height.
 */
fun Modifier.topBorder(strokeWidth: Dp, color: Color, cornerRadius: Dp): Modifier = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        val radiusPx = with(density) { cornerRadius.toPx() }
        Modifier.drawBehind {
            val width = size.width
            val height = size.height
            // Same example, height 40 and radius 8: the left side runs from (0,40) up to (0,8).
            drawLine(color, Offset(0f, height), Offset(0f, radiusPx), strokeWidthPx)
            // 180° to 270° is the top-left quarter; box at (0,0), from (0,8) to (8,0).
            drawArc(
                color = color,
                startAngle = 180f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(0f, 0f),
                size = Size(radiusPx * 2, radiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )
            // In the example, from (8,0) to (92,0).
            drawLine(color, Offset(radiusPx, 0f), Offset(width - radiusPx, 0f), strokeWidthPx)
            // 270° to 360° is the top-right quarter; box at (84,0), from (92,0) to (100,8).
            drawArc(
                color = color,
                startAngle = 270f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(width - radiusPx * 2, 0f),
                size = Size(radiusPx * 2, radiusPx * 2),
                style = Stroke(width = strokeWidthPx)
            )
            // Right side; the bottom edge stays open.
            drawLine(color, Offset(width, height), Offset(width, radiusPx), strokeWidthPx)
        }
    }
)

/**
 * Makes the element clickable without a ripple; it shrinks slightly while pressed and springs
 * back on release.
 */
fun Modifier.bounceClick(onClick: () -> Unit): Modifier = bounce(onClick, darkenWhilePressed = false)

/**
 * Like [bounceClick], and the element is also darkened while pressed.
 */
fun Modifier.bounceClickWithBackgroundColourChange(onClick: () -> Unit): Modifier =
    bounce(onClick, darkenWhilePressed = true)

/**
 * composed gives each element its own interaction source and animation state. The same interaction
 * source feeds the clickable and isPressed, which is how a press reaches the scale and the
 * overlay. indication = null removes the ripple.
 */
private fun Modifier.bounce(onClick: () -> Unit, darkenWhilePressed: Boolean): Modifier = composed(
    factory = {
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        val scale by animateFloatAsState(
            targetValue = if (isPressed) PRESSED_SCALE else 1f,
            label = "bounceClickScale"
        )
        Modifier
            .graphicsLayer {
                // The layer scales around its centre by default, so at PRESSED_SCALE a 100 px wide
                // element draws 96 px wide while its layout size stays the same.
                scaleX = scale
                scaleY = scale
            }
            .drawWithContent {
                drawContent()
                // Drawn after the content, so it darkens it; the overlay fills the whole
                // rectangular bounds and shrinks with the layer.
                if (darkenWhilePressed && isPressed) {
                    drawRect(PressedOverlayColour)
                }
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    }
)
