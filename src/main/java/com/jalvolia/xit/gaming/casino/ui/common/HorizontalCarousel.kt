/*
 * Shows a titled horizontal row of game tiles and reports scrolling to the casino lobby store at a
 * throttled rate. The first visible item index of the lazy list drives a launched effect. That
 * effect compares the current time with a remembered timestamp and dispatches a scroll action only
 * after three seconds have passed. Tile size, spacing and image type come from tablet detection
 * and the two tile flags, and each tile's clicks send its guid and list index back to the caller.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.theme.regularTypography
import com.jalvolia.xit.gaming.core.theme.dkColors

@Composable
fun HorizontalCarousel(
    guids: List<String>,
    title: String,
    onClickGameIcon: (String, Int) -> Unit,
    onClickGameInfoIcon: (String, Int) -> Unit,
    isMiniGameTile: Boolean = false,
    isTallTile: Boolean = false,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    trackingProps: Map<String, Any>
) {
    val listState = rememberLazyListState()
    // Kept across recompositions; because it starts at 0, the first run of the effect on initial
    // display always passes the three-second check and dispatches.
    var lastScrollTime by remember { mutableStateOf(0L) }
    val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)

    // Deriving only the index means the effect restarts when a different item becomes first
    // visible, not on every pixel of scroll offset.
    val firstVisibleItem = remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }

    // Report carousel scrolling at most once every 3 seconds
    LaunchedEffect(firstVisibleItem.value) {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastScroll = currentTime - lastScrollTime

        // Example: a dispatch at t=0 and a scroll at t=2000 is skipped without moving the
        // timestamp, so a scroll at t=3500 dispatches.
        if (timeSinceLastScroll >= 3000) {
            lastScrollTime = currentTime
            // The timestamp still advances for mini tiles, but they never send the tracking
            // action.
            if (!isMiniGameTile) {
                lobbyDispatch(CasinoLobbyActions.HandleHorizontalCarouselScrolled(trackingProps))
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Mini tile rows show neither the title nor the 8dp gap below it.
        if (!isMiniGameTile) {
            Text(
                text = title,
                style = regularTypography.display3.copy(
                    color = dkColors.text.default
                ),
                modifier = Modifier.padding(paddingValues)
            )
        }
        if (!isMiniGameTile) {
            Spacer(modifier = Modifier.height(8.dp))
        }
        LazyRow(
            state = listState,
            modifier = modifier,
            contentPadding = paddingValues,
            horizontalArrangement = Arrangement.spacedBy(
                when {
                    // Wider 24dp gaps apply only to mini tiles on tablets.
                    isTablet() && isMiniGameTile -> 24.dp
                    else -> 8.dp
                },
                Alignment.CenterHorizontally
            )
        ) {
            // Tall is checked first, so a tile with both flags gets tall sizes; mini tiles on
            // tablets fall through to 96x96, while on phones they get 56x56.
            itemsIndexed(guids) { index, guid ->
                val tileWidth = when {
                    isTallTile && isTablet() -> 278
                    isTallTile -> 222
                    !isTablet() && isMiniGameTile -> 56
                    else -> 96
                }
                val tileHeight = when {
                    isTallTile && isTablet() -> 175
                    isTallTile -> 140
                    !isTablet() && isMiniGameTile -> 56
                    else -> 96
                }
                // Mini tiles hide the info icon, and only tall tiles request the tall image type.
                GameCell(
                    guid = guid,
                    onClick = { onClickGameIcon(guid, index) },
                    onInfoClick = { onClickGameInfoIcon(guid, index) },
                    showMoreInfoIcon = !isMiniGameTile,
                    width = tileWidth.dp,
                    height = tileHeight.dp,
                    imageType = if (isTallTile) ImageType.TALLTILE else ImageType.SQUARE,
                    isMiniGameTile = isMiniGameTile,
                    isTallTile = isTallTile,
                )
            }
        }
    }
}
