/*
 * Shows a row of inline promotions as three layered composables, and links it to a detail bottom
 * sheet. The public entry point picks a ViewModelStoreOwner and gets an inline and a detail view
 * model from it. It mirrors the inline state into the caller's PromoComposableState and asks for a
 * load. The middle layer collects that state, turns opt effects and card interactions into
 * view-model actions or host PromoEvents, and routes detail-sheet messages back to the inline
 * model. The innermost layer only renders, fading between the loading and content views according
 * to viewState.
 */
package com.jalvolia.marketingplatformsdk.promoinline

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.container.PromoComponentScope
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.UniqueComponentId
import com.jalvolia.marketingplatformsdk.core.event.PromoEvent
import com.jalvolia.marketingplatformsdk.core.event.PromoInteractEvent
import com.jalvolia.marketingplatformsdk.core.event.PromoOptEffect
import com.jalvolia.marketingplatformsdk.core.extension.OnViewMounted
import com.jalvolia.marketingplatformsdk.core.extension.isValidUrl
import com.jalvolia.marketingplatformsdk.core.state.PromoComposableState
import com.jalvolia.marketingplatformsdk.core.state.rememberPromoComposableState
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.core.theme.theme
import com.jalvolia.marketingplatformsdk.promodetail.PromoDetailBottomSheetModal
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.event.PromoDetailModalEvent
import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlineIdFilter
import com.jalvolia.marketingplatformsdk.promoinline.presentation.action.PromoInlineAction
import com.jalvolia.marketingplatformsdk.promoinline.presentation.component.PromoInlineContent
import com.jalvolia.marketingplatformsdk.promoinline.presentation.state.PromoInlineState
import com.jalvolia.marketingplatformsdk.promoinline.presentation.viewmodel.PromoInlineViewModel
import java.net.URL
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Inline promo component. Its view models are keyed by sub ids of [componentId] and live in the
 * store owner of the given [promoComponentScope], or in the local one if the scope is not inherited.
 */
@Composable
fun PromoInline(
    productConfig: PromoInlineProductConfig,
    onEvent: (PromoEvent) -> Unit,
    modifier: Modifier = Modifier,
    promoComposableState: PromoComposableState = rememberPromoComposableState(),
    componentId: UniqueComponentId = remember { UniqueComponentId() },
    promoComponentScope: PromoComponentScope,
) {
    // An Inherited scope supplies its own owner, so the view models live in and are shared through
    // that owner. Otherwise the local owner is used, and checkNotNull throws IllegalStateException
    // when none is provided.
    val viewModelStoreOwner = if (promoComponentScope is PromoComponentScope.Inherited) {
        promoComponentScope.viewModelStoreOwner
    } else {
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    }

    // The key is the "inline" sub id of componentId, so each component instance gets its own model
    // in a shared store, and the same componentId returns the same instance across recompositions.
    val inlineModel: PromoInlineViewModel = viewModel(
        PromoInlineViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        key = UniqueComponentId.subId(componentId, "inline").id,
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds PromoInlineViewModel, so the cast
            // depends on the class requested above being PromoInlineViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PromoInlineViewModel.create() as T
        },
    )

    // The "detail" sub id keeps this key distinct from the inline model's key under the same
    // owner.
    val detailModel: PromoDetailViewModel = viewModel(
        PromoDetailViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        key = UniqueComponentId.subId(componentId, "detail").id,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PromoDetailViewModel.create() as T
        },
    )

    // Every emitted inline state is copied into promoComposableState, so the caller can read
    // viewState and visibility without touching the view model.
    OnViewMounted {
        inlineModel.state.collect { promoInlineState ->
            promoComposableState.mutableViewState.value = promoInlineState.viewState
            promoComposableState.mutableIsVisible.value = promoInlineState.isVisible
        }
    }

    // When entityFilter is set, it takes priority and its three id lists are copied into an
    // InlineIdFilter. Otherwise inlineEntityFilter is passed on unchanged, and it may be null.
    val entityFilter = productConfig.entityFilter
    val filterInline = if (entityFilter == null) {
        productConfig.inlineEntityFilter
    } else {
        InlineIdFilter(
            displayGroupIds = entityFilter.displayGroupIds,
            eventGroupIds = entityFilter.eventGroupIds,
            eventIds = entityFilter.eventIds
        )
    }

    // The key is productConfig, compared by equality, so a changed config dispatches
    // OnInlineMounted again. Unlike the mount dispatch in the overload below, which passes null,
    // this one carries promoCardCount.
    LaunchedEffect(productConfig) {
        inlineModel.dispatch(
            PromoInlineAction.OnInlineMounted(
                productConfig.product,
                productConfig.promoCardCount,
                filterInline,
                productConfig.zone
            )
        )
    }

    // Passing the resolved view models explicitly means the default viewModel() arguments of the
    // internal overload are never evaluated on this path.
    PromoInline(
        modifier = modifier,
        product = productConfig.product,
        inlineEntityFilter = filterInline,
        zone = productConfig.zone,
        promoInlineViewModel = inlineModel,
        promoDetailViewModel = detailModel,
        onEvent = onEvent,
        analyticsPage = productConfig.analyticsPage,
    )
}

