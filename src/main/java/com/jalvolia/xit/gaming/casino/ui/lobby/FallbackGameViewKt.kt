/*
 * Shows the fallback lobby's games as a grid of tappable cells, or a loading skeleton while the
 * store reports loading. FallbackGameView reads the loading flag and games list from the view
 * model's store and passes them to FallbackGameGridWidget. The widget picks a tablet or phone
 * grid, and both send a tapped game back to the store as a ShowGameInfoModal action. Each grid
 * works out a fixed height from the screen size and game count, since the lazy grid sits inside a
 * column that fills the height.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.foundation.lazy.grid.GridCells
import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.viewmodels.CasinoFallbackLobbyViewModel
import com.jalvolia.casino.viewmodels.GameInfoModalViewModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.redux.fallbacklobby.action.FallbackLobbyActions
import com.jalvolia.xit.gaming.casino.ui.common.FallbackGameCell
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.onedk.redux.map
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth

/**
 * Every cell gets this width in both layouts. In the phone grid it is also the minimum column
 * width, so as many columns of at least 109dp are used as the width allows.
 */
internal val STANDARD_CELL_SIZE = 109.dp
private val VERTICAL_CELL_PADDING = 4.dp
private val HORIZONTAL_CELL_PADDING = VERTICAL_CELL_PADDING
/**
 * The tablet layout uses this for the portrait side padding, the top spacer and the gaps between
 * cells.
 */
private val TABLET_CELL_PADDING = 16.dp

/**
 * Phone layout with adaptive columns. The grid's height comes from the screen width and the game
 * count, not from measuring its content.
 */
@Composable
fun FallbackGameGridMobileView(
    games: List<Game>,
    onClick: (Game) -> Unit
) {
    val configuration = LocalConfiguration.current
    // a third of the screen width, less 32dp
    val itemGridSize: Int = ( configuration.screenWidthDp - 32)/3
    val itemCount: Int = games.size
    val gridHeight: Int = if(itemCount > 100) {
        // long lists get a third of the screen height
        configuration.screenHeightDp / 3
    } else {
        ((itemCount - 1) * itemGridSize)/3
    }


    Column(
        modifier = Modifier.fillMaxWidth(1f).fillMaxHeight()
            .padding(VERTICAL_CELL_PADDING),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(VERTICAL_CELL_PADDING))
        LazyVerticalGrid(
            columns = GridCells.Adaptive(STANDARD_CELL_SIZE),
            modifier = Modifier.height((itemGridSize*2 + if(games.size < 4) 0 else gridHeight).dp),
            verticalArrangement = Arrangement.spacedBy( HORIZONTAL_CELL_PADDING ),
            horizontalArrangement = Arrangement.spacedBy( VERTICAL_CELL_PADDING )
        ) {
            // Each cell's click handler passes that cell's own Game to onClick.
            items(games.size) { index ->
                val game: Game = games[index]
                FallbackGameCell(
                    game = game,
                    onClick = { onClick(game) },
                    cellWidth = STANDARD_CELL_SIZE
                )
            }
        }
    }
}

/**
 * Tablet layout with three fixed columns. The grid height is one cell size plus a third of a cell
 * for each further game.
 */
@Composable
fun FallbackGameGridTabletView(
    games: List<Game>,
    onClick: (Game) -> Unit
) {

    val configuration = LocalConfiguration.current
    // In landscape the side padding is half a cell size instead of 16dp.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val itemGridSize: Int = ( configuration.screenWidthDp - 32 )/3
    val itemCount: Int = games.size
    val gridHeight: Int = if(itemCount > 100) {
        // long lists get a third of the screen height
        configuration.screenHeightDp / 3
    } else {
        // Example: an 800dp width gives an itemGridSize of 256, and 7 games give 256 + 6*256/3 =
        // 768dp. With no games, -256/3 truncates toward zero to -85, leaving 171dp.
        itemGridSize + ((itemCount - 1) * itemGridSize)/3
    }

    Column(
        modifier = Modifier.fillMaxWidth(1f).fillMaxHeight()
            .padding(
                start = if (isLandscape) (itemGridSize/2).dp else TABLET_CELL_PADDING,
                end = if (isLandscape) (itemGridSize/2).dp else TABLET_CELL_PADDING
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(TABLET_CELL_PADDING))
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.height(gridHeight.dp),
            verticalArrangement = Arrangement.spacedBy( TABLET_CELL_PADDING ),
            horizontalArrangement = Arrangement.spacedBy( TABLET_CELL_PADDING )
        ) {
            items(games.size) { index ->
                val game: Game = games[index]
                FallbackGameCell(
                    game = game,
                    onClick = { onClick(game) },
                    cellWidth = STANDARD_CELL_SIZE
                )
            }
        }
    }
}

/**
 * Both branches dispatch the same action with the tapped game, so the grids keep no modal state of
 * their own.
 */
@Composable
fun FallbackGameGridWidget(
    viewModel: CasinoFallbackLobbyViewModel,
    gamesList: List<Game>
) {

    if(isTablet()) {
        FallbackGameGridTabletView(
            games = gamesList,
            onClick = { game ->
                viewModel.store.dispatch(FallbackLobbyActions.ShowGameInfoModal(game))
            }
        )
    } else {
        FallbackGameGridMobileView(
            games = gamesList,
            onClick = { game ->
                viewModel.store.dispatch(FallbackLobbyActions.ShowGameInfoModal(game))
            }
        )
    }

}

@Composable
fun FallbackGameView(
    viewModel: CasinoFallbackLobbyViewModel = hiltViewModel<CasinoFallbackLobbyViewModel>()
) {
    val modalViewModel = hiltViewModel<GameInfoModalViewModel>()
    val scope = rememberCoroutineScope()
    // Both values are flows mapped from the store's state in the remembered scope and collected as
    // Compose state. The view recomposes whenever the loading flag or the games list changes.
    val isLoading: Boolean by viewModel.store.stateFlow.map(scope) { it.isLoading }.collectAsState()
    val games by viewModel.store.stateFlow.map(scope) { it.fallbackLobbyGames }.collectAsState()
    if(isLoading) {
        CasinoLobbySkeleton()
    } else {
        // A null games list is passed as an empty list, so the grid renders with no cells at its
        // minimum height.
        games?.let { gamesNotNull ->
            FallbackGameGridWidget(viewModel, gamesNotNull)
        } ?: FallbackGameGridWidget(viewModel, emptyList())
    }
}
