/*
 * Provides fixed composable content blocks for navigation destinations, held as values so each is
 * created once. Most take a NavBackStackEntry, and all but lambda6 ignore it. lambda7 and lambda9
 * take no arguments; lambda8 and lambda10 pass them as the body of a GamingAppBarScreen.
 */
package com.jalvolia.gaming.common.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.jalvolia.gaming.common.screens.ExampleDialog
import com.jalvolia.gaming.common.screens.GamingAppBarScreen
import com.jalvolia.gaming.common.screens.PermissionSDKScreen
import com.jalvolia.gaming.common.screens.PlaySpanScreen
import com.jalvolia.mobilebase.authentication.presentation.components.LocalAuthLauncher
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.mobilebase.common.ui.alerts.CustomDialog
import com.jalvolia.mobilebase.common.ui.alerts.DialogState
import com.jalvolia.mobilebase.common.ui.alerts.MessageType
import com.jalvolia.mobilebase.common.ui.components.PlaystoreRestrictedModal
import com.jalvolia.mobilebase.common.ui.components.appbar.AppBarBuilder
import com.jalvolia.mobilebase.utils.JsonUtils

object ComposableSingletons {

    object CommonNavGraphKt {
        internal val lambda1: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            PlaystoreRestrictedModal()
        }

        /**
         * This lambda and the next three show the same ExampleDialog and differ only in the
         * MessageType they pass.
         */
        internal val lambda2: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            ExampleDialog(messageType = MessageType.DEFAULT)
        }

        internal val lambda3: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            ExampleDialog(messageType = MessageType.CONFIRMATION)
        }

        internal val lambda4: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            ExampleDialog(messageType = MessageType.WARNING)
        }

        internal val lambda5: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            ExampleDialog(messageType = MessageType.ERROR)
        }

        /**
         * Only lambda6 reads the back-stack entry. Its "data" route argument goes to JsonUtils to
         * build the DialogState that CustomDialog shows, so that argument must hold text matching
         * DialogState.
         */
        internal val lambda6: @Composable (NavBackStackEntry) -> Unit = { navEntry: NavBackStackEntry ->
            val data = navEntry.arguments?.getString("data")
            val data2 = JsonUtils().convertToObject(data, DialogState::class.java)
            CustomDialog(data2)
        }

        /**
         * This is only a content slot with no app bar of its own; lambda8 supplies the bar and
         * title around it.
         */
        internal val lambda7: @Composable () -> Unit = {
            PlaySpanScreen()
        }

        internal val lambda8: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            GamingAppBarScreen(
                builder = AppBarBuilder.primary("PlaySpan SDK View"),
                content = lambda7,
            )
        }

        internal val lambda9: @Composable () -> Unit = {
            PermissionSDKScreen()
        }

        /**
         * Follows the same pattern as lambda8, with the permission screen in place of the PlaySpan
         * screen.
         */
        internal val lambda10: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            GamingAppBarScreen(
                builder = AppBarBuilder.primary("Permission SDK View"),
                content = lambda9,
            )
        }

        /**
         * This invokes the launcher from the LocalAuthLauncher composition local, using the LOGIN
         * entry point and default AuthExtras. The call sits directly in the composable body, so it
         * runs whenever this content composes or recomposes.
         */
        internal val lambda11: @Composable (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
            LocalAuthLauncher.current(APSDKEntryPoint.LOGIN, AuthExtras())
        }

    }
}
