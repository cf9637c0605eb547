/*
 * Renders the game info modal's launch buttons as a vertical stack on a black background. There
 * are two variants: one for a game with at most one jackpot and one for a game linked to multiple
 * jackpots. Each variant reads its flags through rememberSelectedState from
 * LocalGameInfoModalStore and LocalGameDataStore. The multi-jackpot variant also reads
 * LocalMultiJackpotStore. The game guid from the modal store is the key for the game lookups. Each
 * launch tap dispatches a GameInfoModalActions value to the modal store and then calls the
 * caller's dismiss callback. Preview helpers build fixed stores around both variants, all built
 * around game id "11".
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.init.OperatorType
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.areAnyAssociatedJackpotsOptingInOrOut
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getNumberOptedInJackpotsForGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameDetails
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalActions
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.theme.Transparent
import com.jalvolia.xit.gaming.core.theme.white
import com.jalvolia.xit.gaming.core.theme.Yellow700
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.ui.common.ButtonShape
import com.jalvolia.xit.gaming.core.ui.common.ButtonSize
import com.jalvolia.xit.gaming.core.ui.common.ButtonState
import com.jalvolia.xit.gaming.core.ui.common.ButtonType
import com.jalvolia.xit.gaming.core.ui.common.DkButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds the stack for a game with at most one jackpot. It can show an opted-in row with an
 * opt-out button, or an opt-in button, followed by casino credits, cash and demo buttons, each
 * gated by its own flags. Each selected value recomposes this function when its store changes.
 * onDismissAdditionalAction runs after the three launch dispatches but not after opt-in or
 * opt-out.
 */
