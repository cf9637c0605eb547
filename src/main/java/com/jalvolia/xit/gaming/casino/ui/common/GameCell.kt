/*
 * Renders lobby game tiles and the small pills and banners drawn on them. GameCell and
 * GameCellWithoutJackpotBanner both look up the game by guid in the game data store and pass it to
 * the private GameCellTile. GameCellTile reads its own flags and stacks the image, badges, NEW
 * banner, live title and info button. Only GameCell works out a jackpot amount; when there is one,
 * or an empty banner is requested, it adds a gold strip below the tile and squares off the tile's
 * bottom corners so the two join. Sizes at or below 1dp make a cell fill its width and keep the
 * tile square.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.Images
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage

/**
 * Gold used for jackpot labels and the border of tiles whose game has a jackpot.
 */
val JACKPOT_LABEL_COLOR: Color = Color(0xFFF3C94B)

/**
 * Background of the small pills drawn over a tile (must-hit, casino credits, live).
 */
val BADGE_COLOR: Color = Color(0xCC000000)

/**
 * Default for both the width and the height of a cell.
 */
private val DEFAULT_CELL_SIZE: Dp = 108.dp
/**
 * Shared by the tile shape and the bottom corners of the jackpot banner, so the two outlines match
 * where they meet.
 */
private val TILE_CORNER_RADIUS: Dp = 8.dp
private val LIVE_BADGE_COLOR: Color = Color(0xFFE5322D)
private val NEW_GAME_BANNER_COLOR: Color = Color(0xFF53D337)

/**
 * Used by the LIVE pill and the casino credits pill.
 */
private val badgeTextStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 8.sp,
    lineHeight = 14.sp,
    fontWeight = FontWeight.Bold,
)

/**
 * Used by the jackpot banner amount and the NEW corner banner.
 */
private val bannerTextStyle: TextStyle = TextStyle(
    color = Color.Black,
    fontSize = 10.sp,
    lineHeight = 12.sp,
    fontWeight = FontWeight.Bold,
)

/**
 * Used by the subtitle under a tile and by the live dealer title over the image.
 */
private val subtitleTextStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 10.sp,
    lineHeight = 12.sp,
)

/**
 * A lobby game tile: the game's image (animated when the flag is on), its badges and, under it, a
 * jackpot banner when the game belongs to a JalvoLia or provider jackpot. The game, its jackpot,
 * its credits and the flags come from the game data, multi-jackpot and casino spins stores of the
 * composition.
 */
