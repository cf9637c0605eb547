/*
 * Renders one jumbo-sized game tile by passing its settings to GameCell with jumbo set, and wraps
 * the click callbacks so they report the game guid and the cell's position. Alongside the tile, it
 * watches a LazyListState's first visible index and, on each change, may dispatch a
 * carousel-scrolled tracking action to the casino lobby store. A per-cell timestamp throttles
 * these dispatches to one per 3000 ms. The preview functions wrap the cell in StoreProviders whose
 * reducers return the state unchanged, fed either an empty GameDataState or the fixture below.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.Images
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import com.jalvolia.xit.gaming.casino.ui.common.GameCell
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import java.util.concurrent.ConcurrentHashMap

/**
 * Preview fixture: one game keyed "previewGame", which the previews pass as gameGuid, and one
 * jackpot holding a single pot. Each map is copied into a ConcurrentHashMap as GameDataState takes
 * it.
 */
private val gameDataState =
    GameDataState(
        gameGuidToGameMap =
        ConcurrentHashMap(
            mutableMapOf(
                "previewGame" to
                    Game(
                        "previewGame",
                        "preview game",
                        "type",
                        0.0,
                        "https://cdn.example/static/games/preview/baseballsquare.png",
                        "jackpotId",
                        null,
                        true,
                        "",
                        "min",
                        "max",
                        images =
                        Images(
                            "",
                            "",
                            "",
                            "",
                            "https://cdn.example/static/games/preview/baseballsquare.png",
                        ),
                    ),
            ),
        ),
        jpIdToJalvoLiaJackpotMap =
        ConcurrentHashMap(
            mutableMapOf(
                "jackpotId" to
                    JalvoLiaJackpot(
                        id = "jackpotId",
                        isAutoOptIn = false,
                        contributionValue = 0.0, playerContributionPct = 0.0,
                        pots =
                        arrayListOf(
                            Pot(
                                potId = "potId",
                                amount = 500.0,
                                name = "Pot name",
                                mustHitByAmount = 600.0,
                                mustHitByTime = 500,
                            ),
                        ),
                    ),
            ),
        ),
    )

/**
 * Tablet cell edge, internal so other code in this module can size cells with it; 18 dp larger
 * than the phone size.
 */
internal val CELL_SIZE_TABLET = 200.dp
/**
 * Phone cell edge and the default for both cellHeight and cellWidth.
 */
private val CELL_SIZE_PHONE = 182.dp

/**
 * Only onClick, onClickInfo, order and trackingProps are used outside the GameCell call; the rest
 * pass straight through. If no listState is given, the cell creates its own, which no list
 * scrolls, so the index stays 0 and the effect runs just once.
 */
@Composable
fun JumboCarouselGameCell(
    gameGuid: String,
    onClick: (String, Int) -> Unit,
    onClickInfo: (String, Int) -> Unit,
    modifier: Modifier = Modifier,
    cellHeight: Dp = CELL_SIZE_PHONE,
    cellWidth: Dp = CELL_SIZE_PHONE,
    isInfoButtonPresent: Boolean = false,
    showEmptyBanner: Boolean = false,
    showBadges: Boolean = false,
    order: Int = 0,
    trackingProps: Map<String, Any>? = null,
    stopAnimation: Boolean = false,
    listState: LazyListState = rememberLazyListState(),
) {
    // Starts at 0, so the first effect run always passes the gap check, since the current epoch
    // time is far above 3000. The value survives recomposition but resets if the cell leaves
    // composition, as a LazyRow item scrolled out of view does.
    var lastScrollTime by remember { mutableStateOf(0L) }
    // Dispatch function for the lobby store found through LocalCasinoLobbyStore; only the
    // scroll-tracking effect uses it.
    val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)

    // Reading the index through derivedStateOf gives LaunchedEffect a key that changes only when
    // the index value changes, not on every pixel of scroll offset.
    val firstItem by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    // GameCell's callbacks take no arguments, so these lambdas capture gameGuid and order and
    // forward both to the caller's handlers.
    GameCell(
        guid = gameGuid,
        onClick = { onClick(gameGuid, order) },
        onInfoClick = { onClickInfo(gameGuid, order) },
        modifier = modifier,
        showMoreInfoIcon = isInfoButtonPresent,
        height = cellHeight,
        width = cellWidth,
        showEmptyBanner = showEmptyBanner,
        showBadges = showBadges,
        stopAnimation = stopAnimation,
        jumbo = true,
    )

    // Runs on first composition and again whenever the first visible index changes.
    LaunchedEffect(firstItem) {
        // Example: a dispatch at 10000 ms stores 10000; an index change at 11500 gives a gap of
        // 1500 and is skipped without updating the stamp; a change at 13200 gives 3200 and
        // dispatches.
        val currentTimestamp = System.currentTimeMillis()
        // introduce a 3-second gap for tracking repetitive actions
        if (currentTimestamp - lastScrollTime >= 3000) {
            // Updated before the null check on trackingProps, so the gap still restarts when there
            // is nothing to send.
            lastScrollTime = currentTimestamp
            // With null trackingProps nothing is dispatched. No preview passes them, so the
            // previews never send tracking.
            trackingProps?.let {
                lobbyDispatch(
                    CasinoLobbyActions.HandleHorizontalCarouselScrolled(
                        it,
                    ),
                )
            }
        }
    }
}

