/*
 * Renders the marketing promo carousel for the casino product as one lazy list item. It obtains a
 * keyed carousel view model, starts a reload effect bound to the lobby dispatcher, and gives the
 * carousel a 16:9 medium card size, a card count of 10, no breadcrumbs and the selected page's
 * name for analytics.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promocarousel.PromoCarousel
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.BreadCrumbs
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardAspectRatio
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel

internal class PromoCarouselItem(
    private val pages: List<CasinoPageModel>,
    private val selectedPage: Int,
    private val operator: MPProduct,
    private val lobbyDispatch: (Action) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // The "casino" key makes viewModel return the same instance from the enclosing
        // ViewModelStoreOwner on every recomposition; the factory is used only when no instance
        // exists yet.
        val promoCarouselViewModel: PromoCarouselViewModel = viewModel(key = "casino", factory = PromoCarouselViewModelFactory())
        // Keyed on Unit, the effect runs once per entry into composition and is cancelled on exit;
        // the reload object is built, then invoked with the effect's coroutine scope.
        LaunchedEffect(Unit) { ReloadPromoCarouselEffect(lobbyDispatch, promoCarouselViewModel)(this) }
        // analyticsPage is null when selectedPage is out of range, for example index 3 with two
        // pages.
        PromoCarousel(
            blitzProduct = operator,
            modifier = Modifier.padding(horizontal = spacingDimensions.medium),
            product = MPProduct.Casino,
            promoCarouselViewModel = promoCarouselViewModel,
            onEvent = remember(lobbyDispatch) { PromoCarouselEventHandler(lobbyDispatch) },
            totalPromoCards = 10,
            promoCardSize = PromoCardDefaults.promoCardSize(
                PromoCardAspectRatio.ASPECT_RATIO_16_9,
                PromoCardDimensions.Medium(),
            ),
            breadCrumbs = BreadCrumbs(false),
            analyticsPage = pages.getOrNull(selectedPage)?.name,
        )
    }
}
