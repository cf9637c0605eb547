/*
 * Renders a promotions carousel through three public overloads, each feeding the next. The config
 * overload resolves the carousel and detail view models under the component's store owner, using
 * keys derived from componentId. It also mirrors carousel state into a PromoComposableState and
 * then hands off to the product overload. That overload starts the carousel, turns opt-in effects
 * into toasts and host events, maps card interactions to view model actions and host PromoEvents,
 * and hosts the detail bottom sheet, whose messages can refresh the carousel. The state overload
 * only renders: it shows a skeleton, the cards or an error according to viewState.
 */
package com.jalvolia.marketingplatformsdk.promocarousel

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.container.PromoComponentScope
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.UniqueComponentId
import com.jalvolia.marketingplatformsdk.core.event.PromoEvent
import com.jalvolia.marketingplatformsdk.core.event.PromoInteractEvent
import com.jalvolia.marketingplatformsdk.core.event.PromoOptEffect
import com.jalvolia.marketingplatformsdk.core.extension.OnViewMounted
import com.jalvolia.marketingplatformsdk.core.state.PromoComposableState
import com.jalvolia.marketingplatformsdk.core.state.rememberPromoComposableState
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.action.PromoCarouselAction
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.component.PromoCarouselContent
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.component.PromoCarouselError
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.BreadCrumbs
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardDimensions
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCardSize
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselColors
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselDefaults
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselState
import com.jalvolia.marketingplatformsdk.promodetail.PromoDetailBottomSheetModal
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.event.PromoDetailModalEvent
import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * Entry point for hosts that pass a PromoCarouselProductConfig and a PromoComponentScope. Both
 * view models are looked up by explicit key, so recomposition and configuration changes return the
 * same instances. A second carousel under the same store owner gets its own pair as long as its
 * componentId differs. The default componentId is remembered, so it stays fixed for the life of
 * this composition.
 */
@Composable
public fun PromoCarousel(
    productConfig: PromoCarouselProductConfig,
    promoComponentScope: PromoComponentScope,
    onEvent: (event: PromoEvent) -> Unit,
    modifier: Modifier = Modifier,
    promoComposableState: PromoComposableState = rememberPromoComposableState(),
    componentId: UniqueComponentId = remember { UniqueComponentId() },
) {
    // View models are scoped to the inherited store owner if one is given, else to the local one.
    val carouselId = UniqueComponentId.subId(componentId, "carousel")
    // The factory ignores the requested class and always calls PromoCarouselViewModel.create();
    // the unchecked cast holds because modelClass is fixed to PromoCarouselViewModel.
    // ViewModelProvider only calls the factory when nothing is stored under carouselId.id yet.
    val promoCarouselViewModel: PromoCarouselViewModel = viewModel(
        modelClass = PromoCarouselViewModel::class.java,
        viewModelStoreOwner = if (promoComponentScope is PromoComponentScope.Inherited) {
            promoComponentScope.viewModelStoreOwner
        } else {
            // Throws IllegalStateException with this message when the scope is not Inherited and
            // the composition has no LocalViewModelStoreOwner.
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        },
        key = carouselId.id,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PromoCarouselViewModel.create() as T
        }
    )
    // A separate sub id keeps the detail view model from sharing a store key with the carousel
    // view model under the same owner.
    val modalId = UniqueComponentId.subId(componentId, "detail")
    val promoDetailViewModel: PromoDetailViewModel = viewModel(
        modelClass = PromoDetailViewModel::class.java,
        viewModelStoreOwner = if (promoComponentScope is PromoComponentScope.Inherited) {
            promoComponentScope.viewModelStoreOwner
        } else {
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        },
        key = modalId.id,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PromoDetailViewModel.create() as T
        }
    )
    // state is a StateFlow, since the product overload collects it without an initial value, so
    // this collect only ends when the block is cancelled. Each emission copies viewState and
    // isVisible into promoComposableState, where the host holding that object can read them.
    OnViewMounted {
        promoCarouselViewModel.state.collect { state ->
            promoComposableState.mutableViewState.value = state.viewState
            promoComposableState.mutableIsVisible.value = state.isVisible
        }
    }
    // Runs on first composition and again whenever productConfig is no longer equal to the
    // previous one, re-dispatching OnCarouselMounted with the new product, blitz product, card
    // count and zone.
    LaunchedEffect(productConfig) {
        promoCarouselViewModel.dispatch(
            PromoCarouselAction.OnCarouselMounted(
                product = productConfig.product,
                blitzProduct = productConfig.blitzProduct,
                totalPromoCards = productConfig.totalPromoCards,
                zone = productConfig.zone,
            )
        )
    }
    // Passes the resolved view models down explicitly, so the product overload's default
    // viewModel() calls are not evaluated on this path.
    PromoCarousel(
        product = productConfig.product,
        blitzProduct = productConfig.blitzProduct,
        totalPromoCards = productConfig.totalPromoCards,
        colors = productConfig.colors,
        promoCardSize = productConfig.promoCardSize,
        promoCardColors = productConfig.promoCardColors,
        breadCrumbs = productConfig.breadCrumbs,
        modifier = modifier,
        analyticsPage = productConfig.analyticsPage,
        promoCarouselViewModel = promoCarouselViewModel,
        promoDetailViewModel = promoDetailViewModel,
        zone = productConfig.zone,
        onEvent = onEvent
    )
}

