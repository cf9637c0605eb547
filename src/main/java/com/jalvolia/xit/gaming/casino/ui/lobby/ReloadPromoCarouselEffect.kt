/*
 * Returns a suspending effect that dispatches SetReloadPromoCarousel carrying a callback, built by
 * RefreshPromoCarousel, that refreshes the given promo carousel view model. Running the effect
 * does not refresh the carousel by itself.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import kotlinx.coroutines.CoroutineScope

internal fun ReloadPromoCarouselEffect(
    lobbyDispatch: (Action) -> Unit,
    promoCarouselViewModel: PromoCarouselViewModel,
): suspend CoroutineScope.() -> Unit = {
    lobbyDispatch(
        CasinoLobbyActions.SetReloadPromoCarousel(
            reloadPromoCarousel = RefreshPromoCarousel(promoCarouselViewModel),
        ),
    )
}
