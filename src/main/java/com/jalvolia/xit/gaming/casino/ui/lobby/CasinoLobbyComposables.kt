/*
 * Holds reusable composable bodies for the casino lobby: one wraps the jackpot footer in a Column,
 * the others are lazy-list item bodies that each emit one spacer. Spacer heights come from the
 * theme's spacing dimensions, so changing those values resizes every gap here at once.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.app.theme.spacingDimensions
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotFooterView

/**
 * As object properties, each lambda is created once and shared by every caller.
 */
object CasinoLobbyComposables {
    // Lambda that emits JackpotFooterView inside its own Column
    internal val lambda8: @Composable () -> Unit = {
        Column {
            // Called with no arguments, so nothing from the caller shapes the footer.
            JackpotFooterView()
        }
    }
    // List item lambdas that emit a vertical spacer
    internal val lambda1: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(spacingDimensions.medium)) }
    /**
     * Lambdas 2, 5 and 7 use small spacing; lambdas 1, 3, 4 and 6 use medium.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(spacingDimensions.small)) }
    internal val lambda3: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(spacingDimensions.medium)) }
    internal val lambda4: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(spacingDimensions.medium)) }
    internal val lambda5: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(spacingDimensions.small)) }
    internal val lambda6: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(spacingDimensions.medium)) }
    internal val lambda7: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(spacingDimensions.small)) }
}
