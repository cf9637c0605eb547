package com.jalvolia.accountplatform.accountpage.presentation.pages

import androidx.compose.runtime.Composable

/**
 * Holder for the composable lambda that shows [FinancialCenterPage] with a no-op event handler.
 */
object ComposableSingletonsFinancialCenterPageKt {
    /**
     * This one stored instance ignores every event and passes null as the second argument.
     */
    internal val lambda_1: @Composable () -> Unit = {
        FinancialCenterPage({}, null)
    }
}