@Composable
fun LaunchButtonStack(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    onDismissAdditionalAction: () -> Unit,
) {
    // One scope is shared by every rememberSelectedState call below, tying those subscriptions to
    // this composition.
    val coroutineScope = rememberCoroutineScope()
    val gameInfoDispatch = rememberDispatch(LocalGameInfoModalStore)
    // guid comes from the LaunchButtonStackGuid selector and is used only by the casino credits
    // launch action. The game data lookups below key on gameGuid instead.
    val guid by rememberSelectedState(LocalGameInfoModalStore, LaunchButtonStackGuid, coroutineScope)
    val isUserLoggedIn by rememberSelectedState(LocalGameInfoModalStore, { it.isUserLoggedIn }, coroutineScope)
    val isOptOutButtonLoading by rememberSelectedState(
        LocalGameInfoModalStore,
        { it.isOptOutButtonLoading },
        coroutineScope
    )
    val operatorType by rememberSelectedState(LocalGameInfoModalStore, { it.operatorType }, coroutineScope)
    // Unlike the launch callbacks, the opt-in and opt-out callbacks only dispatch and never call
    // onDismissAdditionalAction.
    val onOptIn = { gameInfoDispatch(GameInfoModalActions.OptInAndPlay) }
    val onOptOut = { gameInfoDispatch(GameInfoModalActions.OptOut) }
    // The action is dispatched before onDismissAdditionalAction runs, so the store receives it
    // before the caller reacts to the dismissal.
    val onLaunchCashGame = {
        gameInfoDispatch(GameInfoModalActions.LaunchCashGame)
        onDismissAdditionalAction()
    }
    val onLaunchCasinoCreditsGame = {
        gameInfoDispatch(GameInfoModalActions.LaunchCasinoCreditsGame(guid))
        onDismissAdditionalAction()
    }
    // Held through rememberUpdatedState, so each recomposition reads a lambda built from the
    // current gameInfoDispatch and onDismissAdditionalAction before handing it to DemoButton.
    val onLaunchDemo by rememberUpdatedState {
        gameInfoDispatch(GameInfoModalActions.LaunchDemo)
        onDismissAdditionalAction()
    }
    val hasJackpot by rememberSelectedState(LocalGameInfoModalStore, LaunchButtonStackHasJackpot, coroutineScope)
    val isOptedIn by rememberSelectedState(LocalGameInfoModalStore, LaunchButtonStackIsOptedIn, coroutineScope)
    val hasCasinoCredits by rememberSelectedState(LocalGameInfoModalStore, LaunchButtonStackHasCasinoCredits, coroutineScope)
    val gameGuid by rememberSelectedState(LocalGameInfoModalStore, LaunchButtonStackGameGuid, coroutineScope)
    // Keyed on gameGuid, read just above. The "== true" turns a guid missing from
    // gameGuidToGameMap (a null lookup) into false, which hides the demo button.
    val isDemoable by rememberSelectedState(
        LocalGameDataStore,
        { it.gameGuidToGameMap[gameGuid]?.isDemoable == true },
        coroutineScope
    )
    // Uses the same null-to-false rule, so an unknown game hides the casino credits button.
    val hasEnoughCreditsForMinBet by rememberSelectedState(
        LocalGameDataStore,
        { it.gameGuidToGameMap[gameGuid]?.hasEnoughCreditsForMinBet() == true },
        coroutineScope
    )

    // Caller padding is applied first, then a fixed 10 dp top and 20 dp bottom inside it. Children
    // are spaced 8 dp apart.
    Column(
        modifier = modifier
            .background(Color.Black)
            .padding(padding)
            .padding(top = 10.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // At most one of this block and the opt-in block below can show, because they differ only
        // in isOptedIn. With hasJackpot false or the user logged out, neither shows.
        if (hasJackpot && isOptedIn && isUserLoggedIn) {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(R.drawable.check_circle_filled),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.CenterVertically)
                )

                Spacer(
                    modifier = Modifier.size(8.dp),
                )

                Text(
                    text = stringResource(R.string.jackpot_currently_opted_in),
                    color = dkColors.objects.jackpot,
                    fontWeight = FontWeight.Bold
                )
            }
            // While isOptOutButtonLoading is true this button shows Loading, whereas every other
            // button in this stack turns Disabled.
            DkButton(
                text = stringResource(R.string.jackpot_opt_out),
                onClick = onOptOut,
                size = ButtonSize.Large,
                state = if (isOptOutButtonLoading) ButtonState.Loading else ButtonState.Active,
                type = ButtonType.Custom,
                shape = ButtonShape.Pill,
                customButtonColor = Transparent,
                customBorderColor = white,
                customTextColor = white,
                typography = InterTypography,
            )
        }

        // Example: hasJackpot = true, isOptedIn = false and isUserLoggedIn = true give true, so
        // the opt-in button shows. With isOptedIn = true instead, the opted-in row and opt-out
        // button show.
        val isDkOptOut = hasJackpot && !isOptedIn && isUserLoggedIn
        if (isDkOptOut) {
            // Opt-in button
            DkButton(
                text = stringResource(R.string.info_modal_opt_in_and_play),
                onClick = onOptIn,
                size = ButtonSize.Large,
                state = when (isOptOutButtonLoading) {
                    true -> ButtonState.Disabled
                    else -> ButtonState.Active
                },
                type = ButtonType.Custom,
                shape = ButtonShape.Pill,
                customButtonColor = dkColors.objects.jackpot,
                customTextColor = Grey900,
                typography = InterTypography,
            )
        }

        // Shown regardless of jackpot state. The opt-out loading flag is passed as its disabled
        // flag.
        if (hasEnoughCreditsForMinBet && isUserLoggedIn) {
            CasinoCreditsButton(
                onLaunchCasinoCreditsGame,
                isOptOutButtonLoading
            )
        }

        // The cash button is always shown, even when logged out. Both branches share label, action
        // and state; only GNOG gets a transparent fill with Yellow700 border and text. The label
        // switches to the cash-balance wording when hasCasinoCredits is true.
        if (operatorType == OperatorType.GNOG) {
            DkButton(
                text = stringResource(
                    if (hasCasinoCredits) R.string.info_modal_play_with_cash_balance else R.string.play_text
                ),
                onClick = onLaunchCashGame,
                size = ButtonSize.Large,
                state = when (isOptOutButtonLoading) {
                    true -> ButtonState.Disabled
                    else -> ButtonState.Active
                },
                type = ButtonType.Custom,
                shape = ButtonShape.Pill,
                customButtonColor = Color.Transparent,
                customBorderColor = Yellow700,
                customTextColor = Yellow700,
                typography = InterTypography,
            )
        } else {
            // Play cash game
            DkButton(
                text = stringResource(
                    if (hasCasinoCredits) R.string.info_modal_play_with_cash_balance else R.string.play_text
                ),
                onClick = onLaunchCashGame,
                size = ButtonSize.Large,
                state = when (isOptOutButtonLoading) {
                    true -> ButtonState.Disabled
                    else -> ButtonState.Active
                },
                type = ButtonType.Custom,
                shape = ButtonShape.Pill,
                typography = InterTypography,
            )
        }

        // Play in demo
        if (isDemoable) {
            // Gets isOptOutButtonLoading as isDisabled, so demo launches are blocked while that
            // flag is true.
            DemoButton(onLaunchDemo, isOptOutButtonLoading)
        }
    }
}

