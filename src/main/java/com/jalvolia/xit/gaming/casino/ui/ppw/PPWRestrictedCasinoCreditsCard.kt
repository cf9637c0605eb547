/*
 * Renders a card that lists games carrying free casino credit, with a title and description on the
 * left and game cells on the right. The view-model overload reads the games and background from
 * the store state. On a tap it writes the tapped position into the caller's tracking map and
 * dispatches a click action carrying that map. The stateless overload draws the card, and one
 * scroll state links the games row to the text column's graphics layer. More than one game gives a
 * horizontal scroller, exactly one gives a single cell at the end, and none shows only the text.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.viewmodels.ppw.PPWRestrictedCasinoCreditsCardViewModel
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame
import com.jalvolia.xit.gaming.casino.ui.common.GameCellWithoutJackpotBanner
import com.jalvolia.xit.gaming.casino.ui.common.restrictedCasinoCreditsTextLayer
import com.jalvolia.xit.gaming.casino.util.formatTruncatedCurrency
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWRestrictedCasinoCreditsCardActions
import com.jalvolia.xit.gaming.core.theme.regularBaseStyle

/**
 * Merging onto regularBaseStyle keeps the base values for any attribute not set here and overrides
 * the rest: white, bold, 16sp, with a 20sp line height centred and untrimmed.
 */
private val nativeHeaderMedium = regularBaseStyle.merge(
  TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 20.sp,
    lineHeightStyle = LineHeightStyle(
      alignment = LineHeightStyle.Alignment.Center,
      trim = LineHeightStyle.Trim.None
    ),
  )
)
/**
 * Smaller white body style for the description: 10sp text on an 11sp line height.
 */
private val nativeBodyMedium = regularBaseStyle.merge(
  TextStyle(
    color = Color.White,
    fontSize = 10.sp,
    lineHeight = 11.sp,
  )
)
/**
 * The text column sits 16dp in from the box's padded edge and spans 175dp, so it ends at 191dp.
 */
private val textWidth = 175.dp
private val textPadding = 24.dp
/**
 * Start padding of the scrolling row, and also passed to the text layer. It keeps the first cell
 * at 200dp, 9dp past the text column's right edge at 191dp.
 */
private val gameLeftPadding = 200.dp

/**
 * Shows a five-game card for the scrolling branch and a one-game card for the single-cell branch.
 */
@Composable
@Preview
fun PPWRestrictedCasinoCreditsCardPreview() {
  Column {
    PPWRestrictedCasinoCreditsCard(
      freeCreditGames = listOf(
        PPWCasinoCreditGame("1", 5.0,"", null),
        PPWCasinoCreditGame("1", 10.0,"", null),
        PPWCasinoCreditGame("1", 15.0,"", null),
        PPWCasinoCreditGame("1", 15.0,"", null),
        PPWCasinoCreditGame("1", 15.0,"", null),
      ),
      backgroundImageSource = "https://casino.example/static/ppw/casino-game-credits-native-v2-background.png",
      onGameCellTapped = { _, _ ->
      }
    )
    Spacer(modifier = Modifier.height(20.dp))
    PPWRestrictedCasinoCreditsCard(
      freeCreditGames = listOf(
        PPWCasinoCreditGame("1", 5.0,"", null),
      ),
      backgroundImageSource = "https://casino.example/static/ppw/casino-game-credits-native-v2-background.png",
      onGameCellTapped = { _, _ ->
      }
    )
  }
}

@Composable
fun PPWRestrictedCasinoCreditsCard(
  modifier: Modifier = Modifier,
  model: PPWRestrictedCasinoCreditsCardViewModel = hiltViewModel(),
  lobbyDispatch: ((Action) -> Unit)? = null,
  index: Int = 0,
  launchTrackingProps: MutableMap<String, Any>
) {
  // Collects store state only while the lifecycle is at least started, and recomposes on each new
  // state.
  val state by model.store.stateFlow.collectAsStateWithLifecycle()
  // This mutates the caller's map in place, so each tap overwrites "Rank" and the action carries
  // that same map instance.
  PPWRestrictedCasinoCreditsCard(
    freeCreditGames = state.games,
    backgroundImageSource = state.backgroundImageSource,
    onGameCellTapped = { gameGuid, rank ->
      launchTrackingProps["Rank"] = rank
      model.store.dispatch(
        PPWRestrictedCasinoCreditsCardActions.ClickGameIcon(
          gameGuid,
          launchTrackingProps
        )
      )
    },
    modifier = modifier
  )
}

@Composable
fun PPWRestrictedCasinoCreditsCard(
  freeCreditGames: List<PPWCasinoCreditGame>,
  backgroundImageSource: String,
  onGameCellTapped: (String, Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The card-level click handler does nothing, so only the game cells react to taps.
  PPWCard(modifier = modifier, backgroundImageSource = backgroundImageSource, onCardClicked = { }) {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color.Transparent)
        .padding(horizontal = 3.dp)
    ) {
      // Remembered at this level so the row and the text layer share one instance. In the one-game
      // and empty cases nothing scrolls it, so it stays at zero.
      val scrollState = rememberScrollState()
      Column(
        modifier = Modifier
          .padding(start = 16.dp)
          .width(textWidth)
          .fillMaxHeight()
          // The title layer follows the scroll position of the games row
          .graphicsLayer {
            // Converts both paddings to pixels with the layer's density. It hands over the layer
            // scope so that function can set the column's draw properties from the current scroll
            // offset.
            restrictedCasinoCreditsTextLayer(
              scrollState,
              gameLeftPadding.toPx(),
              textPadding.toPx(),
              this
            )
          },
        verticalArrangement = Arrangement.Center,
      ) {
        Text(
          text = stringResource(id = R.string.ppw_casino_credits_title),
          style = nativeHeaderMedium
        )
        Text(
          text = stringResource(R.string.ppw_casino_credits_description),
          style = nativeBodyMedium
        )
      }

      when {
        // Only lists of two or more scroll. The 200dp start padding scrolls with the content, so
        // cells move left over the text area.
        freeCreditGames.size > 1 -> {
          Row(
            modifier = Modifier
              .horizontalScroll(scrollState)
              .align(Alignment.CenterEnd)
              .padding(
                start = gameLeftPadding,
                end = 16.dp
              ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            // The zero-based list index is reported as the rank. For example, a tap on the third
            // cell sends 2.
            freeCreditGames.forEachIndexed { i, game ->
              GameCellWithoutJackpotBanner(
                game.guid,
                { onGameCellTapped(game.guid, i) },
                { },
                subtitle = formatTruncatedCurrency(game.freeCreditAmount, "%s"),
              )
            }
          }
        }

        // Exactly one game is a plain end-aligned cell with rank 0 and no scroller. An empty list
        // falls through to the empty else branch and shows only the text.
        freeCreditGames.size == 1 -> {
          freeCreditGames.first().let { game ->
            GameCellWithoutJackpotBanner(
              game.guid,
              { onGameCellTapped(game.guid, 0) },
              { },
              modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp),
              subtitle = formatTruncatedCurrency(game.freeCreditAmount, "%s"),
            )
          }
        }

        else -> {

        }
      }
    }
  }
}
