/*
 * Composable that renders lambda9 inside PreviewGameDataStoreProvider and adds no state or
 * arguments of its own.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable

internal object ComposableSingletonsGameViewKt2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            PreviewGameDataStoreProvider(ComposableSingletonsGameViewKt.lambda9)
    }
}