/**
 * Link-style text button. A true isDisabled maps to Disabled, otherwise the button is Active.
 */
@Composable
private fun DemoButton(
    onLaunchDemo: () -> Unit,
    isDisabled: Boolean
) {
    DkButton(
        text = stringResource(R.string.demo_text),
        onClick = onLaunchDemo,
        size = ButtonSize.Large,
        state = if (isDisabled) ButtonState.Disabled else ButtonState.Active,
        type = ButtonType.Link,
        typography = InterTypography,
    )
}

/**
 * White pill button that launches with casino credits. Both stacks reuse it, each passing its own
 * disabling flag.
 */
@Composable
private fun CasinoCreditsButton(
    onLaunchCasinoCreditsGame: () -> Unit,
    isDisabled: Boolean
) {
    DkButton(
        text = stringResource(R.string.info_modal_play_with_casino_credits),
        onClick = onLaunchCasinoCreditsGame,
        size = ButtonSize.Large,
        shape = ButtonShape.Pill,
        state = if (isDisabled) ButtonState.Disabled else ButtonState.Active,
        type = ButtonType.Custom,
        customButtonColor = Color.White,
        customTextColor = Grey900,
        customBorderColor = Color.White,
        typography = InterTypography,
    )
}

/**
 * Builds the stack for a game linked to multiple jackpots: casino credits, then one cash button,
 * then demo. The cash button's label and colours depend on whether any linked jackpot is opted in.
 * Every button is disabled while any associated jackpot is opting in or out. Each launch
 * dispatches and then calls onDismissAdditionalAction.
 */
@Composable
fun MultiJackpotButtonStack(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    onDismissAdditionalAction: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val gameInfoDispatch = rememberDispatch(LocalGameInfoModalStore)

    // This one gameGuid keys the game data lookups, both multi-jackpot selectors and the casino
    // credits action.
    val gameGuid by rememberSelectedState(LocalGameInfoModalStore, LaunchButtonStackGameGuid, coroutineScope)
    val isDemoable by rememberSelectedState(
        LocalGameDataStore,
        { it.gameGuidToGameMap[gameGuid]?.isDemoable == true },
        coroutineScope
    )
    val hasEnoughCreditsForMinBet by rememberSelectedState(
        LocalGameDataStore,
        { it.gameGuidToGameMap[gameGuid]?.hasEnoughCreditsForMinBet() == true },
        coroutineScope
    )
    val isUserLoggedIn by rememberSelectedState(
        LocalGameInfoModalStore,
        { it.isUserLoggedIn },
        coroutineScope
    )

    // Only presents as CASH+JACKPOT if at least one is opted in
    val isOptedIntoAtLeastOneMultiJackpot by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.getNumberOptedInJackpotsForGame(gameGuid) > 0 },
        coroutineScope
    )

    // Disables the buttons while an associated jackpot is opting in or out
    val isAssociatedJackpotInATransitoryState by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.areAnyAssociatedJackpotsOptingInOrOut(gameGuid) },
        coroutineScope
    )
    val operatorType by rememberSelectedState(
        LocalGameInfoModalStore,
        { it.operatorType },
        coroutineScope
    )

    // Uses gameGuid, not the separate guid selector that LaunchButtonStack uses for the same
    // action.
    val onLaunchCasinoCreditsGame = {
        gameInfoDispatch(GameInfoModalActions.LaunchCasinoCreditsGame(gameGuid))
        onDismissAdditionalAction()
    }
    val onLaunchDemo by rememberUpdatedState {
        gameInfoDispatch(GameInfoModalActions.LaunchDemo)
        onDismissAdditionalAction()
    }
    // Both cash-button branches below dispatch LaunchMultiJackpotGame; only their label and
    // colours differ with the opt-in state.
    val onLaunchMultiJackpotGame = {
        gameInfoDispatch(GameInfoModalActions.LaunchMultiJackpotGame)
        onDismissAdditionalAction()
    }

    Column(
        modifier = modifier
            .background(Color.Black)
            .padding(padding)
            .padding(top = 10.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // There are no opt-in or opt-out buttons in this variant, so the casino credits button,
        // when shown, is the first in the stack.
        if (hasEnoughCreditsForMinBet && isUserLoggedIn) {
            CasinoCreditsButton(onLaunchCasinoCreditsGame, isAssociatedJackpotInATransitoryState)
        }

        // Display Jackpot based on player's opted state
        if (isUserLoggedIn && isOptedIntoAtLeastOneMultiJackpot) {
            // This is displayed if the user is opted in
            DkButton(
                text = stringResource(R.string.info_modal_play_with_cash_plus_jackpots),
                onClick = onLaunchMultiJackpotGame,
                size = ButtonSize.Large,
                state = when (isAssociatedJackpotInATransitoryState) {
                    true -> ButtonState.Disabled
                    else -> ButtonState.Active
                },
                type = ButtonType.Custom,
                shape = ButtonShape.Pill,
                customButtonColor = dkColors.objects.jackpot,
                customTextColor = Grey900,
                typography = InterTypography,
            )
        } else {
            // Reached when logged out, or when getNumberOptedInJackpotsForGame returns 0 for this
            // game. Example: a game whose linked jackpots are all OptedOut gets the plain cash
            // label. GNOG then gets the transparent Yellow700 style.
            if (operatorType == OperatorType.GNOG) {
                DkButton(
                    text = stringResource(R.string.info_modal_play_with_cash),
                    onClick = onLaunchMultiJackpotGame,
                    size = ButtonSize.Large,
                    state = when (isAssociatedJackpotInATransitoryState) {
                        true -> ButtonState.Disabled
                        else -> ButtonState.Active
                    },
                    type = ButtonType.Custom,
                    shape = ButtonShape.Pill,
                    customButtonColor = Color.Transparent,
                    customBorderColor = Yellow700,
                    customTextColor = Yellow700,
                    typography = InterTypography,
                )
            } else {
                DkButton(
                    text = stringResource(R.string.info_modal_play_with_cash),
                    onClick = onLaunchMultiJackpotGame,
                    size = ButtonSize.Large,
                    state = when (isAssociatedJackpotInATransitoryState) {
                        true -> ButtonState.Disabled
                        else -> ButtonState.Active
                    },
                    type = ButtonType.Custom,
                    shape = ButtonShape.Pill,
                    typography = InterTypography,
                )
            }
        }

        // Demo shares the transitory-state disable with the other buttons.
        if (isDemoable) {
            DemoButton(onLaunchDemo, isAssociatedJackpotInATransitoryState)
        }
    }
}

