/*
 * Renders jackpot sections for a game in Jetpack Compose, driven by redux-style stores that must
 * be provided higher in the tree through StoreProvider. JackpotSectionViewPreviewable selects the
 * section's jackpots, wins, provider jackpot and tooltip flag from LocalJackpotSectionStore and
 * LocalMultiJackpotStore. It then hands them to JackpotSectionViewPrivate, which draws a titled
 * rounded box with one cell per jackpot or win. Taps go back as JackpotCellHasBeenTapped actions
 * on the section store, and each cell gets its own store from getJackpotCellViewModel. The
 * remaining functions build fixed test state and wire these stores together for previews.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import android.annotation.SuppressLint
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.createProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getFilteredJackpotsForSectionType
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.common.InfoButton
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.jackpotOptInAvailableToolTipKey as HAS_SEEN_OPT_IN_AVAILABLE_JACKPOT_TOOLTIP
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellViewModelImpl
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotSectionStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.jackpotSectionViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey400
import com.jalvolia.xit.gaming.core.theme.Grey500
import com.jalvolia.xit.gaming.core.theme.Inter
import com.jalvolia.xit.gaming.core.ui.common.TooltipArrow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A Composable function that displays a preview of the jackpots section using test data and a reducer.
 * This Composable is intended for use in Android Studio's preview or testing environments.
 *
 * @param reducer A higher-order lambda function acting as a reducer to update the jackpot section state.
 *                It takes the current state and an action, returning a new state.
 *                Defaults to an identity function that returns the current state unchanged.
 */
@Composable
fun JackpotSectionPreview(
    reducer: (JackpotSectionState, Action) -> JackpotSectionState = { state, _ -> state },
) {
    // Obtain test data for the multi-jackpot state using example game GUIDs
    val multiJackPotStateTestData = getMultiJackPotStateTestData("123", "456")
    // Turning on inspection mode makes getJackpotCellViewModel return plain in-memory stores, so
    // the cells below need no Hilt view models.
    CompositionLocalProvider(LocalInspectionMode provides true) {
        // Identity-reducer list view store with default state; it gives the
        // rememberDispatch(LocalJackpotListViewStore) call inside JackpotSectionViewPrivate a
        // store to resolve.
        StoreProvider(
            LocalJackpotListViewStore,
            createStore({ state, _ -> state }, JackpotListViewState())
        ) {
            // The multi-jackpot store is seeded with the fixed test state, which both the section
            // filter selector and the jackpot map selector read.
            StoreProvider(
                LocalMultiJackpotStore,
                createStore({ state, _ -> state }, multiJackPotStateTestData)
            ) {
                // Destructured by position in JackpotSectionTestData's constructor order:
                // available ids, unavailable ids, combined wins and the first game's provider
                // jackpot. With the test data, game "123" maps to 1, 2, 3, 4 and 9, so in map
                // order inGameJackpots is [1, 9, 2, 3, 4] and otherJackpots is [7, 8].
                val (_, inGameJackpots, otherJackpots, _, jackpotWins, _, providerJackpot) =
                    setupJackpotSectionTestData("123", "456", multiJackPotStateTestData)
                Column {
                    // The opted-in section gets the available ids, the provider jackpot and the
                    // wins, and takes the caller's reducer so dispatched taps reach it.
                    SetupProvidersForJackpotSectionPreviewHelper(
                        "123",
                        inGameJackpots,
                        providerJackpot,
                        JackpotV2AvailabilityStatus.OptedIn,
                        jackpotWins,
                        reducer
                    )
                    // The unavailable section gets no provider jackpot here, although the provider
                    // selector in JackpotSectionViewPreviewable would show one for this status if
                    // the state carried it.
                    SetupProvidersForJackpotSectionPreviewHelper(
                        "123",
                        otherJackpots,
                        null,
                        JackpotV2AvailabilityStatus.Unavailable,
                        reducer = reducer
                    )
                }
            }
        }
    }
}

