/*
 * Adds a featured-game section to a lazy list in two forms, one for phones and one for tablets.
 * Each form emits one list item: a Row with a large featured cell on one side and the remaining
 * games filling the leftover width. The featured cell's width fraction comes from
 * calculateFeaturedGamePercent, using a column count, the cell padding, the medium spacing and the
 * current screen width in dp. featuredGameOnLeft picks the side for the featured cell. Both click
 * callbacks receive the game guid and an index: startingIndex for the featured game, and
 * startingIndex * 8 + featuredCount + position for the others.
 */
package com.jalvolia.xit.gaming.casino.ui.games

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.xit.gaming.casino.ui.common.GameCellBase
import com.jalvolia.xit.gaming.casino.ui.common.NonLazyGridIndexed

@Suppress("MagicNumber", "FunctionNaming")
@Composable
private fun PreviewGridFeaturedGameSection() {
    // Passes an empty content lambda to PreviewWrapper, so neither section function is called by
    // this preview.
    PreviewWrapper {
    }
}

/**
 * Creates the featured game section for mobile.
 * Featured game is displayed first or last depending on featuredGameOnLeft.
 */
@Suppress("LongParameterList")
fun LazyListScope.mobileGridFeaturedGameSection(
    featuredGuid: String,
    otherGames: List<String>,
    onClick: (gameGuid: String, gameIndex: Int) -> Unit,
    onInfoClick: (gameGuid: String, gameIndex: Int) -> Unit,
    featuredGameOnLeft: Boolean = true,
    modifier: Modifier = Modifier,
    startingIndex: Int = 0,
    featuredCount: Int = 0,
) {
    // The whole section is a single lazy item, so the featured game and its neighbours are
    // composed and scrolled as one unit.
    item {
        // The phone layout always passes 3 columns. The width is read from LocalConfiguration
        // inside the item, so the fraction is recalculated when the configuration changes.
        val featuredGameWidth = calculateFeaturedGamePercent(
            numColumns = 3,
            padding = HORIZONTAL_CELL_PADDING,
            extraPadding = spacingDimensions.medium,
            screenWidth = LocalConfiguration.current.screenWidthDp.dp
        )
        Row(
            modifier = modifier
                .padding(bottom = VERTICAL_CELL_PADDING)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(HORIZONTAL_CELL_PADDING),
            verticalAlignment = Alignment.Top,
        ) {
            // This check and the one after the Column are opposites, so the featured cell is drawn
            // exactly once, either before or after the other games.
            if (featuredGameOnLeft) {
                // The featured game reports startingIndex unchanged, with no offset added, unlike
                // the games beside it.
                GameCellBase(
                    gameGuid = featuredGuid,
                    onClick = { onClick(featuredGuid, startingIndex) },
                    onClickInfo = { onInfoClick(featuredGuid, startingIndex) },
                    modifier = Modifier.fillMaxWidth(fraction = featuredGameWidth),
                    true,
                    0.dp,
                    0.dp,
                    true,
                )
            }

            // The other games are stacked vertically beside the featured game
            Column(
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(VERTICAL_CELL_PADDING),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each game's index is offset from the section's start. For example, startingIndex
                // 1, featuredCount 1 and position 2 give 1 * 8 + 1 + 2 = 11. An empty list still
                // leaves an empty weighted Column taking the remaining width.
                otherGames.forEachIndexed { index, guid ->
                    GameCellBase(
                        gameGuid = guid,
                        onClick = { onClick(guid, startingIndex * 8 + featuredCount + index) },
                        onClickInfo = { onInfoClick(guid, startingIndex * 8 + featuredCount + index) },
                        modifier = Modifier.fillMaxWidth(),
                        true,
                        0.dp,
                        isGridCell = true,
                    )
                }
            }

            // This is the right-hand placement, used when featuredGameOnLeft is false. The Column
            // above has already taken its weighted share.
            if (!featuredGameOnLeft) {
                GameCellBase(
                    gameGuid = featuredGuid,
                    onClick = { onClick(featuredGuid, startingIndex) },
                    onClickInfo = { onInfoClick(featuredGuid, startingIndex) },
                    modifier = Modifier.fillMaxWidth(fraction = featuredGameWidth),
                    true,
                    0.dp,
                    isGridCell = true,
                )
            }
        }
    }
}

