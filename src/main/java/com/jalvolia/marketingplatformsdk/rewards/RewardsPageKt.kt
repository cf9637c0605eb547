/*
 * Hosts the rewards screen in Compose. RewardsPage creates a RewardsPageViewModel and a
 * PromoDetailViewModel, turns its parameters into actions on the rewards model, and draws the
 * navigation pills plus either an error view or a web view from that model's state. Messages from
 * the rewards model go through handleMessages, which reports events and opens promo details in the
 * bottom sheet modal. Web view events from that modal come back through handlePromoDetailsEvent,
 * which can ask the rewards model to refresh promotions. Each event raised on these paths goes to
 * both model.handleRewardPageEvents and the caller's onEvent.
 */
package com.jalvolia.marketingplatformsdk.rewards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.event.RewardsPageEvent
import com.jalvolia.marketingplatformsdk.core.extension.OnViewMounted
import com.jalvolia.marketingplatformsdk.promodetail.PromoDetailBottomSheetModal
import com.jalvolia.marketingplatformsdk.promodetail.domain.model.PromoDetailMessage
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.event.PromoDetailModalEvent
import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel
import com.jalvolia.marketingplatformsdk.rewards.domain.model.RewardsPageMessage
import com.jalvolia.marketingplatformsdk.rewards.presentation.action.RewardsPageAction
import com.jalvolia.marketingplatformsdk.rewards.presentation.component.RewardsError
import com.jalvolia.marketingplatformsdk.rewards.presentation.component.RewardsNavigationPills
import com.jalvolia.marketingplatformsdk.rewards.presentation.component.RewardsWebView
import com.jalvolia.marketingplatformsdk.rewards.presentation.viewmodel.RewardsPageViewModel
import com.jalvolia.marketingplatformsdk.rewards.state.RewardPageTabType
import com.jalvolia.marketingplatformsdk.rewards.state.RewardsPageState

import androidx.compose.ui.graphics.Color

import java.net.URL

/**
 * Each parameter is pushed to the model by its own LaunchedEffect, keyed by that value, so the
 * action runs on first composition and again only when that value changes.
 */
@Composable
fun RewardsPage(
    product: MPProduct,
    defaultTab: RewardPageTabType = RewardPageTabType.REWARDS_CENTER,
    deeplink: String? = null,
    promotionId: Long? = null,
    onEvent: (RewardsPageEvent) -> Unit = {},
) {
    // The factory ignores modelClass and always builds a RewardsPageViewModel, so the unchecked
    // cast holds only because this call asks for that type.
    val model: RewardsPageViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RewardsPageViewModel.create() as T
        }
    )
    // The explicit key keeps this PromoDetailViewModel separate from any other instance of the
    // same class under the same ViewModelStoreOwner.
    val promoDetailViewModel: PromoDetailViewModel = viewModel(
        key = "promodetails-rewards",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PromoDetailViewModel.create() as T
        }
    )
    // Collection pauses while the lifecycle is below STARTED, so state stops updating while the
    // screen is in the background.
    val state by model.state.collectAsStateWithLifecycle()

    LaunchedEffect(product) {
        model.onAction(RewardsPageAction.OnProductUpdate(product))
    }
    LaunchedEffect(deeplink) {
        model.onAction(RewardsPageAction.OnDeeplinkUpdated(deeplink))
    }
    // Only REWARDS_CENTER and DYNASTY send an action; any other value does nothing. Because the
    // effect is keyed on defaultTab, a tab the user picks later is not reset unless the caller
    // passes a different defaultTab.
    LaunchedEffect(defaultTab) {
        when (defaultTab) {
            RewardPageTabType.REWARDS_CENTER -> model.onAction(RewardsPageAction.OnRewardCenterSelected)
            RewardPageTabType.DYNASTY -> model.onAction(RewardsPageAction.OnDynastySelected)
            else -> {}
        }
    }
    LaunchedEffect(promotionId) {
        model.onAction(RewardsPageAction.OnPromotionIdUpdated(promotionId))
    }

    OnViewMounted {
        // The state delegate is read as each message arrives, so baseUrl is the current value; a
        // null baseUrl becomes an empty string.
        model.messageFlow.collect {
            handleMessages(
                message = it,
                model = promoDetailViewModel,
                baseUrl = state.baseUrl.orEmpty(),
                onEvent = {
                    model.handleRewardPageEvents(it)
                    onEvent(it)
                },
                product = product,
            )
        }
    }

    // remember keeps one onAction lambda instance across recompositions, but the onEvent lambda is
    // recreated on each one.
    RewardsScreenContent(
        state = state,
        onAction = remember { model::onAction },
        onEvent = {
            model.handleRewardPageEvents(it)
            onEvent(it)
        })

    // This wrapper calls the caller's onEvent before handleRewardPageEvents, the reverse of the
    // order used by the two lambdas above.
    PromoDetails(
        onEvent = {
            onEvent(it)
            model.handleRewardPageEvents(it)
        },
        rewardsPageViewModel = model,
        promoDetailViewModel = promoDetailViewModel
    )
}

/**
 * Builds the full page for the Casino product, so it creates real view models through the same
 * factories.
 */
@Composable
fun RewardsPage_Preview() {
    MaterialTheme {
        RewardsPage(
            product = MPProduct.Casino
        )
    }
}