/**
 * Wires view-model state, opt effects and interactions to the host. Its default view models come
 * from the local owner with no key, and they apply only when a caller omits them.
 */
@Composable
internal fun PromoInline(
    modifier: Modifier = Modifier,
    product: MPProduct,
    inlineEntityFilter: InlineIdFilter? = InlineIdFilter(),
    zone: String = "NativeInlinePromos",
    promoInlineViewModel: PromoInlineViewModel = viewModel(
        PromoInlineViewModel::class.java,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PromoInlineViewModel.create() as T
        },
    ),
    promoDetailViewModel: PromoDetailViewModel = viewModel(
        PromoDetailViewModel::class.java,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PromoDetailViewModel.create() as T
        },
    ),
    onEvent: (PromoEvent) -> Unit = {},
    analyticsPage: String? = null,
) {
    // Collecting as state recomposes this function on every new PromoInlineState.
    val state by promoInlineViewModel.state.collectAsState()
    val context = LocalContext.current

    // On mount, the host is told the component mounted and a load is requested with no card count.
    // Opt effects are then collected for as long as the block runs.
    OnViewMounted {
        onEvent(PromoEvent.OnComponentMount(product))
        promoInlineViewModel.dispatch(
            PromoInlineAction.OnInlineMounted(
                product,
                null,
                inlineEntityFilter,
                zone,
            )
        )

        // Each effect is first forwarded as its own PromoEvent. RequiresAuth then also sends
        // OnUserLoginRequired, and Failed shows a short toast.
        promoInlineViewModel.promoOptEffect.collectLatest { optEffect ->
            onEvent(optEffect.toPromoEvent())
            when (optEffect) {
                is PromoOptEffect.RequiresAuth -> {
                    onEvent(PromoEvent.OnUserLoginRequired)
                }

                is PromoOptEffect.Failed -> {
                    // Unavailable maps to the archived message, Ineligible to the ineligible
                    // message, and any other Failed subtype to the default failure text.
                    val failureMessage = when (optEffect) {
                        PromoOptEffect.Failed.Unavailable -> context.getString(R.string.archived_promotion_message)
                        PromoOptEffect.Failed.Ineligible -> context.getString(R.string.ineligible_promotion_message)
                        else -> context.getString(R.string.promo_opt_failure_default_toast_message)
                    }
                    Toast.makeText(
                        context,
                        failureMessage,
                        Toast.LENGTH_SHORT,
                    ).show()
                }

                else -> Unit
            }
        }
    }

    // The page count lambda reads the current state, so the pager's page count follows the size of
    // the promo list.
    val pagerState = rememberPagerState { state.promos.items.size }

    // Scroll back to the first page whenever the set of shown promotions changes.
    LaunchedEffect(Unit) {
        // This is keyed on Unit, so one collector runs for the composable's lifetime. Comparing
        // only the promotionId lists means state changes that keep the same ids in the same order
        // do not reset the pager. The first emission also scrolls to page 0.
        promoInlineViewModel.state
            .map { it.promos.items.map { item -> item.promotionId } }
            .distinctUntilChanged()
            .collectLatest {
                pagerState.scrollToPage(0)
            }
    }

    // Interaction events from the cards become view-model actions, host events, or both.
    PromoInline(
        modifier = modifier,
        state = state,
        pagerState = pagerState,
        onEvent = { event ->
            when (event) {
                is PromoInteractEvent.OnOpenPromoDetails -> {
                    // The detail sheet is opened with the event's URL and analytics, then the host
                    // is told which URL was opened.
                    promoDetailViewModel.dispatch(
                        PromoDetailModalAction.OnOpenWebView(event.url, product, event.analyticsProperties)
                    )
                    onEvent(PromoEvent.OnOpenPromoDetails(event.url))
                }
                is PromoInteractEvent.OnPromoImpressed -> {
                    promoInlineViewModel.dispatch(PromoInlineAction.OnPromoImpressed(event.analyticsProperties))
                }
                is PromoInteractEvent.OnViewStateChange -> {
                    onEvent(PromoEvent.OnViewStateChange(event.viewState))
                }
                is PromoInteractEvent.OnPromoOptIn -> {
                    promoInlineViewModel.dispatch(
                        PromoInlineAction.OnOptInInitiated(event.promotionId, event.analyticsProperties)
                    )
                }
                is PromoInteractEvent.OnUserRedirect -> {
                    // A valid link opens inside the detail sheet's web view, and no redirect event
                    // reaches the host. Any other link is recorded by the inline model and handed
                    // to the host to handle.
                    if (isValidUrl(event.mobileRedirectLink.toString())) {
                        promoDetailViewModel.dispatch(
                            PromoDetailModalAction.OnOpenWebView(
                                URL(event.mobileRedirectLink),
                                product,
                                event.analyticsProperties
                            )
                        )
                    } else {
                        promoInlineViewModel.dispatch(
                            PromoInlineAction.OnUserRedirect(event.mobileRedirectLink, event.analyticsProperties)
                        )
                        onEvent(PromoEvent.OnUserRedirect(event.promotionId, event.mobileRedirectLink))
                    }
                }
                is PromoInteractEvent.OnPromoImageLoadFailure -> Unit
            }
        },
        analyticsPage = analyticsPage,
    )

    // This is keyed on the flag, so it runs only when showDetailView changes. When the flag is
    // true, it opens redirectUrl in the sheet and then dispatches OnDetailViewClose. The
    // CloseRedirect handler below sets the flag through OnSetDetailView.
    LaunchedEffect(state.showDetailView) {
        if (state.showDetailView) {
            promoDetailViewModel.dispatch(PromoDetailModalAction.OnOpenWebView(URL(state.redirectUrl), product))
            promoInlineViewModel.dispatch(PromoInlineAction.OnDetailViewClose)
        }
    }

    // Every modal event is forwarded to the host as OnPromoDetailEvent at the end, after any
    // specific handling, including messages that match no branch.
    PromoDetailBottomSheetModal(
        onEvent = { modalEvent ->
            when (modalEvent) {
                is PromoDetailModalEvent.WebViewEvent -> when (modalEvent.message) {
                    is PromoDetailMessage.Authenticate -> {
                        // Two events go out in order: a generic login request, then an opt-in
                        // login request carrying the promotion id as Int and this component's
                        // zone.
                        onEvent(PromoEvent.OnUserLoginRequired)
                        val message = modalEvent.message as PromoDetailMessage.Authenticate
                        onEvent(
                            PromoEvent.OnUserLoginRequestedForOptIn(
                                message.data.promotionId.toInt(),
                                zone,
                            )
                        )
                    }
                    is PromoDetailMessage.CloseRedirect -> {
                        val data = (modalEvent.message as PromoDetailMessage.CloseRedirect).data
                        // A valid link goes through the detail-view flag above, so the sheet
                        // reopens with it. Any other link goes to the host as a redirect with a
                        // null promotion id.
                        if (isValidUrl(data.mobileRedirectLink)) {
                            promoInlineViewModel.dispatch(PromoInlineAction.OnSetDetailView(true, data.mobileRedirectLink))
                        } else {
                            onEvent(
                                PromoEvent.OnUserRedirect(
                                    null,
                                    data.mobileRedirectLink,
                                )
                            )
                        }
                    }
                    is PromoDetailMessage.Optin,
                    is PromoDetailMessage.Update,
                    -> {
                        // After an opt-in or update inside the sheet, the inline list is refreshed
                        // so the cards reflect the change.
                        promoInlineViewModel.dispatch(PromoInlineAction.OnRefreshInline)
                    }
                    else -> {}
                }
                else -> {}
            }

            onEvent(PromoEvent.OnPromoDetailEvent(modalEvent))
        },
        viewModel = promoDetailViewModel
    )
}

