/*
 * Composable lazy-list item that draws a FeaturedGameWidget for one lobby widget, with padding on
 * start, end and bottom, and wires its tile tap to CasinoLobbyFeaturedGameTap and its info button
 * to CasinoLobbyFeaturedGameInfo. The constructor values are handed straight through to those two
 * callbacks.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.widgets.featuredGameWidget.FeaturedGameWidget

internal class CasinoLobbyFeaturedGameItem(
    private val dynamicCategoryId: String,
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Both callback objects are created anew on every recomposition, not remembered, so the
        // widget receives fresh instances each time.
        FeaturedGameWidget(
            dynamicCategoriesId = dynamicCategoryId,
            modifier = Modifier.padding(start = spacingDimensions.medium, end = spacingDimensions.medium, bottom = spacingDimensions.medium),
            gameTileClicked = CasinoLobbyFeaturedGameTap(index, widget, lobbyDispatch),
            launchInfoModal = CasinoLobbyFeaturedGameInfo(index, widget, lobbyDispatch, publishedCasinoId, catalogId, currentPageId, currentPageName, gamesContainerIsListMode)
        )
    }
}
