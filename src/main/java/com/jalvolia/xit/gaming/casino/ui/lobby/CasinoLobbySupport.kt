/*
 * Supplies the lobby's loading visuals and page tabs. The shimmer modifier runs an endless 0 to 1
 * animation and draws a translucent gradient band over the content at a position derived from it.
 * The skeleton lays out placeholder boxes, a tab row and three sections of title bar and tiles,
 * and gives each box its own shimmer. Since every box starts its animation on the same
 * composition, they sweep roughly together.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sweeps a band of [colors] across the content, left to right, every [durationMillis].
 */
fun Modifier.shimmer(
    easing: Easing = LinearEasing,
    repeatMode: RepeatMode = RepeatMode.Restart,
    durationMillis: Int = 1500,
    colors: List<Color> = listOf(Color.White.copy(alpha = 0f), Color.White.copy(alpha = 0.3f), Color.White.copy(alpha = 0f)),
): Modifier = composed {
    // composed runs per modified element, so each element gets its own transition.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // With Restart the band jumps back to the left after each sweep; RepeatMode.Reverse would
    // sweep it back.
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = easing), repeatMode),
        label = "shimmerProgress",
    )
    drawWithContent {
        drawContent()
        // The band is half the element's width.
        val bandWidth = size.width / 2
        // Width 200 gives a band of 100 whose start moves from -100 at progress 0 to 200 at
        // progress 1, so the sweep begins fully left of the content and ends fully right of it.
        val start = -bandWidth + (size.width + bandWidth) * progress
        // Drawn after the content, so it overlays it; the rect covers the whole element, and
        // outside the band the gradient clamps to the end colors, which are fully transparent by
        // default.
        drawRect(
            brush = Brush.linearGradient(
                colors = colors,
                start = Offset(start, 0f),
                end = Offset(start + bandWidth, size.height),
            ),
        )
    }
}

/**
 * One page tab of the lobby nav bar; the selected page is drawn filled.
 */
@Composable
fun CasinoPageButton(
    name: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(16.dp)
    // Clip comes before background so the fill is rounded, and clickable comes before padding so
    // the padding area is tappable too.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(if (selected) Color.White else Color.Transparent)
            .border(1.dp, Color.White, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(
            text = name,
            color = if (selected) Color.Black else Color.White,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/**
 * Placeholder drawn while the lobby (or the fallback lobby) loads: a nav bar row and rows of tiles,
 * all shimmering.
 */
@Composable
fun CasinoLobbySkeleton() {
    // Translucent white, seen against the black background.
    val placeholder = Color.White.copy(alpha = 0.12f)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Four tab-sized placeholders mirror the page nav bar.
            repeat(4) {
                Box(
                    Modifier
                        .width(72.dp)
                        .height(28.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(placeholder)
                        .shimmer()
                )
            }
        }
        // Three sections, each with a title bar and a row of three square tiles.
        repeat(3) {
            Box(
                Modifier
                    .width(140.dp)
                    .height(18.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(placeholder)
                    .shimmer()
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                repeat(3) {
                    // Shimmer follows clip in the chain, so its band is cut to the rounded
                    // corners.
                    Box(
                        Modifier
                            .size(96.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(placeholder)
                            .shimmer()
                    )
                }
            }
        }
    }
}
