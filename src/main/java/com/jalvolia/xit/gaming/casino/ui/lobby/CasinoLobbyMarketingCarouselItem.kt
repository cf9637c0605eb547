/*
 * Renders one lazy-list item that holds a marketing promo carousel for a casino widget. The
 * widget's values supply the carousel zone and the header text, and the selected page's name is
 * used for analytics. Carousel events are wrapped as lobby actions and sent through lobbyDispatch.
 * The carousel and the header share one remembered promo state: the carousel is given it, and the
 * header reads its visibility, so whether the header appears follows the carousel's state.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.marketingplatformsdk.container.rememberPromoComponentInheritedScope
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.state.rememberPromoComposableState
import com.jalvolia.marketingplatformsdk.promocarousel.PromoCarousel
import com.jalvolia.marketingplatformsdk.promocarousel.PromoCarouselProductConfig
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardAspectRatio
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.model.CasinoWidgetModel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions

/**
 * Must be called from a LazyItemScope, as an item of a lazy list; operator goes into the carousel
 * config as blitzProduct, while product is always Casino.
 */
@Composable
fun LazyItemScope.CasinoLobbyMarketingCarouselItem(
    widget: CasinoWidgetModel,
    operator: MPProduct,
    pages: List<CasinoPageModel>,
    selectedPage: Int,
    lobbyDispatch: (Action) -> Unit,
) {
    val mpState = rememberPromoComposableState()
    val zoneName = widget.values["zoneName"].toString()
    val title = widget.values["title"].toString()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is composed only while the shared carousel state reports visible, so when it
        // does not, only the carousel itself is laid out.
        if (mpState.isVisible) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = title, style = TextStyle(
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        val scope = rememberPromoComponentInheritedScope()

        // pages.getOrNull stops an out-of-range selectedPage from throwing: with two pages and
        // selectedPage 2, the analytics page is null.
        PromoCarousel(
            productConfig = PromoCarouselProductConfig(
                blitzProduct = operator,
                product = MPProduct.Casino,
                zone = zoneName,
                totalPromoCards = 10,

                promoCardSize = PromoCardDefaults.promoCardSize(
                    aspectRatio = PromoCardAspectRatio.ASPECT_RATIO_16_9,
                    PromoCardDimensions.Medium()
                ),
                analyticsPage = pages.getOrNull(selectedPage)?.name,
            ),
            promoComponentScope = scope,
            onEvent = { lobbyDispatch(CasinoLobbyActions.PromoCarouselEventReceived(it)) },
            promoComposableState = mpState
        )
    }
}
