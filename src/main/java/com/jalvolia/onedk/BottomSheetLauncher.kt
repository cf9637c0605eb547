/*
 * Shows a bottom sheet over an Activity by attaching a full-screen ComposeView to its window.
 * launch builds the view, which renders the given BottomSheetScreen inside the store provider with
 * a channel-switcher sheet hosting the WebView. It then adds the view to the window on the UI
 * thread and afterwards posts navigateFn to the main looper. The sheet's close and back callbacks
 * pop the back stack, mark the drawer closed and call dispose, which detaches both views.
 */
package com.jalvolia.onedk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView

import androidx.compose.ui.platform.ComposeView

import androidx.navigation.compose.composable

import androidx.navigation.compose.NavHost

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.onedk.channelswitcher.ChannelChangerSheet
import com.jalvolia.onedk.navigation.BottomSheetScreen
import com.jalvolia.onedk.redux.StoreProvider
import com.jalvolia.onedk.style.bottom_sheet_min_height
import com.jalvolia.redux.Store

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight

import androidx.navigation.NavHostController

class BottomSheetLauncher {
    /**
     * The one attached sheet view, null before launch and after dispose.
     */
    private var composeView: ComposeView? = null

    fun launch(
        context: Context,
        navController: NavHostController,
        screen: BottomSheetScreen,
        webView: WebView?,
        store: Store<GlobalHeaderState>,
        navigateFn: () -> Unit
    ) {
        // Without an Activity there is no window to attach to, so launch does nothing.
        val activity = context as? Activity ?: return

        // Clears any earlier sheet and detaches the WebView, because a View can have only one
        // parent and must be free before the new sheet adds it.
        dispose(webView)

        composeView =
            ComposeView(activity).apply {
                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                setContent {
                    StoreProvider(LocalOneDkStore, store) {
                        screen.UI({ addBottomSheets(store, this, webView, navController, store.state.channelSwitcherData.isDarkMode) }) {}
                        // Gives navController a graph whose start destination is an empty
                        // placeholder route.
                        NavHost(navController, DEFAULT_ROUTE, Modifier) {
                            composable(DEFAULT_ROUTE) {}
                        }
                    }
                }
            }

        // Window views may only be changed on the UI thread.
        activity.runOnUiThread { runLaunchCallback(activity, navigateFn) }
    }

    private fun runLaunchCallback(activity: Activity, navigateFn: () -> Unit) {
        activity.window.addContentView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // Even with a zero delay this queues navigateFn behind the current UI-thread work, so it
        // runs after the view has been added.
        Handler(Looper.getMainLooper()).postDelayed({ runNavigateCallback(navigateFn) }, 0)
    }

    private fun runNavigateCallback(navigateFn: () -> Unit) {
        navigateFn()
    }

    fun addBottomSheets(
        store: Store<GlobalHeaderState>,
        builder: BottomSheetScreen.Builder,
        webView: WebView?,
        navController: NavHostController,
        isDarkMode: Boolean
    ) {
        // Close and back do the same thing: leave the route, dispatch the drawer-closed state and
        // detach the views.
        builder.addSheet(
            route = CHANNEL_SWITCHER_SHEET,
            onCloseClicked = {
                navController.popBackStack()
                store.dispatch(GlobalHeaderActions.SetDrawerOpenState(isOpen = false, true))
                dispose(webView)
            },
            onBackClicked = {
                navController.popBackStack()
                store.dispatch(GlobalHeaderActions.SetDrawerOpenState(isOpen = false, true))
                dispose(webView)
            },
            onTitleClicked = { store.dispatch(GlobalHeaderActions.ScrollToTop) },
            title = R.string.channel_switcher_bottomsheet_title,
            showCloseIcon = true,
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically, false)
                .fillMaxWidth()
                .defaultMinSize(minHeight = bottom_sheet_min_height),
            expandable = false,
            isDarkMode = isDarkMode
        ) { _ ->
            ChannelChangerSheet(view = webView)
        }
    }

    /**
     * Can be called again; the WebView is removed whenever it has a parent, and the ComposeView
     * only while the field is set.
     */
    fun dispose(webView: WebView?) {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        composeView?.let {
            DkLog.d("OneDK", "dispose() called. Removing composeView")
            (it.parent as? ViewGroup)?.removeView(it)
            // Clearing the field makes later calls skip the ComposeView branch.
            composeView = null
        }
    }

    companion object {
        private const val DEFAULT_ROUTE = "default_route"
        private const val CHANNEL_SWITCHER_SHEET = "channel_switcher_sheet"
    }
}
