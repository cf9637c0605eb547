/*
 * Shows one casino widget as a horizontal carousel of game tiles inside a lazy list item. A tile
 * tap goes through gameTileTapped, and the info action opens launchInfoModal. Both receive the
 * widget's row index and the tile position, and tracking properties describe the current page, the
 * widget and its rank.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.common.HorizontalCarousel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Unlike the tile wrapper classes, category is a plain value captured at construction, so both
 * callbacks use the category as it was when this item was built.
 */
internal class CasinoLobbyWidgetItem(
    private val guids:              List<String>,
    private val widget:             CasinoWidgetModel,
    private val index:              Int,
    private val category:           DynamicCategoryModel?,
    private val lobbyDispatch:      (Action) -> Unit,
    private val publishedCasinoId:  State<Int>,
    private val catalogId:          State<Int>,
    private val currentPageId:      State<Int>,
    private val currentPageName:    State<String?>,
    private val gamesContainerIsListMode: State<Boolean>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The first lambda handles taps and the second the info action, each taking (guid,
        // position), the reverse of the wrappers' (position, guid). currentPageName.value is read
        // during composition, so a page name change recomposes the item. CasinoWidgetName falls
        // back to the widget key when the title is null, and the carousel title becomes empty text
        // instead.
        HorizontalCarousel(
            guids,
            widget.title.orEmpty(),
            { guid, position ->
                gameTileTapped(
                    lobbyDispatch,
                    guid,
                    index,
                    position,
                    widget,
                    category
                )
            },
            { guid, position ->
                launchInfoModal(
                    lobbyDispatch,
                    publishedCasinoId,
                    catalogId,
                    currentPageId,
                    currentPageName,
                    gamesContainerIsListMode,
                    guid,
                    index,
                    position,
                    widget,
                    category
                )
            },
            paddingValues = PaddingValues(horizontal = spacingDimensions.medium),
            trackingProps = mapOf(
                "section" to currentPageName.value.orEmpty(),
                "component" to "CasinoView",
                "CasinoWidgetName" to (widget.title ?: widget.key),
                "CasinoWidgetRank" to index,
                "ContextType" to "Scroll",
            ),
        )
    }
}