/**
 * Displays a jackpot section whose data is read from the jackpot section store and the
 * multi-jackpot store.
 *
 * @param jackpotContext The context the jackpot section is shown in.
 * @param scrollToJackpotId The ID of a specific jackpot to scroll to, if any.
 * @param updateOffsets A callback to update the scroll offsets of the list view.
 * @param onTapListViewCallback A callback to be invoked when a jackpot cell is tapped.
 */
@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
fun JackpotSectionViewPreviewable(
    jackpotContext: JackpotContext?,
    scrollToJackpotId: String = "",
    updateOffsets: (Double, Double) -> Unit = { _, _ -> },
    onTapListViewCallback: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    val jackpots by rememberSelectedState(LocalJackpotSectionStore, { it.alreadySortedJackpots }, scope)
    val sectionType by rememberSelectedState(LocalJackpotSectionStore, { it.sectionType }, scope)
    val showOptInAvailableJackpotToolTipState by rememberSelectedState(
        LocalJackpotSectionStore,
        { it.showOptInAvailableJackpotToolTip },
        scope
    )
    // Reads the persisted seen flag from the context's preferences flow; a missing key counts as
    // not seen, and the initial false given to collectAsState applies until the first emission
    // arrives.
    val hasSeenOptInAvailableJackpotToolTip by LocalContext.current.jackpotSectionViewStore.data
        .map { preferences -> preferences[HAS_SEEN_OPT_IN_AVAILABLE_JACKPOT_TOOLTIP] ?: false }
        .collectAsState(false)
    // The tooltip needs both the store's request and no record of it having been seen; for
    // example, a store value of true with a preference of true gives false.
    val showOptInAvailableJackpotToolTip =
        showOptInAvailableJackpotToolTipState && !hasSeenOptInAvailableJackpotToolTip

    // The selector captures the current jackpots and sectionType values, so the filtered result
    // depends on both section store reads above it.
    val filteredJackpots by rememberSelectedState(
        LocalMultiJackpotStore,
        { state: MultiJackpotState -> state.getFilteredJackpotsForSectionType(jackpots, sectionType) },
        scope
    )
    // The provider jackpot is only shown in the section matching its opt status
    val providerJackpot by rememberSelectedState(
        LocalJackpotSectionStore,
        { state: JackpotSectionState ->
            if ((sectionType == JackpotV2AvailabilityStatus.OptedIn &&
                    state.providerJackpot?.optStatus == JackpotV2OptStatus.OptedIn) ||
                (sectionType == JackpotV2AvailabilityStatus.Available &&
                    state.providerJackpot?.optStatus == JackpotV2OptStatus.OptedOut) ||
                sectionType == JackpotV2AvailabilityStatus.Unavailable
            ) {
                // Returned for OptedIn sections when it is opted in, for Available sections when
                // opted out, and for Unavailable sections whatever its status; a JackpotWin
                // section always gets null. For example, an opted-in provider jackpot appears in
                // the opted-in and unavailable sections but not in the available one.
                state.providerJackpot
            } else {
                null
            }
        },
        scope
    )
    val jackpotWins by rememberSelectedState(LocalJackpotSectionStore, { it.jackpotWins }, scope)

    // When there is nothing to show, nothing is composed, and the game id and dispatch reads below
    // are not reached.
    if (filteredJackpots.isEmpty() && providerJackpot == null && jackpotWins.isEmpty()) return

    // gameId is a delegated local, so the tap lambda reads its value when the tap happens rather
    // than when the lambda is built.
    val gameId by rememberSelectedState(LocalJackpotSectionStore, { it.currentGameId }, scope)
    val dispatch = rememberDispatch(LocalJackpotSectionStore)
    // The caller's callback runs before the action is dispatched. The action carries the id, the
    // current game id, the rank the cell passes in and whether the view sits in an in-game
    // context; a null jackpotContext counts as not in game.
    val onTap: (String, Int) -> Unit = { jackpotId, rank ->
        onTapListViewCallback()
        dispatch(
            JackpotSectionAction.JackpotCellHasBeenTapped(
                jackpotId,
                gameId,
                rank,
                jackpotContext == JackpotContext.InGame
            )
        )
    }

    // The game id read here is forwarded as gameGuid, which JackpotSectionViewPrivate hands to
    // each player cell.
    JackpotSectionViewPrivate(
        sectionType = sectionType,
        jackpots = filteredJackpots,
        providerJackpot = providerJackpot,
        jackpotWins = jackpotWins,
        onTap = onTap,
        gameGuid = gameId,
        showOptInAvailableJackpotToolTip = showOptInAvailableJackpotToolTip,
        scrollToJackpotId = scrollToJackpotId,
        updateOffsets = updateOffsets,
        jackpotContext = jackpotContext
    )
}

