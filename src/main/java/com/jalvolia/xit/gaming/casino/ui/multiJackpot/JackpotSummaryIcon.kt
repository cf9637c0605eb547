/*
 * Draws a money-bag badge for jackpots, either for one game when a game id is given or for the
 * footer when the id is null or empty. JackpotSummaryIcon picks its size and artwork from
 * isJackpotWon and reads the opted-in count from the store supplied through
 * LocalMultiJackpotStore. When that count is zero it stops after the artwork; otherwise, if
 * enabled, it layers JpIndicator at the top start and TotalJpWagerAmount at the bottom center.
 * Both children get the same onAnimationComplete callback, and TotalJpWagerAmount also gets the
 * parent's coroutine scope. Each child drives its highlight from a boolean flag through one-second
 * tweens, and calculateFontSizeForTotalJpWagerAmount shrinks the amount text as its formatted
 * length grows.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.Green500
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getAllOptedInJackpotsForFooter
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getNumberOptedInJackpotsForGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getTotalContributionAmountForFooter
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getTotalContributionAmountForGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Green300
import com.jalvolia.xit.gaming.core.theme.Inter
import com.jalvolia.xit.gaming.core.theme.SairaCondensed
import kotlinx.coroutines.CoroutineScope

/**
 * A composable that displays a summary icon with information about jackpots.
 * This component shows and animates two elements:
 * 1. An indicator showing the number of opted-in jackpots
 * 2. The total jackpot wager amount with contribution animations
 *
 */
@Composable
fun JackpotSummaryIcon(
    gameId: String? = null,
    shouldShowContributionAnimation: Boolean = false,
    shouldShowOptAnimation: Boolean = false,
    isEnabled: Boolean = true,
    isJackpotWon: Boolean = false,
    onAnimationComplete: () -> Unit = {},
) {
    // The won state widens the badge from 44 dp to 56 dp while the height stays at 44 dp, so the
    // wider win artwork fits.
    val sizeModifier = Modifier
        .height(44.dp)
        .width(
            if (isJackpotWon)
                56.dp
            else
                44.dp
        )

    // Children are drawn in order, so the artwork sits underneath and the indicator and amount are
    // painted over it.
    Box(
        modifier = sizeModifier
            .background(Color.Transparent)
    ) {
        // The image is decorative (no content description) and is inset by 1 dp on every side of
        // the badge.
        Image(
            painter = painterResource(
                if (isJackpotWon)
                    R.drawable.icon_jp_summary_win
                else
                    R.drawable.multi_jackpot_moneybag_glow
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(1.dp)
        )

        // One scope, tied to this call's place in the composition, serves both store selections:
        // this one and the one inside TotalJpWagerAmount. It is created before the early return,
        // so it exists even when nothing else is shown.
        val coroutineScope = rememberCoroutineScope()

        // The selector lambda is remembered with gameId as its key, so a new lambda is built only
        // when the game id changes, not on every recomposition.
        val numberOfOptedInJackpots by rememberSelectedState(
            LocalMultiJackpotStore,
            remember(gameId) {
                { state: MultiJackpotState ->
                    if (gameId.isNullOrEmpty()) {
                        // footer case
                        state.getAllOptedInJackpotsForFooter()
                    } else {
                        // gameId is known to be non-empty here because the null-or-empty case took
                        // the footer branch above.
                        state.getNumberOptedInJackpotsForGame(gameId)
                    }
                }
            },
            coroutineScope
        )

        // Only the background image is shown while no jackpot is opted in
        if (numberOfOptedInJackpots == 0) return

        // When disabled, only the artwork is drawn, even if jackpots are opted in.
        if (isEnabled) {
            // In the won state the indicator is pushed 12 dp down, clear of the top of the win
            // artwork; otherwise no extra space is added.
            val spaceAtTop =
                if (isJackpotWon) Modifier.padding(top = 12.dp) else Modifier

            // Indicator showing the number of opted-in jackpots
            JpIndicator(
                numberOfOptedInJackpots = numberOfOptedInJackpots,
                shouldShowSummaryIconOptAnimation = shouldShowOptAnimation,
                onAnimationComplete = onAnimationComplete,
                modifier = spaceAtTop
                    .align(Alignment.TopStart)
                    .padding(3.dp)
            )

            // Display the total jackpot wager amount and handle contribution animations
            TotalJpWagerAmount(
                gameId = gameId,
                shouldShowContributionAnimation = shouldShowContributionAnimation,
                onAnimationComplete = onAnimationComplete,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(3.dp),
                coroutineScope = coroutineScope
            )
        }
    }
}

/**
 * Preview for the JackpotSummaryIcon composable.
 */
@Preview
@Composable
fun JackpotSummaryIconPreview() {
    // The preview game id matches the key used in gameIdToJackpotIdMap below, so the per-game
    // selectors find jackpots.
    val gameGuid = "123"
    // Two of the three jackpots mapped to game "123" are opted in and one is opted out, so the
    // game has a non-zero opted-in set to display.
    val state = MultiJackpotState(
        // Sample jackpot data
        jackpotMap = mutableMapOf(
            "1" to createPlayerJackpotModelV2(
                id = "1",
                optStatus = JackpotV2OptStatus.OptedIn,
                contributionValue = 0.10
            ),
            "2" to createPlayerJackpotModelV2(
                id = "2",
                optStatus = JackpotV2OptStatus.OptedIn,
                contributionValue = 0.20
            ),
            "3" to createPlayerJackpotModelV2(
                id = "3",
                optStatus = JackpotV2OptStatus.OptedOut,
                contributionValue = 0.30
            )
        ),
        gameIdToJackpotIdMap = mutableMapOf("123" to setOf("1", "2", "3")),
        providerJackpotMap = mapOf(
            setOf("4") to createProviderJackpotModelV2(
                id = "4",
                isActive = false,
                amount = 0.4
            )
        ),
        jackpotIdToGameIdMap = mapOf("123" to setOf("4")),
    )

    // First provide the GameView store
    StoreProvider(
        LocalGameViewStore,
        createStore(
            { state, _ -> state },
            GameViewState()
        )
    ) {
        // Then provide the MultiJackpot store
        StoreProvider(
            LocalMultiJackpotStore,
            createStore(
                { _, _ -> state },
                state
            )
        ) {

            // The three previews are stacked 8 dp apart so the disabled, normal and won looks can
            // be compared side by side.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // With isEnabled false, only the background image appears.
                JackpotSummaryIcon(
                    gameId = gameGuid,
                    isEnabled = false
                )

                // Default flags give the enabled, not-won layout with no animations running.
                JackpotSummaryIcon(
                    gameId = gameGuid
                )

                // Shows the wider 56 dp badge with the win artwork and the indicator moved 12 dp
                // down.
                JackpotSummaryIcon(
                    gameId = gameGuid,
                    isJackpotWon = true
                )
            }
        }
    }
}

