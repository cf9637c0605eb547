/*
 * Wraps composable content in PreviewMultiJackpotStoreProvider and passes the held multi-jackpot
 * state along with it; invoking the instance renders both.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

internal class PreviewMultiJackpotContent(
    private val multiJPState: MultiJackpotState,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        PreviewMultiJackpotStoreProvider(multiJPState, content)
    }

}
