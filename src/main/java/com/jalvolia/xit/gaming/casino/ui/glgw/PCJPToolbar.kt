/*
 * Draws the progressive jackpot toolbar that sits above a game, in an expanded form and a
 * collapsed form, along with preview setups for both. The expanded toolbar selects the game's
 * jackpot and the user's opt status from the game-data store. It then picks a single-pot or
 * multi-pot header and shows the details, a rules link and an opt-in or opt-out button; its clicks
 * dispatch GameViewActions to the game-view store. The collapsed toolbar only lays out a close
 * button, a jackpot header and a deposit button, and it forwards both clicks to callbacks from its
 * caller. The previews supply the stores through StoreProvider with reducers that return the state
 * unchanged, so actions dispatched there change nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.grey400
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.White
import com.jalvolia.app.theme.yellow700
import com.jalvolia.app.theme.dkColors
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.model.createTestGameModel
import com.jalvolia.xit.gaming.casino.core.model.createTestPlayableGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.ui.infomodal.PCJPPotStack
import com.jalvolia.xit.gaming.casino.util.JackpotPotAmountHelper
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey300
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.ui.common.ButtonSize
import com.jalvolia.xit.gaming.core.ui.common.ButtonState
import com.jalvolia.xit.gaming.core.ui.common.ButtonType
import com.jalvolia.xit.gaming.core.ui.common.DkButton
import java.util.concurrent.ConcurrentHashMap

/**
 * Expanded toolbar: a black 48dp header row with a centred jackpot title or pot amount and a close
 * button, above a black panel with the pot stack, the details, the rules link and the opt button.
 * Every click only dispatches a GameViewActions value, so what changes afterwards depends on the
 * game-view store's reducer.
 */