/**
 * The identity reducers mean any dispatched action leaves the preview state as it was created.
 */
@FlexPreview
@Composable
private fun PhoneBorderPreview() {
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, gameDataState),
    ) {
        // Default CasinoSpinsState, provided alongside the game data.
        StoreProvider(LocalCasinoSpinsStore, createStore({ state, _ -> state }, CasinoSpinsState())) {
            JumboCarouselGameCell(
                gameGuid = "previewGame",
                onClick = { _, _ -> },
                onClickInfo = { _, _ -> },
                modifier = Modifier.fillMaxWidth(),
                cellHeight = CELL_SIZE_PHONE,
                cellWidth = CELL_SIZE_PHONE,
                isInfoButtonPresent = false,
                showEmptyBanner = false,
                showBadges = true,
            )
        }
    }
}

/**
 * Outer store holds an empty GameDataState. PreviewScrollingAnimatedGameCell adds its own game
 * data store built from the fixture inside it.
 */
@FlexPreview
@Composable
private fun PhonePreview() {
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, GameDataState()),
    ) {
        PreviewScrollingAnimatedGameCell()
    }
}

/**
 * Uses the fixture, but an empty gameGuid matches no key in it, so this preview shows the empty
 * banner with the info button.
 */
@FlexPreview
@Composable
private fun PhoneWithInfoBorderPreview() {
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, gameDataState),
    ) {
        StoreProvider(LocalCasinoSpinsStore, createStore({ state, _ -> state }, CasinoSpinsState())) {
            JumboCarouselGameCell(
                gameGuid = "",
                onClick = { _, _ -> },
                onClickInfo = { _, _ -> },
                modifier = Modifier,
                cellWidth = CELL_SIZE_PHONE,
                cellHeight = CELL_SIZE_PHONE,
                isInfoButtonPresent = true,
                showEmptyBanner = true,
                showBadges = true,
            )
        }
    }
}

/**
 * Same cell as the preview above, but the store holds an empty GameDataState rather than the
 * fixture.
 */
@FlexPreview
@Composable
private fun PhoneWithInfoPreview() {
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, GameDataState()),
    ) {
        StoreProvider(LocalCasinoSpinsStore, createStore({ state, _ -> state }, CasinoSpinsState())) {
            JumboCarouselGameCell(
                gameGuid = "",
                onClick = { _, _ -> },
                onClickInfo = { _, _ -> },
                modifier = Modifier,
                cellWidth = CELL_SIZE_PHONE,
                cellHeight = CELL_SIZE_PHONE,
                isInfoButtonPresent = true,
                showEmptyBanner = true,
                showBadges = true,
            )
        }
    }
}

/**
 * Scrolling row of three cells at the tablet size.
 */
@FlexPreview
@Composable
private fun TabletPreview() {
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, GameDataState()),
    ) {
        PreviewScrollingAnimatedGameCell(
            cellSize = CELL_SIZE_TABLET,
        )
    }
}

/**
 * showBadges is left at its default of false, unlike the phone info previews.
 */
@FlexPreview
@Composable
private fun TabletWithInfoPreview() {
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, GameDataState()),
    ) {
        StoreProvider(LocalCasinoSpinsStore, createStore({ state, _ -> state }, CasinoSpinsState())) {
            JumboCarouselGameCell(
                gameGuid = "",
                onClick = { _, _ -> },
                onClickInfo = { _, _ -> },
                modifier = Modifier,
                cellWidth = CELL_SIZE_TABLET,
                cellHeight = CELL_SIZE_TABLET,
                isInfoButtonPresent = true,
                showEmptyBanner = true,
            )
        }
    }
}

/**
 * Preview of a row of jumbo cells of the shared preview game, scrollable so the animated tile can
 * be seen while it moves.
 */
@Composable
private fun PreviewScrollingAnimatedGameCell(cellSize: Dp = CELL_SIZE_PHONE) {
    // Provides the fixture store around the row, so "previewGame" resolves even inside a caller's
    // empty store.
    StoreProvider(LocalGameDataStore, createStore({ state, _ -> state }, gameDataState)) {
        // Cells are spaced 8 dp apart. No listState is passed down, so each cell tracks a list
        // state of its own, not this row's.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Three copies of the same game; the index 0 to 2 becomes each cell's order.
            items(3) { order ->
                JumboCarouselGameCell(
                    gameGuid = "previewGame",
                    onClick = { _, _ -> },
                    onClickInfo = { _, _ -> },
                    cellHeight = cellSize,
                    cellWidth = cellSize,
                    order = order,
                )
            }
        }
    }
}
