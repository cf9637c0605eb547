/*
 * Draws a thin horizontal divider from shared theme tokens, and a private helper renders it inside
 * AccountPageTheme.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1

@Composable
private fun DividerBlackPreview() {
    AccountPageTheme { DividerComponent() }
}

@Composable
fun DividerComponent() {
    // Thickness and color both come from shared tokens, so changing sizing_dimen_1 or divider3
    // changes every DividerComponent.
    Divider(
        thickness = sizing_dimen_1,
        color = dkColors.objects.divider3,
    )
}
