/*
 * Wraps the now-games FAB as a composable lambda object that draws NowGamesFAB with the stored
 * game, callbacks and width. Each time it is invoked, it reads the current state value and the
 * shared expanded flag. The flag is a plain Ref.BooleanRef rather than Compose state, so writing
 * it does not by itself schedule recomposition.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGameLaunchSource
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABState
import com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel.NowGamesFABViewModel
import kotlin.jvm.internal.Ref

// Renders the FAB itself with the current state and the shared expanded flag.
internal class NowGamesFABContent(
    private val firstGame: NowGamesModel,
    private val menuClicked: () -> Unit,
    private val fabClicked: (NowGamesModel, NowGameLaunchSource) -> Unit,
    private val fabWidth: Int,
    private val onFabSizeChanged: (Int) -> Unit,
    private val viewModel: NowGamesFABViewModel,
    private val expanded: Ref.BooleanRef,
    private val uiState: State<NowGamesFABState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag is read once per composition, so a later write only shows after something else
        // recomposes this lambda.
        val isExpanded = expanded.element
        // updateAnimationState is passed as a bound method reference, so animation updates from
        // the FAB go straight to this view model.
        NowGamesFAB(
            uiState = uiState.value,
            fabGame = firstGame,
            arrowClick = menuClicked,
            fabClicked = fabClicked,
            menuItemWidth = fabWidth,
            onSizeChanged = onFabSizeChanged,
            updateAnimationState = viewModel::updateAnimationState,
            expanded = isExpanded,
        )
    }
}
