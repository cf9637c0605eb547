/*
 * Shows a strapline promotion, either from promotions the caller supplies or by loading them
 * through a view model tied to a view key. View gets a StraplineViewModel, sends the current
 * PromoContext to it, and copies its load status into the caller's PromoComposableState. It then
 * cross-fades between a loading skeleton and the themed Framework content. Interaction events from
 * Framework become view-model actions, and redirects are also passed on to the caller.
 */
package com.jalvolia.marketingplatformsdk.promostrapline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.event.PromoEvent
import com.jalvolia.marketingplatformsdk.core.event.PromoInteractEvent
import com.jalvolia.marketingplatformsdk.core.extension.OnViewMounted
import com.jalvolia.marketingplatformsdk.core.state.LoadStatus
import com.jalvolia.marketingplatformsdk.core.state.PromoComposableState
import com.jalvolia.marketingplatformsdk.core.state.rememberPromoComposableState
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.core.theme.theme
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.action.PromoStraplineAction
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.component.PromoStraplineContent
import com.jalvolia.marketingplatformsdk.promostrapline.presentation.viewmodel.StraplineViewModel
import com.jalvolia.marketingplatformsdk.promotion.PromoContext
import com.jalvolia.marketingplatformsdk.promotion.LocalLoadBehavior
import com.jalvolia.marketing.api.PromoFilter

object StraplinePromo {
    /**
     * Does no loading of its own: it draws the given promotions inside an MPTheme built from the
     * product's theme, so the colours follow the product in themeConfig.
     */
    @Composable
    fun Framework(
        promos: StraplinePromotions,
        themeConfig: ThemeConfig,
        modifier: Modifier = Modifier,
        onEvent: (PromoInteractEvent) -> Unit = {},
    ) {
        MPTheme(theme = themeConfig.product.theme()) {
            PromoStraplineContent(
                promos,
                modifier,
                themeConfig.product,
                themeConfig.promoCardSize,
                onEvent,
            )
        }
    }

    /**
     * When no themeConfig is passed, the product comes from promoContext for this viewKey, using
     * the getProduct call scoped to PromoContext.
     */
    @Composable
    fun View(
        viewKey: String,
        promoContext: PromoContext,
        onEvent: (PromoEvent) -> Unit,
        modifier: Modifier = Modifier,
        viewState: PromoComposableState = rememberPromoComposableState(),
        themeConfig: ThemeConfig =
            ThemeConfig(product = with(PromoContext) { promoContext.getProduct(viewKey) })
    ) {
        val showLoadState = LocalLoadBehavior.current.showLoadState
        // The key adds a fixed suffix to viewKey, so views with the same key share one view model
        // and different keys get separate ones. The factory arguments only matter the first time
        // the view model is created.
        val viewModel: StraplineViewModel = viewModel(
            key = "${viewKey}_straplinePromotionView",
            factory = StraplineViewModel.factory(
                promoContext,
                viewKey,
            )
        )

        val state by viewModel.state.collectAsState()

        // The view model outlives recomposition, so this effect runs again whenever promoContext
        // changes by equality and sends the new context as an action.
        LaunchedEffect(promoContext) {
            viewModel.dispatch(PromoStraplineAction.UpdateContext(promoContext))
        }

        // Collects separately from collectAsState so the caller-owned viewState gets every status.
        // isVisible is true on success, or while loading only if showLoadState is set; for
        // example, IS_LOADING with showLoadState false gives false.
        OnViewMounted {
            viewModel.state.collect { currentState ->
                viewState.mutableLoadStatus.value = currentState.loadStatus
                viewState.mutableViewState.value = currentState.loadStatus.toViewState()
                viewState.mutableIsVisible.value =
                    currentState.loadStatus == LoadStatus.IS_SUCCESS ||
                            (showLoadState && currentState.loadStatus == LoadStatus.IS_LOADING)
            }
        }

        // Both AnimatedVisibility blocks sit in one Box, so when loading turns into success the
        // skeleton fades out while the content fades in at the same place.
        Box(modifier = modifier) {
            AnimatedVisibility(
                visible = showLoadState && state.loadStatus == LoadStatus.IS_LOADING,
                enter = fadeIn(tween()),
                exit = fadeOut(tween()),
            ) {
                PromoStraplineLoadingSkeleton(Modifier)
            }

            AnimatedVisibility(
                visible = state.loadStatus == LoadStatus.IS_SUCCESS,
                enter = fadeIn(tween()),
                exit = fadeOut(tween()),
            ) {
                Framework(
                    promos = state.promos,
                    themeConfig = themeConfig,
                    modifier = Modifier,
                    onEvent = { event ->
                        when (event) {
                            is PromoInteractEvent.OnUserRedirect -> {
                                // A redirect first goes to the view model with its analytics
                                // properties, then reaches the caller as a PromoEvent with the
                                // promotion id and link. Event types other than redirect and
                                // impression are ignored.
                                viewModel.dispatch(
                                    PromoStraplineAction.OnRedirect(
                                        event.mobileRedirectLink,
                                        event.analyticsProperties
                                    )
                                )
                                onEvent(
                                    PromoEvent.OnUserRedirect(
                                        event.promotionId,
                                        event.mobileRedirectLink
                                    )
                                )
                            }

                            is PromoInteractEvent.OnPromoImpressed -> {
                                // Impressions only go to the view model; the caller's onEvent is
                                // not called for them.
                                viewModel.dispatch(
                                    PromoStraplineAction.OnPromoImpressed(event.analyticsProperties)
                                )
                            }

                            else -> {}
                        }
                    }
                )
            }
        }
    }

    fun defaultStraplinePromoContext(
        product: MPProduct,
        zone: String,
        filters: Set<PromoFilter>? = null,
    ): PromoContext.View {
        // Passes the given filters, or null when none are given, along with a fixed 1 as the last
        // constructor argument.
        return PromoContext.View(
            product,
            zone,
            filters,
            1,
        )
    }

    /**
     * Holds a load status together with the promotions and the context they belong to.
     */
    data class State(
        val loadStatus: LoadStatus,
        val promos: StraplinePromotions,
        val context: PromoContext,
    )

    /**
     * The card size defaults to the strapline card dimensions from PromoCardDefaults, so callers
     * only need to supply the product.
     */
    data class ThemeConfig(
        val product: MPProduct,
        val promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(dimensions = PromoCardDimensions.Strapline()),
    )
}
