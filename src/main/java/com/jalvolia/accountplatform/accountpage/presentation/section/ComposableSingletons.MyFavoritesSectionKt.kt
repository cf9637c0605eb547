/*
 * Keeps two composable lambdas as shared values. One draws the filled Add icon, tinted with
 * dkColors.objects.iconAccountPage. The other renders MyFavoritesSection with no arguments.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

object `ComposableSingletons$MyFavoritesSectionKt` {
    internal val lambda_1: @Composable () -> Unit =
        {
            Icon(Icons.Filled.Add, null, tint = dkColors.objects.iconAccountPage)
        }

    internal val lambda_2: @Composable () -> Unit = { MyFavoritesSection() }
}
