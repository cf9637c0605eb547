package com.jalvolia.xit.gaming.casino.ui.widgets.featuredGameWidget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.ui.common.GameCell
import com.jalvolia.xit.gaming.casino.ui.common.ImageType
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import androidx.compose.ui.graphics.Color

private val titleTextStyle = TextStyle(
    color = Color.White,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Start,
    lineHeight = 28.sp
)

/**
 * Used to display a featured game to the user. Layout is as follows: title, and game tile.
 *
 * @param dynamicCategoriesId the dynamic category id you want to fetch for the featured
 * category
 * @param gameTileClicked callback to be called when tile is clicked, argument is game guid of tile
 * @param launchInfoModal callback that is invoked when an info button is clicked, the argument is the
 * game guid
 */
@Composable
fun FeaturedGameWidget(
    dynamicCategoriesId: String?,
    modifier: Modifier = Modifier,
    gameTileClicked: (String) -> Unit = {},
    launchInfoModal: (String) -> Unit = {}
) {
    val gameDataStore = LocalGameDataStore
    // One remembered scope backs both selections and survives recomposition.
    val scope = rememberCoroutineScope()

    // This is null when dynamicCategoriesId is null or has no entry in the map. The game selection
    // below reads this value, so it must be declared first.
    val featuredCategory by rememberSelectedState(gameDataStore, { state ->
        dynamicCategoriesId?.let { state.categoryIdToCategory[it] }
    }, scope)
    // The featured game is the first game of the category
    val gameToDisplay = rememberSelectedState(gameDataStore, { state ->
        featuredCategory?.gameGuids?.firstOrNull()?.let { gameGuid ->
            state.gameGuidToGameMap[gameGuid]
        }
    }, scope).value

    // Nothing is drawn when no game resolves: a null category id, an unknown category, an empty
    // guid list, or a first guid missing from the game map.
    gameToDisplay?.let { game ->
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 8dp bottom padding separates the title from the tile.
            Text(
                text = stringResource(R.string.featured_game_title),
                style = titleTextStyle,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            // Both callbacks receive the guid of the game this cell shows.
            GameCell(
                guid = game.guid,
                onClick = {
                    gameTileClicked(game.guid)
                },
                onInfoClick = {
                    launchInfoModal(game.guid)
                },
                modifier = Modifier.fillMaxWidth(),
                true,
                128.dp,
                contentScale = ContentScale.Crop,
                imageType = ImageType.FEATURED
            )
        }
    }
}
