/*
 * Lays out a list of game identifiers as rows of a lazy list, choosing a tablet or phone layout
 * from the config's tablet flag. Both layouts put the first identifier in a featured section with
 * a few of the games after it, then pass the rest to gridItemsIndexed as uniform cells. Click
 * callbacks get the identifier plus its position in the full input list, so each grid adds back
 * the number of items the featured section took. A separate helper gives the width share of a
 * featured cell that spans two columns.
 */
package com.jalvolia.xit.gaming.casino.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.jalvolia.xit.gaming.casino.ui.common.GameCellBase
import com.jalvolia.xit.gaming.casino.ui.common.gridItemsIndexed
import kotlin.math.min

private val STANDARD_CELL_SIZE = 109.dp
val VERTICAL_CELL_PADDING = 4.dp
val HORIZONTAL_CELL_PADDING = VERTICAL_CELL_PADDING
val TABLET_CELL_PADDING = 16.dp

/**
 * Returns the featured cell's width as a fraction of the width left after outer padding. For
 * example, 4 columns, 16.dp padding, 8.dp extra padding and a 400.dp screen give 384 usable, 336
 * after padding, 168 + 16 = 184 featured, about 0.479.
 */
fun calculateFeaturedGamePercent(
    numColumns: Int,
    padding: Dp,
    extraPadding: Dp,
    screenWidth: Dp
): Float {
    val effectiveDeviceWidth = screenWidth - (extraPadding * 2)
    val totalPadding: Dp = (numColumns - 1) * padding
    val totalGameSpace: Dp = effectiveDeviceWidth - totalPadding
    // A featured game spans two columns plus the padding between them
    val featuredGameSize: Dp = (2f / numColumns) * totalGameSpace + padding
    return featuredGameSize / effectiveDeviceWidth
}

fun LazyListScope.gameGridMobileView(
    guids: List<String>,
    onClick: (gameKey: String, position: Int) -> Unit,
    onInfoClick: (gameKey: String, position: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // On an empty list getOrNull yields null and the function returns before any grid is added.
    // Otherwise the featured section gets index 0 and at most two more games, indices 1 and 2.
    guids.getOrNull(0)?.let { featured ->
        mobileGridFeaturedGameSection(
            featuredGuid = featured,
            otherGames = guids.subList(1, min(3,guids.size)),
            onClick = onClick,
            onInfoClick = onInfoClick,
            modifier = modifier
        )
    } ?: return

    // The grid starts at index 3, or at the list end for shorter lists, so adding 3 restores the
    // full-list position: with 5 games, local index 0 reports position 3.
    gridItemsIndexed(
        data = guids.subList(min(3,guids.size), guids.size),
        nColumns = 3,
        horizontalArrangement = Arrangement.spacedBy(HORIZONTAL_CELL_PADDING),
        verticalSpacing = VERTICAL_CELL_PADDING,
        modifier = modifier
    ) { item, index ->
        GameCellBase(
            gameGuid = item,
            onClick = { onClick(item, index + 3) },
            onClickInfo = { onInfoClick(item, index + 3) },
            isGridCell = true,
            cellWidth = 1f.dp,
            cellHeight = 1f.dp,
            isInfoButtonPresent = true
        )
    }
}

fun LazyListScope.gameGridTabletView(
    guids: List<String>,
    onClick: (String, Int) -> Unit,
    onInfoClick: (String, Int) -> Unit,
    configData: GamesContainerConfigData,
    modifier: Modifier = Modifier
) {
    if (guids.isEmpty()) {
        return
    }

    val featuredGuid = guids.getOrNull(0) ?: return
    // The first section holds twice the column count minus three items. With 4 columns that is 5
    // items: the featured game plus indices 1 to 4.
    val firstSectionMaxSize = min((configData.numGridColumns * 2) - 3, guids.size)
    tabletGridFeaturedGameSection(
        featuredGuid = featuredGuid,
        otherGames = guids.subList(1, firstSectionMaxSize),
        onClick = onClick,
        onInfoClick = onInfoClick,
        numColumns = configData.numGridColumns,
        modifier = modifier,
        featuredCount = 0,
        startingIndex = 1
    )

    // The grid continues right after the first section, and its positions are offset by the same
    // count. With 4 columns and 20 games it shows indices 5 to 19, and local index 0 reports 5.
    gridItemsIndexed(
        data = guids.subList(
            fromIndex = min(firstSectionMaxSize, guids.size),
            toIndex = guids.size
        ),
        nColumns = configData.numGridColumns,
        horizontalArrangement = Arrangement.spacedBy(TABLET_CELL_PADDING),
        verticalSpacing = TABLET_CELL_PADDING,
        modifier = modifier
    ) { guid, idx ->
        GameCellBase(
            gameGuid = guid,
            onClick = { onClick(guid, idx + firstSectionMaxSize) },
            onClickInfo = { onInfoClick(guid, idx + firstSectionMaxSize) },
            modifier = Modifier.alpha(1f),
            isGridCell = true,
            cellWidth = STANDARD_CELL_SIZE,
            cellHeight = STANDARD_CELL_SIZE,
            isInfoButtonPresent = true
        )
    }
}

internal fun LazyListScope.gameGridWidget(
    guids: List<String>,
    onClick: (gameKey: String, position: Int) -> Unit,
    onInfoClick: (gameKey: String, position: Int) -> Unit,
    configData: GamesContainerConfigData,
    modifier: Modifier = Modifier
) {
    // Only the tablet path reads the config. The phone path always uses three columns and fixed
    // 4.dp spacing.
    if(configData.isTablet) {
        gameGridTabletView(
            guids = guids,
            onClick = onClick,
            onInfoClick = onInfoClick,
            configData = configData,
            modifier = modifier
        )
    } else {
        gameGridMobileView(
            guids = guids,
            onClick = onClick,
            onInfoClick = onInfoClick,
            modifier = modifier
        )
    }
}

@Composable
fun GameGridWidgetPreview() {
    val configData = buildGamesContainerConfigData()
    PreviewWrapper {
        LazyColumn {
            // Feeds one hundred identifiers, "1" to "100", with callbacks that do nothing.
            gameGridWidget(
                guids = (1..100).map { "$it" },
                onClick = { _, _ -> },
                onInfoClick = { _, _ -> },
                configData = configData
            )
        }
    }
}
