/*
 * Renders a full-width jackpot win banner whose label, background and click action depend on the
 * win size (SMALL, MEDIUM or LARGE). JackpotWonBannerV2 picks a gradient and button text from the
 * size, then pulses the gradient's alpha with an Animatable driven by a LaunchedEffect keyed on
 * isVisible. While visible, it lays WinLogo in the centre and a bottom row with the game icon, the
 * amount ticker and the button label. JackpotWinAmountTicker formats the amount once and draws it
 * as two stacked text layers inside nested pill shapes. Previews render the banner for each size,
 * for the hidden state, and over the toolbar and header.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.sizing_dimen_4
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.app.theme.sizing_dimen_90
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon.Size
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotHeaderViewPreviewScaffold
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotSummaryIcon
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.JackpotWinAmountBorderGradient
import com.jalvolia.xit.gaming.core.theme.jackpotWinAmountGradient
import com.jalvolia.xit.gaming.core.theme.jackpotWinBackgroundGradientLarge
import com.jalvolia.xit.gaming.core.theme.jackpotWinBackgroundGradientMedium
import com.jalvolia.xit.gaming.core.theme.jackpotWinBackgroundGradientSmall
import com.jalvolia.xit.gaming.core.theme.Purple900
import com.jalvolia.xit.gaming.core.theme.SairaCondensed
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_1
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_100
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_14
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_16
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_18
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_48
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_56
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_72
import com.jalvolia.xit.gaming.core.theme.text_size_12
import com.jalvolia.xit.gaming.core.theme.text_size_24
import com.jalvolia.xit.gaming.core.theme.white
import com.jalvolia.xit.gaming.core.ui.common.OutlinedText
import kotlinx.coroutines.delay

/**
 * Shows the won amount as a pill-shaped ticker. The stroked copy and the outlined copy are both
 * children of the same Box, so they start at the same origin, and the 1.5dp offset leaves the dark
 * stroke peeking out below as a drop edge.
 */
