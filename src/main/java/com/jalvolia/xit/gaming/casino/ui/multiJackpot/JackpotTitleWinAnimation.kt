/*
 * Draws a 44dp black jackpot-win banner by stacking layers in a clipped Box: a coin pattern that
 * drifts downward, a long row of repeated title images that scrolls left, a sparks image that
 * fades in and out, and shadow edges on both sides. Each motion has its own Animatable, driven by
 * a LaunchedEffect that loops forever and snaps back to its start after each pass. The Box reads
 * these values as State, so each animation frame recomposes with new offsets or alpha. The loops
 * run while the composable stays in composition and are cancelled when it leaves.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.zIndex
import com.jalvolia.xit.gaming.casino.R

@Composable
fun JackpotTitleWinAnimation() {

    // The coin offset runs from 0 to coinRepeat * 0.74 = 0.74 over 1000 * coinSpeed = 8000 ms. It
    // later multiplies the image's height, so the pattern moves down 0.74 of its height in 8 s,
    // then jumps back.
    val coinRepeat = 1
    val coinSpeed = 8
    val coinSlideOffset = remember { Animatable(0f) }
    val coinSlidePainter = painterResource(id = R.drawable.jackpot_won_coin_pattern)
    // The key is the remembered Animatable, which stays the same across recompositions, so the
    // effect starts once and is not restarted.
    LaunchedEffect(coinSlideOffset) {
        coinSlideOffset.snapTo(0f)
        while (true) {
            val result = coinSlideOffset.animateTo(
                coinRepeat * 0.74f, animationSpec = tween(
                    durationMillis = 1000 * coinSpeed,
                    easing = LinearEasing
                )
            )
            // animateTo suspends until the pass ends, so this branch runs once per pass; it only
            // logs and does not affect the loop.
            when(result.endReason) {
                AnimationEndReason.Finished, AnimationEndReason.BoundReached -> {
                    Log.d("JackpotTitleWinAnimation3 ", "")
                }
            }
            coinSlideOffset.snapTo(0f) // snap back to start for the next pass
        }
    }
    val coinOffset by coinSlideOffset.asState()

    // The title target is 50 over 400 * 1000 = 400000 ms, which is one unit every 8 s. Multiplied
    // by the title image's intrinsic width, this shifts the row left one image width per 8 s and
    // resets it after 50 widths.
    val jackpotWonRepeat = 50
    val jackpotWonSpeed = 400
    val jackpotWonSlideOffset = remember { Animatable(0f) }
    val headerWinSlidePainter = painterResource(id = R.drawable.jackpot_you_won_shadow)
    LaunchedEffect(jackpotWonSlideOffset) {
        jackpotWonSlideOffset.snapTo(0f)
        while (true) {
            // The block runs on every animation frame, so this logs the current value continuously
            // for the whole 400 s pass.
            val animationResult = jackpotWonSlideOffset.animateTo(
                jackpotWonRepeat * 1f,
                animationSpec = tween(
                     durationMillis = jackpotWonSpeed * 1000,
                     easing = LinearEasing
                ),
                block = {
                    // value is the current animated value
                    Log.d("JackpotTitleWinAnimation3 ", value.toString())
                }
            )
            when(animationResult.endReason) {
                AnimationEndReason.Finished, AnimationEndReason.BoundReached -> {
                    Log.d("JackpotTitleWinAnimation3 ", "")
                }
            }
            jackpotWonSlideOffset.snapTo(0f) // snap back to start for the next pass
        }
    }
    val jackpotWonOffset by jackpotWonSlideOffset.asState()

    val speed = 1
    val sparksFadeOffset = remember { Animatable(0f) }
    LaunchedEffect(sparksFadeOffset) {
        Log.d("JackpotTitleWinAnimation4 ", "start_fade_in")
        // The flag starts false, so the first pass snaps to fully visible and fades out. Each
        // finished pass then flips the flag, giving 1 s out and 1 s in, repeating.
        var fadeIn = false
        // alternates between fading the sparks in and fading them out
        while (true) {
            if (fadeIn) {
                // Snapping to the pass's start value makes each fade cover the full 0 to 1 range
                // in 1000 * speed = 1000 ms.
                sparksFadeOffset.snapTo(0f)
                val result = sparksFadeOffset.animateTo(
                    1f,
                    animationSpec = tween(
                        durationMillis = 1000 * speed,
                        easing = LinearEasing
                    )
                )
                when (result.endReason) {
                    AnimationEndReason.Finished, AnimationEndReason.BoundReached -> {
                        Log.d("JackpotTitleWinAnimation4 ", "start_fade_in")
                        fadeIn = false
                    }
                }
            } else {
                sparksFadeOffset.snapTo(1f)
                val result = sparksFadeOffset.animateTo(
                    0f,
                    animationSpec = tween(
                        durationMillis = 1000 * speed,
                        easing = LinearEasing
                    )
                )
                when (result.endReason) {
                    AnimationEndReason.Finished, AnimationEndReason.BoundReached -> {
                        Log.d("JackpotTitleWinAnimation4 ", "start_fade_out")
                        fadeIn = true
                    }
                }
            }
        }
    }
    val sparksAlpha by sparksFadeOffset.asState()
    // clipToBounds hides whatever the unbounded children draw outside the 44dp strip.
    Box(
        modifier = Modifier
            .background(Color.Black)
            .height(44.dp)
            .fillMaxWidth()
            .clipToBounds()
            .padding(0.dp)
    ) {
        // Intrinsic pixel sizes are converted to dp with the current density, so offsets can be
        // multiples of an image's size. For example, a 300 px tall image at density 2 gives 150
        // dp.
        val coinHeight = with(LocalDensity.current) { coinSlidePainter.intrinsicSize.height.toDp() }
        val coinWidth = with(LocalDensity.current) { coinSlidePainter.intrinsicSize.width.toDp() }
        val headerWinHeight = with(LocalDensity.current) { headerWinSlidePainter.intrinsicSize.height.toDp() }
        val headerWinWidth = with(LocalDensity.current) { headerWinSlidePainter.intrinsicSize.width.toDp() }
        // zIndex fixes the drawing order: coins at 1, title row at 2, sparks at 3, shadow edges at
        // 4.
        Column(
            modifier = Modifier
                .offset(y = coinOffset * coinHeight)
                .zIndex(1f)
        ) {
            // ContentScale.None keeps the pattern at its own pixel size. Unbounded
            // wrapContentHeight lets it be taller than the box while staying aligned to its
            // bottom.
            Image(
                painter = coinSlidePainter,
                contentScale = ContentScale.None,
                modifier = Modifier
                    .width(coinWidth)
                    .height(coinHeight)
                    .wrapContentHeight(Alignment.Bottom, unbounded = true),
                contentDescription = null,
            )
        }
        // Unbounded wrapContentWidth lets the row be wider than the box. The negative x offset
        // grows with jackpotWonOffset, so the row moves left; at 2.5 with a 100 dp image it sits
        // 250 dp left of center.
        Row(
            modifier = Modifier
                .offset(x = -(jackpotWonOffset * headerWinWidth))
                .wrapContentWidth(unbounded = true)
                .padding(top = 8.dp)
                .align(Alignment.Center)
                .zIndex(2f)
        ) {
            // 200 copies is four times the 50 widths the offset travels in one pass.
            repeat(200) {
                Image(
                    painter = headerWinSlidePainter,
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }
        // Alpha follows sparksAlpha. The unbounded wraps let the image keep its own size, centered
        // vertically and pinned to the start edge, instead of being squeezed into the box.
        Image(
            painter = painterResource(id = R.drawable.jackpot_won_sparks),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(3f)
                .wrapContentHeight(Alignment.CenterVertically, unbounded = true)
                .wrapContentWidth(Alignment.Start, unbounded = true),
            alpha = sparksAlpha
        )
        // The left shadow edge, scaled to fill the banner height.
        Image(
            painter = painterResource(id = R.drawable.jackpot_won_shadow_edges),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .fillMaxHeight()
                .zIndex(4f)
        )
        // The same drawable is placed at the end and rotated 180 degrees, so its shading mirrors
        // the left edge.
        Image(
            painter = painterResource(id = R.drawable.jackpot_won_shadow_edges),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .fillMaxHeight()
                .zIndex(4f)
                .align(Alignment.CenterEnd)
                .rotate(180f)
        )
    }
}

/**
 * Renders the banner in the IDE preview on a background.
 */
@Preview(showBackground = true)
@Composable
fun JackpotTitleWinAnimationPreview() {
    JackpotTitleWinAnimation()
}
