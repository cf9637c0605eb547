/*
 * Hosts the caller's webview as the sheet of a full-screen bottom sheet scaffold. A one-time
 * effect collects view model state into the scaffold state to expand the sheet. Taps read that
 * same scaffold state to decide whether to collapse and dismiss. The body shows the lambda content
 * only during the initial state.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.jalvolia.financialplatformsdk.deposit.state.EmbeddedDepositState
import com.jalvolia.mobilebase.DKObservableWebview

/**
 * Root composable that owns the [BottomSheetScaffold].
 *
 * Tap-to-dismiss: any tap collapses an expanded sheet and then dismisses the dialog.
 */
@Composable
fun EmbeddedDepositContent(
    fragment: EmbeddedDepositBottomSheetDialogFragment,
    state: State<EmbeddedDepositState>,
    webView: DKObservableWebview,
) {
    val scaffoldState = rememberBottomSheetScaffoldState()
    // Tap coroutines launch here, so they are cancelled if this composable leaves composition.
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so collection starts once and is not restarted by recomposition.
    LaunchedEffect(Unit) {
        fragment.observeStateForPresenting(scaffoldState)
    }

    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = {
            WebViewContent(webView = webView)
        },
        modifier = Modifier.fillMaxSize().pointerInput(Unit) {
            // Taps anywhere on the scaffold reach this, but nothing happens unless the sheet is
            // currently expanded.
            collectSheetTaps(fragment, scope, scaffoldState)
        },
    ) { _ ->
        Box {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedVisibility(
                    visible = state.value == EmbeddedDepositState.InitialState,
                ) {
                    embeddedDepositBottomSheetLambda()
                }
            }
        }
    }
}
