/*
 * Builds the item content for the lobby's sticky header: a full-width black column with an
 * optional crisis banner above the nav bar. The nav bar is drawn inside StoreProvider, so
 * composables under it that read LocalSearchStore get the search view model's store.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalvolia.casino.viewmodels.CasinoGameSearchViewModel
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CXBannerNotification
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.compose.ui.graphics.Color

internal fun CasinoLobbyStickyHeaderContent(
    bannerNotification: CXBannerNotification?,
    casinoGameSearchViewModel: CasinoGameSearchViewModel,
    crisisBannerDismissed: (String) -> Unit,
    setSearchButtonExpanded: (Boolean) -> Unit,
    pages: List<CasinoPageModel>,
    onPageSelected: (Int) -> Unit,
    selectedPage: Int,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier =
        Modifier.fillMaxWidth()
            .background(color = Color.Black),
    ) {
        // When bannerNotification is null, no banner is drawn and only the nav bar shows.
        bannerNotification?.let {
            CXBanner(
                message = it.message,
                mode = it.mode,
                onDismiss = remember(crisisBannerDismissed, it) {
                    // The dismiss lambda is remembered per callback and notification, so a new
                    // notification gets a handler bound to its own message.
                    CrisisBannerDismiss(
                        crisisBannerDismissed = crisisBannerDismissed,
                        notification = it,
                    )
                },
            )
        }

        StoreProvider(LocalSearchStore, casinoGameSearchViewModel.store) {
            // CasinoLobbyNavBarContent returns a composable lambda, so the trailing call invokes
            // it within this composition.
            CasinoLobbyNavBarContent(
                setSearchButtonExpanded = setSearchButtonExpanded,
                pages = pages,
                onPageSelected = onPageSelected,
                selectedPage = selectedPage,
            )()
        }
    }
}