/**
 * Creates the featured game section for tablet.
 * Featured game is displayed first or last depending on featuredGameOnLeft.
 */
@Suppress("LongParameterList")
fun LazyListScope.tabletGridFeaturedGameSection(
    featuredGuid: String,
    otherGames: List<String>,
    onClick: (gameGuid: String, gameIndex: Int) -> Unit,
    onInfoClick: (gameGuid: String, gameIndex: Int) -> Unit,
    numColumns: Int,
    featuredGameOnLeft: Boolean = true,
    modifier: Modifier = Modifier,
    startingIndex: Int = 0,
    featuredCount: Int = 0,
) {
    // Unlike the phone form, the tablet form takes its column count from the caller and uses
    // TABLET_CELL_PADDING for both gaps and spacing.
    item {
        val featuredGameWidth = calculateFeaturedGamePercent(
            numColumns = numColumns,
            padding = TABLET_CELL_PADDING,
            extraPadding = spacingDimensions.medium,
            screenWidth = LocalConfiguration.current.screenWidthDp.dp
        )
        // This Row is not given fillMaxWidth, so its width comes from the caller's modifier and
        // its children.
        Row(
            modifier = modifier.padding(bottom = TABLET_CELL_PADDING),
            horizontalArrangement = Arrangement.spacedBy(TABLET_CELL_PADDING),
            verticalAlignment = Alignment.Top,
        ) {
            if (featuredGameOnLeft) {
                // aspectRatio(1f) makes the featured cell square, so its height follows the width
                // fraction.
                GameCellBase(
                    gameGuid = featuredGuid,
                    onClick = { onClick(featuredGuid, startingIndex) },
                    onClickInfo = { onInfoClick(featuredGuid, startingIndex) },
                    modifier = Modifier
                        .fillMaxWidth(fraction = featuredGameWidth)
                        .aspectRatio(1f),
                    true,
                    0.dp,
                    0.dp,
                    true,
                )
            }

            // When there are no other games, the grid is skipped entirely, and the Row holds only
            // the featured cell.
            if (otherGames.isNotEmpty()) {
                // The grid gets two fewer columns than numColumns; for example, numColumns 5 gives
                // 3 columns. Its weight of 1f makes it take whatever width the featured cell
                // leaves. Indices are computed the same way as in the phone layout.
                NonLazyGridIndexed(
                    data = otherGames,
                    nColumns = numColumns - 2,
                    modifier = Modifier.weight(weight = 1f),
                    verticalArrangement = Arrangement.spacedBy(TABLET_CELL_PADDING),
                    horizontalArrangement = Arrangement.spacedBy(TABLET_CELL_PADDING),
                ) { guid, index ->
                    GameCellBase(
                        gameGuid = guid,
                        onClick = { onClick(guid, startingIndex * 8 + featuredCount + index) },
                        onClickInfo = { onInfoClick(guid, startingIndex * 8 + featuredCount + index) },
                        modifier = Modifier.aspectRatio(1f),
                        true,
                        0.dp,
                        0.dp,
                        true,
                    )
                }
            }

            // This mirrors the left-hand branch, with the same square modifier and the same index
            // (startingIndex) for clicks.
            if (!featuredGameOnLeft) {
                GameCellBase(
                    gameGuid = featuredGuid,
                    onClick = { onClick(featuredGuid, startingIndex) },
                    onClickInfo = { onInfoClick(featuredGuid, startingIndex) },
                    modifier = Modifier
                        .fillMaxWidth(fraction = featuredGameWidth)
                        .aspectRatio(1f),
                    true,
                    0.dp,
                    0.dp,
                    true,
                )
            }
        }
    }
}
