/*
 * Shows a blocking loading view while the view model's store state has shouldShow set, and reports
 * a back press to the view model so it can dismiss it. The view stacks a toolbar above a centred
 * spinner on the theme background. The toolbar's close button sends a back press through the
 * activity dispatcher, so it reaches the same BackHandler as the system back gesture.
 */
package com.jalvolia.casino.ui.glgw

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.viewmodels.CasinoGameViewLoadingScreenViewModel
import com.jalvolia.xit.gaming.casino.ui.glgw.GameWebViewCashAndDemoToolbar
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.dkColors

@Composable
fun CasinoGameViewLoadingScreen(model: CasinoGameViewLoadingScreenViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED and
    // recomposes on each new state.
    val uiState by model.store.stateFlow.collectAsStateWithLifecycle()
    // When shouldShow is false nothing is emitted, so the BackHandler below is removed and back
    // presses go to other handlers.
    if (uiState.shouldShow) {
        LoadingScreen(model::loadingScreenDismissed)
    }
}

@Composable
private fun JalvoLiaPreview() {
    GamingTheme {
        LoadingScreen {}
    }
}

@Composable
internal fun LoadingScreen(onDismissed: () -> Unit) {
    // While in composition this handler takes system back presses, so back dismisses the view.
    BackHandler { onDismissed() }

    // May be null, in which case the safe calls make the close button a no-op.
    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.background(
                color = dkColors.background,
                shape = RectangleShape
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GameWebViewCashAndDemoToolbar(
                false,
                onCloseButtonClicked = { onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
                onInGameDepositButtonClicked = { },
            )

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Centred in the area left below the toolbar.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = dkColors.objects.active
                )
            }
        }
    }
}
