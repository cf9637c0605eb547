/*
 * Holds one composable lambda that draws a grey circular progress indicator inside an
 * AnimatedVisibility scope.
 */
package com.jalvolia.financialplatformsdk.withdrawal.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

import com.jalvolia.financialplatformsdk.theme.DKColor

/**
 * As an object, lambda1 is created once and the same instance is reused.
 */
object ComposableSingletonsSecureWithdrawalWebViewFragment {
    // Loading indicator shown as the content of the AnimatedVisibility block
    internal val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(color = DKColor.grey900)
    }
}
