/*
 * Renders a jackpot-won banner: a white strip with drawable images, a shimmer overlay and a close
 * button, and below it the won amount on a plaque that pops in with a scale animation.
 * JackpotWonBanner stacks the strip and the amount section at the top center of a full-size Box.
 * The amount section formats the number and hands it to AutoResizeText, which shrinks the font
 * until the single line fits. The close button dispatches JackpotWinDismissed through
 * LocalGameViewStore, so a StoreProvider for that store must wrap the banner.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.White
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.ui.lobby.shimmer
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.theme.kanit

/**
 * Fits one line of text into the available width by repeated layout passes: each pass that
 * overflows shrinks the font, and drawing stays off until a pass fits.
 */
@Composable
fun AutoResizeText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Starts at the style's size and is only ever reduced. The explicit fontSize argument below
    // overrides the style's size, so this value is the one used.
    var fontSizeValue by remember { mutableStateOf(textStyle.fontSize) }
    // Once true it is never set back to false, so later overflows shrink the text while it stays
    // visible.
    var readyToDraw by remember { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.fillMaxWidth().drawWithContent {
            // Hides the oversized intermediate layouts, so the user never sees the text at a size
            // that overflows.
            if (readyToDraw) drawContent()
        },
        fontSize = fontSizeValue,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        maxLines = 1,
        onTextLayout = { textLayoutResult ->
            // Shrink the font until the text fits, then allow drawing
            if (textLayoutResult.didOverflowWidth) {
                // Each overflow triggers another layout at 90% of the previous size, for example
                // 18sp, then 16.2sp, then 14.58sp, until the text no longer overflows.
                fontSizeValue *= 0.9
            } else {
                readyToDraw = true
            }
        },
        style = textStyle,
    )
}

/**
 * Shows amounts from about a hundred to nearly a trillion, so the shrink-to-fit text can be
 * checked. The last two also cover the pot-name label.
 */
@Preview(showBackground = true)
@Composable
private fun JackpotSectionPreviewLargeNumber() {
    Column {
        // Passes the Box's minimum constraints on to the section, so each sample is measured at
        // the width it gets.
        Box(propagateMinConstraints = true) {
            JackpotWonAmountSection(100.99, "$%s")
        }

        Box(propagateMinConstraints = true) {
            JackpotWonAmountSection(10000.99, "$%s")
        }

        Box(propagateMinConstraints = true) {
            JackpotWonAmountSection(1000000.99, "$%s", potName = "pot name")
        }

        Box(propagateMinConstraints = true) {
            JackpotWonAmountSection(999999999999.99, "$%s", potName = "mega")
        }
    }
}

/**
 * Builds the 58dp white top strip: a centered image, a shimmer overlay above it, two copies of a
 * second image and a close button at the right edge.
 */
@Composable
private fun JackpotWinnerAndYouWonImages(modifier: Modifier = Modifier) {
    val gameDispatch = rememberDispatch(LocalGameViewStore)
    // Shared by the overlay and the close button. Both clickables use no indication, so neither
    // shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    val shimmerLight = listOf(Color.White.copy(alpha = 0f), Color.White.copy(alpha = 1f))
    // Drawn as a horizontal gradient background on the overlay, beneath the moving light shimmer.
    val shimmerDark = listOf(
        Color.White,
        Color.Gray,
        Color.Gray,
        Color.White,
    )

    Box(modifier = modifier.background(Color.White).height(58.dp).fillMaxWidth()) {
        Image(
            painter = painterResource(id = R.drawable.jalvolia_jackpot_winner),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
        )
        // Shimmer overlay; the empty click handler keeps touches from reaching what lies beneath
        Box(
            modifier = Modifier
                .matchParentSize()
                .shimmer(
                    easing = LinearEasing,
                    repeatMode = RepeatMode.Restart,
                    durationMillis = 1500,
                    colors = shimmerLight,
                )
                .background(Brush.horizontalGradient(shimmerDark))
                .clickable(interactionSource = interactionSource, indication = null) {},
        ) {}
        // The same image is placed 110dp to each side of center and 3dp down, giving a mirrored
        // pair.
        Image(
            painter = painterResource(id = R.drawable.jalvolia_jackpot_you_won),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .offset(110.dp, 3.dp),
        )
        Image(
            painter = painterResource(id = R.drawable.jalvolia_jackpot_you_won),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .offset((-110).dp, 3.dp),
        )
        Image(
            painter = painterResource(id = R.drawable.ic_close_button),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 5.dp)
                .size(20.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // The store's reducer decides what this action does. The banner does not hide
                    // itself here.
                    gameDispatch(GameViewActions.JackpotWinDismissed)
                },
        )
    }
}