/**
 * Displays an indicator showing the number of opted-in jackpots.
 * Animates the size, border color, and scale when shouldShowSummaryIconOptAnimation changes.
 *
 */
@Composable
private fun JpIndicator(
    numberOfOptedInJackpots: Int,
    shouldShowSummaryIconOptAnimation: Boolean,
    onAnimationComplete: () -> Unit,
    modifier: Modifier
) {
    // The effect is keyed on the count, so it runs on first composition and again each time the
    // count changes, but not on other recompositions.
    LaunchedEffect(numberOfOptedInJackpots) {
        // The callback fires only when the count is exactly 1; moving from 2 to 3 triggers nothing
        // here.
        if (numberOfOptedInJackpots == 1) {
            onAnimationComplete()
        }
    }

    // Animate size based on shouldShowSummaryIconOptAnimation
    val animationDurationMillis = 1000

    // The diameter grows from 16 dp to 20 dp over one second while the flag is set. The listener
    // also runs when the badge shrinks back, so onAnimationComplete fires at the end of both
    // directions.
    val sizeAnimated by animateDpAsState(
        targetValue = if (shouldShowSummaryIconOptAnimation) 20.dp else 16.dp,
        animationSpec = tween(animationDurationMillis),
        label = "JpIndicatorSize",
        finishedListener = { onAnimationComplete() }
    )

    // This border animation has its own finished listener that calls the same callback. A single
    // flag change therefore reaches onAnimationComplete from both the size and the border
    // animations.
    val borderAnimated by animateColorAsState(
        targetValue = if (shouldShowSummaryIconOptAnimation) Green300 else Green500,
        animationSpec = tween(animationDurationMillis),
        label = "JpIndicatorBorder",
        finishedListener = { onAnimationComplete() }
    )

    // animate scale based on shouldShowSummaryIconOptAnimation
    val transition = updateTransition(shouldShowSummaryIconOptAnimation,
        label = "JpIndicatorGlow")
    // The scale runs linearly from 1.0 to 1.5 over one second when the flag turns on and back to
    // 1.0 when it turns off.
    val glowAnimation by transition.animateFloat(
        transitionSpec = { tween(animationDurationMillis, easing = LinearEasing) },
        label = "JpIndicatorGlowAnimation"
    ) { state ->
        if (state) 1.5f else 1f
    }

    // Display the number of opted-in jackpots in a circular badge
    Box(
        modifier = modifier
            .size(sizeAnimated)
            .background(Green500, CircleShape)
            .border(1.dp, borderAnimated, CircleShape)
            .testTag("summary_jp_indicator")
            .graphicsLayer(
                scaleX = glowAnimation,
                scaleY = glowAnimation,
                alpha = 0.95f,
                shadowElevation = 1f,
                shape = CircleShape,
                spotShadowColor = Green500
            )
    ) {
        // The count is drawn as plain digits at 10 sp, so a two-digit count must fit within a 16
        // to 20 dp circle.
        Text(
            text = numberOfOptedInJackpots.toString(),
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SairaCondensed
        )
    }
}

