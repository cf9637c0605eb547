/*
 * Renders a promotions widget: a titled carousel of promotion cards. Three overloads stack on each
 * other. The store-bound overload reads state from PPWViewModel and turns page changes into
 * PPWActions.PageChanged. The stateless overload draws the title and maps each PPWCardName to its
 * card composable. The innermost overload picks the carousel for the device. State (cardsToShow,
 * currentPage, isVisible) flows down through the overloads, and page indexes flow back up only
 * through onPageChanged.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWDailyRewardsViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWDynastyCardViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWGlobalCasinoCreditsCardViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWQuestsCardViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWRestrictedCasinoCreditsCardViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWRolloverBonusCardViewModel
import com.jalvolia.casino.viewmodels.ppw.PPWViewModel
import com.jalvolia.redux.Action
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.ui.common.HorizontalCarouselPPW
import com.jalvolia.xit.gaming.casino.ui.common.VerticalCarousel
import com.jalvolia.xit.gaming.casino.ui.common.applyPagerContentGraphicsLayer
import com.jalvolia.xit.gaming.casino.ui.common.widgetLabelStyle
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWActions
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.casino.R

/**
 * Store-bound entry point. lobbyDispatch, index and the tracking params are not used here; they
 * are passed down and reach only the restricted casino credits card.
 */
@Composable
fun PersonalPromotionWidget(
    lobbyDispatch: ((Action) -> Unit)? = null,
    index: Int = 0,
    gameLaunchTrackingParams: Map<String, Any>? = null,
    viewModel: PPWViewModel = hiltViewModel(LocalContext.current.unwrap()),
) {
    // collectAsState recomposes this function on each new store state, so the card list, current
    // page and visibility below always come from the latest state.
    val state by viewModel.store.stateFlow.collectAsState()
    // Create the card view models in the current ViewModelStoreOwner so the cards share them
    hiltViewModel<PPWDynastyCardViewModel>()
    hiltViewModel<PPWRolloverBonusCardViewModel>()
    hiltViewModel<PPWRestrictedCasinoCreditsCardViewModel>()
    hiltViewModel<PPWDailyRewardsViewModel>()
    hiltViewModel<PPWGlobalCasinoCreditsCardViewModel>()
    hiltViewModel<PPWQuestsCardViewModel>()

    // A null gameLaunchTrackingParams becomes an empty map here, because the stateless overload
    // takes a non-null map.
    PersonalPromotionWidget(
        onPageChanged = { newPage ->
            viewModel.store.dispatch(
                PPWActions.PageChanged(currentPage = newPage),
            )
        },
        cardsToShow = state.cardsToShow,
        currentPage = state.currentPage,
        isVisible = state.isVisible,
        lobbyDispatch = lobbyDispatch,
        gameLaunchTrackingParams = gameLaunchTrackingParams ?: mutableMapOf(),
        index = index,
    )
}

/**
 * Stateless overload driven only by its arguments, which lets the preview call it without a store.
 * When isVisible is false it emits nothing, not even the title.
 */
@Composable
fun PersonalPromotionWidget(
    onPageChanged: (Int) -> Unit,
    cardsToShow: List<PPWCardName> = listOf(),
    currentPage: Int? = null,
    isVisible: Boolean = true,
    lobbyDispatch: ((Action) -> Unit)?,
    gameLaunchTrackingParams: Map<String, Any> = mutableMapOf(),
    index: Int = 0,
) {
    if (isVisible) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 0.dp, bottom = 16.dp),
        ) {
            Text(
                text = stringResource(id = R.string.ppw_bonus_and_more),
                modifier = Modifier.padding(bottom = 8.dp),
                style = widgetLabelStyle,
            )

            // pageCount is cardsToShow.size, so every page index handed to the lambda is a valid
            // list index. An empty list gives zero pages and no card lookups.
            PersonalPromotionWidget(
                pageCount = cardsToShow.size,
                currentPage = currentPage,
                onPageChanged = onPageChanged,
            ) { pagerState, page ->
                when (cardsToShow[page]) {
                    // Each card gets the same graphicsLayer block that calls
                    // applyPagerContentGraphicsLayer with the shared pagerState, so all card types
                    // are transformed alike while paging.
                    PPWCardName.DynastyRewards ->
                        PPWDynastyRewardsCard(
                            modifier = Modifier.graphicsLayer {
                                applyPagerContentGraphicsLayer(pagerState, this)
                            },
                        )
                    PPWCardName.RolloverBonus ->
                        PPWRolloverBonusCard(
                            modifier = Modifier
                                .graphicsLayer {
                                    applyPagerContentGraphicsLayer(pagerState, this)
                                },
                        )
                    // Only this card receives lobbyDispatch, index and the tracking params.
                    PPWCardName.RestrictedCasinoCredits ->
                        PPWRestrictedCasinoCreditsCard(
                            lobbyDispatch = lobbyDispatch,
                            index = index,
                            launchTrackingProps = gameLaunchTrackingParams.toMutableMap(),
                            modifier = Modifier
                                .graphicsLayer {
                                    applyPagerContentGraphicsLayer(pagerState, this)
                                },
                        )
                    PPWCardName.DailyRewards ->
                        PPWDailyRewardsCard(modifier = Modifier
                            .graphicsLayer {
                                applyPagerContentGraphicsLayer(pagerState, this)
                            },
                        )
                    PPWCardName.GlobalCasinoCredits ->
                        PPWGlobalCasinoCreditsCard(modifier = Modifier
                            .graphicsLayer {
                                applyPagerContentGraphicsLayer(pagerState, this)
                            },
                        )
                    PPWCardName.CasinoQuests ->
                        PPWQuestsCard(
                            modifier = Modifier.graphicsLayer {
                                applyPagerContentGraphicsLayer(pagerState, this)
                            },
                        )
                }
            }
        }
    }
}

/**
 * Chooses the carousel by device. On tablets, currentPage and onPageChanged are not passed to
 * HorizontalCarouselPPW, so the store's page is neither applied nor updated there, and looping is
 * turned off.
 */
@Composable
fun PersonalPromotionWidget(
    pageCount: Int = 0,
    currentPage: Int? = null,
    onPageChanged: (Int) -> Unit = {},
    contentForPage: @Composable (PagerState, Int) -> Unit = { _, _ -> },
) {
    if (isTablet()) {
        HorizontalCarouselPPW(
            height = CARD_HEIGHT_TABLET,
            allowInfiniteLoop = false,
            pageCount = pageCount,
        ) { pagerState, page: Int ->
            contentForPage(
                pagerState,
                page,
            )
        }
    } else {
        // On phones the vertical carousel receives both currentPage and onPageChanged, so a page
        // from the store is passed in and swipes are reported back through the PageChanged
        // dispatch.
        VerticalCarousel(
            height = CARD_HEIGHT,
            onPageChanged = onPageChanged,
            pageCount = pageCount,
            currentPage = currentPage,
        ) { pagerState, index ->
            contentForPage(pagerState, index)
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PersonalPromotionWidgetPreview() {
    // Previews the stateless overload with five card types, no lobby dispatcher and an empty
    // tracking map. CasinoQuests is not in the list, so that branch is not rendered here.
    PersonalPromotionWidget(
        onPageChanged = {},
        cardsToShow = listOf(
            PPWCardName.DynastyRewards,
            PPWCardName.RolloverBonus,
            PPWCardName.RestrictedCasinoCredits,
            PPWCardName.DailyRewards,
            PPWCardName.GlobalCasinoCredits,
        ),
        currentPage = null,
        lobbyDispatch = null,
        gameLaunchTrackingParams = mutableMapOf(),
        index = 1,
    )
}
