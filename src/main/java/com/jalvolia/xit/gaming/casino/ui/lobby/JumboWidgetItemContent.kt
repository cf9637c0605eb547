package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.common.JumboCarousel
import com.jalvolia.xit.gaming.casino.ui.widgets.jumboCarousel.JumboCarouselGameCell
import kotlinx.coroutines.CoroutineScope

internal class JumboWidgetItemContent(
    private val guids: List<String>,
    private val widget: CasinoWidgetModel,
    private val index: Int,
    private val category: DynamicCategoryModel,
    private val coroutineScope: CoroutineScope,
    private val lobbyDispatch: (Action) -> Unit,
    private val publishedCasinoIdDelegate: State<Int?>,
    private val catalogIdDelegate: State<Int?>,
    private val currentPageIdDelegate: State<Int>,
    private val currentPageNameDelegate: State<String?>,
    private val gamesContainerIsListModeDelegate: State<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The page name is read through the delegate during composition, so a change of page name
        // recomposes this content and updates the tracked section.
        val currentPageName by currentPageNameDelegate
        // The carousel is sized by guids.size, which is what the guids[index] lookup below relies
        // on to find each cell's game.
        JumboCarousel(
            itemCount = guids.size,
            title = widget.title.orEmpty(),
        ) { modifier, index, isListMode, isMultiLineText, listState, firstVisibleItemIndex, listItemCount, scrollOffset ->
            val guid = guids[index]
            // Handlers are built anew for each cell and capture the cell's list mode and scroll
            // position along with the widget's index.
            val onGameTileClick = JumboGameTileClick(
                isListMode = isListMode,
                index = this@JumboWidgetItemContent.index,
                widget = widget,
                category = category,
                coroutineScope = coroutineScope,
                lobbyDispatch = lobbyDispatch,
                listState = listState,
                firstVisibleItemIndex = firstVisibleItemIndex,
            )
            val onGameInfoClick = JumboGameInfoClick(
                this@JumboWidgetItemContent.index,
                widget,
                category,
                lobbyDispatch,
                publishedCasinoIdDelegate,
                catalogIdDelegate,
                currentPageIdDelegate,
                currentPageNameDelegate,
                gamesContainerIsListModeDelegate
            )

            val showGameTitle = !isMultiLineText

            // A missing page name is tracked as an empty section.
            val currentPageNameForTracking = currentPageName.orEmpty()
            // Unlike the carousel title, tracking falls back to the widget key when the title is
            // null.
            val widgetNameForTracking = widget.title ?: widget.key
            // Badges are hidden in list mode, and the tracked rank is the widget's index, not the
            // cell's.
            JumboCarouselGameCell(
                gameGuid = guid,
                onClick = onGameTileClick,
                onClickInfo = onGameInfoClick,
                modifier = modifier,
                order = index,
                trackingProps = mapOf(
                    "section" to currentPageNameForTracking,
                    "CasinoWidgetName" to widgetNameForTracking,
                    "CasinoWidgetRank" to this@JumboWidgetItemContent.index,
                    "ContextType" to "Scroll"
                ),
                showBadges = !isListMode,
                listState = listState
            )
        }
    }
}
