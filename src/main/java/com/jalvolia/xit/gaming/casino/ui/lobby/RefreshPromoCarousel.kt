/*
 * Returns a callback that asks the promo carousel view model to refresh by dispatching
 * OnRefreshCarousel on each call.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.marketingplatformsdk.promocarousel.presentation.action.PromoCarouselAction
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel

internal fun RefreshPromoCarousel(promoCarouselViewModel: PromoCarouselViewModel): () -> Unit = {
    promoCarouselViewModel.dispatch(PromoCarouselAction.OnRefreshCarousel)
}
