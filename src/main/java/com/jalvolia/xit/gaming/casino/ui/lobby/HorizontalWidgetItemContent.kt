/*
 * Renders one horizontal lobby widget as a carousel of games. Its game guids and tall-tile flag
 * come from the game data store, chosen by the dynamic or algo category ids. Tile taps go to
 * gameTileTapped and info taps go to launchInfoModal, and both are tagged with the widget's index.
 * The State holders are not read here and are handed to launchInfoModal as they are, so this
 * composable does not read them during composition.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.common.HorizontalCarousel
import com.jalvolia.xit.gaming.casino.ui.widgets.getTallTilesCategory
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import kotlinx.coroutines.CoroutineScope

internal class HorizontalWidgetItemContent(
    private val dynamicCategoryId: String?,
    private val algoCategoryId: String?,
    private val coroutineScope: CoroutineScope,
    private val widget: CasinoWidgetModel,
    private val index: Int,
    private val lobbyDispatch: (Action) -> Unit,
    private val category: DynamicCategoryModel,
    private val publishedCasinoIdDelegate: State<Int?>,
    private val catalogIdDelegate: State<Int?>,
    private val currentPageIdDelegate: State<Int>,
    private val currentPageNameDelegate: State<String?>,
    private val gamesContainerIsListModeDelegate: State<Boolean>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // The selector lambda is remembered on both ids, so rememberSelectedState gets the same
        // instance on every recomposition until one of the ids changes.
        val tallTileCategory = rememberSelectedState(LocalGameDataStore,
            remember(dynamicCategoryId, algoCategoryId) {
                { state: GameDataState -> getTallTilesCategory(state, dynamicCategoryId, algoCategoryId) }
            },
            coroutineScope
        )

        // If the store has no matching category, or no state yet, the carousel falls back to
        // regular tiles.
        val showAsTallTiles = tallTileCategory?.value?.showAsTallTiles ?: false
        val contentPadding = if (showAsTallTiles) {
            // Tall tiles get 24dp side padding on tablets and 8dp elsewhere, while regular tiles
            // use the theme's medium spacing.
            val horizontalPadding = if (isTablet()) 24.dp else 8.dp
            PaddingValues(horizontal = horizontalPadding)
        } else {
            PaddingValues(horizontal = spacingDimensions.medium)
        }

        val title = widget.title.orEmpty()
        // With no category selected, the carousel gets an empty guid list. Tile taps pass null as
        // the category while info taps pass the constructor's category, and no tracking properties
        // are sent.
        HorizontalCarousel(
            guids = tallTileCategory?.value?.gameGuids.orEmpty(),
            title = title,
            onClickGameIcon = { guid, gameIndex ->
                gameTileTapped(lobbyDispatch, guid, index, gameIndex, widget, null)
            },
            onClickGameInfoIcon = { guid, gameIndex ->
                launchInfoModal(
                    lobbyDispatch = lobbyDispatch,
                    publishedCasinoId = publishedCasinoIdDelegate,
                    catalogId = catalogIdDelegate,
                    currentPageId = currentPageIdDelegate,
                    currentPageName = currentPageNameDelegate,
                    gamesContainerIsListMode = gamesContainerIsListModeDelegate,
                    guid = guid,
                    widgetIndex = index,
                    gameIndex = gameIndex,
                    widget = widget,
                    category = category
                )
            },
            isTallTile = showAsTallTiles,
            paddingValues = contentPadding,
            trackingProps = emptyMap()
        )
    }
}
