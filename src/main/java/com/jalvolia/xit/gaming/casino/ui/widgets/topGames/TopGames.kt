/*
 * Renders a titled horizontal row of game tiles, each with a large rank number, and reports
 * scrolling of that row to the casino lobby store. A derived first-visible index drives a keyed
 * effect that may dispatch a carousel-scroll action. Tile clicks and info taps hand the tile's
 * guid back to the caller.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.topGames

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.common.GameCell
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.core.redux.rememberDispatch

private val titleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Bold,
)

/**
 * The line height equals the font size, so the rank digits get no extra leading above or below
 * them.
 */
private val rankStyle = TextStyle(
    color = Color.White,
    fontSize = 48.sp,
    lineHeight = 48.sp,
    fontWeight = FontWeight.ExtraBold,
)

/**
 * The top games widget: a titled row of the category's games, each tile beside its rank (1, 2,
 * ...). A scroll to another first tile sends [analyticsParams] to the lobby store as a carousel
 * scroll.
 */
@Composable
fun TopGames(
    title: String,
    topGameList: List<String>,
    onTileClick: (String) -> Unit,
    onInfoClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    analyticsParams: Map<String, Any>? = null,
) {
    val listState = rememberLazyListState()
    val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)
    // derivedStateOf only passes on changes to the index itself, so scrolling within the same
    // first item changes nothing here.
    val firstVisible by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Keyed on the index, so the effect runs again on each change, e.g. scrolling 0 → 1 → 2
    // dispatches twice.
    LaunchedEffect(firstVisible) {
        // Index 0 sends nothing, which covers the first composition and a scroll back to the
        // start.
        if (firstVisible > 0) {
            // With null analyticsParams, no action is dispatched at all.
            analyticsParams?.let { lobbyDispatch(CasinoLobbyActions.HandleHorizontalCarouselScrolled(it)) }
        }
    }
    Column(modifier = modifier) {
        // The title's 16.dp inset is fixed and does not follow contentPadding.
        Text(text = title, style = titleStyle, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp))
        LazyRow(
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            itemsIndexed(topGameList) { index, guid ->
                Row(verticalAlignment = Alignment.Bottom) {
                    // Row's bottom alignment puts the rank digits on the tile's bottom edge, and
                    // 4.dp separates them.
                    Box(modifier = Modifier.padding(end = 4.dp)) {
                        // The index is zero-based, so the first game shows "1".
                        Text(text = (index + 1).toString(), style = rankStyle)
                    }
                    GameCell(
                        guid = guid,
                        onClick = { onTileClick(guid) },
                        onInfoClick = { onInfoClick(guid) },
                        showMoreInfoIcon = true,
                    )
                }
            }
        }
    }
}