@Composable
fun ExpandedPCJPToolbar(state: GameViewState) {
    // One scope is shared by all five selections below, so their store subscriptions are tied to
    // this composable's lifetime.
    val coroutineScope = rememberCoroutineScope()
    // The key is the playing game's jackpot ID, and a null game or ID becomes the orEmpty key. The
    // result is null whenever the map has no entry for that key.
    val jackpot by rememberSelectedState(LocalGameDataStore, {
        it.jpIdToJalvoLiaJackpotMap[state.playableGame?.game?.jalvoLiaJackpotID.orEmpty()]
    }, coroutineScope)
    // The selector looks the jackpot up again in the current store state by its id, so a change to
    // userOptStatus in the store recomposes the toolbar. The result is false when the jackpot is
    // null or its status is anything other than OptedIn.
    val isOptedIn by rememberSelectedState(LocalGameDataStore, {
        it.jpIdToJalvoLiaJackpotMap[jackpot?.id.orEmpty()]?.userOptStatus == PCJPOptStatus.OptedIn
    }, coroutineScope)
    val isPCJPOptButtonLoading by rememberSelectedState(LocalGameViewStore, {
        state.pcjpOptButtonLoading
    }, coroutineScope)

    val isPCJPOptButtonDisabled by rememberSelectedState(LocalGameViewStore, {
        state.isPCJPOptButtonDisabled
    }, coroutineScope)

    val isRefreshRequired by rememberSelectedState(LocalGameViewStore, {
        state.shouldRefreshGame
    }, coroutineScope)

    // The result is true only when the pot list exists and has exactly one entry. A null jackpot
    // or null pots gives false, which takes the multi-pot layout.
    val isSinglePot = jackpot?.pots?.size == 1
    val dispatch = rememberDispatch(LocalGameViewStore)

    Surface {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            ToolbarRow {
                // This weighted spacer is balanced by the weighted close-button column at the end
                // of the row, so the title in between stays centred in the row.
                Spacer(modifier = Modifier.weight(1f))
                when {
                    isSinglePot -> {
                        Box(
                            modifier = Modifier
                                .height(100.dp)
                                .width(300.dp)
                        ) {
                            // This row and the column below share one 300x100dp Box and overlap,
                            // so the title fades out on top of the pot amount.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // The flag is remembered only while this branch is composed. If
                                // the jackpot stops being single-pot and later becomes single-pot
                                // again, the flag starts at true and the title fades once more.
                                var isJackpotTextVisible by remember { mutableStateOf(true) }
                                // Fades the jackpot title out after it was first shown
                                Crossfade(
                                    targetState = isJackpotTextVisible,
                                    animationSpec = tween(3000)
                                ) { jackpotTextVisible ->
                                    if (jackpotTextVisible) {
                                        Text(
                                            text = stringResource(R.string.jackpot_text),
                                            style = if (isOptedIn) jackpotHeaderOptInStyle() else jackpotHeaderOptOutStyle()
                                        )
                                        // The effect runs once, on the first composition of the
                                        // visible title, and flips the flag at once. The 3000ms
                                        // crossfade to nothing therefore starts as soon as the
                                        // toolbar appears. Because the flag then stays false, the
                                        // title is not shown again.
                                        LaunchedEffect(Unit) {
                                            isJackpotTextVisible = false
                                        }
                                    }
                                }
                            }
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(0.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Index 0 can be read here because isSinglePot guarantees exactly
                                // one pot. The else branch can use jackpot!! because a non-null
                                // must-hit amount implies a non-null jackpot.
                                if (jackpot?.pots?.get(0)?.mustHitByAmount == null) {
                                    // Without a must-hit amount only the pot amount is shown
                                    Text(
                                        text = JackpotPotAmountHelper.getFormattedPotAmount(jackpot, 0),
                                        textAlign = TextAlign.Center,
                                        style = if (isOptedIn) jackpotHeaderOptInStyle() else jackpotHeaderOptOutStyle()
                                    )
                                } else {
                                    // Pot amount, followed by the must-hit description and amount
                                    val pot = jackpot!!.pots?.get(0)
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Center
                                    ) {
                                        if (pot?.mustHitByAmount != null) {
                                            if (isOptedIn) {
                                                // Opted-in users get the 11dp coloured icon, and
                                                // everyone else gets the 14dp white icon.
                                                Image(
                                                    painter = painterResource(R.drawable.mhb_amount_icon),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .size(11.dp)
                                                        .align(Alignment.CenterVertically)
                                                )
                                            } else {
                                                Image(
                                                    painter = painterResource(R.drawable.mhb_amount_icon_white),
                                                    contentDescription = null,
                                                    modifier = Modifier
                                                        .size(14.dp)
                                                        .alpha(1f)
                                                        .align(Alignment.CenterVertically)
                                                )
                                            }
                                            // Together with the spacer below, this leaves a 4dp
                                            // gap after the icon, against 2dp when no icon is
                                            // drawn.
                                            Spacer(modifier = Modifier.width(2.dp))
                                        }
                                        Spacer(modifier = Modifier.width(2.dp))
                                        // The amount is yellow700 when opted in and grey400
                                        // otherwise, the same colour rule used for the must-hit
                                        // amount below.
                                        Text(
                                            text = JackpotPotAmountHelper.getFormattedPotAmount(
                                                jackpot,
                                                0
                                            ),
                                            color = if (isOptedIn) yellow700 else grey400,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(2.dp))
                                    Row(
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        Text(
                                            text = stringResource(R.string.must_hit_by_amount_description),
                                            color = Color.White,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                        Spacer(modifier = Modifier.width(2.dp))
                                        // The must-hit amount is formatted with two decimal
                                        // places, and 0.0 is used if the pot has none.
                                        Text(
                                            text = formatFullNumberCurrency(
                                                pot?.mustHitByAmount ?: 0.0,
                                                decimalPlaces = 2
                                            ),
                                            color = if (isOptedIn) yellow700 else grey400,
                                            fontSize = 10.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // With several pots, or no jackpot at all, the header is the plain title,
                        // preceded by a 20dp check icon only when the user is opted in.
                        when {
                            isOptedIn -> Image(
                                painter = painterResource(R.drawable.check_circle_filled),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(20.dp)
                                    .align(Alignment.CenterVertically)
                                    .padding(end = 5.dp)
                            )
                            else -> Unit
                        }
                        Text(
                            text = stringResource(R.string.jackpot_text),
                            textAlign = TextAlign.Center,
                            style = if (isOptedIn) jackpotHeaderOptInStyle() else jackpotHeaderOptOutStyle()
                        )
                    }
                }
                // The weight matches the spacer at the start of the row, and Alignment.End pushes
                // the close button to the right edge.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 7.dp)
                ) {
                    GameWebViewToolbarCloseButton(
                        modifier = Modifier.align(Alignment.End),
                        onCloseButtonClicked = {
                            dispatch(GameViewActions.ToggleExpanded)
                        }
                    )
                }
            }
            // This is a second dispatcher for the same game-view store. The details panel uses it
            // for the rules link and both opt buttons.
            val detailsDispatch = rememberDispatch(LocalGameViewStore)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(0.dp, 0.dp, 5.dp, 5.dp))
                    .background(Color.Black)
                    .padding(start = 24.dp, end = 24.dp)
            ) {
                // The pot stack appears only for multi-pot jackpots, because the single-pot header
                // already shows the one amount. The currency code passed to it is the fixed string
                // "USD".
                if (!isSinglePot) {
                    Box(
                        modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 16.dp)
                    ) {
                        PCJPPotStack(
                            jackpot = jackpot,
                            currencyCode = "USD"
                        )
                    }
                }
                // The text is empty when no jackpot is selected.
                Text(
                    text = jackpot?.details.orEmpty(),
                    modifier = Modifier.padding(12.dp, 8.dp, 12.dp, 2.dp),
                    color = White,
                    textAlign = TextAlign.Center,
                    style = regularTypography.body3
                )
                Text(
                    text = stringResource(R.string.jackpot_rules_text),
                    modifier = Modifier
                        .padding(12.dp, 2.dp, 12.dp, 8.dp)
                        .clickable {
                            // Tapping the underlined rules text dispatches OnTermsClicked. What
                            // opens in response is left to the store's handling of that action.
                            detailsDispatch(GameViewActions.OnTermsClicked)
                        },
                    color = White,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    style = regularTypography.body3
                )

                // Disabled takes priority over Loading. For example, when both flags are true the
                // button shows Disabled, and only when both are false is it Active.
                val dkBtnState = when {
                    isPCJPOptButtonDisabled -> ButtonState.Disabled
                    isPCJPOptButtonLoading -> ButtonState.Loading
                    else -> ButtonState.Active
                }
                Row(
                    modifier = Modifier
                        .background(Color.Black)
                        .fillMaxWidth()
                        .height(55.dp)
                        .padding(bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Opted-in users see a ghost opt-out button, and everyone else sees a primary
                    // opt-in button. Both share dkBtnState, so loading and disabled look the same
                    // for either action.
                    if (isOptedIn) {
                        DkButton(
                            text = stringResource(
                                if (isRefreshRequired) {
                                    // When a refresh is required the longer "and refresh" label is
                                    // used, and the button widens from 70dp to 125dp to fit it.
                                    R.string.jackpot_opt_out_and_refresh
                                } else {
                                    R.string.jackpot_opt_out
                                }
                            ),
                            onClick = {
                                detailsDispatch(GameViewActions.OptOutOfPCJPGame)
                            },
                            modifier = Modifier
                                .width(
                                    width = if (isRefreshRequired) 125.dp else 70.dp,
                                ),
                            false,
                            state = dkBtnState,
                            type = ButtonType.Ghost,
                            size = ButtonSize.Small,
                            typography = InterTypography,
                            customTextStyle = InterTypography.body35
                        )
                    } else {
                        DkButton(
                            text = stringResource(
                                if (isRefreshRequired) {
                                    // This mirrors the opt-out button: the refresh flag picks both
                                    // the label and the 125dp or 70dp width.
                                    R.string.jackpot_opt_in_and_refresh
                                } else {
                                    R.string.jackpot_opt_in
                                }
                            ),
                            onClick = {
                                detailsDispatch(GameViewActions.OptInToPCJPGame)
                            },
                            modifier = Modifier
                                .width(
                                    width = if (isRefreshRequired) 125.dp else 70.dp
                                ),
                            false,
                            state = dkBtnState,
                            type = ButtonType.Primary,
                            size = ButtonSize.Small,
                            typography = InterTypography,
                            customTextStyle = InterTypography.body35
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps its content in a black, full-width, 48dp row with 20dp horizontal padding, centred on both
 * axes. Because the content runs in RowScope, callers can use weight and vertical align on the
 * children, as the expanded header does.
 */
@Composable
private inline fun ToolbarRow(
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(48.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

/**
 * Collapsed toolbar: a black 62dp row with the close button on the left, PCJPHeader centred
 * between two equal weighted spacers, and the deposit button on the right. It reads only
 * state.playableGame and state.jackpotName and passes both clicks straight to its callbacks, which
 * do nothing by default.
 */
@Composable
fun NonExpandedPCJPToolbar(
    state: GameViewState,
    onCloseButtonClicked: () -> Unit = {},
    onInGameDepositButtonClicked: () -> Unit = {}
) {

    Row(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxWidth()
            .height(62.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        GameWebViewToolbarCloseButton(
            modifier = Modifier.padding(start = 7.dp),
            onCloseButtonClicked = {
                onCloseButtonClicked()
            },
        )
        Spacer(modifier = Modifier.weight(1f))
        // When state.jackpotName is null, the header falls back to the default jackpot name string
        // resource.
        PCJPHeader(
            jalvoLiaJackpotId = state.playableGame?.game?.jalvoLiaJackpotID,
            jackpotName = state.jackpotName ?: stringResource(
                R.string.jackpot_ended_dialog_default_jp_name
            ),
        )
        Spacer(modifier = Modifier.weight(1f))
        GameWebViewToolbarDepositButton(
            modifier = Modifier
                .padding(
                    end = 7.dp
                ),
            onInGameDepositButtonClicked = {
                onInGameDepositButtonClicked()
            },
        )
    }
}

/**
 * Header text style for opted-in users, coloured from dkColors.objects.jackpot. The line height of
 * 20.em / 16 equals 1.25em, which at the 16sp font size gives a 20sp line.
 */
@Composable
private fun jackpotHeaderOptInStyle() = dkColors.objects.jackpot.let {
    TextStyle(
        color = it,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.54).sp,
        lineHeight = 20.em / 16
    )
}

/**
 * Header text style for users who are not opted in; it matches the opted-in style in every field
 * except the Grey300 colour.
 */
@Composable
private fun jackpotHeaderOptOutStyle() = Grey300.let {
    TextStyle(
        color = it,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = (-0.54).sp,
        lineHeight = 20.em / 16
    )
}

/**
 * Preview of the expanded toolbar with a default GameViewState, which has no playable game. The
 * jackpot lookups therefore use the orEmpty key.
 */
@Composable
@Preview(showBackground = true)
private fun ExpandedPCJPToolbarPreview() {
    val initialGameViewState = GameViewState()
    // The reducer returns the state unchanged, so the close button, rules link and opt buttons
    // have no visible effect in the preview.
    StoreProvider(
        store = createStore(
            reducer = { state, _ ->
                state
            },
            initialState = initialGameViewState
        ),
        key = LocalGameViewStore
    ) {
        // A fresh GameViewState is passed in here instead of initialGameViewState. Both are
        // default instances, so the rendered result is the same.
        ExpandedPCJPToolbar(GameViewState())
    }
}

/**
 * Preview of the collapsed toolbar with a default state. The header therefore has a null jackpot
 * ID and shows the default jackpot name string.
 */
@Composable
@Preview(showBackground = true)
private fun NonExpandedPCJPToolbarPreview() {
    val initialGameViewState = GameViewState()
    StoreProvider(
        store = createStore(
            reducer = { state, _ ->
                state
            },
            initialState = initialGameViewState
        ),
        key = LocalGameViewStore
    ) {
        NonExpandedPCJPToolbar(GameViewState())
    }
}

/**
 * Preview of the collapsed toolbar for a user opted in to the jackpot with ID JackpotId1. The game
 * model is linked to that ID, so the header's ID matches the jackpot map key in the game-data
 * store.
 */
@Composable
@Preview(showBackground = true)
private fun NonExpandedPCJPToolbar_MustHitAmount_OptedIn_Preview() {
    val initialGameDataState =
        getGameDataState(
            jackpotId = "JackpotId1",
            userOptStatus = PCJPOptStatus.OptedIn,
        )
    val initialGameViewState = GameViewState(
        playableGame = createTestPlayableGame(
            game = createTestGameModel(
                gameGuid = "GameId1",
                jalvoLiaJackpotId = "JackpotId1"
            )
        )
    )
    // The game-view store is the outer provider and the game-data store is nested inside it, so
    // content inside can read from both.
    StoreProvider(
        store = createStore(
            reducer = { state, _ ->
                state
            },
            initialState = initialGameViewState
        ),
        key = LocalGameViewStore
    ) {
        StoreProvider(
            LocalGameDataStore,
            createStore(
                reducer = { state, _ ->
                    state
                },
                initialState = initialGameDataState
            )
        ) {
            // The same state object that seeded the game-view store is passed as the parameter, so
            // the argument and the store agree.
            NonExpandedPCJPToolbar(initialGameViewState)
        }
    }
}

/**
 * This preview is the same as the opted-in one except that the jackpot's status is NotOptedIn, so
 * the two previews show the header for each opt status.
 */
@Composable
@Preview(showBackground = true)
private fun NonExpandedPCJPToolbar_MustHitAmount_OptedOut_Preview() {
    val initialGameDataState =
        getGameDataState(
            jackpotId = "JackpotId1",
            userOptStatus = PCJPOptStatus.NotOptedIn,
        )
    val initialGameViewState = GameViewState(
        playableGame = createTestPlayableGame(
            game = createTestGameModel(
                gameGuid = "GameId1",
                jalvoLiaJackpotId = "JackpotId1"
            )
        )
    )
    StoreProvider(
        store = createStore(
            reducer = { state, _ ->
                state
            },
            initialState = initialGameViewState
        ),
        key = LocalGameViewStore
    ) {
        StoreProvider(
            LocalGameDataStore,
            createStore(
                reducer = { state, _ ->
                    state
                },
                initialState = initialGameDataState
            )
        ) {
            NonExpandedPCJPToolbar(initialGameViewState)
        }
    }
}


/**
 * Builds a test GameDataState whose jackpot map holds one jackpot under jackpotId, with the given
 * opt status and a one-pot list. The previews use it to seed the game-data store.
 */
private fun getGameDataState(
    jackpotId: String,
    userOptStatus: PCJPOptStatus,
): GameDataState {
    // There is only one Pot, so the jackpot counts as single-pot where isSinglePot is evaluated.
    val distinctDkJackpots = arrayListOf(
        Pot("potId1", 100.0, "pot1", 1000.0, null)
    )
    // The map key and the jackpot's own id are the same value, so a lookup by game jackpot ID and
    // a lookup by jackpot.id find the same entry.
    val jpIdToJalvoLiaJackpotMap = mapOf(
        jackpotId to JalvoLiaJackpot(
            jackpotId,
            null,
            null,
            false,
            1.0,
            1.0,
            userOptStatus,
            null,
            distinctDkJackpots
        )
    )

    val initialGameDataState =
        GameDataState(
            jpIdToJalvoLiaJackpotMap = ConcurrentHashMap(jpIdToJalvoLiaJackpotMap)
        )
    return initialGameDataState
}
