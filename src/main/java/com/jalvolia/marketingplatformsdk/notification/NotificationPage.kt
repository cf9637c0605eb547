/*
 * Shows the notification screen for one product. It gets a NotificationViewModel from a factory
 * that calls NotificationViewModel.create() and collects the view model's state. When the view
 * mounts, it sends OnMounted with the product. It then draws NotificationContent inside a
 * product-specific theme. Content events go back to the view model, and navigation clicks go out
 * through the caller's callback.
 */
package com.jalvolia.marketingplatformsdk.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.app.theme.jalvoLiaTheme
import com.jalvolia.app.theme.interTypography
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.OnViewMounted
import com.jalvolia.marketingplatformsdk.core.theme.gNOGTheme
import com.jalvolia.marketingplatformsdk.core.theme.MPTheme
import com.jalvolia.marketingplatformsdk.core.theme.casinoTheme
import com.jalvolia.marketingplatformsdk.core.theme.sportsbookTheme
import com.jalvolia.marketingplatformsdk.notification.presentation.component.NotificationContent
import com.jalvolia.marketingplatformsdk.notification.presentation.event.NavigationEvent
import com.jalvolia.marketingplatformsdk.notification.presentation.viewmodel.NotificationViewModel
import com.jalvolia.marketingplatformsdk.notification.redux.NotificationAction

/**
 * Full page of the Notification feature.
 * @param product The product to use for the notification page
 * @param onNavigationEvent The callback for navigation event (i.e. NavigationEvent.OnBack, NavigationEvent.Promotions, NavigationEvent.OnDeeplink)
 */
@Composable
fun NotificationPage(
    product: MPProduct = MPProduct.Sportsbook,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // The factory ignores modelClass. Because viewModel() keeps the instance in the current
    // ViewModelStoreOwner, create() runs only when that store has no instance under the default
    // key yet.
    val viewModel: NotificationViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked because T is erased at runtime. It holds here because this
            // factory is only asked for a NotificationViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                NotificationViewModel.create() as T
        }
    )
    // The by delegate reads the latest collected value, so each new state triggers a recomposition
    // of this page.
    val state by viewModel.state.collectAsState()
    // The context is captured during composition so the add-notification click lambda can pass it
    // to createTestNotification.
    val context = LocalContext.current

    OnViewMounted {
        // This action is the only way the product reaches the view model from this page.
        viewModel.dispatch(NotificationAction.OnMounted(product))
    }

    // Any product not listed here falls back to jalvoLiaTheme.
    MPTheme(
        theme = when (product) {
            is MPProduct.GoldenNugget -> gNOGTheme
            is MPProduct.Sportsbook -> sportsbookTheme
            is MPProduct.Casino -> casinoTheme
            else -> jalvoLiaTheme
        },
        typography = interTypography,
    ) {
        // UI events go straight to dispatch. Navigation clicks are wrapped in NavigationEvent
        // values for the caller, and a promotion click's argument is passed into OnDeeplink.
        NotificationContent(
            state = state,
            onEvent = viewModel::dispatch,
            onClickBack = { onNavigationEvent(NavigationEvent.OnBack) },
            onClickViewPromotions = { onNavigationEvent(NavigationEvent.Promotions) },
            onClickAddNotification = { viewModel.createTestNotification(context) },
            onClickPromotion = { onNavigationEvent(NavigationEvent.OnDeeplink(it)) },
        )
    }
}