@Composable
fun JackpotWinAmountTicker(amount: Double, currencyFormat: String) {
    // The same formatted string feeds both text layers, so their glyphs line up exactly; 2 is
    // passed as the third argument to the formatter.
    val text = formatFullNumberCurrency(amount, currencyFormat, 2)
    // The outer pill is white, and its 1dp bottom padding is applied after the background, so a
    // thin white rim shows beneath the purple inner pill.
    Box(
        modifier = Modifier
            .padding(sizing_dimen_4)
            .clip(RoundedCornerShape(sizing_dimen_90))
            .background(white)
            .padding(bottom = sizing_dimen_1),
    ) {
        // The inner purple pill sizes itself to the text plus 16dp on each side, so longer amounts
        // widen the whole ticker.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(sizing_dimen_90))
                .background(Purple900)
                .padding(horizontal = sizing_dimen_16),
        ) {
            // Stroked copy drawn slightly lower, behind the outlined amount
            Text(
                text = text,
                modifier = Modifier.offset(0.dp, 1.5.dp),
                fontSize = text_size_24,
                fontFamily = SairaCondensed,
                letterSpacing = 2.5.sp,
                style = TextStyle(
                    color = Color(0xFFB16A00),
                    drawStyle = Stroke(width = 8f),
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
            // Drawn after the stroked copy, so it paints on top: gradient-filled glyphs with a
            // gradient outline and a yellow glow shadow, using the same size, font and spacing so
            // the two layers match.
            OutlinedText(
                text = text,
                outlineBrush = JackpotWinAmountBorderGradient,
                style = TextStyle(
                    brush = jackpotWinAmountGradient,
                    fontSize = text_size_24,
                    fontFamily = SairaCondensed,
                    letterSpacing = 2.5.sp,
                    shadow = Shadow(color = Color(0xFFFDCE28), blurRadius = 25f),
                ),
                outlineDrawStyle = Stroke(width = 6f),
            )
        }
    }
}

/**
 * Builds the banner from the win size and visibility. isVisible controls both the pulse animation
 * and whether the logo and bottom row are composed, while the black box and its click handler stay
 * in place either way.
 */
@Composable
fun JackpotWonBannerV2(
    gameId: String?,
    amount: Double,
    size: JackpotWon.Size,
    currencyFormat: String,
    isVisible: Boolean,
    onOpenClicked: () -> Unit,
    onReviewClicked: () -> Unit,
) {
    // SMALL shows the review label and every other size shows open. This pairing matches the click
    // routing, where SMALL calls onReviewClicked and the other sizes call onOpenClicked.
    val buttonText = when (size) {
        Size.SMALL -> stringResource(R.string.review).uppercase()
        Size.MEDIUM,
        Size.LARGE,
        -> stringResource(R.string.open).uppercase()
    }

    val jackpotBackgroundGradient = when (size) {
        Size.SMALL -> jackpotWinBackgroundGradientSmall
        Size.MEDIUM -> jackpotWinBackgroundGradientMedium
        Size.LARGE -> jackpotWinBackgroundGradientLarge
    }

    // Remembered so the animation value survives recomposition; it starts at 0, so the gradient is
    // fully transparent until the pulse begins.
    val animationValue = remember { Animatable(0f) }
    // Pulses the background gradient in and out while the banner is visible
    LaunchedEffect(isVisible) {
        // When hidden, the gradient fades back to 0 with the default spec and the effect ends.
        // Because the effect is keyed on isVisible, a change in visibility cancels any running
        // pulse loop before this branch runs.
        if (isVisible.not()) {
            animationValue.animateTo(0f)
            return@LaunchedEffect
        }
        // Runs until the effect is cancelled. One cycle takes 500 + 250 + 500 + 250 = 1500 ms:
        // fade in, hold at full, fade out, then hold at transparent.
        while (true) {
            animationValue.animateTo(1f, animationSpec = tween(durationMillis = 500))
            delay(250)
            animationValue.animateTo(0f, animationSpec = tween(durationMillis = 500))
            delay(250)
        }
    }

    // The banner has a fixed height on a black base. The click has no indication, so there is no
    // ripple, and it covers the whole area, including the label, which is not clickable on its
    // own.
    Box(
        modifier = Modifier
            .background(black)
            .fillMaxWidth()
            .height(sizing_dimen_100)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClickLabel = buttonText,
                onClick = { if (size == Size.SMALL) onReviewClicked() else onOpenClicked() },
            ),
    ) {
        // The alpha is read inside the graphicsLayer block, so each animation frame updates only
        // the layer and does not recompose the banner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    alpha = animationValue.value
                }
                .background(jackpotBackgroundGradient),
        )
        // When hidden, only the black base and the fading gradient remain.
        if (isVisible) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                WinLogo(size)
            }
            // SpaceBetween with three children puts the icon at the start, the ticker between and
            // the label at the end, all aligned to the bottom edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = sizing_dimen_16)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom,
            ) {
                // This padded Box is emitted even when gameId is null, so the Row always keeps
                // three slots and the ticker stays between the edges.
                Box(modifier = Modifier.padding(bottom = 8.dp)) {
                    gameId?.let {
                        JackpotSummaryIcon(
                            gameId = it,
                        )
                    }
                }
                Box(modifier = Modifier) {
                    JackpotWinAmountTicker(
                        amount = amount,
                        currencyFormat = currencyFormat,
                    )
                }
                // The label is styled as a white capsule 18 units tall; its bottom padding lifts
                // it above the banner edge to sit level with the ticker.
                Text(
                    text = buttonText,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .height(sizing_dimen_18)
                        .clip(CircleShape)
                        .background(white)
                        .padding(horizontal = sizing_dimen_8),
                    color = black,
                    fontSize = text_size_12,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Every preview uses the same game id, a 5.00 amount and "$" as the format, so only the size and
 * visibility change between them.
 */
@Preview
@Composable
private fun SmallWinBannerPreview() = PreviewGameViewStoreProviders {
    JackpotWonBannerV2(
        gameId = "33",
        amount = 5.00,
        size = Size.SMALL,
        currencyFormat = "$",
        isVisible = true,
        onOpenClicked = {},
        onReviewClicked = {},
    )
}

@Preview
@Composable
private fun SmallWinBannerNotVisiblePreview() = PreviewGameViewStoreProviders {
    JackpotWonBannerV2(
        gameId = "33",
        amount = 5.00,
        size = Size.SMALL,
        currencyFormat = "$",
        isVisible = false,
        onOpenClicked = {},
        onReviewClicked = {},
    )
}

@Preview
@Composable
private fun BigWinBannerPreview() = PreviewGameViewStoreProviders {
    JackpotWonBannerV2(
        gameId = "33",
        amount = 5.00,
        size = Size.MEDIUM,
        currencyFormat = "$",
        isVisible = true,
        onOpenClicked = {},
        onReviewClicked = {},
    )
}

@Preview
@Composable
private fun EpicWinBannerPreview() = PreviewGameViewStoreProviders {
    JackpotWonBannerV2(
        gameId = "33",
        amount = 5.00,
        size = Size.LARGE,
        currencyFormat = "$",
        isVisible = true,
        onOpenClicked = {},
        onReviewClicked = {},
    )
}

/**
 * Overlays the small banner at 25% opacity on the toolbar and jackpot header to check how they
 * overlap.
 */
@Preview
@Composable
private fun ToolbarBannerOverlapPreview() {
    Box {
        Column {
            GameWebViewCashAndDemoToolbar()
            JackpotHeaderViewPreviewScaffold()
        }
        Box(
            modifier = Modifier
                .alpha(0.25f),
        ) {
            SmallWinBannerPreview()
        }
    }
}

/**
 * Chooses a backdrop drawable, a title drawable and a sizing modifier for the win type, then
 * stacks them centred with a confetti image on top.
 */
@Composable
fun WinLogo(winType: Size) {
    val smallWinGrad = when (winType) {
        Size.SMALL -> R.drawable.small_win_grad
        Size.MEDIUM -> R.drawable.big_win_grad
        Size.LARGE -> R.drawable.epic_win_grad
    }

    val smallWin = when (winType) {
        Size.SMALL -> R.drawable.small_win
        Size.MEDIUM -> R.drawable.big_win
        Size.LARGE -> R.drawable.epic_win
    }

    // Each size gets its own height and a negative y offset. This lifts the title above the
    // centre, away from the bottom row that shares the banner.
    val winModifier = when (winType) {
        Size.SMALL ->
            Modifier
                .height(sizing_dimen_48)
                .offset(0.dp, -sizing_dimen_4)

        Size.MEDIUM ->
            Modifier
                .height(sizing_dimen_56)
                .offset(0.dp, -sizing_dimen_14)

        Size.LARGE ->
            Modifier
                .height(sizing_dimen_72)
                .offset(0.dp, -sizing_dimen_18)
    }

    // Draw order matters: the backdrop fills the width behind, the title scales to its fixed
    // height, and the cropped confetti paints over both.
    Box(contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(smallWinGrad),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
        )
        Image(
            painter = painterResource(smallWin),
            contentDescription = null,
            modifier = winModifier,
            contentScale = ContentScale.FillHeight,
        )
        Image(
            painter = painterResource(R.drawable.gold_confetti),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}