/**
 * Without explicit view models, the defaults call viewModel() with no key, which stores them by
 * class under the current LocalViewModelStoreOwner. Two carousels relying on these defaults under
 * the same owner therefore share one carousel and one detail view model. blitzProduct falls back
 * to product, and colors and breadCrumbs are derived from product unless given.
 */
@Composable
public fun PromoCarousel(
    product: MPProduct,
    modifier: Modifier = Modifier,
    blitzProduct: MPProduct = product,
    zone: String = "NativeCarousel",
    promoCarouselViewModel: PromoCarouselViewModel = viewModel(
        modelClass = PromoCarouselViewModel::class.java,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PromoCarouselViewModel.create() as T
        }
    ),
    promoDetailViewModel: PromoDetailViewModel = viewModel(
        modelClass = PromoDetailViewModel::class.java,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PromoDetailViewModel.create() as T
        }
    ),
    onEvent: (event: PromoEvent) -> Unit = {},
    totalPromoCards: Int = 10,
    colors: PromoCarouselColors = PromoCarouselDefaults.carouselColors(product),
    promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(),
    promoCardColors: PromoCardColors? = null,
    breadCrumbs: BreadCrumbs = PromoCarouselDefaults.breadCrumbs(product = product),
    analyticsPage: String? = null,
) {
    // LocalContext.current can only be read during composition, so the context is captured here
    // for the toasts and string lookups inside the mount block's coroutine.
    val context = LocalContext.current

    // Collected with the lifecycle, so updates pause while the host lifecycle is below STARTED and
    // the last value is kept. Each new state recomposes the content and the fallback card colors
    // below.
    val homeScreenState by promoCarouselViewModel.state.collectAsStateWithLifecycle()

    // Order matters: OnCarouselMounted is dispatched, the host is told the component mounted, and
    // then opt-in effects are collected. Code placed after the collect would only run once that
    // flow completes.
    OnViewMounted {
        promoCarouselViewModel.dispatch(
            PromoCarouselAction.OnCarouselMounted(
                product = product,
                blitzProduct = blitzProduct,
                totalPromoCards = totalPromoCards,
                zone = zone,
            )
        )
        onEvent(PromoEvent.OnComponentMount(product))
        // collectLatest cancels an unfinished handler when a newer effect arrives. For example,
        // Failed.Ineligible shows the ineligible toast and forwards its mapped event, while a
        // Success with a non-null redirectUrl forwards its mapped event and then OnUserRedirect
        // with its promotion id and that URL.
        promoCarouselViewModel.promoOptEffect.collectLatest { optEffect ->
            var message = if (optEffect is PromoOptEffect.Failed) {
                // Only failures produce a message. Unavailable and Ineligible map to their own
                // strings, and every other Failed subtype maps to the default failure text. Any
                // non-failure effect leaves message null, so no toast is shown.
                when (optEffect) {
                    PromoOptEffect.Failed.Unavailable -> context.getString(R.string.archived_promotion_message)
                    PromoOptEffect.Failed.Ineligible -> context.getString(R.string.ineligible_promotion_message)
                    else -> context.getString(R.string.promo_opt_failure_default_toast_message)
                }
            } else null
            message?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
            // Every effect reaches the host through toPromoEvent, failures included, and ahead of
            // any extra event sent below.
            onEvent(optEffect.toPromoEvent())
            // RequiresAuth produces two host events in order: its own mapped event, then
            // OnUserLoginRequired.
            if (optEffect is PromoOptEffect.RequiresAuth) {
                onEvent(PromoEvent.OnUserLoginRequired)
            }

            if (optEffect is PromoOptEffect.Success) {
                optEffect.redirectUrl?.let {
                    onEvent(PromoEvent.OnUserRedirect(optEffect.promotionId, it))
                }
            }
        }
    }
    // Delegates rendering to the state overload and translates each PromoInteractEvent.
    // Impressions, opt-in and image errors become view model actions only, view state changes
    // become host events only, and redirects and detail opens become both.
    PromoCarousel(
        state = homeScreenState,
        onEvent = { event: PromoInteractEvent ->
            when (event) {
                is PromoInteractEvent.OnViewStateChange -> {
                    onEvent(PromoEvent.OnViewStateChange(event.viewState))
                }

                is PromoInteractEvent.OnPromoImpressed -> {
                    // End-cap impressions are dispatched as a different action from ordinary promo
                    // impressions, both carrying the card's analytics properties.
                    if (event.isEndCap) {
                        promoCarouselViewModel.dispatch(PromoCarouselAction.OnEndCapImpressed(event.analyticsProperties))
                    } else {
                        promoCarouselViewModel.dispatch(PromoCarouselAction.OnPromoImpressed(event.analyticsProperties))
                    }
                }

                is PromoInteractEvent.OnUserRedirect -> {
                    // The view model is told of the redirect first; then the host receives the
                    // promotion id and link.
                    promoCarouselViewModel.dispatch(PromoCarouselAction.OnRedirectUrl(event.mobileRedirectLink, event.analyticsProperties))
                    onEvent(PromoEvent.OnUserRedirect(event.promotionId, event.mobileRedirectLink))
                }

                is PromoInteractEvent.OnOpenPromoDetails -> {
                    // Dispatches to the same promoDetailViewModel that backs
                    // PromoDetailBottomSheetModal below, so this action drives the sheet. The host
                    // is told the URL afterwards.
                    promoDetailViewModel.dispatch(PromoDetailModalAction.OnOpenWebView(event.url, product, event.analyticsProperties))
                    onEvent(PromoEvent.OnOpenPromoDetails(event.url))
                }

                is PromoInteractEvent.OnPromoOptIn -> {
                    // Opt-in is only dispatched here; its outcome comes back as a PromoOptEffect
                    // through the collector above.
                    promoCarouselViewModel.dispatch(
                        PromoCarouselAction.OnOptInInitiated(
                            event.promotionId,
                            event.redirectUrl,
                            event.analyticsProperties?.copy(),
                        )
                    )
                }

                is PromoInteractEvent.OnPromoImageLoadFailure -> {
                    promoCarouselViewModel.dispatch(PromoCarouselAction.OnPromoImageLoadError(event.analyticsProperties, event.message))
                }
            }
        },
        modifier = modifier,
        colors = colors,
        promoCardSize = promoCardSize,
        promoCardColors = promoCardColors ?: PromoCardDefaults.promoCardColors(
            operator = homeScreenState.operator,
            product = homeScreenState.product
        ),
        breadCrumbs = breadCrumbs,
        analyticsPage = analyticsPage
    )
    // Backed by the same detail view model as the carousel's detail opens. Web view messages are
    // first mapped to host events or carousel refreshes, and then every modal event, mapped or
    // not, is also forwarded as OnPromoDetailEvent.
    PromoDetailBottomSheetModal(
        onEvent = {
            when (it) {
                is PromoDetailModalEvent.WebViewEvent -> {
                    when (val message = it.message) {
                        is PromoDetailMessage.Authenticate -> {
                            onEvent(PromoEvent.OnUserLoginRequired)
                            // A login request from the sheet yields two host events: first the
                            // generic OnUserLoginRequired, then a request carrying the promotion
                            // id and this carousel's zone.
                            onEvent(PromoEvent.OnUserLoginRequestedForOptIn(promotionId = message.data.promotionId.toInt(), zone = zone))
                        }

                        is PromoDetailMessage.CloseRedirect -> {
                            // Sends no promotion id, only the message's redirect link.
                            onEvent(PromoEvent.OnUserRedirect(promotionId = null, mobileRedirectLink = message.data.mobileRedirectLink))
                        }

                        is PromoDetailMessage.Optin -> {
                            // Redirects only when the message has a link. The carousel is
                            // refreshed after every opt-in message either way, as it is for Update
                            // messages.
                            if (message.data.mobileRedirectLink != null) {
                                onEvent(
                                    PromoEvent.OnUserRedirect(
                                        promotionId = message.data.promotionId.toInt(),
                                        mobileRedirectLink = message.data.mobileRedirectLink
                                    )
                                )
                            }
                            promoCarouselViewModel.dispatch(PromoCarouselAction.OnRefreshCarousel)
                        }

                        is PromoDetailMessage.Update -> promoCarouselViewModel.dispatch(PromoCarouselAction.OnRefreshCarousel)
                        else -> Unit
                    }
                }

                else -> {}
            }
            onEvent(PromoEvent.OnPromoDetailEvent(event = it))
        },
        viewModel = promoDetailViewModel
    )
}

