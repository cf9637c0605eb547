/*
 * Renders a titled block of game tiles inside a LazyColumn, with a header that shows the item
 * count and an optional grid/list toggle. gamesContainerWidget adds the header item only when
 * there are guids, then hands the guids to gameListWidget or gameGridWidget according to
 * isListMode, wrapping both click callbacks so onInteraction runs first. The toggle buttons only
 * dispatch ToggleGamesContainerLayout to the casino lobby store, while isListMode always comes
 * from the caller, so the visible layout changes only when the caller passes a new value.
 * buildGamesContainerConfigData derives column and row counts from device type and orientation,
 * and the preview wires sample games and a jackpot into a game data store.
 */
package com.jalvolia.xit.gaming.casino.ui.games

import android.content.res.Configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch


import androidx.compose.ui.text.font.FontWeight

import java.util.concurrent.ConcurrentHashMap

/**
 * Shared background fill for both toggle buttons, drawn behind each 32dp button as a rounded
 * shape.
 */
private val typeSelectorBackgroundColor = Color(0xFF242424)

/**
 * Style for the header title, the larger of the two texts in the left group.
 */
private val resultTextStyle =
  TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Start,
    lineHeight = 28.sp,
  )

/**
 * Small grey style for the parenthesised item count beside the title.
 */
private val resultNumberStyle =
  TextStyle(
    color = Color(0xFFABABAB),
    fontSize = 8.sp,
    textAlign = TextAlign.Center,
    lineHeight = 10.sp,
  )

/**
 * Places the title group on the left and the toggle on the right with SpaceBetween; isMosaic
 * tightens spacing, giving 0dp instead of 8dp of bottom padding and 8dp instead of 16dp of
 * vertical padding around the title.
 */
@Composable
fun GamesContainerHeader(
  showListToggle: Boolean,
  isListMode: Boolean,
  isMosaic: Boolean = false,
  title: String,
  numItems: Int,
  onInteraction: () -> Unit,
  modifier: Modifier,
) {
  // Dispatch function from the casino lobby store's composition local; both toggle buttons send
  // their layout action through it.
  val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)

  val headerModifier =
    modifier
      .fillMaxWidth()
      .padding(bottom = if (isMosaic) 0.dp else 8.dp)

  Row(
    modifier = headerModifier,
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Top alignment plus the count's own vertical padding lets the small count text sit lower than
    // the top of the larger title.
    Row(
      modifier = Modifier.padding(vertical = if (isMosaic) 8.dp else 16.dp),
      horizontalArrangement = Arrangement.spacedBy(5.dp),
      verticalAlignment = Alignment.Top,
    ) {
      Text(
        text = title,
        style = resultTextStyle,
      )
      // Renders the count in parentheses, so 10 guids show as "(10)".
      Text(
        text = "($numItems)",
        modifier = Modifier.padding(vertical = 8.dp),
        style = resultNumberStyle,
      )
    }

    // Grid / list layout toggle
    if (showListToggle) {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // Grid button: runs onInteraction first, then dispatches
        // ToggleGamesContainerLayout(false), the value that selects grid mode.
        IconButton(
          onClick = {
            onInteraction()
            lobbyDispatch(CasinoLobbyActions.ToggleGamesContainerLayout(false))
          },
          modifier =
            Modifier
              .size(32.dp)
              .background(
                color = typeSelectorBackgroundColor,
                shape = RoundedCornerShape(24.dp),
              ),
        ) {
          // The highlighted drawable marks the current mode: with isListMode false the grid icon
          // is highlighted and the list icon is not, and the reverse when it is true.
          Icon(
            painter =
              painterResource(
                if (isListMode) {
                  R.drawable.suggested_games_grid
                } else {
                  R.drawable.suggested_games_grid_highlighted
                },
              ),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.Unspecified,
          )
        }

        // Fixed 24dp gap between the two 32dp toggle buttons.
        Spacer(modifier = Modifier.width(24.dp))

        // List button: mirrors the grid button but dispatches true to select list mode.
        IconButton(
          onClick = {
            onInteraction()
            lobbyDispatch(CasinoLobbyActions.ToggleGamesContainerLayout(true))
          },
          modifier =
            Modifier
              .size(32.dp)
              .background(
                color = typeSelectorBackgroundColor,
                shape = RoundedCornerShape(24.dp),
              ),
        ) {
          Icon(
            painter =
              painterResource(
                if (isListMode) {
                  R.drawable.suggested_games_list_highlighted
                } else {
                  R.drawable.suggested_games_list
                },
              ),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.Unspecified,
          )
        }
      }
    }
  }
}