/**
 * Lays out one section: an 8dp spacer, then a rounded translucent box holding a header row and
 * either the win cells or a non-scrolling list of player cells followed by an optional provider
 * cell. It can be called directly with plain data, but it still reads LocalJackpotSectionStore,
 * LocalMultiJackpotStore and LocalJackpotListViewStore, so all three must be provided.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun JackpotSectionViewPrivate(
    sectionType: JackpotV2AvailabilityStatus = JackpotV2AvailabilityStatus.Unavailable,
    jackpots: List<String> = emptyList(),
    providerJackpot: ProviderJackpotModelV2? = null,
    jackpotWins: List<JackpotWon> = emptyList(),
    onTap: (String, Int) -> Unit = { _, _ -> },
    gameGuid: String,
    showOptInAvailableJackpotToolTip: Boolean,
    scrollToJackpotId: String = "",
    updateOffsets: (Double, Double) -> Unit = { _, _ -> },
    jackpotContext: JackpotContext?
) {
    // Same emptiness guard as the caller, which also covers callers that reach this function
    // directly.
    if (jackpots.isEmpty() && providerJackpot == null && jackpotWins.isEmpty()) return
    val scope = rememberCoroutineScope()
    val gameId by rememberSelectedState(LocalJackpotSectionStore, { it.currentGameId }, scope)
    val jackpotMap by rememberSelectedState(LocalMultiJackpotStore, { it.jackpotMap }, scope)
    // ARGB colour: white with alpha 0x10, about 6% opacity, laid over whatever sits behind the
    // section.
    val sectionBackgroundColor = Color(0x10FFFFFF)
    val dispatch = rememberDispatch(LocalJackpotListViewStore)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // When the scroll target is one of this section's player jackpot ids, the
                // section's y position in its parent goes to updateOffsets with 0.0 as the second
                // value; a provider jackpot id is not in this list. The check runs on every global
                // layout change of the column.
                if (jackpots.contains(scrollToJackpotId)) {
                    updateOffsets(it.positionInParent().y.toDouble(), 0.0)
                }
            }
    ) {
        Spacer(Modifier.height(8.dp))
        Box(
            modifier = Modifier
                .background(sectionBackgroundColor, RoundedCornerShape(16.dp))
                .padding(8.dp)
        ) {
            // Count shown in the header: the number of wins for a JackpotWin section, otherwise
            // player ids plus one for a provider jackpot, so five ids and a provider give (6). The
            // same count scales the list's height cap below.
            val size = when (sectionType) {
                JackpotV2AvailabilityStatus.JackpotWin -> jackpotWins.size
                else -> jackpots.size + if (providerJackpot == null) 0 else 1
            }
            Column {
                // Section Title
                Row {
                    Text(
                        text = getSectionTitle(sectionType),
                        style = infoModalJackpotSectionTitleStyle
                    )
                    // The test tag joins the status's string form with the count, which lets UI
                    // tests find a section by type and size together.
                    Text(
                        text = "($size)",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                            .testTag("$sectionType$size"),
                        style = TextStyle(
                            color = Grey400,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = Inter,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                    // Only the unavailable section's header gets the info tooltip.
                    if (sectionType == JackpotV2AvailabilityStatus.Unavailable) {
                        UnavailableSectionTooltip()
                    }
                }
                // Starts at zero. Player items overwrite it with their one-based position as they
                // compose, so a provider item composed after them receives the number of player
                // items before it. For example, after three player cells it gets 3, one past the
                // last player cell's zero-based rank.
                var jackpotCellRank = 0
                if (sectionType == JackpotV2AvailabilityStatus.JackpotWin) {
                    jackpotCellRank = jackpotWins.size
                    // Won cells are drawn in a plain forEach rather than a lazy list.
                    JackpotWonSection(jackpotWins)
                } else {
                    // Scrolling is turned off and the height is capped at
                    // LARGEST_DISPLAY_HEIGHT_FOR_JACKPOT_CELL times the item count. The list
                    // therefore sizes to its cells inside the outer layout, and animateContentSize
                    // animates any change in content height.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .heightIn(max = LARGEST_DISPLAY_HEIGHT_FOR_JACKPOT_CELL * size)
                            .animateContentSize(),
                        userScrollEnabled = false
                    ) {
                        // Items are keyed by jackpot id, so ids must be unique within the section,
                        // since Compose rejects duplicate keys in a lazy list. The keys also keep
                        // each cell's remembered state attached to its jackpot when the order
                        // changes.
                        itemsIndexed(jackpots, key = { _, jackpotId -> jackpotId }) { index, jackpotId ->
                            jackpotCellRank = index + 1
                            // Each jackpot id has its own cell store, which reaches the cell
                            // through LocalJackpotCellStore.
                            val jackpotCellViewModel = getJackpotCellViewModel(jackpotId)
                            StoreProvider(LocalJackpotCellStore, jackpotCellViewModel.store) {
                                // Player cells get the zero-based index as their rank and as the
                                // rank passed with taps; the cell matching scrollToJackpotId is
                                // told to expand.
                                PlayerJackpotCell(
                                    jackpotId = jackpotId,
                                    availabilityStatus = sectionType,
                                    gameId = gameGuid,
                                    jackpotCellRank = index,
                                    showToolTip = showOptInAvailableJackpotToolTip,
                                    shouldExpand = scrollToJackpotId == jackpotId,
                                    jackpotContext = jackpotContext,
                                    optInOptOutListener = { onTap(jackpotId, index) },
                                    updateOffsets = updateOffsets
                                )
                            }
                        }
                        // A trailing item is always added, and it stays empty when there is no
                        // provider jackpot.
                        item {
                            if (providerJackpot != null) {
                                // The provider cell expands when the scroll target equals its id;
                                // the section offset report above checks player ids only.
                                ProviderJackpotCell(
                                    jackpot = providerJackpot,
                                    jackpotCellRank = jackpotCellRank,
                                    availabilityStatus = sectionType,
                                    shouldExpand = scrollToJackpotId == providerJackpot.id,
                                )
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Draws one cell per win, each with 8dp top padding and its own cell store keyed by the won
 * jackpot's id, so two wins for the same jackpot id resolve to the same view model key. Cells get
 * only the id and the win, and every other parameter keeps PlayerJackpotCell's default.
 */