/**
 * Shows an optional uppercase pot name above a fixed 140x50dp plaque, with the formatted amount
 * drawn in the plaque's lower part.
 */
@Composable
private fun JackpotWonAmountSection(
    amount: Double,
    currencyFormat: String,
    potName: String? = null,
    modifier: Modifier = Modifier,
) {
    // Formats with two decimal places into the given pattern, such as "$%s".
    val formattedAmount = formatFullNumberCurrency(amount, currencyFormat, 2)

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a label the plaque shifts up 5dp to sit close under it. Without one, a 12dp spacer
        // and a 2dp downward shift take the label's place.
        if (potName != null) {
            Text(
                text = potName.uppercase(),
                modifier = Modifier.offset(y = 3.dp),
                color = White,
                fontSize = 14.sp,
                fontFamily = kanit
            )
        } else {
            Spacer(Modifier.height(12.dp))
        }
        Box(
            modifier = Modifier
                .wrapContentSize()
                .offset(y = if (potName == null) 2.dp else (-5).dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.jackpot_won_banner_blank_amount),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(140.dp, 50.dp)
                    .shadow(5.dp, RoundedCornerShape(10.dp)),
            )
            // The wrapContentSize Box takes the plaque's 140x50dp size, so this 27dp-high box at
            // the bottom puts the amount in the plaque's lower 27dp.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .width(140.dp)
                    .height(27.dp),
            ) {
                AutoResizeText(
                    text = formattedAmount,
                    textStyle = InterTypography.display1.copy(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Full-screen overlay that combines the strip and the animated amount section. Only the amount
 * section is scaled.
 */
@Composable
fun JackpotWonBanner(
    amount: Double,
    potName: String? = null,
    currencyFormat: String = "$%s",
) {
    // Starts at 0, so the amount section is invisible until the animation begins.
    var jackpotScale by remember {
        mutableStateOf(0f)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Runs once each time the banner enters composition. The two animations run one after the
        // other in one coroutine: 0 to 1.3 over 500ms, then back to 1 over 150ms, an overshoot
        // that settles.
        LaunchedEffect(Unit) {
            animate(0f, 1.3f, animationSpec = androidx.compose.animation.core.tween(500)) { value, _ ->
                jackpotScale = value
            }
            animate(1.3f, 1f, animationSpec = androidx.compose.animation.core.tween(150)) { value, _ ->
                jackpotScale = value
            }
        }

        // Both children align to TopCenter. The amount section is composed later, so it draws over
        // the strip where they overlap.
        JackpotWinnerAndYouWonImages(Modifier.align(Alignment.TopCenter))

        JackpotWonAmountSection(
            amount = amount,
            currencyFormat = currencyFormat,
            potName = potName,
            modifier = Modifier.align(Alignment.TopCenter).scale(jackpotScale),
        )
    }

}

/**
 * Supplies a store whose reducer returns the state unchanged, so tapping close in the preview has
 * no effect.
 */
@Preview
@Composable
private fun JackpotWonBannerPreview() {
    StoreProvider(
        LocalGameViewStore,
        createStore(
            { state, _ ->
                state
            },
            GameViewState(),
        ),
    ) {
        // Uses the default "$%s" format and no pot name, so the 12dp spacer layout is shown.
        JackpotWonBanner(100.00)
    }
}