/**
 * Builds ten sample games, of which games 8 to 10 carry the jackpot id, and provides them through
 * a store whose reducer returns the state unchanged, so dispatched actions never alter the preview
 * data.
 */
@Composable
@Preview(showBackground = true)
fun SuggestedGamesGridViewPreview() {
  val status = PCJPOptStatus.NotOptedIn
  // Sample jackpot with four pots; some pots carry optional extra values and others pass null.
  val jackpot =
    JalvoLiaJackpot(
      id = "jackpotId",
      title = "Acme Progressive Jackpot",
      details = "",
      isAutoOptIn = false,
      contributionValue = 0.1,
      playerContributionPct = 0.0,
      userOptStatus = status,
      pots =
        arrayListOf(
          Pot("potId", 400.0, "MAX", null, null),
          Pot("potId", 300.0, "MAJOR", 500.0, null),
          Pot("potId", 200.0, "MID", null, null),
          Pot("potId", 100.0, "MINI", null, 1693427958174),
        ),
    )
  var game1 =
    Game(
      "1",
      "Test Game 1",
      "Slot",
      10.0,
      "https://casino.acme.example/static/games/Acme/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png",
      null,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game2 =
    Game(
      "2",
      "Test Game 2",
      "Slot",
      10.0,
      "",
      null,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game3 =
    Game(
      "3",
      "Test Game 3",
      "Slot",
      10.0,
      "",
      null,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game4 =
    Game(
      "4",
      "Test Game 4",
      "Slot",
      10.0,
      "https://casino.acme.example/static/games/Acme/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png",
      null,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game5 =
    Game(
      "5",
      "Test Game 5",
      "Slot",
      10.0,
      "",
      null,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game6 =
    Game(
      "6",
      "Test Game 6",
      "Slot",
      10.0,
      "https://casino.acme.example/static/games/Acme/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png",
      null,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game7 =
    Game(
      "7",
      "Test Game 7",
      "Slot",
      10.0,
      "",
      null,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game8 =
    Game(
      "8",
      "Test Game 8",
      "Slot",
      10.0,
      "https://casino.acme.example/static/games/Acme/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png",
      jackpot.id,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game9 =
    Game(
      "9",
      "Test Game 9",
      "Slot",
      10.0,
      "",
      jackpot.id,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )
  val game10 =
    Game(
      "10",
      "Test Game 10",
      "Slot",
      10.0,
      "https://casino.acme.example/static/games/Acme/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png",
      jackpot.id,
      null,
      false,
      "",
      "0.0",
      "500",
      "",
    )

  // The order of this list is the order in which the guids are passed to the widget and shown.
  val gameList =
    listOf(
      game1,
      game2,
      game3,
      game4,
      game5,
      game6,
      game7,
      game8,
      game9,
      game10,
    )

  // Keys each game by its guid in a ConcurrentHashMap; associateBy keeps the last game for a
  // repeated guid, though here the guids 1 to 10 are all distinct.
  val games =
    gameList.associateBy { it.guid }.let {
      ConcurrentHashMap(it)
    }

  // Keys the jackpot by its id so games 8 to 10, which hold jackpot.id, can find it in the state.
  val jackpots = ConcurrentHashMap(hashMapOf((jackpot.id ?: "") to jackpot))

  val state =
    GameDataState(
      gameGuidToGameMap = games,
      jpIdToJalvoLiaJackpotMap = jackpots,
    )

  // Supplies LocalGameDataStore to the content below, so the tile widgets can read the sample
  // games and jackpot from it.
  StoreProvider(
    LocalGameDataStore,
    com.jalvolia.redux.createStore(
      { s: GameDataState, _ -> s },
      state,
    ),
  ) {
    // gamesContainerWidget extends LazyListScope, so it must be called inside a lazy list such as
    // this LazyColumn.
    LazyColumn {
      // Arguments are tablet false, landscape false, 3 columns and 3 rows;
      // buildGamesContainerConfigData would give only 2 rows for a phone in portrait.
      gamesContainerWidget(
        gameList.map { it.guid },
        onClick = { _, _ -> },
        onInfoClick = { _, _ -> },
        title = "Suggested Games",
        showListToggle = true,
        configData = GamesContainerConfigData(false, false, 3, 3),
        isListMode = false,
      )
    }
  }
}

/**
 * Column and row counts depend on the device type and the screen orientation.
 */
@Composable
fun buildGamesContainerConfigData(): GamesContainerConfigData {
  val lobbyTablet = isTablet()
  val configuration = LocalConfiguration.current
  val orientation = configuration.orientation
  // Any orientation other than landscape, including an undefined one, is treated as portrait
  // below.
  val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

  // --- calculate column count ---
  val columnCount =
    when {
      // Worked cases: tablet in landscape gives 7 columns, tablet in portrait gives 6, and a phone
      // in either orientation gives 3.
      lobbyTablet && isLandscape -> 7
      lobbyTablet -> 6
      else -> 3
    }

  // --- calculate row count ---
  val maxRows =
    when {
      // Rows depend only on orientation: 3 in landscape and 2 otherwise, so a tablet in portrait
      // gets 6 columns by 2 rows.
      isLandscape -> 3
      else -> 2
    }

  // Positional order is tablet flag, landscape flag, column count, row count, the same order the
  // preview uses.
  return GamesContainerConfigData(
    lobbyTablet,
    isLandscape,
    columnCount,
    maxRows,
  )
}

/**
 * Building blocks for container widgets
 *
 * @param onClick Called with (guid, index) when a game is clicked.
 * @param onInfoClick Called with (guid, index) when a game's info is clicked.
 */
fun LazyListScope.gamesContainerWidget(
  guids: List<String>,
  onClick: (String, Int) -> Unit,
  onInfoClick: (String, Int) -> Unit,
  configData: GamesContainerConfigData,
  isListMode: Boolean,
  title: String = "",
  showListToggle: Boolean = false,
  onInteraction: () -> Unit = {},
  modifier: Modifier = Modifier,
  isCompact: Boolean = false,
) {
  // An empty guid list adds no header item, but the chosen list or grid widget below is still
  // called with the empty list.
  if (guids.isNotEmpty()) {
    item {
      GamesContainerHeader(
        showListToggle = showListToggle,
        isListMode = isListMode,
        title = title,
        numItems = guids.size,
        onInteraction = onInteraction,
        modifier = modifier,
      )
    }
  }

  // Picks the layout from the caller's isListMode alone; the header toggle does not change it
  // directly.
  if (isListMode) {
    gameListWidget(
      guids,
      { guid, globalIndex ->
        onInteraction()
        // onInteraction always runs before the caller's onClick, and the guid and index are passed
        // on unchanged from the list widget.
        onClick(guid, globalIndex)
      },
      { guid, idx ->
        onInteraction()
        onInfoClick(guid, idx)
      },
      configData,
      modifier,
      isCompact,
    )
  } else {
    // The grid variant receives the same wrapped callbacks, config and modifier but not isCompact,
    // which only the list layout takes.
    gameGridWidget(
      guids,
      { guid, globalIndex ->
        onInteraction()
        onClick(guid, globalIndex)
      },
      { guid, idx ->
        onInteraction()
        // Info clicks are wrapped like game clicks, so onInteraction also fires before
        // onInfoClick.
        onInfoClick(guid, idx)
      },
      configData,
      modifier,
    )
  }
}
