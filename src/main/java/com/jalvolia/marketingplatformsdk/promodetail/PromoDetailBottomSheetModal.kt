/*
 * Shows the promo detail bottom sheet in Compose. The stateful overload gets the ViewModel,
 * follows its state, and turns web view messages into events for the caller. It then passes the
 * state and the ViewModel's dispatch to the stateless overload, which wraps the content in a Box.
 * The preview renders the content with the default state.
 */
package com.jalvolia.marketingplatformsdk.promodetail

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.marketingplatformsdk.core.extension.OnViewMounted
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.component.PromoDetailModalContent
import com.jalvolia.marketingplatformsdk.promodetail.presentation.event.PromoDetailModalEvent
import com.jalvolia.marketingplatformsdk.promodetail.presentation.state.PromoDetailModalState
import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel
import kotlinx.coroutines.flow.asSharedFlow

@Composable
fun PromoDetailBottomSheetModal(
    onEvent: (PromoDetailModalEvent) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PromoDetailViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a PromoDetailViewModel, so the cast
            // is unchecked.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PromoDetailViewModel.create() as T
        }
    )
) {
    // State is collected only while the lifecycle is active, and each new value recomposes the
    // content below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    OnViewMounted {
        // Each message from the web view flow is wrapped as a WebViewEvent and sent to onEvent.
        viewModel.webViewMessageEffectFlow.collect {
            onEvent(PromoDetailModalEvent.WebViewEvent(it))
        }
    }

    // Actions from the content go straight to the ViewModel's dispatch.
    PromoDetailBottomSheetModal(
        state = state,
        onAction = viewModel::dispatch,
        modifier = modifier
    )
}

@Composable
fun PromoDetailBottomSheetModal(
    state: PromoDetailModalState,
    onAction: (PromoDetailModalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to the outer Box, not to the content inside it.
    Box(modifier = modifier) {
        PromoDetailModalContent(
            state = state,
            onAction = onAction
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun PromoDetailModal_Preview() {
    MaterialTheme {
        // The preview uses the default state and ignores actions, so no ViewModel is needed.
        PromoDetailModalContent(
            state = PromoDetailModalState(),
            onAction = {}
        )
    }
}
