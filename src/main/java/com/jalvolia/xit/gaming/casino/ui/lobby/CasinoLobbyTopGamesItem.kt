/*
 * Composable lazy-list item that renders the TopGames carousel for one lobby widget. It selects a
 * category from LocalGameDataStore, skips drawing when that category is null or has no game guids,
 * and otherwise builds the title, the tap and info callbacks and the analytics map. Both callbacks
 * receive the State itself rather than its value.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.widgets.topGames.TopGames
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import kotlinx.coroutines.CoroutineScope

internal class CasinoLobbyTopGamesItem(
    private val widget: CasinoWidgetModel,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val index: Int,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A new CasinoLobbyTopGamesCategory selector is built on each composition; null widget ids
        // become empty strings.
        val category = rememberSelectedState(
            LocalGameDataStore,
            CasinoLobbyTopGamesCategory(widget.dynamicCategoryId.orEmpty(), widget.algoCategoryId.orEmpty(), widget),
            coroutineScope
        )
        if (category.value == null) return

        val rawTitle = widget.title
        val gameCount = category.value?.gameGuids?.size ?: 0
        // A category that is present but has zero guids also draws nothing.
        if (gameCount > 0) {
            // A null or empty widget title falls back to the top_games_title string resource.
            val title = if (rawTitle.isNullOrEmpty()) context.resources.getString(R.string.top_games_title) else rawTitle
            val guids = category.value?.gameGuids ?: emptyList()
            // CasinoWidgetName uses the title, or the key when the title is null; an empty title
            // is kept here, unlike the displayed title.
            TopGames(
                title = title,
                topGameList = guids,
                onTileClick = CasinoLobbyTopGamesTap(index, widget, category, lobbyDispatch),
                onInfoClick = CasinoLobbyTopGamesInfo(index, widget, category, lobbyDispatch, publishedCasinoId, catalogId, currentPageId, currentPageName, gamesContainerIsListMode),
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp),
                analyticsParams = mapOf(
                    "section" to currentPageName.value.orEmpty(),
                    "component" to "CasinoView",
                    "CasinoWidgetName" to (widget.title ?: widget.key),
                    "CasinoWidgetRank" to index,
                    "ContextType" to "Scroll"
                )
            )
        }
    }
}