@Composable
fun JackpotWonSection(jackpotWins: List<JackpotWon>) {
    jackpotWins.forEach { jackpotWin ->
        val jackpotCellViewModel = getJackpotCellViewModel(jackpotWin.jackpotId)
        StoreProvider(
            LocalJackpotCellStore,
            jackpotCellViewModel.store
        ) {
            Box(modifier = Modifier.padding(top = 8.dp)) {
                PlayerJackpotCell(
                    jackpotId = jackpotWin.jackpotId,
                    jackpotWin = jackpotWin
                )
            }
        }
    }
}

/**
 * Helper function to create a Compose preview for the JackpotSectionView with a custom reducer.
 *
 * This function is marked with @Composable and is intended to be used in Jetpack Compose previews
 * for the JackpotSectionView component. It provides a way to specify a custom reducer for
 * testing and preview purposes.
 *
 * @param gameGuid The unique identifier of the game.
 * @param jackpots List of jackpot GUIDs associated with the game.
 * @param providerJackpot An optional provider jackpot model. Can be null if no provider jackpot exists.
 * @param status The availability status of the jackpot section.
 * @param jackpotWins A list of jackpot wins for previewing win states. Defaults to an empty list.
 * @param reducer A function that takes the current state and an action, returning the new state.
 *                Defaults to an identity function that returns the current state unchanged.
 */