@Composable
fun GameCell(
    guid: String,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    showMoreInfoIcon: Boolean = false,
    height: Dp = DEFAULT_CELL_SIZE,
    width: Dp = DEFAULT_CELL_SIZE,
    isNewGame: Boolean = false,
    showBadges: Boolean = true,
    imageType: ImageType = ImageType.SQUARE,
    contentScale: ContentScale = ContentScale.Crop,
    isMiniGameTile: Boolean = false,
    isTallTile: Boolean = false,
    isLiveDealer: Boolean = false,
    removeFree: Boolean = false,
    showEmptyBanner: Boolean = false,
    stopAnimation: Boolean = false,
    jumbo: Boolean = false,
) {
    // The scope is remembered once per composition and shared by the selections below.
    val scope = rememberCoroutineScope()
    // A guid missing from the map gives null, so the tile gets no image model and no name.
    val game by rememberSelectedState(LocalGameDataStore, { state -> state.gameGuidToGameMap[guid] }, scope)
    // The top pot's amount is selected with the jackpot: a pot-amount event sets it on the cached pot in place, so
    // the jackpot alone stays equal to itself and the tile would not recompose.
    val jackpot by rememberSelectedState(LocalGameDataStore, { state ->
        state.jpIdToJalvoLiaJackpotMap[state.gameGuidToGameMap[guid]?.jalvoLiaJackpotID ?: ""]
            ?.let { it to it.pots?.maxOfOrNull { pot -> pot.amount?.toDouble() ?: 0.0 } }
    }, scope)
    // This flag comes from a different store than the game and the jackpot.
    val isMultiJackpotEnabled by rememberSelectedState(LocalMultiJackpotStore, GameCellIsMultiJackpotEnabled, scope)

    // With multi-jackpot on, jackpots are shown by the jackpot widgets, not on the tile.
    val jackpotAmount: String? = when {
        // This case wins even when the game has a jackpot, so such tiles get no amount and,
        // without showEmptyBanner, no banner.
        isMultiJackpotEnabled || isMiniGameTile -> null
        // Pot amounts are compared as doubles, with a null amount counted as 0.0. For example,
        // pots of 500 and 12000 format 12000.0. A jackpot with null or no pots gives null here,
        // and the provider branch is not tried.
        jackpot != null -> jackpot?.second?.let { formatFullNumberCurrency(it) }
        // Reached only when no JalvoLia jackpot was found. A default amount shows the short
        // default text, falling back to the long one; otherwise the provider's amount is
        // formatted. A null isDefaultAmount counts as not default.
        game?.providerJackpot != null -> game?.providerJackpot?.let { provider ->
            if (provider.isDefaultAmount == true) provider.defaultDisplayValueShort ?: provider.defaultDisplayValue
            else provider.amount?.let { formatFullNumberCurrency(it) }
        }
        else -> null
    }
    // showEmptyBanner draws the gold strip with no text, at the same height as a banner that has
    // an amount.
    val hasBanner = jackpotAmount != null || showEmptyBanner

    // The width goes on the column so the tile and the banner share it.
    Column(modifier = modifier.cellWidth(width)) {
        // isTallTile overrides the imageType argument. The gold border follows the amount, not
        // showEmptyBanner.
        GameCellTile(
            guid = guid,
            game = game,
            onClick = onClick,
            onInfoClick = onInfoClick,
            showMoreInfoIcon = showMoreInfoIcon,
            height = height,
            isNewGame = isNewGame,
            showBadges = showBadges,
            imageType = if (isTallTile) ImageType.TALLTILE else imageType,
            contentScale = contentScale,
            isLiveDealer = isLiveDealer,
            removeFree = removeFree,
            stopAnimation = stopAnimation,
            hasJackpot = jackpotAmount != null,
            roundBottom = !hasBanner,
        )
        // The banner's rounded bottom plus the tile's top-only rounding together give one rounded
        // outline.
        if (hasBanner) {
            // jumbo cells get a 24dp strip instead of 20dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (jumbo) 24.dp else 20.dp)
                    .clip(RoundedCornerShape(bottomStart = TILE_CORNER_RADIUS, bottomEnd = TILE_CORNER_RADIUS))
                    .background(JACKPOT_LABEL_COLOR),
                contentAlignment = Alignment.Center
            ) {
                // Long amounts are cut to one line with an ellipsis.
                jackpotAmount?.let {
                    Text(text = it, style = bannerTextStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/**
 * The same tile as [GameCell] without the jackpot banner, with an optional line of text under it
 * (for example the casino credits a game can be played with).
 */
@Composable
fun GameCellWithoutJackpotBanner(
    guid: String,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    showMoreInfoIcon: Boolean = false,
    height: Dp = DEFAULT_CELL_SIZE,
    width: Dp = DEFAULT_CELL_SIZE,
    subtitle: String? = null,
    isNewGame: Boolean = false,
    showBadges: Boolean = true,
    imageType: ImageType = ImageType.SQUARE,
    isSelected: Boolean = false,
) {
    // Only the game is selected here; no jackpot or multi-jackpot state is read.
    val scope = rememberCoroutineScope()
    val game by rememberSelectedState(LocalGameDataStore, { state -> state.gameGuidToGameMap[guid] }, scope)
    // Centring keeps a subtitle narrower than the tile in the middle.
    Column(modifier = modifier.cellWidth(width), horizontalAlignment = Alignment.CenterHorizontally) {
        // isSelected is passed as hasJackpot, so a selected cell gets the gold border. The bottom
        // is always rounded because no banner follows.
        GameCellTile(
            guid = guid,
            game = game,
            onClick = onClick,
            onInfoClick = onInfoClick,
            showMoreInfoIcon = showMoreInfoIcon,
            height = height,
            isNewGame = isNewGame,
            showBadges = showBadges,
            imageType = imageType,
            contentScale = ContentScale.Crop,
            isLiveDealer = false,
            removeFree = false,
            stopAnimation = false,
            hasJackpot = isSelected,
            roundBottom = true,
        )
        // A null subtitle adds nothing below the tile.
        subtitle?.let {
            Text(
                text = it,
                style = subtitleTextStyle,
                maxLines = 1,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

/**
 * Draws one tile inside a clipped box. Box children are drawn in order: image first, then the
 * badge row top-start, NEW banner top-end, live title bottom-start and info button bottom-end, so
 * later ones sit above the image.
 */
@Composable
private fun GameCellTile(
    guid: String,
    game: Game?,
    onClick: () -> Unit,
    onInfoClick: () -> Unit,
    showMoreInfoIcon: Boolean,
    height: Dp,
    isNewGame: Boolean,
    showBadges: Boolean,
    imageType: ImageType,
    contentScale: ContentScale,
    isLiveDealer: Boolean,
    removeFree: Boolean,
    stopAnimation: Boolean,
    hasJackpot: Boolean,
    roundBottom: Boolean,
) {
    // Both flags are read here, so every caller's tile follows the same animated-tile and
    // live-title settings.
    val scope = rememberCoroutineScope()
    val isAnimatedTileEnabled by rememberSelectedState(LocalGameDataStore, GameCellIsAnimatedTileEnabled, scope)
    val isLiveDealerGameTitleEnabled by rememberSelectedState(LocalGameDataStore, GameCellIsLiveDealerGameTitleEnabled, scope)
    // True only when this guid is in the casino spins store's set.
    val hasCasinoSpins by rememberSelectedState(LocalCasinoSpinsStore, { state -> state.gameIdsWithCasinoSpins.contains(guid) }, scope)
    // Remembered so the clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    // With a banner below, only the top corners are rounded.
    val shape = if (roundBottom) RoundedCornerShape(TILE_CORNER_RADIUS)
    else RoundedCornerShape(topStart = TILE_CORNER_RADIUS, topEnd = TILE_CORNER_RADIUS)
    // Null credit amounts count as 0.0. For example, 2.5 restricted and 1.0 unrestricted give 3.5.
    val freeCredits = (game?.restrictedCasinoCreditAmount ?: 0.0) + (game?.unrestrictedCasinoCreditAmount ?: 0.0)
    // Needs all three: the caller's live dealer flag, the store flag and a loaded game.
    val showLiveTitle = isLiveDealer && isLiveDealerGameTitleEnabled && game != null

    // Clipping comes before the border and background, so both follow the rounded shape. A null
    // indication means a tap shows no ripple.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .let { if (height > UNSPECIFIED_SIZE) it.height(height) else it.aspectRatio(1f) }
            .clip(shape)
            .let { if (hasJackpot) it.border(1.dp, JACKPOT_LABEL_COLOR, shape) else it }
            .background(Grey900)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    ) {
        // The image model is null while the game is unknown; the extra draw step is added only
        // when the live title will be shown.
        RemoteImage(
            model = game?.images?.imageFor(imageType, isAnimatedTileEnabled),
            modifier = Modifier
                .fillMaxSize()
                .let { if (showLiveTitle) it.drawWithCache(GameCellPrivateDrawWithCache) else it },
            contentScale = contentScale,
            contentDescription = game?.name,
            placeholder = ColorPainter(Grey900),
            stopAnimation = stopAnimation,
            isAnimationStoppable = true,
        )
        if (showBadges) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Either the caller's flag or the game's own live dealer check shows the LIVE
                // pill.
                if (isLiveDealer || game?.isLiveDealerGame() == true) LiveGames()
                if (hasCasinoSpins) CasinoSpins()
                // Formatted with one decimal in the default locale, so 3.456 shows as 3.5. A zero
                // total shows no pill.
                if (!removeFree && freeCredits > 0.0) {
                    CasinoListViewFreeCreditsAmount(String.format("%.1f", freeCredits))
                }
            }
        }
        // Its top-end corner is clipped by the tile's rounded shape.
        if (isNewGame) {
            NewGameBanner(Modifier.align(Alignment.TopEnd))
        }
        // A null name falls back to an empty string, although showLiveTitle already requires a
        // game.
        if (showLiveTitle) {
            Text(
                text = game?.name.orEmpty(),
                style = subtitleTextStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(6.dp)
            )
        }
        // Tapping it calls onInfoClick, not the tile's onClick.
        if (showMoreInfoIcon) {
            InfoButton(
                modifier = Modifier
                    .padding(6.dp)
                    .size(16.dp)
                    .align(Alignment.BottomEnd),
                onClick = onInfoClick,
            )
        }
    }
}

/**
 * Callers that size the cell through [Modifier] pass 0dp or 1dp: the cell then fills the width
 * it is given, and the tile is square.
 */
private val UNSPECIFIED_SIZE: Dp = 1.dp

/**
 * For example, 108dp gives a fixed 108dp width, while 0dp or 1dp gives fillMaxWidth.
 */
private fun Modifier.cellWidth(width: Dp): Modifier = if (width > UNSPECIFIED_SIZE) width(width) else fillMaxWidth()

/**
 * The image a tile of this type shows; the animated variant only when animated tiles are on and
 * one exists. Missing variants fall back to the square image.
 */
private fun Images.imageFor(imageType: ImageType, animated: Boolean): String? = when (imageType) {
    // The animated variant is skipped when the flag is off, even if it exists.
    ImageType.SQUARE -> (if (animated) animatedSquare else null) ?: square
    // With animation off, the order is featuredGameV2, then featured, then square.
    ImageType.FEATURED -> (if (animated) animatedFeaturedGameV2 else null) ?: featuredGameV2 ?: featured ?: square
    // Landscape tiles ignore the animated flag.
    ImageType.LANDSCAPE -> landscapeTile ?: featured ?: square
    // A tall tile with no tall image shows the square one.
    ImageType.TALLTILE -> (if (animated) animatedTallTile else null) ?: tallTile ?: square
}

/**
 * Red "LIVE" pill of live dealer games.
 */
@Composable
fun LiveGames(modifier: Modifier = Modifier) {
    // Clipping before the background rounds the red fill into a pill; the padding then sits inside
    // it.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(16.dp)
            .background(LIVE_BADGE_COLOR)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Decorative icon, so it has no content description.
        Image(painter = painterResource(R.drawable.live_in_game), contentDescription = null, modifier = Modifier.size(10.dp))
        Text(text = "LIVE", style = badgeTextStyle)
    }
}

/**
 * Badge of games the player holds casino spins for.
 */
@Composable
fun CasinoSpins(modifier: Modifier = Modifier) {
    // Sized to 16dp, the same height as the other pills in the badge row.
    Image(
        painter = casinospinsCellPromotionImage(),
        contentDescription = "Free Credits Promotion",
        modifier = modifier.size(16.dp)
    )
}

/**
 * Exposed so other code can draw the same casino spins icon.
 */
@Composable
fun casinospinsCellPromotionImage(): Painter = painterResource(R.drawable.free_credits_icon)

/**
 * Pill with the casino credits a game can be played with.
 */
@Composable
fun CasinoListViewFreeCreditsAmount(amount: String, modifier: Modifier = Modifier) {
    // Same pill layout as LiveGames, with the translucent badge background.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .height(16.dp)
            .background(BADGE_COLOR)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Image(painter = painterResource(R.drawable.casino_credits_model_icon), contentDescription = null, modifier = Modifier.size(10.dp))
        // The dollar sign is prefixed to the already formatted amount, so "3.5" shows as "$3.5".
        Text(text = "$".plus(amount), style = badgeTextStyle)
    }
}

/**
 * Delegates with isGridCell set to false.
 */
@Composable
fun FeatureIconMustHitByTime(modifier: Modifier = Modifier) {
    MustHitByTime(modifier = modifier, isGridCell = false)
}

/**
 * Delegates with isGridCell set to false.
 */
@Composable
fun FeatureIconMustHitByAmount(modifier: Modifier = Modifier) {
    MustHitByAmount(modifier = modifier, isGridCell = false)
}

/**
 * Green "NEW" corner banner of games recently added to the lobby.
 */
@Composable
fun NewGameBanner(modifier: Modifier = Modifier) {
    // Only the bottom-start corner is rounded, since the tile's own clip shapes the top-end
    // corner.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(bottomStart = 6.dp))
            .background(NEW_GAME_BANNER_COLOR)
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(text = "NEW", style = bannerTextStyle)
    }
}

/**
 * Casino credits badge of a list row; [amount] is already formatted.
 */
@Composable
fun FreeCasinoCredits(amount: String, modifier: Modifier = Modifier) {
    // Same pill as CasinoListViewFreeCreditsAmount.
    CasinoListViewFreeCreditsAmount(amount, modifier)
}
