/*
 * Lays out a lobby section as a mosaic by splitting a flat list of game guids into featured
 * section guids, each with eight companion games, and emitting them as lazy-list items under a
 * header. mosaicGridWidget does the split and then picks the tablet or mobile layout. Each layout
 * walks the sections in order and alternates which side the featured game sits on. Click callbacks
 * receive the guid and a position that maps back into the trimmed guid list. A preview supplies
 * fixed stores through PreviewWrapper so that game cells can read game and jackpot data.
 */
package com.jalvolia.xit.gaming.casino.ui.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.CasinoSpinsState
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import com.jalvolia.xit.gaming.casino.ui.common.GameCellBase
import com.jalvolia.xit.gaming.casino.ui.common.gridItemsIndexed
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.core.redux.KeyedStore
import com.jalvolia.xit.gaming.core.redux.MultiStoreProvider

import androidx.compose.ui.graphics.Color

import java.util.concurrent.ConcurrentHashMap

/**
 * Preview with 85 guids, which the widget trims to 81: nine featured section guids plus 72 other
 * games, in the mobile or tablet layout depending on configData.
 */
@Composable
private fun MosaicGridPreview() {
    val configData = buildGamesContainerConfigData()
    PreviewWrapper {
        LazyColumn(
            modifier = Modifier.background(Color.Gray),
        ) {
            val guids = (1..85).map { it.toString() }
            mosaicGridWidget(
                guids = guids,
                onClick = { _, _ -> },
                onInfoClick = { _, _ -> },
                title = "test",
                configData = configData,
                layoutType = "endlessRight"
            )
        }
    }
}

/**
 * Wraps content in a provider holding four stores built from fixed sample data, so composables
 * that read game, jackpot, spins or lobby state can render outside a running app.
 */
@Composable
fun PreviewWrapper(content: @Composable () -> Unit) {
    // Guids "1" to "1000", so any preview list of up to 1000 numeric guids finds a matching game.
    val guids = (1..1000).map {
        it.toString()
    }
    // One jackpot with four pots; its id matches the jackpot id that every sample game below
    // carries.
    val mJP = JalvoLiaJackpot(
        "jackpotId",
        "Sample Progressive Jackpot",
        "",
        false,
        0.1,
        0.0,
        PCJPOptStatus.NotOptedIn,
        null,
        arrayListOf(
            Pot("potId", 400.0, "MAX", null, null),
            Pot("potId", 300.0, "MAJOR", 500.0, null),
            Pot("potId", 200.0, "MID", null, null),
            Pot("potId", 100.0, "MINI", null, 1693427958174),
        )
    )
    // Every sample game is identical apart from its guid.
    val games = guids.map {
        Game(
            it,
            "Test Game 1",
            "Slot",
            10.0,
            "",
            "jackpotId",
            null,
            false,
            "",
            "0.0",
            "500",
            ""
        )
    }
    // Map from guid to game, the form GameDataState takes for gameGuidToGameMap.
    val initialGamesState = ConcurrentHashMap(games.associateBy { it.guid })
    // Jackpots indexed by id.
    val initialJackpotState = ConcurrentHashMap(listOf(mJP).associateBy { it.id ?: "" })
    val initialMECController = CasinoSpinsState()
    val initialState = GameDataState(gameGuidToGameMap = initialGamesState, jpIdToJalvoLiaJackpotMap = initialJackpotState)
    val initialMJPState = MultiJackpotState()
    // The reducer ignores the action and returns the state it is given, so dispatched actions
    // leave the sample data unchanged; the other three stores work the same way.
    val jackpotStore =
        com.jalvolia.redux.createStore<GameDataState>({ state: GameDataState, _: Action -> state }, initialState)
    val mecStore =
        com.jalvolia.redux.createStore<CasinoSpinsState>(
            { state: CasinoSpinsState, _: Action -> state },
            initialMECController,
        )
    val mjpStore =
        com.jalvolia.redux.createStore<MultiJackpotState>({ state: MultiJackpotState, _: Action -> state }, initialMJPState)
    val initialLobbyController = CasinoLobbyState()
    val lobbyStore =
        com.jalvolia.redux.createStore<CasinoLobbyState>(
            { state: CasinoLobbyState, _: Action -> state },
            initialLobbyController,
        )
    // Each store is registered under its own key, which is how content finds it.
    MultiStoreProvider(
        KeyedStore(LocalGameDataStore, jackpotStore),
        KeyedStore(LocalCasinoSpinsStore, mecStore),
        KeyedStore(localMultiJackpotStore, mjpStore),
        KeyedStore(LocalCasinoLobbyStore, lobbyStore),
    ) {
        content()
    }
}

/**
 * Mobile layout: each section gets a featured block pairing the section guid with its first two
 * games, then a three-column grid of its remaining six. It expects exactly eight games per section
 * guid, which mosaicGridWidget ensures; otherwise subList would throw.
 */
