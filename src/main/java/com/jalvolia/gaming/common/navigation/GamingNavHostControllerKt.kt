/*
 * Provides Compose helpers that create and remember the gaming navigation controller and a bottom
 * sheet navigator. Each controller is a GamingNavHostController with a Compose navigator and a
 * dialog navigator added, and it is built once through rememberSaveable. The saver stores the
 * controller's saveState bundle. On restore it builds a fresh controller with the same provider
 * and context, then calls restoreState on it.
 */
@file:JvmName("GamingNavHostControllerKt")

package com.jalvolia.gaming.common.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.jalvolia.mobilebase.common.startup.DeferredDeepLinkHandlerProvider
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

@Composable
internal fun rememberGamingNavHostController(
    deferredDeepLinkHandlerProvider: DeferredDeepLinkHandlerProvider? = null
): NavHostController {
    val context = LocalContext.current
    return rememberSaveable(
        saver = navControllerSaver(deferredDeepLinkHandlerProvider, context)
    ) {
        createNavController(deferredDeepLinkHandlerProvider, context)
    }
}

@OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun rememberGamingBottomSheetNavigator(): BottomSheetNavigator {
    // The sheet starts hidden and skips the half-expanded state, so it moves only between hidden
    // and fully expanded.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Keyed on sheetState, so a new navigator is built only when the remembered sheet state
    // changes.
    return remember(sheetState) {
        BottomSheetNavigator(sheetState)
    }
}

private fun createNavController(
    deferredDeepLinkHandlerProvider: DeferredDeepLinkHandlerProvider?,
    context: Context
): GamingNavHostController {
    return GamingNavHostController(deferredDeepLinkHandlerProvider, context).also { controller ->
        controller.navigatorProvider.addNavigator(ComposeNavigator())
        controller.navigatorProvider.addNavigator(DialogNavigator())
    }
}

private fun navControllerSaver(
    deferredDeepLinkHandlerProvider: DeferredDeepLinkHandlerProvider?,
    context: Context
) = Saver<NavHostController, Bundle>(
    save = { controller ->
        controller.saveState()
    },
    restore = { bundle ->
        createNavController(deferredDeepLinkHandlerProvider, context).apply {
            // The restored controller gets the deferred deep link provider again, so its init
            // points the provider's deferred handler at this new instance rather than the old one.
            restoreState(bundle)
        }
    }
)
