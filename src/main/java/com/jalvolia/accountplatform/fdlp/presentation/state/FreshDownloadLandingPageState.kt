/*
 * Immutable screen state pairing an operator with an optional promo, button enablement and a promo
 * phase that starts as loading.
 */
package com.jalvolia.accountplatform.fdlp.presentation.state

import com.jalvolia.accountplatform.core.model.APOperator

data class FreshDownloadLandingPageState(
    val operator: APOperator,
    val promo: String? = null,
    val areButtonsEnabled: Boolean = true,
    val viewState: FDLPPromoViewState = FDLPPromoViewState.IS_LOADING
) {
    /**
     * Set once per instance, so copy() recomputes it from the new operator; Other shows its own
     * value.
     */
    val loginProductText: String = when (operator) {
        is APOperator.GoldenNugget -> "Silver Lantern"
        is APOperator.JalvoLia -> "Northwind Play"
        is APOperator.Other -> operator.value
    }
}
