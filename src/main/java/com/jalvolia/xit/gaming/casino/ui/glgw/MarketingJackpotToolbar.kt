/*
 * Draws the marketing jackpot toolbar of the game web view in two forms. The collapsed form is a
 * bar with a close button, a blinking jackpot chip and a deposit button. The expanded form is a
 * header with the amount and a close button, above a black panel with the jackpot details and a
 * rules link. Both forms look up the game's jackpot in the game data store by the playable game's
 * jackpot id and format the first pot's amount. Tapping the chip or the expanded close button
 * dispatches ToggleExpanded, so which form appears depends on the game view store. The previews
 * wrap the composables in preview providers for both stores.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.White
import com.jalvolia.app.theme.dkColors
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.ui.glgw.ToolbarType
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey700

@Composable
internal fun ExpandedMarketingJackPotToolbar(
    state: GameViewState
) {
    val coroutineScope = rememberCoroutineScope()

    // A null game or jackpot id falls back to the orEmpty key. When the map has no entry for the
    // key, jackpot is null, the amount shows as 0.0 and the details text is empty.
    val jackpot by rememberSelectedState(LocalGameDataStore, 
        {
            it.jpIdToJalvoLiaJackpotMap[state.playableGame?.game?.jalvoLiaJackpotID.orEmpty()]
        },
        coroutineScope
    )

    // The selector ignores the store value it is given and formats the jackpot already selected
    // above, so the amount follows that delegate.
    val jackpotCellAmount by rememberSelectedState(LocalGameDataStore, 
        {
            jackpot.getFormattedJackpot()
        },
        coroutineScope
    )

    val dispatch = rememberDispatch(LocalGameViewStore)

    Surface(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The weight-1 spacer on the left balances the weight-1 column on the right, which
                // keeps the header text centred while the close button is pushed to the far end.
                ToolbarRow {
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = stringResource(
                            id = R.string.jackpot_text_with_amount,
                            jackpotCellAmount
                        ),
                        style = jackpotHeaderStyle(),
                        textAlign = TextAlign.Center
                    )
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 7.dp)
                    ) {
                        // In this form the close button collapses the toolbar through
                        // ToggleExpanded rather than calling a caller-supplied close callback.
                        GameWebViewToolbarCloseButton(
                            modifier = Modifier.align(Alignment.End),
                            onCloseButtonClicked = { dispatch.invoke(GameViewActions.ToggleExpanded) }
                        )
                    }
                }
                // The safe call plus orEmpty means a missing jackpot or missing details renders an
                // empty line instead of failing.
                MarketingExpandedToolbarBottom(details = jackpot?.details.orEmpty())
            }
        }
    )
}

@Preview(backgroundColor = 0xFFFFFF, showBackground = true)
@Composable
internal fun ExpandedMarketingJackpotToolbarPreview() {
    // Only the toolbar type is set, so every other field keeps the GameViewState defaults.
    val gameViewState = GameViewState(
        toolbarType = ToolbarType.MARKETING_JP_EXPANDED
    )
    PreviewGameDataStoreProvider {

        PreviewGameViewStoreProvider {
            ExpandedMarketingJackPotToolbar(state = gameViewState)
        }
    }
}

@Preview(
    name = "Marketing JP Expanded Toolbar",
    backgroundColor = 0xFFFFFF,
    showBackground = true
)
@Composable
internal fun PreviewMarketingExpandedToolbar() {
    PreviewGameViewStoreProvider {
        MarketingExpandedToolbarBottom(details = "Jackpot details")
    }
}

@Composable
internal fun MarketingExpandedToolbarBottom(
    details: String
) {
    val dispatch = rememberDispatch(LocalGameViewStore)

    // Only the bottom corners are rounded, so the panel meets the black toolbar row above it with
    // a flat edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 5.dp, bottomStart = 5.dp))
            .background(Color.Black)
            .padding(start = 24.dp, end = 24.dp)
    ) {
        Text(
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 2.dp),
            text = details,
            style = regularTypography.body3,
            color = White,
            textAlign = TextAlign.Center
        )

        // The rules text is the only tappable part of the panel and dispatches OnTermsClicked to
        // the game view store.
        Text(
            modifier = Modifier
                .padding(start = 12.dp, top = 2.dp, end = 12.dp, bottom = 8.dp)
                .clickable { dispatch.invoke(GameViewActions.OnTermsClicked) },
            text = stringResource(id = R.string.jackpot_rules_text),
            style = regularTypography.body3,
            textDecoration = TextDecoration.Underline,
            color = White,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Only the first pot counts. A null receiver, null pots or an empty list all format 0.0. For
 * example, pots with amounts 1234.5 and 99.0 format 1234.5 with two decimal places.
 */
