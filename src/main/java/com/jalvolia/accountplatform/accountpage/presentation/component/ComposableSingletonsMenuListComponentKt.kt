/*
 * Holds two stored composable lambdas, each rendering a MenuListComponent inside a Column aligned
 * to the top and start. One uses menuItem() data and the other uses menuItemWithoutLeadingIcon()
 * data.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsMenuListComponentKt {

    @JvmField
    var lambda1: (@Composable () -> Unit) = @Composable {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The click callback takes two String arguments and ignores both, so tapping an item
            // does nothing here.
            MenuListComponent(menuItem(), { _: String, _: String -> })
        }
    }

    @JvmField
    var lambda2: (@Composable () -> Unit) = @Composable {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MenuListComponent(menuItemWithoutLeadingIcon(), { _: String, _: String -> })
        }
    }
}