/**
 * Displays the total jackpot wager amount with contribution animations.
 *
 * This composable observes the total jackpot contribution amount from the state
 * and animates a glow behind the amount while shouldShowContributionAnimation is set.
 */
@Composable
fun TotalJpWagerAmount(
    gameId: String? = null,
    shouldShowContributionAnimation: Boolean,
    onAnimationComplete: () -> Unit,
    modifier: Modifier,
    coroutineScope: CoroutineScope
) {
    // This uses the same remembered-selector pattern as the count above. It picks the footer total
    // for a null or empty gameId and the per-game total otherwise.
    val totalWagerAmount by rememberSelectedState(
        LocalMultiJackpotStore,
        remember(gameId) {
            { state: MultiJackpotState ->
                if (gameId.isNullOrEmpty()) {
                    // synonymous with footer here
                    state.getTotalContributionAmountForFooter()
                } else {
                    // gameId is smart-cast to non-null here because the null-or-empty case was
                    // handled in the other branch.
                    state.getTotalContributionAmountForGame(gameId)
                }
            }
        },
        coroutineScope
    )

    // Format the total jackpot wager amount with full currency formatting
    val fullAmount: String =
        formatFullNumberCurrency(totalWagerAmount,
            decimalPlaces = 2
        )

    // Set font size based on the formatted amount length
    val fontSize = calculateFontSizeForTotalJpWagerAmount(fullAmount)

    // Create transition for multiple animated states
    val transitionAnimationState = updateTransition(
        targetState = shouldShowContributionAnimation,
        label = "JackpotDebitedStateTransition"
    )

    // All five values below come from one transition with the same linear one-second tween, so
    // they start and finish together whenever the flag flips.
    val animationDuration = 1000

    // Animate text scale
    val textScale by transitionAnimationState.animateFloat(
        transitionSpec = { tween(durationMillis = animationDuration, easing = LinearEasing) },
        label = "TextScaleTransition"
    ) { state -> if (state) 1.2f else 1f }

    // Animate glow effect scale
    val glowScaleX by transitionAnimationState.animateFloat(
        transitionSpec = {
            tween(
                durationMillis = animationDuration,
                easing = LinearEasing
            )
        },
        label = "GlowScaleXTransition"
    ) { state -> if (state) 1.4f else 1f }

    val glowScaleY by transitionAnimationState.animateFloat(
        transitionSpec = { tween(durationMillis = animationDuration, easing = LinearEasing) },
        label = "GlowScaleYTransition"
    ) { state -> if (state) 1.6f else 1f }

    // Animate glow alpha (opacity)
    val glowAlpha by transitionAnimationState.animateFloat(
        transitionSpec = { tween(durationMillis = animationDuration, easing = LinearEasing) },
        label = "GlowAlphaTransition"
    ) { state -> if (state) 0.95f else 1f }

    // Invert the alpha for text (visibility)
    val reverseGlowAlpha by transitionAnimationState.animateFloat(
        transitionSpec = { tween(durationMillis = animationDuration, easing = LinearEasing) },
        label = "ReverseGlowAlphaTransition"
    ) { state -> if (state) 0.5f else 1f }
    // This check runs in the composition body, not in an effect. It calls onAnimationComplete on
    // every recomposition in which the Y glow scale sits exactly at its end value of 1.6.
    if (glowScaleY == 1.6f) { onAnimationComplete() }

    // This box has no background; its visible glow is the white spot shadow at elevation 10. At
    // full scale the 33 by 10 dp box becomes about 46.2 by 16 dp (33 × 1.4, 10 × 1.6).
    Box(
        modifier = modifier
            .size(33.dp, 10.dp)
            .graphicsLayer(
                scaleX = glowScaleX,
                scaleY = glowScaleY,
                alpha = glowAlpha,
                shadowElevation = 10f,
                shape = RoundedCornerShape(12.dp),
                spotShadowColor = Color.White
            )
    )

    // Display the total jackpot wager amount on top of the animation
    Box(
        modifier = modifier
            .scale(textScale)
            .size(32.dp, 12.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            )
            .testTag("summary_jp_wager_amount")
    ) {
        // The text alpha falls from 1.0 to 0.5 during the animation, while the pill behind it
        // scales up to 1.2.
        Text(
            text = fullAmount,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("total_jp_wager_amount"),
            color = Color.Black.copy(alpha = reverseGlowAlpha),
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            fontFamily = Inter
        )
    }
}

// Smaller font for longer formatted amounts so the text fits the badge
private fun calculateFontSizeForTotalJpWagerAmount(amount: String): TextUnit {
    // The checks run from the longest threshold down, so the first match wins. For example, a
    // 7-character string gets 7 sp, a 9-character string gets 5 sp, and anything of 10 or more
    // characters gets 4 sp.
    return when {
        // The longest strings get the smallest size, so they still fit inside the 32 dp wide pill.
        amount.length > 9 -> 4.sp
        amount.length > 8 -> 5.sp
        amount.length > 7 -> 6.sp
        amount.length > 6 -> 7.sp
        else -> 8.sp
    }
}
