/*
 * Composable lazy-list item that shows a FeaturedJackpotWidget only when the game-data store
 * yields a jackpot category for the given ids. It reads that category from LocalGameDataStore
 * through CasinoLobbyCategoryWithJackpotIdSelector and builds launch tracking parameters from the
 * shared State holders each time it recomposes.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget.FeaturedJackpotWidget
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal class CasinoLobbyFeaturedJackpotItem(
    private val dynamicCategoryId: String,
    private val algoCategoryId: String,
    private val coroutineScope: CoroutineScope,
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val publishedCasinoId: State<Int>,
    private val catalogId: State<Int>,
    private val currentPageId: State<Int>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The selected pair supplies categoryId from its first value and jackpotId from its second
        // value below.
        val category = rememberSelectedState(
            LocalGameDataStore,
            // The selector is kept across recompositions while both ids stay the same.
            remember(dynamicCategoryId, algoCategoryId) {
                CasinoLobbyCategoryWithJackpotIdSelector(dynamicCategoryId, algoCategoryId)
            },
            coroutineScope
        ).value
        // A null selection draws nothing at all.
        if (category != null) {
            // Every recomposition reads the State holders again and creates a new random
            // gameLaunchInstanceGuid, so the tracking params differ from one composition to the
            // next; selectedLayout is List when gamesContainerIsListMode is true, otherwise Grid.
            FeaturedJackpotWidget(
                jackpotId = category.second,
                rank = index,
                categoryId = category.first,
                trackingParams = GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
                    "Featured Jackpot Widget",
                    publishedCasinoId.value,
                    catalogId.value,
                    currentPageId.value,
                    index,
                    widget.analyticsTitle,
                    widget.key,
                    currentPageName.value,
                    gameLaunchInstanceGuid = UUID.randomUUID().toString(),
                    selectedLayout = if (gamesContainerIsListMode.value) "List" else "Grid"
                )
            )
        }
    }
}