private fun LazyListScope.mobileMosaicGridView(
    sectionGuids: List<String>,
    gameGuids: List<String>,
    onClick: (gameGuid: String, index: Int) -> Unit,
    onInfoClick: (gameGuid: String, index: Int) -> Unit,
    layoutType: String,
    modifier: Modifier,
) {
    // Under "endlessLeft" the featured game sits on the left in even sections; under any other
    // value it sits on the left in odd ones.
    val reverseLayout = layoutType == "endlessLeft"
    sectionGuids.forEachIndexed { index, guid ->
        val secondSectionGames = gameGuids.subList(
            fromIndex = (index * 8),
            toIndex = (index * 8) + 2
        )
        mobileGridFeaturedGameSection(guid,
            otherGames = secondSectionGames,
            onClick = { i: String, i1: Int ->
                onClick(i, i1)
            },
            onInfoClick = { i: String, i1: Int ->
                onInfoClick(i, i1)
            },
            featuredGameOnLeft = if (reverseLayout) index % 2 == 0 else index % 2 == 1,
            modifier = modifier,
            startingIndex = index,
            featuredCount = sectionGuids.size)

        // Games 2 through 7 of this section's block of eight.
        val games = gameGuids.subList(
            fromIndex = (index * 8) + 2,
            toIndex = ((index + 1) * 8)
        )
        // The click index is the guid's position in the trimmed list, where section guids come
        // first and games follow. With nine sections, section 1, cell 0: 1*8 + 0 + 9 + 2 = 19,
        // which is the nine section guids plus game offset 10.
        gridItemsIndexed(
            data = games,
            nColumns = 3,
            horizontalArrangement = Arrangement.spacedBy(HORIZONTAL_CELL_PADDING),
            verticalSpacing = VERTICAL_CELL_PADDING,
            modifier = modifier
        ) { guid, i ->
            GameCellBase(
                guid,
                onClick = {
                    onClick(guid, (index * 8) + i + sectionGuids.size + 2)
                },
                onClickInfo = { onInfoClick(guid, (index * 8) + i + sectionGuids.size + 2) },
                isGridCell = true,
                cellHeight = 1.dp,
                isInfoButtonPresent = true
            )
        }
    }
}

/**
 * Adds a header item, then the mosaic sections built from guids, to this lazy list.
 */
fun LazyListScope.mosaicGridWidget(
    guids: List<String>,
    onClick: (gameGuid: String, index: Int) -> Unit,
    onInfoClick: (gameGuid: String, index: Int) -> Unit,
    title: String,
    configData: GamesContainerConfigData,
    layoutType: String,
    modifier: Modifier = Modifier,
) {
    // Only whole groups of nine are shown: one section guid plus eight games per section.
    val groups = guids.take((guids.size / 9) * 9)
    // The first ninth are featured guids. For example, 85 guids trim to 81, which gives 9 section
    // guids at positions 0 through 8.
    val sectionGuids = groups.take(groups.size / 9)
    // The remaining 72 follow, eight per section in section order. With fewer than nine guids,
    // both lists are empty and only the header is added.
    val gameGuids = groups.subList(sectionGuids.size, groups.size)

    item {
        // numItems counts the trimmed guids, not the size of the input list.
        GamesContainerHeader(
            showListToggle = false,
            isListMode = false,
            isMosaic = true,
            title = title,
            numItems = groups.size,
            onInteraction = { },
            modifier = modifier
        )
    }
    // Both branches get the same lists and callbacks; only the per-section layout differs.
    if (configData.isTablet) {
        tabletMosaicGridView(
            sectionGuids,
            gameGuids,
            onClick = { i: String, i1: Int ->
                onClick(i, i1)
            },
            onInfoClick = { i: String, i1: Int ->
                onInfoClick(i, i1)
            },
            layoutType,
            modifier)
    } else {
        mobileMosaicGridView(
            sectionGuids,
            gameGuids,
            onClick = { i: String, i1: Int ->
                onClick(i, i1)
            },
            onInfoClick = { i: String, i1: Int ->
                onInfoClick(i, i1)
            }, layoutType, modifier)
    }

}

/**
 * Tablet layout: each section becomes one featured block holding the section guid and all eight of
 * its games across six columns, with no separate grid below it.
 */
private fun LazyListScope.tabletMosaicGridView(
    sectionGuids: List<String>,
    gameGuids: List<String>,
    onClick: (gameGuid: String, index: Int) -> Unit,
    onInfoClick: (gameGuid: String, index: Int) -> Unit,
    layoutType: String,
    modifier: Modifier,
) {
    // The featured side alternates by section exactly as in the mobile layout.
    val reverseLayout = layoutType == "endlessLeft"

    sectionGuids.forEachIndexed { index, guid ->
        val secondSectionGames = gameGuids.subList(
            fromIndex = (index * 8),
            toIndex = ((index + 1) * 8)
        )

        tabletGridFeaturedGameSection(
            featuredGuid = guid,
            otherGames = secondSectionGames,
            onClick = { i: String, i1: Int ->
                onClick(i, i1)
            },
            onInfoClick = { i: String, i1: Int ->
                onInfoClick(i, i1)
            },
            numColumns = 6,
            featuredGameOnLeft = if (reverseLayout) index % 2 == 0 else index % 2 == 1,
            modifier = modifier,
            startingIndex = index,
            featuredCount = sectionGuids.size
        )
    }
}
