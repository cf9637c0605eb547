/*
 * Shows a marketing strapline promo inside a lazy list item for one casino widget, using the
 * widget's zoneName value as the promo zone. The selected page's name reaches the promo through
 * LocalAnalyticsPage, and each promo event is sent to the lobby store as a
 * PromoCarouselEventReceived action.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.event.PromoEvent
import com.jalvolia.marketingplatformsdk.promostrapline.StraplinePromo
import com.jalvolia.marketingplatformsdk.promotion.LocalAnalyticsPage
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope

class CasinoLobbyStraplineItem(
    private val widget: CasinoWidgetModel,
    private val pages: List<CasinoPageModel>,
    private val selectedPage: Int,
    private val lobbyDispatch: (Action) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {

        // A missing zoneName yields the text "null", which then appears in the view key and promo
        // context.
        val zone = widget.values["zoneName"].toString()
        Column {
            // getOrNull turns an out-of-range selectedPage into a null analytics page instead of
            // an exception.
            CompositionLocalProvider(
                LocalAnalyticsPage provides pages.getOrNull(selectedPage)?.name,
            ) {
                // remember keyed on lobbyDispatch keeps one event lambda across recompositions
                // until the dispatcher changes.
                StraplinePromo.View(
                    viewKey = "MarketingStrapline:${zone}",
                    promoContext = StraplinePromo.defaultStraplinePromoContext(
                        MPProduct.Casino,
                        zone,
                    ),
                    onEvent = remember(lobbyDispatch) {
                        { event: PromoEvent ->
                            lobbyDispatch(CasinoLobbyActions.PromoCarouselEventReceived(event))
                        }
                    },
                )
            }
        }
    }
}
