package com.jalvolia.xit.gaming.casino.ui.widgets.LiveDealerWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.xit.gaming.casino.ui.common.GameCell
import com.jalvolia.xit.gaming.casino.ui.common.ImageType
import com.jalvolia.xit.gaming.casino.ui.common.gridItemsIndexed
import com.jalvolia.xit.gaming.casino.ui.games.GamesContainerConfigData
import com.jalvolia.xit.gaming.casino.ui.games.gamesContainerWidget

val HORIZONTAL_CELL_PADDING = 8.dp
/**
 * Vertical gaps reuse the horizontal value so spacing between cells is the same in both
 * directions.
 */
val VERTICAL_CELL_PADDING = HORIZONTAL_CELL_PADDING
private val titleTextStyle = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 20.sp,
    lineHeight = 28.sp,
    color = Color.White,
    textAlign = TextAlign.Start
)

/**
 * LiveDealerWidget to be used in a LazyVerticalGrid, displays either a list of games
 * with horizontal scroll, or a grid of games if [useHorizontalScroll] is set to false.
 * @param guids List of game guids
 * @param title Title to display on top
 * @param onClick a callback when a game cell is clicked.
 * @param onInfoClick a callback when the info button of a cell is clicked.
 * @param showFreePlay free play flag, only used with horizontal scroll
 * @param showMoreInfo more info flag, only used with horizontal scroll
 * @param configData configuration data for the games container
 */
fun LazyListScope.gridLiveDealer(
    guids: List<String>,
    title: String = "",
    onClick: (String, Int) -> Unit,
    onInfoClick: (String, Int) -> Unit,
    showFreePlay: Boolean = false,
    showMoreInfo: Boolean = false,
    configData: GamesContainerConfigData,
    useHorizontalScroll: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The grid branch ignores showFreePlay and showMoreInfo: every cell shows more info and keeps
    // its free label. The caller's modifier is also applied only in the grid branch.
    if (useHorizontalScroll) {
        gamesContainerWidget(
            guids = guids,
            onClick = onClick,
            onInfoClick = onInfoClick,
            configData = configData,
            isListMode = showFreePlay,
            title = title,
            showListToggle = showMoreInfo,
            modifier = Modifier.padding(horizontal = spacingDimensions.medium)
        )
    } else {
        // Column count follows the device: tablet landscape 5, tablet portrait 4, phone 2.
        val cells = if (configData.isTablet) {
            if (configData.isLandscape) 5 else 4
        } else {
            2
        }

        // The title is its own grid item, so it spans a row ahead of the cells. It is emitted even
        // when title is empty, which is the default.
        item {
            Text(
                text = title,
                modifier = Modifier.padding(
                    start = 16.dp
                ),
                style = titleTextStyle
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Click lambdas are remembered per onClick, guid and index, so a cell gets a new callback
        // only when one of these changes. The index passed back is the guid's position in guids.
        gridItemsIndexed(
            data = guids,
            nColumns = cells,
            horizontalArrangement = Arrangement.spacedBy(space = HORIZONTAL_CELL_PADDING),
            verticalSpacing = VERTICAL_CELL_PADDING,
            modifier = modifier.padding(
                start = 16.dp,
                end = 16.dp
            ),
            itemContent = { guid: String, index ->
                GameCell(
                    guid = guid,
                    onClick = remember(onClick, guid, index) {
                        { onClick(guid, index) }
                    },
                    onInfoClick = remember(onInfoClick, guid, index) {
                        { onInfoClick(guid, index) }
                    },
                    showMoreInfoIcon = true,
                    height = 167.dp,
                    removeFree = false,
                    contentScale = ContentScale.Crop,
                    imageType = ImageType.LANDSCAPE,
                    isLiveDealer = true
                )
            }
        )
    }
}
