/*
 * Renders a list of game cells into a LazyColumn, choosing a single-column mobile layout or a
 * multi-column tablet layout from the config data. gameListWidget is the entry point: it passes
 * the guids, click callbacks and modifier to gameListMobileView or gameListTabletView, depending
 * on configData.isTablet. Both layouts can show the first game as a larger featured tile. Each
 * reports clicks with the game's position in the full guids list, so callers get the same index
 * scheme whichever layout is on screen. The preview builds a store holding mock games and a
 * jackpot, then supplies it through StoreProvider around the list.
 */
package com.jalvolia.xit.gaming.casino.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.ui.common.GameCell
import com.jalvolia.xit.gaming.casino.ui.common.GameCellBase
import com.jalvolia.xit.gaming.casino.ui.common.ImageType
import com.jalvolia.xit.gaming.casino.ui.common.NonLazyGridIndexed
import com.jalvolia.xit.gaming.casino.ui.common.gridItemsIndexed
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

/**
 * Base dp unit for the tablet featured cell, which is drawn at twice this height and once this
 * width.
 */
const val CARD_HEIGHT = 72
/**
 * Height in dp of the featured tile in the mobile layout.
 */
const val FIRST_CARD_SIZE = 128

@Preview(showBackground = true)
@Composable
fun GameListWidgetPreview() {
    // Whichever layout this config selects, tablet or mobile, is the one the preview shows.
    val configData = buildGamesContainerConfigData()
    // Create a mock jackpot object
    val jp1 = JalvoLiaJackpot(
        id = "jackpotId",
        title = "JalvoLia Progressive Jackpot",
        details = "",
        isAutoOptIn = false,
        contributionValue = 0.1,
        playerContributionPct = 0.0,
        userOptStatus = PCJPOptStatus.NotOptedIn,
        pots = listOf(
            Pot("potId", 400.0, "MAX", mustHitByAmount = null, mustHitByTime = null),
            Pot("potId", 300.0, "MAJOR", mustHitByAmount = 500.0, mustHitByTime = null),
            Pot("potId", 200.0, "MID", mustHitByAmount = null, mustHitByTime = null),
            Pot("potId", 100.0, "MINI", mustHitByAmount = null, mustHitByTime = 1693427958174),
        ),
    )

    // Create a list of mock games
    val gameList = listOf(
        Game("1", "Test Game 1", "Slot", 10.0, "https://casino.jalvolia.com/static/games/JalvoLia/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png", jp1.id, null, false, "", "0.0", "500", ""),
        Game("2", "Test Game 2", "Slot", 10.0, "", jp1.id, null, false, "", "0.0", "500", ""),
        Game("3", "Test Game 3", "Slot", 10.0, "", null, null, false, "", "0.0", "500", ""),
        Game("4", "Test Game 4", "Slot", 10.0, "https://casino.jalvolia.com/static/games/JalvoLia/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png", null, null, false, "", "0.0", "500", ""),
        Game("5", "Test Game 5", "Slot", 10.0, "", null, null, false, "", "0.0", "500", ""),
        Game("6", "Test Game 6", "Slot", 10.0, "", null, null, false, "", "0.0", "500", ""),
        Game("7", "Test Game 1", "Slot", 10.0, "https://casino.jalvolia.com/static/games/JalvoLia/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png", null, null, false, "", "0.0", "500", ""),
        Game("8", "Test Game 2", "Slot", 10.0, "", null, null, false, "", "0.0", "500", ""),
        Game("9", "Test Game 3", "Slot", 10.0, "", null, null, false, "", "0.0", "500", ""),
        Game("10", "Test Game 4", "Slot", 10.0, "https://casino.jalvolia.com/static/games/JalvoLia/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png", null, null, false, "", "0.0", "500", ""),
        Game("11", "Test Game 5", "Slot", 10.0, "", null, null, false, "", "0.0", "500", ""),
        Game("12", "Test Game 6", "Slot", 10.0, "", null, null, false, "", "0.0", "500", ""),
    )

    // Create the state with the mock data
    val newState = GameDataState(
        gameGuidToGameMap = ConcurrentHashMap(gameList.associateBy { it.guid }),
        jpIdToJalvoLiaJackpotMap = ConcurrentHashMap(listOf(jp1).associateBy { it.id ?: ""}),
    )
    // The store is provided under LocalGameDataStore around the whole list, so composables inside
    // it that read that local see the mock state. The reducer returns the state for every action,
    // so the preview data never changes.
    StoreProvider(
        LocalGameDataStore,
        createStore(
            reducer = { state, _ -> state }, // A simple reducer that does not change the state
            initialState = newState
        )
    ) {
        LazyColumn {
            // gameListWidget extends LazyListScope, so it can only be called inside a lazy list's
            // content block such as this one.
            gameListWidget(
                guids = gameList.map{ it.guid },
                onClick = { _, _ -> },
                onInfoClick = { _,_ -> },
                configData = configData,
                showFeaturedTile = true // Set to true to show featured tile
            )
        }
    }
}