/**
 * Renders a PromoInlineState with no view model. All interactions leave through onEvent.
 */
@Composable
internal fun PromoInline(
    modifier: Modifier = Modifier,
    state: PromoInlineState,
    pagerState: PagerState = rememberPagerState { state.promos.items.size },
    onEvent: (PromoInteractEvent) -> Unit,
    analyticsPage: String? = null,
) {
    // Reports the initial viewState and each later change, which the middle overload passes on as
    // PromoEvent.OnViewStateChange.
    LaunchedEffect(state.viewState) {
        onEvent(PromoInteractEvent.OnViewStateChange(state.viewState))
    }

    // The theme comes from the state's product.
    MPTheme(theme = state.product.theme()) {
        Box {
            // The loading view is shown only in IS_LOADING. The modifier is not applied to it.
            AnimatedVisibility(
                visible = state.viewState == PromoViewState.IS_LOADING,
                enter = fadeIn(tween()),
                exit = fadeOut(tween()),
            ) {
                PromoInlineLoadingContent()
            }

            // Content appears only for SUCCESS with at least one promo. Any other combination,
            // such as SUCCESS with an empty list, shows neither view, so nothing renders.
            AnimatedVisibility(
                visible = state.promos.items.isNotEmpty() && state.viewState == PromoViewState.SUCCESS,
                enter = fadeIn(tween()),
                exit = fadeOut(tween()),
            ) {
                PromoInlineContent(
                    promos = state.promos,
                    modifier = modifier,
                    pagerState = pagerState,
                    onEvent = onEvent,
                    operator = state.operator,
                    analyticsPage = analyticsPage,
                )
            }
        }
    }
}
