/*
 * Holds one static composable that renders JackpotWonBanner with a fixed amount, name and format.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable

internal object JackpotWonBannerComposables {
    @JvmField
    val lambda1: @Composable () -> Unit = { JackpotWonBanner(10023.45, "pot name", "$%s") }
}