// Mobile view specific implementation
fun LazyListScope.gameListMobileView(
    guids: List<String>,
    onClick: (id: String, index: Int) -> Unit,
    onInfoClick: (id: String, index: Int) -> Unit,
    modifier: Modifier = Modifier,
    showFeaturedTile: Boolean
) {
    // On mobile, we're always using a single column layout
    itemsIndexed(guids) { index, guid ->

        if (index == 0 && showFeaturedTile) {
            // Featured tile specific modifier with padding at the bottom
            val gameModifier = modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
            // The featured tile only appears at position 0, so its callbacks always report index
            // 0.
            GameCell(
                guid = guid,
                onClick = remember(onClick, guid) { { onClick(guid, 0) } },
                onInfoClick = remember(onInfoClick, guid) { { onInfoClick(guid, 0) } },
                modifier = gameModifier,
                showMoreInfoIcon = true,
                height = FIRST_CARD_SIZE.dp, // Featured tile height
                width = 1.dp,
                imageType = ImageType.FEATURED
            )
        } else {
            // Regular tile specific modifier with padding at the bottom
            val gameModifier = modifier
                .padding(bottom = 8.dp)
            // Non-featured rows report their own position in guids. With a featured tile, the
            // second game still reports 1, matching the tablet layout's numbering.
            GameCellBase(
                gameGuid = guid,
                onClick = remember(onClick, guid, index, showFeaturedTile) { { onClick(guid, index) } },
                onClickInfo = remember(onInfoClick, guid, index, showFeaturedTile) { { onInfoClick(guid, index)} },
                modifier = gameModifier,
                isInfoButtonPresent = true,
                isGridCell = false
            )
        }
    }
}

// Tablet view specific implementation
fun LazyListScope.gameListTabletView(
    guids: List<String>,
    onClick: (id: String, index: Int) -> Unit,
    onInfoClick: (id: String, index: Int) -> Unit,
    configData: GamesContainerConfigData,
    modifier: Modifier = Modifier,
    showFeaturedTile: Boolean
) {
    // Number of items to offset non feature game titles
    val offset = min((configData.numListColumns * 2) - 1, guids.size)
    // offset is numListColumns * 2 - 1, capped at guids.size. It counts the featured game plus the
    // games in the small grid beside it. For example, 3 columns and 10 games give offset 5: game 0
    // is featured, games 1 to 4 fill a 2-column grid of two rows, and the main grid starts at game
    // 5. With only 3 games, offset is 3.
    if(showFeaturedTile) {
        // The featured game and its side grid form a single lazy item, so they are measured and
        // scrolled as one row.
        item {
            Row(
                modifier = modifier
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // firstOrNull skips the featured cell when guids is empty, leaving only the side
                // grid in the row.
                guids.firstOrNull()?.let { guid ->
                    GameCell(
                        guid = guid,
                        onClick = remember(onClick, guid) { { onClick(guid, 0) } },
                        onInfoClick = remember(onInfoClick, guid) { { onInfoClick(guid, 0) } },
                        modifier = Modifier.weight(1f).padding(top = 4.dp),
                        showMoreInfoIcon = true,
                        height = (CARD_HEIGHT * 2).dp, // Featured custom height
                        width = CARD_HEIGHT.dp // custom width
                    )
                }
                // This takes the games after the featured one, up to offset, and lays them out in
                // one column fewer than the main grid. An empty guids list yields an empty list
                // here. The grid's index starts at 0 for guids[1], so callbacks add 1 to report
                // the position in the full list. In landscape the weights are 1 to 2, so this grid
                // gets two thirds of the row width; otherwise the row is split evenly.
                NonLazyGridIndexed(
                    // check for remaining items to display outside the featured tile
                    guids.takeIf { it.isNotEmpty() }?.subList(1, offset) ?: listOf(),
                    nColumns = configData.numListColumns - 1,
                    // On landscape, we have a double size second grid
                    modifier = Modifier.weight(if(configData.isLandscape) 2F else 1F),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) { guid, index ->
                    GameCellBase(
                        gameGuid = guid,
                        onClick = remember(onClick, guid, index, offset) { { onClick(guid, index + 1) } },
                        onClickInfo = remember(onInfoClick, guid, index, offset) { { onInfoClick(guid, index + 1)} },
                        isInfoButtonPresent = true,
                        isGridCell = false
                    )
                }
            }
        }
    }
    // With a featured tile, the first offset games are already shown in the row above, so they are
    // dropped here; min keeps the start within bounds. The grid's index is local to this sublist,
    // so offset is added back. With offset 5, the first cell here reports index 5. Without a
    // featured tile, every guid is shown and the raw index is reported.
    gridItemsIndexed(
        //check to remove top games from overall grid
        data = if(showFeaturedTile)  guids.subList(min(guids.size, offset), guids.size) else guids,
        nColumns = configData.numListColumns,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalSpacing = 8.dp,
        modifier = modifier
    ) { guid, index ->
        GameCellBase(
            gameGuid = guid,
            onClick = remember(onClick, guid, index, offset, showFeaturedTile){ { onClick(guid, index + if(showFeaturedTile) offset else 0) } },
            onClickInfo = remember(onInfoClick, guid, index, offset, showFeaturedTile) { { onInfoClick(guid, index + if(showFeaturedTile) offset else 0) } },
            isInfoButtonPresent = true,
            isGridCell = false
        )
    }
}

/*
Builds a List view for Games container.
 Arguments:
    guids: list of game ids to render
    onClick: click callback
    onInfoClick: Info callback
    configData: This data will be used to determine the type of view to render
    modifier: base modifier
    showFeaturedTile: true will render the top game in a custom way.
 */

internal fun LazyListScope.gameListWidget(
    guids: List<String>,
    onClick: (guid: String, index: Int) -> Unit,
    onInfoClick: (guid: String, index: Int) -> Unit,
    configData: GamesContainerConfigData,
    modifier: Modifier = Modifier,
    showFeaturedTile: Boolean = false
) {

    // isTablet is the only switch between the two layouts. numListColumns and isLandscape are read
    // only in the tablet path, so the mobile list is always one column.
    if (configData.isTablet) {
        gameListTabletView(guids, onClick, onInfoClick, configData, modifier, showFeaturedTile)
    } else {
        gameListMobileView(guids, onClick, onInfoClick, modifier,showFeaturedTile)
    }

}