/**
 * Wraps one stack in GamingTheme(true) and three nested StoreProviders. Their reducers return the
 * state unchanged, so tapping a button in a preview dispatches but never alters what is shown. The
 * parameters choose the operator, the opt-out loading flag, the variant and the opt status of the
 * single preview jackpot.
 */
@Composable
private fun PreviewScaffold(
    operatorType: OperatorType = OperatorType.DK,
    isOptOutButtonLoading: Boolean = false,
    isMultiJackpotEnabled: Boolean = false,
    multiJackpotOptStatus: JackpotV2OptStatus = JackpotV2OptStatus.OptedIn,
) {
    GamingTheme(true) {
        Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            // All three preview states use game id "11": the game data map key, the multi-jackpot
            // link and the GameDetails in getPreviewState.
            StoreProvider(
                LocalGameDataStore,
                createStore({ state, _ -> state }, getPreviewGameDataState())
            ) {
                StoreProvider(
                    LocalMultiJackpotStore,
                    createStore({ state, _ -> state }, getLaunchButtonMultiJackpotPreviewState(multiJackpotOptStatus))
                ) {
                    StoreProvider(
                        LocalGameInfoModalStore,
                        createStore({ state, _ -> state }, getPreviewState(operatorType, isOptOutButtonLoading))
                    ) {
                        // isMultiJackpotEnabled picks the variant. All three stores are provided
                        // either way.
                        if (isMultiJackpotEnabled) {
                            MultiJackpotButtonStack(onDismissAdditionalAction = {})
                        } else {
                            LaunchButtonStack(onDismissAdditionalAction = {})
                        }
                    }
                }
            }
        }
    }
}

/**
 * Together, these previews cover DK and GNOG with opt-out loading on and off for the
 * single-jackpot stack. For the multi-jackpot stack they cover OptedIn, OptedOut and OptingIn
 * statuses.
 */
@Preview
@Composable
private fun ButtonStackPreviewDKOptOutLoading() {
    PreviewScaffold(isOptOutButtonLoading = true)
}

@Preview
@Composable
private fun ButtonStackPreviewDKOptOutNotLoading() {
    PreviewScaffold()
}

@Preview
@Composable
private fun ButtonStackPreviewGNOGOptOutLoading() {
    PreviewScaffold(operatorType = OperatorType.GNOG, isOptOutButtonLoading = true)
}

