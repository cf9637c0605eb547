package com.jalvolia.accountplatform.accountpage.presentation.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.jalvolia.accountplatform.ui.R

/**
 * Holder for the composable lambda that shows [HouseRulesPage] with a no-op event handler.
 */
object ComposableSingletonsHouseRulesPageKt {
    /**
     * The title is resolved when composed, so it follows the current locale. Events are ignored.
     */
    internal val lambda_1: @Composable () -> Unit = {
        HouseRulesPage(stringResource(R.string.house_rules), {}, null)
    }
}
