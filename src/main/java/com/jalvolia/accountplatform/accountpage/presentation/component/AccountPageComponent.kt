/*
 * Sealed contract for account page parts that each provide a title and composable Content.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable

public sealed interface AccountPageComponent {
    public val title: String

    @Composable
    public fun Content()
}
