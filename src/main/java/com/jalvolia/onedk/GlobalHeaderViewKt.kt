/*
 * Draws the global header bar as one full-width Compose row with three parts: a channel changer on
 * the left, the page title or a brand partner view in the middle, and either balance,
 * notifications and profile (logged in) or a login button (logged out) on the right. Its colours
 * and sections all come from the state returned by rememberGlobalHeaderViewState.
 * launchBottomSheet passes the bottom sheet view model a trailing lambda that navigates to the
 * channel switcher sheet route, marks the drawer open in the store and tells the web view manager.
 */
package com.jalvolia.onedk

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.jalvolia.onedk.balance.BalanceView
import com.jalvolia.onedk.branding.BrandPartnerView
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.channelswitcher.ChannelChangerView
import com.jalvolia.onedk.navigation.RouteConstructor
import com.jalvolia.onedk.notification.NotificationBell
import com.jalvolia.onedk.profile.ProfileView
import com.jalvolia.onedk.redux.rememberDispatch
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.White
import com.jalvolia.onedk.style.button_spacing
import com.jalvolia.onedk.style.header_bar_height
import com.jalvolia.onedk.style.header_bar_horizontal_padding
import com.jalvolia.onedk.style.interBaseStyle
import com.jalvolia.redux.Store
import androidx.compose.ui.text.font.FontWeight

/**
 * Page titles longer than two lines are cut off with an ellipsis.
 */
const val MAX_TEXT_LINES = 2
val titleTextStyle = interBaseStyle.merge(
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        lineHeight = 20.sp
    )
)
// constants
const val DEFAULT_ROUTE = "default_route"
/**
 * Joined onto DEFAULT_ROUTE by RouteConstructor.appendSheetRoute when the sheet is launched.
 */
const val CHANNEL_SWITCHER_ROUTE = "channel_switcher_sheet"


@Composable
fun GlobalHeaderView() {

    val dispatch = rememberDispatch(LocalOneDkStore)
    val state = rememberGlobalHeaderViewState()
    // The same store is reached both through dispatch above and directly here; the tap handler
    // below uses the store directly.
    val store = LocalOneDkStore.current

    // SB and CASINO always get a transparent bar, whatever the dark mode flag; for example DFS in
    // dark mode gets grey900, and DFS in light mode gets White.
    val backgroundColor = when {
            state.appName == AppName.SB || state.appName == AppName.CASINO -> Color.Transparent
            state.isDarkMode -> grey900
            else -> White
            }

    GlobalHeaderSideEffects(state)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(header_bar_height)
            .background(backgroundColor)
            .then(
                if (state.appName != AppName.DFS) {
                    // swallows taps on the header without a ripple
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { }
                    } else {
                    // For DFS, no clickable is added, so taps on empty header space are not
                    // consumed by the header.
                    Modifier
                    }
            ),
        horizontalArrangement = Arrangement.spacedBy(button_spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.padding(start = header_bar_horizontal_padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ChannelChangerView(
                onTap = {
                    if (state.isChannelChangerEnabled) {
                        // Before the drawer toggles, the web view is reloaded if it reported
                        // errors or was never created.
                        if (state.webViewHasErrors || state.webViewManager.webView == null) {
                            state.webViewManager.loadWebView(state.dkStandardWebViewViewModel,true)
                            }
                        // Flips the drawer flag: if isDrawerOpen is false, this dispatches
                        // SetDrawerOpenState(true).
                        store.dispatch(GlobalHeaderActions.SetDrawerOpenState(!state.isDrawerOpen))
                        } else {
                        // When the channel changer is disabled, the tap is treated as a profile
                        // tap instead.
                        store.dispatch(GlobalHeaderActions.OnProfileTapped)
                        }
                }
            )
        }
        // A blank title such as "  " counts as no title, so the brand partner view is shown even
        // when showPageTitle is true.
        if (state.pageTitle.isNotBlank() && state.showPageTitle) {
            Text(
                text = state.pageTitle,
                color = if (state.isDarkMode) White else grey900,
                modifier = Modifier.weight(1F, true).testTag("text-onedk-page-title"),
                overflow = TextOverflow.Ellipsis,
                maxLines = MAX_TEXT_LINES,
                style = titleTextStyle,
            )
            } else {
            BrandPartnerView(
                Modifier.weight(2f, true)
            )
            }
        // Left to right, logged-in users see balance, notification bell and profile, with end
        // padding only on the profile.
        if (state.isUserLoggedIn) {
            BalanceView()
            NotificationBell()
            Row(
                modifier = Modifier.padding(end = header_bar_horizontal_padding),
                verticalAlignment = Alignment.Top,
            ) {
                ProfileView()
            }
        } else {
            LoginButtonView(
                modifier = Modifier.padding(end = header_bar_horizontal_padding),
                onTapped = { dispatch(GlobalHeaderActions.OnLoginTapped) },
            )
        }

    }
}

/**
 *  launch bottom sheet for channel switcher */
fun launchBottomSheet(
    state: GlobalHeaderViewState,
    context: Context,
    store: Store<GlobalHeaderState>
) {
    state.bottomSheetViewModel.launchBottomSheet(
        context = context,
        navController = state.navController,
        screen = state.screen,
        view = state.webViewManager.webView,
        store = store
    ) {
        // Registers the sheet as a route below DEFAULT_ROUTE, then records the open drawer and
        // notifies the web view manager, in that order.
        state.navController.navigate(
            RouteConstructor.appendSheetRoute(
                DEFAULT_ROUTE,
                CHANNEL_SWITCHER_ROUTE
            )
        )
        store.dispatch(GlobalHeaderActions.SetDrawerOpenState(true))
        state.webViewManager.onDrawerOpen()
    }
}
