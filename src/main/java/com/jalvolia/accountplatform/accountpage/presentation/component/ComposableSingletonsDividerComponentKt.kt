/*
 * Holds one shared composable lambda that draws DividerComponent with its default arguments.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsDividerComponentKt {
    internal val `lambda-1`: @Composable () -> Unit = { ->
        DividerComponent()
    }
}
