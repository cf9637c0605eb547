/*
 * Draws the small circular jackpot bubble: a bordered round image, a status badge in the top-left
 * corner and an amount pill along the bottom. JackpotBubbleCell is the interactive version. It
 * reads whether this jackpot has a wager-threshold error from the multi-jackpot store and
 * dispatches LaunchJackpotHub to the jackpot-list store when tapped. JackpotWinBubbleCell is a
 * passive variant that places a pulsing glow behind the same layout and shows a supplied win
 * amount. Both cells share private helpers that pick the image or fallback icon, the border
 * colour, the amount text and a font size that shrinks as that text gets longer.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.util.formatTruncatedCurrency
import com.jalvolia.xit.gaming.casino.util.mapCurrencyCodeToCurrencyDisplayTemplate
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Blue400
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.Inter
import com.jalvolia.xit.gaming.core.theme.Red400
import com.jalvolia.xit.gaming.core.theme.Yellow700
import com.jalvolia.xit.gaming.core.theme.YellowForJackpotWon
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

/**
 * Side length in dp of the win bubble. JackpotBubbleCell hardcodes the same 36.dp, so changing one
 * size does not change the other.
 */
val BUBBLE_CELL_SIZE = 36f

// Pulsing shadow drawn behind a winning bubble
@Composable
private fun GlowEffect() {
    // Both animations below run on this one transition, so their pulses stay in step.
    val infiniteTransition = rememberInfiniteTransition(label = "Infinite transition for pulsing effect")

    // Scale swings between 0.9 and 1.1 over 1000 ms and then reverses, so one full grow-and-shrink
    // cycle takes 2 seconds.
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Animating the scale of the glow effect"
    )

    // Alpha varies only between 0.95 and 1, so the glow barely fades and the pulse comes mainly
    // from the scale.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "Animating the alpha of the glow color"
    )

    // The Box draws no content of its own, so what shows is the yellow spot shadow from
    // shadowElevation. clip = false keeps that shadow from being cut off at the circle's edge. At
    // 38dp the Box is 2dp wider than the 36dp cell stacked on top of it.
    Box(
        modifier = Modifier
            .size(38.dp)
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                alpha = alpha,
                shadowElevation = 10f,
                shape = CircleShape,
                clip = false,
                spotShadowColor = Color.Yellow
            )
    )
}
@Composable
private fun JackpotAmount(amountToDisplay : String, backgroundColor : Color, modifier : Modifier) {
    // The 12dp corner radius is larger than half the 10dp height, so the pill has fully round
    // ends.
    Box(
        modifier
            .size(32.dp, 10.dp)
            .background(backgroundColor, RoundedCornerShape(12.dp)),
    ) {

        // includeFontPadding = false drops the extra font padding so the text fits inside the
        // 10dp-high pill.
        Text(
            amountToDisplay,
            style = TextStyle(
                color = Color.Black,
                fontSize = calculateFontSizeForTotalJpAmount(amountToDisplay),
                fontWeight = FontWeight.Bold,
                fontFamily = Inter,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
private fun JackpotBackgroundImage(jackpot : JackpotModelV2, borderColor : Color, modifier : Modifier, borderWidth : Dp = 1.dp){
    // This local shadows the parameter. The circle is clipped before the border is drawn, so the
    // border follows the 30dp circle.
    val modifier = modifier
        .size(30.dp)
        .clip(CircleShape)
        .border(borderWidth, borderColor, CircleShape)

    // Provider jackpots use defaultImage and player jackpots use titleImageUrl. Any other subtype
    // gets no URL and falls through to a fallback icon.
    val image = when(jackpot){
        is ProviderJackpotModelV2 -> jackpot.defaultImage
        is PlayerJackpotModelV2 -> jackpot.titleImageUrl
        else -> null
    }

    // A null or empty URL both lead to a bundled drawable instead of a network load.
    if (image.isNullOrEmpty()) {
        // Player jackpots choose their icon by jackpotType. For example, a MarketingJackpot with
        // an empty titleImageUrl shows marketing_jp_icon.
        val fallbackIcon = when (jackpot) {
            is ProviderJackpotModelV2 -> R.drawable.provider_jp_icon
            is PlayerJackpotModelV2 -> when (jackpot.jackpotType) {
                JackpotType.MarketingJackpot -> R.drawable.marketing_jp_icon
                JackpotType.PlayerContributionJackpot -> R.drawable.player_contributed_jp_icon
            }
            else -> R.drawable.player_contributed_jp_icon
        }
        Image(
            painterResource(fallbackIcon),
            contentDescription = "Jackpot Image",
            modifier = modifier
        )
    } else {
        // The Grey900 ColorPainter is the last argument passed alongside the URL, content scale
        // and description.
        RemoteImage(
            image,
            modifier,
            ContentScale.FillBounds,
            "Jackpot Image",
            ColorPainter(Grey900)
        )
    }
}

@Composable
fun JackpotBubbleCell(
    jackpot: JackpotModelV2,
    modifier: Modifier = Modifier
) {
    // Scope passed to rememberSelectedState, which uses it together with the store and the
    // selector below.
    val coroutineScope = rememberCoroutineScope()

    // True only when errorJackpots has an entry for this id whose value equals
    // "WagerAmountUnderThreshold". A missing key, or any other error value, gives false.
    val isMinimumPlayerContributionNotMet by rememberSelectedState(
        LocalMultiJackpotStore,
        { state: MultiJackpotState ->
            state.errorJackpots.containsKey(jackpot.id) && state.errorJackpots[jackpot.id].equals("WagerAmountUnderThreshold")
        },
        coroutineScope
    )

    // Click feedback is turned off (indication = null), so a tap shows no ripple. The remembered
    // source just keeps one interaction source for the lifetime of the cell.
    val interactionSource = remember { MutableInteractionSource() }
    val dispatch = rememberDispatch(LocalJackpotListViewStore)

    // 36dp with 2dp padding leaves 32dp of content. The 30dp image sits centred in that space, and
    // the 32dp-wide amount pill lies across the bottom and overlaps the image.
    Box(modifier
        .size(36.dp)
        .padding(2.dp)
        .background(Color.Transparent)
        .clickable(interactionSource = interactionSource, indication = null) {
            dispatch(JackpotListViewAction.LaunchJackpotHub(jackpot.id))
        }) {
        // The threshold flag affects the border colour only for provider jackpots. See
        // getBorderColor.
        JackpotBackgroundImage(jackpot, getBorderColor(jackpot, isMinimumPlayerContributionNotMet), Modifier.align(Alignment.Center))
        // These three flags go to JpIndicator, which shows only one badge, chosen by a fixed
        // priority.
        val isOptedIn = jackpot.optStatus == JackpotV2OptStatus.OptedIn
        val isPaused = !jackpot.isActive
        JpIndicator(
            isOptedIn,
            isPaused,
            isMinimumPlayerContributionNotMet,
            Modifier.align(Alignment.TopStart)
        )
        val amountToDisplay = getAmountToDisplay(jackpot)
        JackpotAmount(
            amountToDisplay,
            Yellow700,
            Modifier.align(Alignment.BottomCenter),
        )
    }
}

@Composable
fun JackpotBubbleCellPreview1(){
    // The reducer returns the state unchanged, so a tap in the preview dispatches LaunchJackpotHub
    // without changing any state.
    val store = LocalJackpotListViewStore
    val preloadedState = JackpotListViewState()
    StoreProvider(
        store,
        createStore({ state, _ -> state }, preloadedState))
        {
            // The empty titleImageUrl makes the preview show the player_contributed_jp_icon
            // fallback.
            JackpotBubbleCell(
                jackpot = createPlayerJackpotModelV2(
                    id = "1",
                    pots = listOf(
                        createPlayerJackpotPotDetailsModelV2(
                            id = "1029487",
                        )
                    ),
                    optStatus = JackpotV2OptStatus.OptedIn,
                    isActive = true,
                    jackpotType = JackpotType.PlayerContributionJackpot,
                    titleImageUrl = "",
                )
            )
        }
}

@Composable
fun JackpotWinBubbleCell(
    jackpot: JackpotModelV2,
    winBubbleAmount: Double,
    hasOtherUserWonThisJackpot: Boolean = false
) {
    Box {
        GlowEffect()

        Box(Modifier
            .size(BUBBLE_CELL_SIZE.dp)
            .padding(2.dp)
            .background(Color.Transparent))
        {
            // A win by another user takes priority over active status. Otherwise active jackpots
            // get Yellow700 and inactive ones get Red400.
            val borderColor  = if(hasOtherUserWonThisJackpot) YellowForJackpotWon else if(jackpot.isActive) Yellow700 else Red400
            // The border is 3dp instead of 1dp when another user has won this jackpot.
            JackpotBackgroundImage(jackpot,borderColor, Modifier.align(Alignment.Center), if(hasOtherUserWonThisJackpot) 3.dp else 1.dp)

            val jackpotAmount = if(hasOtherUserWonThisJackpot) YellowForJackpotWon else Yellow700
            // For player jackpots, winBubbleAmount replaces the largest-pot amount. Provider
            // jackpots still show the in-game string.
            val amountToDisplay = getAmountToDisplay(jackpot,winBubbleAmount)

            JackpotAmount(
                amountToDisplay,
                jackpotAmount,
                Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@Composable
fun JpIndicator(isOptedIn : Boolean, isPaused : Boolean, isMinimumPlayerContributionNotMet : Boolean, modifier : Modifier){
    Box {
        // Badge priority is paused, then threshold not met, then opted in, then the default. For
        // example, a paused jackpot that is also opted in shows only the error checkmark.
        if(isPaused){
            Image(painterResource(R.drawable.checkmark_error),
                "Paused",
                modifier = modifier.size(12.dp))
        } else if(isMinimumPlayerContributionNotMet){
            Image(painterResource(R.mipmap.ic_checkmark_warning),
                "Minimum Player Contribution Not Met",
                modifier = modifier.size(12.dp))
        } else if(isOptedIn){
            Image(painterResource(R.drawable.checkmark_opted_in),
                "Opted In",
                modifier = modifier.size(12.dp))
        } else{
            Image(painterResource(R.drawable.checkmark_default),
                "Opted Out",
                modifier = modifier.size(12.dp))
        }
    }
}

/**
 * The thresholds are checked from longest to shortest, so the first match wins. A 5-character
 * string gets 8sp, 7 or 8 characters get 6sp, 9 characters get 5sp and 10 or more get 4sp.
 */
private fun calculateFontSizeForTotalJpAmount(amount : String) : TextUnit = when {
    amount.length > 9 -> 4.sp
    amount.length > 8 -> 5.sp
    amount.length > 7 -> 6.sp
    amount.length > 6 -> 6.sp
    else -> 8.sp
}

@Composable
private fun getAmountToDisplay(jackpot : JackpotModelV2, amount: Double? = null) : String {
    // This function is composable because the provider branch reads a string resource.
    val amountToDisplay = when (jackpot) {
        is ProviderJackpotModelV2 -> {
            stringResource(R.string.multi_jackpot_bubble_cell_in_game)
        }
        is PlayerJackpotModelV2 -> {
            // The given amount if any, else the largest pot
            val potAmount = amount ?: jackpot.pots.maxOfOrNull { it.amount ?: 0.0 } ?: 0.0
            // Example: pots of 120.0, null and 300.5 with no amount passed in. The null counts as
            // 0.0, the largest value 300.5 is chosen, and an empty pot list gives 0.0. The
            // currency template is looked up from the jackpot's currencyCode.
            formatTruncatedCurrency(potAmount, mapCurrencyCodeToCurrencyDisplayTemplate(jackpot.currencyCode), true, false)
        }
        else -> ""
    }
    return amountToDisplay
}

private fun getBorderColor(jackpot: JackpotModelV2, isMinimumPlayerContributionNotMet: Boolean): Color {
    // For provider jackpots, inactive (red) outranks threshold not met (yellow), and the default
    // is blue. Player jackpots ignore the threshold flag and are red when inactive and yellow
    // otherwise.
    return when(jackpot) {
        is ProviderJackpotModelV2 -> when {
            !jackpot.isActive -> Red400
            isMinimumPlayerContributionNotMet -> Yellow700
            else -> Blue400
        }
        is PlayerJackpotModelV2 -> if (!jackpot.isActive) Red400 else Yellow700
        else -> Yellow700
    }
}
