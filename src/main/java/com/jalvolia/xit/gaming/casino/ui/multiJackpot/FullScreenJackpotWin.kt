/*
 * Shows a full-screen jackpot celebration over the rest of the UI. It picks a large or medium
 * layered graphic from the win size, then fades in Back and Review buttons once the graphic's coin
 * layer settles. While it is in composition it requests portrait orientation, and it calls the
 * initial-orientation callback on disposal, so both callbacks act as a pair. Each graphic raises
 * four flags on a staggered coroutine timeline, and each flag drives a spring that scales one
 * image layer from 0 to 1. The coin spring's finish callback is the only thing that sets the
 * shared button-visibility state; previews show the buttons regardless.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj
import com.jalvolia.xit.gaming.casino.ui.common.PrizeAmountTicker
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.theme.jackpotFullscreenWinGradient
import com.jalvolia.xit.gaming.core.theme.spacingDimensions
import com.jalvolia.xit.gaming.core.ui.common.ButtonShape
import com.jalvolia.xit.gaming.core.ui.common.ButtonState
import com.jalvolia.xit.gaming.core.ui.common.ButtonType
import com.jalvolia.xit.gaming.core.ui.common.DkButton
import kotlinx.coroutines.delay

/** Alpha value for full window gradient. */
private const val gradientAlpha = 0.7f

/**
 * Small wins are dismissed at once by sending a back press, so they never reach the buttons. Until
 * that press is handled they fall into the non-large branch and compose the medium graphic. The
 * click callbacks are passed through unchanged to the buttons.
 */