/**
 * Stateless renderer: everything comes from state and the host's onEvent, and nothing is
 * dispatched to a view model here. colors and breadCrumbs default from state.product, and card
 * colors default from state.operator and state.product.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun PromoCarousel(
    state: PromoCarouselState,
    onEvent: (event: PromoInteractEvent) -> Unit,
    modifier: Modifier = Modifier,
    pagerState: PagerState? = null,
    colors: PromoCarouselColors = PromoCarouselDefaults.carouselColors(state.product),
    promoCardSize: PromoCardSize = PromoCardDefaults.promoCardSize(),
    promoCardColors: PromoCardColors = PromoCardDefaults.promoCardColors(operator = state.operator, product = state.product),
    breadCrumbs: BreadCrumbs = PromoCarouselDefaults.breadCrumbs(product = state.product),
    analyticsPage: String? = null
) {
    // Keyed on viewState, so the host hears the initial value on first composition and then each
    // change. Recompositions with an unchanged viewState send nothing.
    LaunchedEffect(state.viewState) {
        onEvent(PromoInteractEvent.OnViewStateChange(state.viewState))
    }

    // The three panes overlap in one Box, and each targets visibility only for its matching
    // viewState. During a transition the fading-out and fading-in panes can briefly show together.
    // A viewState matching none of the three shows nothing.
    Box {
        AnimatedVisibility(
            visible = state.viewState == PromoViewState.IS_LOADING,
            enter = fadeIn(animationSpec = tween()),
            exit = fadeOut(animationSpec = tween())
        ) {
            // The skeleton takes its page count from state.promos.displayItemCount and reserves
            // room for breadcrumbs only when breadCrumbs.visible is true.
            PromoCarouselLoadingSkeleton(
                modifier = modifier,
                promoCardColors = promoCardColors,
                pageCount = state.promos.displayItemCount,
                promoCardSize = promoCardSize,
                isBreadCrumbsEnabled = breadCrumbs.visible,
            )
        }
        AnimatedVisibility(
            visible = state.viewState == PromoViewState.SUCCESS,
            enter = fadeIn(animationSpec = tween()),
            exit = fadeOut(animationSpec = tween())
        ) {
            // The caller's pagerState, if any, is handed through, so the page position lives at the
            // caller's level; without one, the content's pager follows the promos it shows.
            PromoCarouselContent(
                promos = state.promos,
                pagerState = pagerState,
                size = promoCardSize,
                colors = promoCardColors,
                crumbs = breadCrumbs,
                onEvent = onEvent,
                modifier = modifier,
                analyticsPage = analyticsPage,
            )
        }
        AnimatedVisibility(
            visible = state.viewState == PromoViewState.ERROR,
            enter = fadeIn(animationSpec = tween()),
            exit = fadeOut(animationSpec = tween())
        ) {
            // The error pane takes the same card size and card colors as the cards.
            PromoCarouselError(
                modifier = modifier,
                colors = colors,
                promoCardSize = promoCardSize,
                promoCardColors = promoCardColors
            )
        }
    }
}

/**
 * Stacks three sample carousels that differ in operator, product and card dimensions. Each uses a
 * fixed state built from preview promotion lists and a no-op onEvent. The outer Column scrolls
 * because their combined height can exceed the screen.
 */