@Composable
internal fun SetupProvidersForJackpotSectionPreviewHelper(
    gameId: String,
    jackpotsForGame: List<String>,
    providerJackpotsForGame: ProviderJackpotModelV2?,
    sectionType: JackpotV2AvailabilityStatus,
    jackpotWins: List<JackpotWon> = emptyList(),
    reducer: (JackpotSectionState, Action) -> JackpotSectionState = { state, _ -> state }
) {
    // Positional construction in JackpotSectionState's constructor order: section type, game id,
    // the jackpot ids, wins and the provider jackpot.
    val state = JackpotSectionState(
        sectionType,
        gameId,
        jackpotsForGame,
        jackpotWins,
        providerJackpotsForGame
    )
    // The supplied reducer receives every action the section dispatches, such as tap actions,
    // which lets a preview or test react to them.
    val store = createStore(reducer, state)
    StoreProvider(LocalJackpotSectionStore, store) {
        // Always rendered with an in-game context, so taps dispatch with the in-game flag set.
        JackpotSectionViewPreviewable(JackpotContext.InGame)
    }
}

/**
 * Info button that opens a white, 300dp-wide rich tooltip with black text explaining unavailable
 * jackpots.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UnavailableSectionTooltip() {
    val tooltipState = rememberTooltipState()
    // show() suspends, so the click handler launches it in this composition-bound scope.
    val scope = rememberCoroutineScope()
    Box(modifier = Modifier.wrapContentSize()) {
        val containerColor = Color.White
        TooltipBox(
            positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
            state = tooltipState,
            tooltip = { RichTooltip(
            text = { Text(text = stringResource(R.string.unavailable_jackpots_tooltip)) },
            modifier = Modifier
                .width(300.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(8.dp),
            colors = RichTooltipColors(
                containerColor = containerColor,
                contentColor = Color.Black,
                titleContentColor = Color.Black,
                actionContentColor = Color.Black
            )
        ) }) {
            InfoButton(
                modifier = Modifier
                    .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 0.dp)
                    .semantics(mergeDescendants = false) { role = Role.Button },
                contentColor = Grey500,
                onClick = { scope.launch { tooltipState.show() } }
            )
        }
        // The arrow shares the tooltip's state and container colour and is shifted 5dp up.
        TooltipArrow(tooltipState, containerColor, Modifier.offset(0.dp, (-5).dp))
    }
}

/**
 * Returns the cell view model for a jackpot. Hilt view models are keyed by jackpot id, so each id
 * gets its own instance and the same id gets the same one again within the current
 * ViewModelStoreOwner. In inspection mode, an anonymous implementation wraps a fresh
 * identity-reducer store holding a default JackpotCellState.
 */
@Composable
internal fun getJackpotCellViewModel(jackpotId: String): JackpotCellViewModel {
    // Previews get a plain store instead of a Hilt-provided view model
    if (LocalInspectionMode.current) {
        return object : JackpotCellViewModel {
            override val store: Store<JackpotCellState> =
                createStore({ state, _ -> state }, JackpotCellState())
        }
    }
    return hiltViewModel<JackpotCellViewModelImpl>(key = jackpotId)
}

/**
 * Builds a fixed multi-jackpot state: seven player jackpots, jackpot ids mapped only for the first
 * game, an error reason for two jackpots, one provider jackpot per game and one win for the
 * current user.
 */
