/*
 * Supplies the content lambda for an AnimatedVisibility block: while visible, it draws
 * NowGamesFABMenu from the games list in the state and the width held in widestMenuItem. Both
 * values are read from Compose state inside invoke, so the menu recomposes when either changes;
 * the scope parameter is not used.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGameLaunchSource
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABState

// Content shown while the menu is visible.
internal class NowGamesFABVisibleContent(
    private val fabClicked: (NowGamesModel, NowGameLaunchSource) -> Unit,
    private val onMenuItemWidthChanged: (Int) -> Unit,
    private val widestMenuItem: MutableState<Int>,
    private val uiState: State<NowGamesFABState>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // The width and games list are read fresh on each composition, so updates to either state
        // reach the menu on the next recomposition.
        NowGamesFABMenu(
            widestMenuItem.value,
            uiState.value.games,
            fabClicked,
            onMenuItemWidthChanged,
        )
    }
}