@Preview
@Composable
private fun ButtonStackPreviewGNOGOptOutNotLoading() {
    PreviewScaffold(operatorType = OperatorType.GNOG)
}

@Preview
@Composable
private fun ButtonStackPreview_DK_MJP_OptedIn() {
    PreviewScaffold(isMultiJackpotEnabled = true)
}

@Preview
@Composable
private fun ButtonStackPreview_DK_MJP_OptedOut() {
    PreviewScaffold(isMultiJackpotEnabled = true, multiJackpotOptStatus = JackpotV2OptStatus.OptedOut)
}

@Preview
@Composable
private fun ButtonStackPreview_DK_MJP_OptingIn() {
    PreviewScaffold(isMultiJackpotEnabled = true, multiJackpotOptStatus = JackpotV2OptStatus.OptingIn)
}

@Preview
@Composable
private fun ButtonStackPreview_GNOG_MJP_OptedIn() {
    PreviewScaffold(operatorType = OperatorType.GNOG, isMultiJackpotEnabled = true)
}

@Preview
@Composable
private fun ButtonStackPreview_GNOG_MJP_OptedOut() {
    PreviewScaffold(
        operatorType = OperatorType.GNOG,
        isMultiJackpotEnabled = true,
        multiJackpotOptStatus = JackpotV2OptStatus.OptedOut
    )
}

@Preview
@Composable
private fun ButtonStackPreview_GNOG_MJP_OptingOut() {
    PreviewScaffold(
        operatorType = OperatorType.GNOG,
        isMultiJackpotEnabled = true,
        multiJackpotOptStatus = JackpotV2OptStatus.OptingIn
    )
}

/**
 * Builds a MultiJackpotState with one jackpot, "jackpotId1", created with the given optStatus,
 * plus empty defaults for every other map and list. The jackpotMap default can read optStatus
 * because it is declared earlier in the parameter list. Callers can replace any collection through
 * the named parameters, but gameIdToJackpotIdMap is fixed.
 */
fun getLaunchButtonMultiJackpotPreviewState(
    optStatus: JackpotV2OptStatus,
    errorJackpots: Map<String, String> = ConcurrentHashMap(),
    topJackpots: List<String> = ArrayList(),
    jackpotMap: Map<String, JackpotModelV2> = mapOf(
        "jackpotId1" to createPlayerJackpotModelV2(optStatus = optStatus)
    ),
    providerJPGroups: Map<String, Set<String>> = ConcurrentHashMap(),
    providerJackpotMap: Map<Set<String>, ProviderJackpotModelV2> = ConcurrentHashMap(),
): MultiJackpotState {
    // Links game "11" to the single jackpot, matching the game key in getPreviewGameDataState and
    // the GameDetails in getPreviewState.
    val gameToJackpotIds = mapOf("11" to setOf("jackpotId1"))
    return MultiJackpotState(
        jackpotMap = jackpotMap,
        gameIdToJackpotIdMap = gameToJackpotIds,
        providerJackpotMap = providerJackpotMap,
        providerJPGroups = providerJPGroups,
        topJackpots = topJackpots,
        errorJackpots = errorJackpots,
    )
}

/**
 * Game data holding a single game stored under the key "11". The Game arguments are positional.
 */
private fun getPreviewGameDataState(): GameDataState {
    val game = Game(
        "11",
        "2 Tribes",
        "Slots Game",
        0.0,
        "https://casino.example/static/games/5f5e215f-d79b-4301-8df2-2fa7b9bb4860/SLOTS_2Tribes_Square.jpg",
        "",
        null,
        true,
        "USD",
        "$0.60",
        "$2.00"
    )
    // The map key repeats the Game's first argument so lookups by "11" succeed.
    return GameDataState(gameGuidToGameMap = ConcurrentHashMap(hashMapOf("11" to game)))
}

/**
 * Modal state for game "11" with a jackpot whose PCJPOptStatus is OptedIn. Only operatorType and
 * isOptOutButtonLoading vary between previews. It is internal rather than private, so code
 * elsewhere in the module can call it.
 */
internal fun getPreviewState(
    operatorType: OperatorType = OperatorType.DK,
    isOptOutButtonLoading: Boolean = false
): GameInfoModalState {
    val gameDetails = GameDetails("11", true)
    val jackpot = JalvoLiaJackpot(null, null, null, false, 5.0, 0.5, PCJPOptStatus.OptedIn, null, null, true)
    return GameInfoModalState(gameDetails, jackpot, true, isOptOutButtonLoading, operatorType = operatorType)
}
