/*
 * Composable that wraps a button stack in a multi-jackpot store, provided through
 * LocalMultiJackpotStore and seeded with a preview state for the given opt status. Because the
 * reducer ignores every action, that seeded state stays fixed.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.runtime.Composable
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider

internal class PreviewScaffoldMultiJackpotContent(private val multiJackpotOptStatus: JackpotV2OptStatus, private val isMultiJackpotEnabled: Boolean) : @Composable() () -> Unit {
@Composable
override operator fun invoke() {
val multiJackpotInitialState = getLaunchButtonMultiJackpotPreviewState(multiJackpotOptStatus)
StoreProvider(LocalMultiJackpotStore, createStore(PreviewScaffoldMultiJackpotReducer, multiJackpotInitialState)) {
// A true value renders MultiJackpotButtonStack and a false one renders LaunchButtonStack, and each
// gets an empty lambda.
if (isMultiJackpotEnabled) {
MultiJackpotButtonStack {}
} else {
LaunchButtonStack {}
}
}
}
}
