/*
 * Renders the personal promotion widget as one lazy list item, giving it the dispatcher, its lobby
 * index and game launch tracking parameters labelled "Personal Promo Widget". The parameters
 * combine the current casino, catalog and page State values with this widget's analytics title and
 * key.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.ui.ppw.PersonalPromotionWidget
import java.util.UUID

internal class PersonalPromoWidgetItem(
    private val lobbyDispatch: (Action) -> Unit,
    private val index: Int,
    private val widget: CasinoWidgetModel,
    private val publishedCasinoId: State<Int?>,
    private val catalogId: State<Int?>,
    private val currentPageId: State<Int?>,
    private val currentPageName: State<String?>,
    private val gamesContainerIsListMode: State<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(its: LazyItemScope) {
        // Each composition of this item builds a new parameter set with a fresh random UUID as the
        // launch instance guid; selectedLayout is "List" when list mode is on, otherwise "Grid".
        PersonalPromotionWidget(
            lobbyDispatch,
            index,
            GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
                "Personal Promo Widget",
                publishedCasinoId.value,
                catalogId.value,
                currentPageId.value,
                index,
                widget.analyticsTitle,
                widget.key,
                currentPageName.value,
                selectedLayout = if (gamesContainerIsListMode.value) "List" else "Grid",
                gameLaunchInstanceGuid = UUID.randomUUID().toString(),
            ),
        )
    }
}