fun getMultiJackPotStateTestData(gameGuid: String, gameGuid2: String): MultiJackpotState {
    val jackpot7 = createPlayerJackpotModelV2(
        id = "7",
        jackpotType = JackpotType.PlayerContributionJackpot,
        pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "IGT December Jackpots", amount = 100.45)),
        optStatus = JackpotV2OptStatus.OptedIn,
        contributionValue = 0.6,
    )
    val jackpot2 = createPlayerJackpotModelV2(
        id = "2",
        pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Test Jackpot", amount = 100000.0)),
        optStatus = JackpotV2OptStatus.OptedIn,
        contributionValue = 0.25
    )
    // Only the first game id maps to jackpots; ids 7 and 8 belong to no game, which is what sends
    // them to the unavailable list in setupJackpotSectionTestData.
    val gameIdToJackpotIdMap = mutableMapOf(gameGuid to setOf("1", "2", "3", "4", "9"))
    // Jackpots 7 and 8 carry an error reason, matching the two ids left out of the game mapping.
    val jackpotUnavailableReasons = mutableMapOf(
        "7" to "WagerAmountUnderThreshold",
        "8" to "WagerAmountUnderThreshold"
    )
    // mutableMapOf keeps insertion order, so iteration over this map runs 1, 9, 2, 3, 4, 7, 8, and
    // the id lists built from it keep that order. Jackpots 3 and 4 use must-hit pots instead of an
    // amount.
    val jackpotMap = mutableMapOf(
        "1" to createPlayerJackpotModelV2(
            id = "1",
            pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "March Madness Jackpot", amount = 1650000.5)),
            optStatus = JackpotV2OptStatus.OptedIn,
            contributionValue = 0.5,
        ),
        "9" to createPlayerJackpotModelV2(
            id = "9",
            pots = listOf(
                createPlayerJackpotPotDetailsModelV2(name = "March Madness Jackpot", amount = 1650001.5),
                createPlayerJackpotPotDetailsModelV2(name = "IGT December Jackpots", amount = 90.0)
            ),
            optStatus = JackpotV2OptStatus.OptedIn,
            contributionValue = 0.5,
        ),
        "2" to jackpot2,
        "3" to createPlayerJackpotModelV2(
            id = "3",
            pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Jingle Jackpot", mustHitByAmount = 100.0)),
            optStatus = JackpotV2OptStatus.OptedOut,
            contributionValue = 0.1
        ),
        "4" to createPlayerJackpotModelV2(
            id = "4",
            pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Halloween Jackpot", mustHitByTime = 10L)),
            optStatus = JackpotV2OptStatus.OptedOut,
            contributionValue = 0.25
        ),
        "7" to jackpot7,
        "8" to createPlayerJackpotModelV2(
            id = "8",
            pots = listOf(
                createPlayerJackpotPotDetailsModelV2(name = "IGT November Jackpots", amount = 108.0),
                createPlayerJackpotPotDetailsModelV2(name = "IGT December Jackpots", amount = 90.0)
            ),
            optStatus = JackpotV2OptStatus.OptedIn,
            contributionValue = 0.6,
        )
    )
    // Each game forms its own provider group, and the group set is the key into
    // providerJackpotMap, so each game resolves to a different provider jackpot.
    val providerJPGroups = mapOf(
        gameGuid to setOf(gameGuid),
        gameGuid2 to setOf(gameGuid2)
    )
    val providerJackpotMap = mapOf(
        setOf(gameGuid) to createProviderJackpotModelV2(
            optStatus = JackpotV2OptStatus.OptedIn,
            pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Provider Jackpot Pot")),
        ),
        setOf(gameGuid2) to createProviderJackpotModelV2(
            optStatus = JackpotV2OptStatus.OptedIn,
            pots = listOf(createPlayerJackpotPotDetailsModelV2(name = "Different Game Provider Jackpot Pot")),
        )
    )
    val jackpotIds = listOf("1", "2", "3", "4", "7", "8", "9")
    // One win, for jackpot 2, whose game set holds only the first game; the other arguments follow
    // JackpotWon's constructor order.
    val currentUserJackpotWins = listOf(
        JackpotWon(
            jackpot2.id,
            "1",
            757.45,
            "1",
            "Beavis",
            "1",
            123456789.0,
            true,
            setOf(gameGuid),
            "$%s",
            "US-PA"
        )
    )
    return MultiJackpotState(
        jackpotMap = jackpotMap,
        gameIdToJackpotIdMap = gameIdToJackpotIdMap,
        providerJackpotMap = providerJackpotMap,
        providerJPGroups = providerJPGroups,
        currentUserJackpotWins = currentUserJackpotWins,
        errorJackpots = jackpotUnavailableReasons
    )
}

