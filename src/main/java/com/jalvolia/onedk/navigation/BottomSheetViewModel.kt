/*
 * Keeps a single BottomSheetLauncher per view model and forwards every launch request to it,
 * creating it on the first call.
 */
package com.jalvolia.onedk.navigation

import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import com.jalvolia.onedk.BottomSheetLauncher
import com.jalvolia.onedk.GlobalHeaderState
import com.jalvolia.redux.Store

class BottomSheetViewModel : ViewModel() {

    private var bottomSheetLauncher: BottomSheetLauncher? = null

    fun launchBottomSheet(
        context: Context,
        navController: NavHostController,
        screen: BottomSheetScreen,
        view: WebView?,
        store: Store<GlobalHeaderState>,
        navigateFn: () -> Unit
    ) {
        // The first call creates the launcher and launches inside apply, and later calls reuse
        // that instance for the view model's lifetime.
        if (bottomSheetLauncher == null) {
            bottomSheetLauncher = BottomSheetLauncher().apply {
                launch(context, navController, screen, view, store, navigateFn)
            }
        } else {
            bottomSheetLauncher?.launch(context, navController, screen, view, store, navigateFn)
        }
    }
}
