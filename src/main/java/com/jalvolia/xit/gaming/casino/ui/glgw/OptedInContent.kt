/*
 * Composable object that places NonExpandedPCJPToolbar inside a Column.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal class OptedInContent(
    private val gameViewState: GameViewState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // Column layout node that holds the non-expanded toolbar
            Column {
            // Passes the state fixed at construction, so showing a different state takes a new
            // instance.
            NonExpandedPCJPToolbar(gameViewState)
            }
    }
}