@Composable
fun FullScreenJackpotWin(
    jackpotWon: JackpotWon,
    requestPortraitOrientation: () -> Unit,
    requestInitialOrientation: () -> Unit,
    onBackClicked: () -> Unit,
    onReviewClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is null when no dispatcher owner is provided, as in previews, and the small-win
    // dismissal then does nothing.
    val backPressDispatcher = LocalOnBackPressedDispatcherOwner.current
        ?.onBackPressedDispatcher

    // Small wins skip the full screen graphic.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so this check runs once each time the screen enters
        // composition; a size that changes to SMALL later does not trigger it.
        if (jackpotWon.size == JackpotWon.Size.SMALL) {
            backPressDispatcher?.onBackPressed()
        }
    }

    // Confine this screen to always display with portrait orientation.
    DisposableEffect(requestPortraitOrientation, requestInitialOrientation) {
        requestPortraitOrientation()
        // Disposal runs when the screen leaves composition or when either callback changes
        // identity. In the second case it restores the initial orientation, and the effect then
        // requests portrait again.
        onDispose {
            requestInitialOrientation()
        }
    }

    // Keyed on jackpotWon, so the string is rebuilt only when a jackpotWon not equal to the
    // previous one arrives, not on every recomposition caused by animation state.
    val formattedAmount = remember(jackpotWon) {
        formatFullNumberCurrency(jackpotWon.amount,
            jackpotWon.currencyFormat, 2)
    }

    // Animate state for when nav buttons should be visible.
    val showCtaButtons = remember { mutableStateOf(false) }

    // Fills whatever bounds the caller gives through modifier. The gradient is drawn at
    // gradientAlpha, 0.7, so it is partly translucent.
    BoxWithConstraints(
        modifier = modifier
            .background(
                brush = jackpotFullscreenWinGradient,
                alpha = gradientAlpha)
            .pointerInput(Unit) {
                // Prevent clicks from falling through to background composables.
            },
        contentAlignment = Alignment.Center
    ) {
        // Only LARGE gets the large artwork; every other size, SMALL included, uses the medium
        // one.
        when (jackpotWon.size) {
            JackpotWon.Size.LARGE -> {
                // Both branches pass the same completion lambda, so the buttons appear after
                // whichever graphic's coin spring comes to rest. The flag is never set back to
                // false here.
                LargeWinGraphic(
                    formattedAmount = formattedAmount,
                    onAnimationComplete = {
                        showCtaButtons.value = true
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
            else -> {
                MediumWinGraphic(
                    formattedAmount = formattedAmount,
                    onAnimationComplete = {
                        showCtaButtons.value = true
                    },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // Previews show the buttons right away.
        AnimatedVisibility(
            visible = showCtaButtons.value || LocalInspectionMode.current,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(
                animationSpec = spring(stiffness = Spring.StiffnessLow)
            ),
            exit = ExitTransition.None,
        ) {
            // The buttons are pinned to the bottom centre. With ExitTransition.None they would
            // disappear instantly if visibility dropped.
            CtaButtons(
                onBackClicked = {
                    onBackClicked()
                },
                onReviewClicked = {
                    onReviewClicked()
                },
            )
        }
    }
}

/**
 * Plays the large-win artwork. The background and starburst grow on a soft, slow spring, the
 * confetti and coins bounce in, and the win text and prize amount spring in last. Layers are
 * stacked centred in the box in declaration order, so later images draw on top. Scaling is done in
 * graphicsLayer, so layout sizes stay fixed while the layers grow from nothing.
 */
@Composable
private fun LargeWinGraphic(
    formattedAmount: String,
    onAnimationComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val starburstResId = R.drawable.fullscreen_large_win_starburst
    val coinsResId = R.drawable.fullscreen_large_win_coins
    val confettiResId = R.drawable.fullscreen_large_win_confetti
    val textResId = R.drawable.fullscreen_large_win_text
    val bgResId = R.drawable.fullscreen_large_win_bg

    // Previews show the finished graphic.
    val initialTarget = if (LocalInspectionMode.current) 1f else 0f

    // Animate state.
    val animateCoins = remember { mutableStateOf(false) }
    val animateConfetti = remember { mutableStateOf(false) }
    val animateText = remember { mutableStateOf(false) }
    val animateColorSplash = remember { mutableStateOf(false) }

    // Timeline from first composition: colour splash at 0 ms, confetti at 100 ms, coins at 200 ms,
    // text and amount at 400 ms. If the graphic leaves composition first, the coroutine is
    // cancelled and the later flags stay false. The coin spring (DampingRatioMediumBouncy, 0.5,
    // stiffness 40) overshoots 1 before settling, so its finish callback, and with it the buttons,
    // comes well after the coins first appear. In previews the target is already 1, so no
    // animation runs and the listener never fires.
    LaunchedEffect(Unit) {
        animateColorSplash.value = true
        delay(100)
        animateConfetti.value = true
        delay(100)
        animateCoins.value = true
        delay(200)
        animateText.value = true
    }

    // Animation timers.
    val coinsState = animateFloatAsState(
        targetValue = if (animateCoins.value) 1f else initialTarget,
        animationSpec = spring(
            Spring.DampingRatioMediumBouncy,
            40f,
        ),
        label = "coins",
        finishedListener = {
            onAnimationComplete()
        }
    )
    // Damping 0.35 is bouncier than the coins' 0.5, and stiffness 100 is faster, so the text
    // overshoots and wobbles more before resting at 1. The prize amount shares this value.
    val textState = animateFloatAsState(
        targetValue = if (animateText.value) 1f else initialTarget,
        animationSpec = spring(
            0.35f,
            100f,
        ),
        label = "text",
    )
    // Same spring as the coins, but started 100 ms earlier.
    val confettiState = animateFloatAsState(
        targetValue = if (animateConfetti.value) 1f else initialTarget,
        animationSpec = spring(
            Spring.DampingRatioMediumBouncy,
            40f,
        ),
        label = "confetti",
    )
    // DampingRatioLowBouncy (0.75) with stiffness 20 gives the slowest and least bouncy growth.
    // One value scales both the background and the starburst but leaves their alpha at 1.
    val colorSplashState = animateFloatAsState(
        targetValue = if (animateColorSplash.value) 1f else initialTarget,
        animationSpec = spring(
            Spring.DampingRatioLowBouncy,
            20f
        ),
        label = "color splash",
    )

    // The inner constraints supply maxHeight, which sizes the square image layers.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Text height used to place the prize amount.
        val textSize = remember { mutableStateOf(0.dp) }

        // size(maxHeight) asks for a square as tall as the box, which size clamps to the incoming
        // constraints. FillHeight then scales the art to that height.
        Image(
            painterResource(bgResId),
            null,
            modifier = Modifier
                .graphicsLayer {
                    scaleX = colorSplashState.value
                    scaleY = colorSplashState.value
                }
                .size(maxHeight),
            contentScale = ContentScale.FillHeight,
        )

        Image(
            painterResource(starburstResId),
            null,
            modifier = Modifier
                .graphicsLayer {
                    scaleX = colorSplashState.value
                    scaleY = colorSplashState.value
                }
                .size(maxHeight),
            contentScale = ContentScale.FillHeight,
        )

        Image(
            painterResource(coinsResId),
            null,
            modifier = Modifier
                .graphicsLayer {
                    scaleX = coinsState.value
                    scaleY = coinsState.value
                    // Alpha shares the scale value, so the coins fade in as they grow.
                    alpha = coinsState.value
                }
                .size(maxHeight),
            contentScale = ContentScale.FillHeight,
        )

        // Read during composition because the density is needed inside onGloballyPositioned, which
        // runs outside a composable scope.
        val currentDensity = LocalDensity.current
        // The text is 350 dp wide within the parent's limits, FillWidth keeps the art's aspect
        // ratio, and the -20 dp offset lifts it without changing its measured size.
        // onGloballyPositioned reports the layout size, which graphicsLayer scaling does not
        // change, so the captured height is the full text height even mid-spring.
        Image(
            painterResource(textResId),
            contentDescription = "Epic win",
            modifier = Modifier
                .graphicsLayer {
                    scaleX = textState.value
                    scaleY = textState.value
                    alpha = textState.value
                }
                .width(350.dp)
                .fillMaxWidth()
                .offset(x = 0.dp, y = (-20).dp)
                .onGloballyPositioned { coordinates ->
                    // Capture the laid out height of the win text.
                    textSize.value = with(currentDensity) { coordinates.size.height.toDp() }
                },
            contentScale = ContentScale.FillWidth,
        )

        // Here size comes before graphicsLayer, unlike the other layers. The order has no effect
        // because graphicsLayer does not change measurement.
        Image(
            painterResource(confettiResId),
            null,
            modifier = Modifier
                .size(maxHeight)
                .graphicsLayer {
                    scaleX = confettiState.value
                    scaleY = confettiState.value
                    alpha = confettiState.value
                },
            contentScale = ContentScale.FillHeight,
        )

        // Drawn last, so it sits above all the art. The offset lambda reads textSize during
        // placement, so capturing the height reruns only placement. Example: text laid out 120 dp
        // tall at density 2 is 240 px, and integer halving moves the amount 120 px below centre.
        // Before the first capture textSize is 0 dp, so the amount starts centred.
        PrizeAmountTicker(
            formattedAmount,
            modifier = Modifier
                .offset {
                    // Move the amount below the win text.
                    IntOffset(x = 0, y = textSize.value.roundToPx() / 2)
                }
                .graphicsLayer {
                    // Shares the text spring, so the amount and the headline bounce together.
                    scaleX = textState.value
                    scaleY = textState.value
                    alpha = textState.value
                }
        )
    }
}

/**
 * Uses the same timeline, springs and completion wiring as LargeWinGraphic, with different artwork
 * and placement. The coins are 400 dp wide at full box height and pushed 40 dp down, and the
 * confetti is a smaller square pinned to the top.
 */
@Composable
private fun MediumWinGraphic(
    formattedAmount: String,
    onAnimationComplete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val starburstResId = R.drawable.fullscreen_medium_win_starburst
    val coinsResId = R.drawable.fullscreen_medium_win_coins
    val confettiResId = R.drawable.fullscreen_medium_win_confetti
    val textResId = R.drawable.fullscreen_medium_win_text
    val bgResId = R.drawable.fullscreen_medium_win_bg

    // Previews show the finished graphic.
    val initialTarget = if (LocalInspectionMode.current) 1f else 0f

    // Animate state.
    val animateCoins = remember { mutableStateOf(false) }
    val animateConfetti = remember { mutableStateOf(false) }
    val animateText = remember { mutableStateOf(false) }
    val animateColorSplash = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        animateColorSplash.value = true
        delay(100)
        animateConfetti.value = true
        delay(100)
        animateCoins.value = true
        delay(200)
        animateText.value = true
    }

    // Animation timers.
    val coinsState = animateFloatAsState(
        targetValue = if (animateCoins.value) 1f else initialTarget,
        animationSpec = spring(
            Spring.DampingRatioMediumBouncy,
            40f,
        ),
        label = "coins",
        finishedListener = {
            onAnimationComplete()
        }
    )
    val textState = animateFloatAsState(
        targetValue = if (animateText.value) 1f else initialTarget,
        animationSpec = spring(
            0.35f,
            100f,
        ),
        label = "text",
    )
    val confettiState = animateFloatAsState(
        targetValue = if (animateConfetti.value) 1f else initialTarget,
        animationSpec = spring(
            Spring.DampingRatioMediumBouncy,
            40f,
        ),
        label = "confetti",
    )
    val colorSplashState = animateFloatAsState(
        targetValue = if (animateColorSplash.value) 1f else initialTarget,
        animationSpec = spring(
            Spring.DampingRatioLowBouncy,
            20f
        ),
        label = "color splash",
    )

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Text height used to place the prize amount.
        val textSize = remember { mutableStateOf(0.dp) }

        Image(
            painterResource(bgResId),
            null,
            modifier = Modifier
                .graphicsLayer {
                    scaleX = colorSplashState.value
                    scaleY = colorSplashState.value
                }
                .size(maxHeight),
            contentScale = ContentScale.FillHeight,
        )

        Image(
            painterResource(starburstResId),
            null,
            modifier = Modifier
                .graphicsLayer {
                    scaleX = colorSplashState.value
                    scaleY = colorSplashState.value
                }
                .size(maxHeight),
            contentScale = ContentScale.FillHeight,
        )

        val currentDensity = LocalDensity.current
        // requiredHeight forces the full box height even if the incoming constraints are tighter.
        // FillWidth scales the art to the width, and the 40 dp offset moves the result down
        // without changing its measured size.
        Image(
            painterResource(coinsResId),
            null,
            modifier = Modifier
                .graphicsLayer {
                    scaleX = coinsState.value
                    scaleY = coinsState.value
                    alpha = coinsState.value
                }
                .width(400.dp)
                .fillMaxWidth()
                .requiredHeight(maxHeight)
                .offset(x = 0.dp, y = 40.dp),
            contentScale = ContentScale.FillWidth,
        )

        Image(
            painterResource(textResId),
            contentDescription = "Big win",
            modifier = Modifier
                .graphicsLayer {
                    scaleX = textState.value
                    scaleY = textState.value
                    alpha = textState.value
                }
                .width(350.dp)
                .fillMaxWidth()
                .offset(x = 0.dp, y = (-20).dp)
                .onGloballyPositioned { coordinates ->
                    // Capture the laid out height of the win text.
                    textSize.value = with(currentDensity) { coordinates.size.height.toDp() }
                },
            contentScale = ContentScale.FillWidth,
        )

        // Example: in a box 800 dp tall, 0.82 gives a 656 dp square, clamped to the available
        // width. It is aligned to the top centre instead of the box's centre alignment.
        Image(
            painterResource(confettiResId),
            null,
            modifier = Modifier
                .size(maxHeight * 0.82f)
                .graphicsLayer {
                    scaleX = confettiState.value
                    scaleY = confettiState.value
                    alpha = confettiState.value
                }
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillHeight,
        )

        // Here graphicsLayer comes before offset, the reverse of the large graphic. The visual
        // result matches, because the offset only translates placement and the layer scales about
        // its own centre.
        PrizeAmountTicker(
            formattedAmount,
            modifier = Modifier
                .graphicsLayer {
                    scaleX = textState.value
                    scaleY = textState.value
                    alpha = textState.value
                }
                .offset {
                    // Move the amount below the win text.
                    IntOffset(x = 0, y = textSize.value.roundToPx() / 2)
                }
        )
    }
}

/**
 * Stacks Back above Review with an extra-small gap. Both are active pill buttons in custom
 * colours: Back is black with white text, and Review is white with Grey900 text. Being internal,
 * it is visible across the module.
 */
@Composable
internal fun CtaButtons(
    onBackClicked: () -> Unit,
    onReviewClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        DkButton(
            text = stringResource(R.string.back),
            onClick = {
                onBackClicked()
            },
            shape = ButtonShape.Pill,
            type = ButtonType.Custom,
            customButtonColor = Color.Black,
            customTextColor = Color.White,
            customBorderColor = Color.Black,
            state = ButtonState.Active,
            typography = InterTypography
        )

        Spacer(modifier = Modifier.height(spacingDimensions.x_small))

        DkButton(
            text = stringResource(R.string.review),
            onClick = {
                onReviewClicked()
            },
            shape = ButtonShape.Pill,
            type = ButtonType.Custom,
            customButtonColor = Color.White,
            customTextColor = Grey900,
            customBorderColor = Color.White,
            state = ButtonState.Active,
            typography = InterTypography
        )
    }
}

/*
Preview
*/
@Composable
@Preview
private fun LargeWinPreview() {
    // Only the amount is set here; every other field, including the size that selects the graphic,
    // comes from the test factory's defaults.
    val jackpotWon = createJackpotWonTestObj(
        amount = 2000023.54,
    )

    // Supplies no-op orientation callbacks. The two trailing positional lambdas bind to
    // onBackClicked and onReviewClicked.
    return FullScreenJackpotWin(
        jackpotWon,
        requestPortraitOrientation = {},
        requestInitialOrientation = {},
        {},
        {},
        Modifier.fillMaxSize(),
    )
}

@Composable
@Preview
private fun MediumWinPreview() {
    // As above, only the amount differs; the size still comes from the factory's defaults.
    val jackpotWon = createJackpotWonTestObj(
        amount = 5901.03,
    )

    return FullScreenJackpotWin(
        jackpotWon,
        requestPortraitOrientation = {},
        requestInitialOrientation = {},
        {},
        {},
        Modifier.fillMaxSize(),
    )
}