/**
 * The when has no else branch, so any new availability status must be given a title here before
 * this compiles.
 */
@Composable
private fun getSectionTitle(status: JackpotV2AvailabilityStatus): String {
    return when (status) {
        JackpotV2AvailabilityStatus.JackpotWin -> stringResource(R.string.jackpot_wins)
        JackpotV2AvailabilityStatus.OptedIn -> stringResource(R.string.opted_in_jackpots)
        JackpotV2AvailabilityStatus.Available -> stringResource(R.string.available_jackpots)
        JackpotV2AvailabilityStatus.Unavailable -> stringResource(R.string.unavailable_jackpots)
    }
}

/**
 * Splits the state's jackpot ids into those mapped to the first game and the rest. It then orders
 * the mapped ones by pot size, gathers all wins and resolves the provider jackpot for both games.
 */
fun setupJackpotSectionTestData(
    gameGuid: String,
    gameGuid2: String,
    multiJackpotState: MultiJackpotState
): JackpotSectionTestData {
    // A game with no mapping yields an empty set, which sends every jackpot to the unavailable
    // list.
    val optedInIds = multiJackpotState.gameIdToJackpotIdMap[gameGuid]?.toHashSet() ?: HashSet()

    val availableIds = ArrayList<String>()
    val unavailableIds = ArrayList<String>()
    val rankedIds = ArrayList<String>()
    val currentUserJackpotWins = multiJackpotState.currentUserJackpotWins
    val otherUserJackpotWinsState = multiJackpotState.otherUserJackpotWins
    // Other users' wins come first in the combined list, followed by the current user's.
    val wonIds = otherUserJackpotWinsState + currentUserJackpotWins

    // Provider lookup takes two steps: game id to group set, then group set to provider jackpot; a
    // game without a group yields a null provider with this data.
    val providerGroupId1 = multiJackpotState.providerJPGroups[gameGuid]
    val provider1 = multiJackpotState.providerJackpotMap[providerGroupId1]

    val providerGroupId2 = multiJackpotState.providerJPGroups[gameGuid2]
    val provider2 = multiJackpotState.providerJackpotMap[providerGroupId2]

    // Partitioning follows the map's iteration order, so both lists keep the map's insertion
    // order.
    multiJackpotState.jackpotMap.forEach { (id, _) ->
        if (optedInIds.contains(id)) {
            availableIds.add(id)
        } else {
            unavailableIds.add(id)
        }
    }

    // Sorts largest first, by the highestPot amount for player jackpots or by amount otherwise;
    // sortedByDescending puts null amounts last. The result is a new list, and availableIds stays
    // in map order.
    val orderedAvailableIds = availableIds.sortedByDescending { id ->
        if (multiJackpotState.jackpotMap[id] is PlayerJackpotModelV2) {
            multiJackpotState.jackpotMap[id]?.highestPot?.amount
        } else {
            multiJackpotState.jackpotMap[id]?.amount
        }
    }.toMutableList()

    // Compose and return all data
    return JackpotSectionTestData(
        optedInIds,
        availableIds,
        unavailableIds,
        orderedAvailableIds,
        wonIds,
        providerGroupId1,
        provider1,
        providerGroupId2,
        provider2
    )
}