@Composable
private fun PromoCarousel_Preview() {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Text("Large 16:9")
        PromoCarousel(
            onEvent = {},
            state = PromoCarouselState(
                operator = Operator.JalvoLia,
                product = MPProduct.Sportsbook,
                promos = CarouselCardPromotions(
                    items = CarouselCardPromotion.previewList(operator = Operator.JalvoLia, product = MPProduct.Sportsbook)
                )
            )
        )
        Text("Medium 16:9")
        // Same renderer with Medium card dimensions in place of the default size.
        PromoCarousel(
            onEvent = {},
            state = PromoCarouselState(
                operator = Operator.GoldenNugget,
                product = MPProduct.Casino,
                promos = CarouselCardPromotions(
                    items = CarouselCardPromotion.previewList(operator = Operator.GoldenNugget, product = MPProduct.Casino)
                )
            ),
            promoCardSize = PromoCardDefaults.promoCardSize(
                dimensions = PromoCardDimensions.Medium()
            )
        )
        Text("Large 32:9")
        // Uses the first sample's operator with the Casino product and Expanded card dimensions.
        PromoCarousel(
            onEvent = {},
            state = PromoCarouselState(
                operator = Operator.JalvoLia,
                product = MPProduct.Casino,
                promos = CarouselCardPromotions(
                    items = CarouselCardPromotion.previewList(operator = Operator.JalvoLia, product = MPProduct.Casino)
                )
            ),
            promoCardSize = PromoCardDefaults.promoCardSize(
                dimensions = PromoCardDimensions.Expanded()
            )
        )
    }
}