internal fun JalvoLiaJackpot?.getFormattedJackpot(): String {
    return formatFullNumberCurrency(this?.pots?.firstOrNull()?.amount ?: 0.0, decimalPlaces = 2)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NonExpandedMarketingJackpotToolbar(
    state: GameViewState,
    onCloseButtonClicked: () -> Unit,
    onIngameDepositButtonClicked: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // This lookup is the same as in the expanded toolbar, so both forms show the same jackpot for
    // a given game.
    val jackpot by rememberSelectedState(LocalGameDataStore, 
        {
            it.jpIdToJalvoLiaJackpotMap[state.playableGame?.game?.jalvoLiaJackpotID.orEmpty()]
        },
        coroutineScope
    )

    val jackpotCellAmount by rememberSelectedState(LocalGameDataStore, 
        {
            jackpot.getFormattedJackpot()
        },
        coroutineScope
    )

    val dispatch = rememberDispatch(LocalGameViewStore)

    ToolbarRow {

        // Unlike the expanded close button, this one defers to the caller's callback.
        GameWebViewToolbarCloseButton(
            modifier = Modifier.padding(start = 7.dp),
            onCloseButtonClicked = { onCloseButtonClicked() }
        )

        Spacer(
            modifier = Modifier.weight(1f)
        )

        // Border blinks between transparent and the jackpot color
        val infiniteTransition = rememberInfiniteTransition()
        // Because tween's delay applies on every iteration and the repeat reverses, each cycle
        // waits 3000 ms and then fades in over 1000 ms. It then waits 3000 ms again and fades back
        // to transparent over 1000 ms.
        val borderColor by infiniteTransition.animateColor(
            initialValue = Color.Transparent,
            targetValue = dkColors.objects.jackpot,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, delayMillis = 3000),
                repeatMode = RepeatMode.Reverse
            ),
            label = "marketing jackpot border"
        )

        // unbounded wrapContentWidth lets the chip measure at its full text width even when the
        // weighted spacers leave less room. Tapping anywhere on the card toggles the expanded
        // form.
        OutlinedCard(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .padding(vertical = 14.dp),
            shape = RoundedCornerShape(4),
            border = BorderStroke(1.dp, borderColor),
            colors = CardDefaults.outlinedCardColors(containerColor = Grey700),
            onClick = { dispatch.invoke(GameViewActions.ToggleExpanded) }
        ) {
            Row {
                Text(
                    modifier = Modifier.padding(start = 12.dp, top = 5.dp, end = 12.dp, bottom = 5.dp),
                    text = stringResource(
                        id = R.string.jackpot_text_with_amount,
                        jackpotCellAmount
                    ),
                    style = jackpotTextStyle(),
                    textAlign = TextAlign.Center
                )
            }
        }

        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The deposit callback is passed through unchanged, so the store is not involved in
        // deposits.
        GameWebViewToolbarDepositButton(
            modifier = Modifier.padding(end = 7.dp),
            onInGameDepositButtonClicked = onIngameDepositButtonClicked
        )
    }
}

@Preview(backgroundColor = 0xFFFFFF, showBackground = true)
@Composable
internal fun MarketingJackpotToolbarPreview() {
    // A default state has no playable game, so the lookup uses the fallback key.
    val gameViewState = GameViewState()

    PreviewGameDataStoreProvider {
        PreviewGameViewStoreProvider {
            with(gameViewState) {
                NonExpandedMarketingJackpotToolbar(
                    state = gameViewState,
                    onCloseButtonClicked = {},
                    onIngameDepositButtonClicked = {}
                )
            }
        }
    }
}

/**
 * Background comes before padding and height, so the black fill covers the padding too. The 48 dp
 * height limits only the content, which makes the row 48 + 2 × 20 = 88 dp tall.
 */
@Composable
private inline fun ToolbarRow(
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .background(Color.Black, RectangleShape)
            .fillMaxWidth()
            .padding(20.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * A line height of 20.em / 16 is 1.25 em. At the 16 sp font size that gives a 20 sp line.
 */
@Composable
private fun jackpotHeaderStyle() = TextStyle(
    color = dkColors.objects.jackpot,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.em / 16,
    letterSpacing = (-0.54).sp

)

/**
 * This uses the same 1.25 em ratio as the header style, but at 10 sp it gives a 12.5 sp line,
 * which fits the compact chip.
 */
@Composable
private fun jackpotTextStyle() = TextStyle(
    color = dkColors.objects.jackpot,
    fontSize = 10.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.em / 16,
    letterSpacing = (-0.54).sp
)