private fun handlePromoDetailsEvent(
    event: PromoDetailModalEvent.WebViewEvent,
    onEvent: (RewardsPageEvent) -> Unit,
    model: RewardsPageViewModel,
) {
    // Authenticate maps to Login and CloseRedirect to a redirect. Optin and Update both refresh
    // promotions, and all other messages are ignored.
    when (val message = event.message) {
        is PromoDetailMessage.Authenticate -> {
            onEvent(RewardsPageEvent.Login)
        }

        is PromoDetailMessage.CloseRedirect -> {
            onEvent(
                RewardsPageEvent.OnUserRedirect(
                    mobileRedirectLink = message.data.mobileRedirectLink
                )
            )
        }

        is PromoDetailMessage.Optin -> {
            // Only a null link skips the redirect here, so an empty link is still forwarded,
            // unlike PromotionOptedIn in handleMessages.
            message.data.mobileRedirectLink?.let { mobileRedirectLink ->
                onEvent( RewardsPageEvent.OnUserRedirect(
                    promotionId = message.data.promotionId,
                    mobileRedirectLink = mobileRedirectLink
                ))
            }
            refreshPromotions(model)
        }

        is PromoDetailMessage.Update -> {
            refreshPromotions(model)
        }

        else -> {}
    }
}

private fun refreshPromotions(
    model: RewardsPageViewModel
) {
    model.onAction(RewardsPageAction.OnRefreshPromotions)
}

@Composable
private fun PromoDetails(
    onEvent: (RewardsPageEvent) -> Unit,
    rewardsPageViewModel: RewardsPageViewModel,
    promoDetailViewModel: PromoDetailViewModel
) {
    // Only WebViewEvent is handled, and other modal events are dropped. For each WebViewEvent, its
    // mapped events are sent first and the OnPromoDetailEvent wrapper last.
    PromoDetailBottomSheetModal(
        onEvent = {
            if (it is PromoDetailModalEvent.WebViewEvent) {
                handlePromoDetailsEvent(
                    event = it,
                    onEvent = onEvent,
                    model = rewardsPageViewModel
                )
                onEvent(
                    RewardsPageEvent.OnPromoDetailEvent(
                        it
                    )
                )
            }
        },
        viewModel = promoDetailViewModel
    )
}

@Composable
internal fun RewardsScreenContent(
    state: RewardsPageState,
    onAction: (RewardsPageAction) -> Unit,
    onEvent: (RewardsPageEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(
                Color.Black,
                RectangleShape
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val selectedTab = state.selectedTab

        // The pills stay visible in both branches, so the user can switch tabs while the error
        // view is shown.
        RewardsNavigationPills(
            selectedTab = selectedTab,
            onAction = onAction
        )

        // The error view replaces the web view completely, and its reload button sends
        // OnReloadWebview.
        if (state.showError) {
            RewardsError(
                selectedTab = selectedTab,
                onActionReload = { onAction(RewardsPageAction.OnReloadWebview) }
            )
        } else {
            // Recreate the web view whenever its configuration changes
            key(state.webConfiguration) {
                RewardsWebView(
                    state,
                    onAction = onAction,
                    onEvent = onEvent
                )
            }
        }
    }
}

internal fun handleMessages(
    message: RewardsPageMessage,
    model: PromoDetailViewModel,
    baseUrl: String,
    onEvent: (RewardsPageEvent) -> Unit,
    product: MPProduct
) {
    // UpdatePromotions, LaunchNativeDailyRewardsGame and Error need no work here and fall through
    // silently.
    when (message) {

        is RewardsPageMessage.DynastyCrownsRedeemed -> {
            onEvent(RewardsPageEvent.OnDynastyHubCrownsRedeemed)
        }

        is RewardsPageMessage.UpdatePromotions -> {
        }

        is RewardsPageMessage.OpenPromoDetails -> {
            // The address is plain string concatenation. For example, a base of "h" and a path of
            // "/p" give "h/p", with no slash added or removed. If the result has no valid
            // protocol, as when baseUrl was empty, the URL constructor below throws
            // MalformedURLException.
            onEvent(RewardsPageEvent.OnPromoDetailOpen(baseUrl + message.nativeDetailedViewUrl))
            model.dispatch(
                PromoDetailModalAction.OnOpenWebView(
                    URL(baseUrl + message.nativeDetailedViewUrl),
                    product
                )
            )
        }

        is RewardsPageMessage.ButtonRedirect -> {
            // isButtonRedirect is set to true only on this path, which marks the redirect as
            // coming from a button.
            onEvent(
                RewardsPageEvent.OnUserRedirect(
                    mobileRedirectLink = message.mobileRedirectLink,
                    isButtonRedirect = true
                )
            )
        }

        is RewardsPageMessage.PromotionOptedIn -> {
            // The opt-in event is always sent first. The redirect follows only when the link is
            // neither null nor empty.
            onEvent(RewardsPageEvent.OnPromoOptIn(message.promotionId))
            // Redirect only when a link was sent
            message.mobileRedirectLink?.let {
                if (it.isNotEmpty()) {
                    onEvent(
                        RewardsPageEvent.OnUserRedirect(
                            promotionId = message.promotionId,
                            mobileRedirectLink = message.mobileRedirectLink
                        )
                    )
                }
            }
        }

        is RewardsPageMessage.LaunchNativeDailyRewardsGame -> {
        }

        is RewardsPageMessage.Error -> {
        }
    }
}
