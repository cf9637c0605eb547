/*
 * Turns modal state into the web view dialog. It passes state.webConfiguration down and wraps the
 * dialog's load and dismiss callbacks as PromoDetailModalAction values sent through onAction.
 */
package com.jalvolia.marketingplatformsdk.promodetail.presentation.component

import androidx.compose.runtime.Composable
import com.jalvolia.marketingplatformsdk.promodetail.presentation.action.PromoDetailModalAction
import com.jalvolia.marketingplatformsdk.promodetail.presentation.state.PromoDetailModalState

@Composable
internal fun PromoDetailModalContent(
    state: PromoDetailModalState,
    onAction: (PromoDetailModalAction) -> Unit
) {

    // OnWebViewLoad carries the Boolean reported by the dialog unchanged.
    PromoDetailWebViewFragment(
        state.webConfiguration,
        onWebViewLoad = {
            onAction(PromoDetailModalAction.OnWebViewLoad(it))
        },
        onDismissRequest = {
            onAction(PromoDetailModalAction.OnCloseModalAction)
        }
    )
}
