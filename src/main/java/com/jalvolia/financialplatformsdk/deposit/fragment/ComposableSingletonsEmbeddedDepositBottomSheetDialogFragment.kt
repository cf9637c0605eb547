package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.jalvolia.financialplatformsdk.theme.DKColor

// Loading indicator shown as the content of the embedded deposit sheet's AnimatedVisibility
internal val embeddedDepositBottomSheetLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    CircularProgressIndicator(color = DKColor.grey900)
}
