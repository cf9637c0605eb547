/*
 * Renders the recently played games as a horizontal carousel in one lazy list item. Game guids are
 * read from a State list, so a change to it recomposes the item; icon taps go to
 * RecentlyPlayedTileTapHandler and info taps to RecentlyPlayedInfoHandler, both bound to this
 * widget and its lobby index.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.common.HorizontalCarousel

internal class RecentlyPlayedCarouselItem(
    private val widget: CasinoWidgetModel,
    private val index: Int,
    private val recentlyPlayedGames: State<List<String>>,
    private val currentPageName: State<String?>,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int?>,
    private val catalogId: State<Int?>,
    private val currentPageId: State<Int?>,
    private val gamesContainerIsListMode: State<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(its: LazyItemScope) {
        // Handlers and tracking props are created anew on each composition; section falls back to
        // an empty string when no page name is set, and the widget name falls back to its key when
        // the title is null.
        HorizontalCarousel(
            guids = recentlyPlayedGames.value,
            title = "Recently Played",
            onClickGameIcon = RecentlyPlayedTileTapHandler(index, widget, lobbyDispatch),
            onClickGameInfoIcon = RecentlyPlayedInfoHandler(
                index, widget, lobbyDispatch, publishedCasinoId, catalogId,
                currentPageId, currentPageName, gamesContainerIsListMode,
            ),
            paddingValues = PaddingValues(horizontal = spacingDimensions.medium),
            trackingProps = mapOf(
                "section" to (currentPageName.value.orEmpty()),
                "component" to "CasinoView",
                "CasinoWidgetName" to (widget.title ?: widget.key),
                "CasinoWidgetRank" to index,
                "ContextType" to "Scroll",
            ),
        )
    }
}
