/*
 * Renders a featured-jackpot card: a header with an optional "view all" link, a background image
 * with the pot amount and wager text on top, and a carousel of mini game tiles.
 * FeaturedJackpotWidget reads a feature flag from LocalMultiJackpotStore and picks one of two
 * adapters. Each adapter reads its jackpot from a different store, derives the amount, must-hit
 * value, contribution and opt-in flags, and passes them to one shared base composable. The base
 * reads page paths and game lists from LocalGameDataStore and LocalCasinoLobbyStore and turns taps
 * into dispatched CasinoLobbyActions. The stores come from ancestors through composition locals,
 * as the preview shows for the lobby store.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets.featuredJackpotWidget

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.viewmodels.CasinoLobbyViewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.marketingplatformsdk.core.presentation.RemoteImage
import com.jalvolia.util.unwrap
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.common.HorizontalCarousel
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.util.JackpotPotAmountHelper
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoLobbyViewModelCompat
import com.jalvolia.xit.gaming.core.isTablet
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey700
import com.jalvolia.xit.gaming.core.theme.Grey800
import com.jalvolia.xit.gaming.core.theme.Yellow400
import java.util.UUID
import com.jalvolia.xit.gaming.core.R as CoreR

/**
 * Public entry point; maxGameCount caps how many mini game tiles the carousel shows, and
 * trackingParams is only forwarded into the analytics of mini tile taps.
 */
@Composable
fun FeaturedJackpotWidget(
    jackpotId: String,
    rank: Int,
    categoryId: String,
    jackpotWidgetType: FeaturedJackpotWidgetType = FeaturedJackpotWidgetType.SINGLE_LEVEL,
    trackingParams: Map<String, Any>? = null,
    maxGameCount: Int = 10
) {
    val coroutineScope = rememberCoroutineScope()
    // The flag is read as selected state, so when the store changes it, this recomposes and swaps
    // to the other adapter, dropping the state of the one that leaves composition.
    val isMultiJackpotsEnabled by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.isFeatureEnabled },
        coroutineScope
    )

    // Both branches get identical arguments; they differ only in which store and jackpot model
    // they read.
    if (isMultiJackpotsEnabled) {
        MultiJackpotFeaturedJackpotWidget(jackpotId, rank, categoryId, jackpotWidgetType, trackingParams, maxGameCount)
    } else {
        SingleJackpotFeaturedJackpotWidget(jackpotId, rank, categoryId, jackpotWidgetType, trackingParams, maxGameCount)
    }
}

@Composable
private fun SingleJackpotFeaturedJackpotWidget(
    jackpotId: String,
    rank: Int,
    categoryId: String,
    type: FeaturedJackpotWidgetType,
    trackingParams: Map<String, Any>?,
    maxGameCount: Int
) {
    val coroutineScope = rememberCoroutineScope()
    // Null when the map has no entry for jackpotId; every later value then falls back to 0.0 or
    // false rather than failing.
    val jackpot by rememberSelectedState(
        LocalGameDataStore,
        { it.jpIdToJalvoLiaJackpotMap[jackpotId] },
        coroutineScope
    )
    // The selector uses the jackpot read just above together with the store's displayed pot index
    // counter, so the formatted amount is recomputed whenever that counter changes in the store.
    val jpJalvoLiaJackPot by rememberSelectedState(
        LocalGameDataStore,
        { JackpotPotAmountHelper.getFormattedPotAmount(jackpot, it.currentDisplayedJpPotIndexCounter) },
        coroutineScope
    )
    // Takes the first pot that has a must-hit amount; for pots with null, 5000.0 and 8000.0 it
    // yields 5000.0. No jackpot, no pots or none set gives 0.0, which later picks the plain opt-in
    // text instead of the must-hit text.
    val mustHitByRawValue = jackpot?.pots?.firstOrNull { it.mustHitByAmount != null }?.mustHitByAmount ?: 0.0
    // With no jackpot or no contribution value this formats 0.0, so the wager line still has a
    // number to show.
    val totalOptedInAmount: String = formatFullNumberCurrency(jackpot?.contributionValue ?: 0.0)
    val jackpotAmount = jpJalvoLiaJackPot
    // Comparing with true turns a missing jackpot into false, which hides the wager text and
    // routes mini tile taps to the info modal.
    val isPCJackpot = jackpot?.isPlayerContributedJackpot() == true
    val isOptedIn = jackpot?.userOptStatus == PCJPOptStatus.OptedIn

    FeaturedJackpotWidgetBase(
        jackpotId = jackpotId,
        rank = rank,
        categoryId = categoryId,
        type = type,
        trackingParams = trackingParams,
        maxGameCount = maxGameCount,
        jackpotAmount = jackpotAmount,
        wagerAmount = totalOptedInAmount,
        mustHitByRawValue = mustHitByRawValue,
        isPCJackpot = isPCJackpot,
        isOptedIn = isOptedIn
    )
}

@Composable
private fun MultiJackpotFeaturedJackpotWidget(
    jackpotId: String,
    rank: Int,
    categoryId: String,
    type: FeaturedJackpotWidgetType,
    trackingParams: Map<String, Any>?,
    maxGameCount: Int
) {
    val coroutineScope = rememberCoroutineScope()
    // Same derivation as the single-jackpot adapter, but the multi-jackpot model exposes the
    // player-contributed flag as a property and uses JackpotV2OptStatus for opt-in.
    val jackpot by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.jackpotMap[jackpotId] },
        coroutineScope
    )
    val jpJalvoLiaJackPot by rememberSelectedState(
        LocalMultiJackpotStore,
        { JackpotPotAmountHelper.getFormattedPotAmountV2(jackpot, it.currentDisplayedJpPotIndexCounter) },
        coroutineScope
    )
    val mustHitByRawValue = jackpot?.pots?.firstOrNull { it.mustHitByAmount != null }?.mustHitByAmount ?: 0.0
    val totalOptedInAmount: String = formatFullNumberCurrency(jackpot?.contributionValue ?: 0.0)
    val jackpotAmount = jpJalvoLiaJackPot
    val isPCJackpot = jackpot?.isPlayerContributedJackpot == true
    val isOptedIn = jackpot?.optStatus == JackpotV2OptStatus.OptedIn

    FeaturedJackpotWidgetBase(
        jackpotId = jackpotId,
        rank = rank,
        categoryId = categoryId,
        type = type,
        trackingParams = trackingParams,
        maxGameCount = maxGameCount,
        jackpotAmount = jackpotAmount,
        wagerAmount = totalOptedInAmount,
        mustHitByRawValue = mustHitByRawValue,
        isPCJackpot = isPCJackpot,
        isOptedIn = isOptedIn
    )
}

/**
 * Shared layout and tap handling; all jackpot-specific values arrive already derived, so this
 * function reads only page paths, game lists and view model data itself.
 */
@Composable
private fun FeaturedJackpotWidgetBase(
    jackpotId: String,
    rank: Int,
    categoryId: String,
    type: FeaturedJackpotWidgetType,
    trackingParams: Map<String, Any>?,
    maxGameCount: Int,
    jackpotAmount: String,
    wagerAmount: String,
    mustHitByRawValue: Double,
    isPCJackpot: Boolean,
    isOptedIn: Boolean
) {
    val coroutineScope = rememberCoroutineScope()
    val dispatch = rememberDispatch(LocalCasinoLobbyStore)

    // Copied once per composition; each mini tile dispatch converts it back with toMap so the
    // action gets its own read-only map, and a null input stays null.
    val trackingParamsMutable = trackingParams?.toMutableMap()

    // Falls back to an empty string when the category has no featured page path.
    val pagePath by rememberSelectedState(
        LocalGameDataStore,
        { it.featuredJackpotPagePaths[categoryId] ?: "" },
        coroutineScope
    )
    // The link shows only when the lobby knows this page path and it is not the page currently
    // selected, so it hides once the user is already on that page.
    val isFeaturedJPViewAllShown by rememberSelectedState(
        LocalCasinoLobbyStore,
        { it.pagePathsMap.containsKey(pagePath) && it.pageList[it.selectedPageIndex].path != pagePath },
        coroutineScope
    )

    val mustHitByAmount = formatFullNumberCurrency(mustHitByRawValue)

    val isTablet = isTablet()
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Passes LocalContext.current.unwrap() as the ViewModelStoreOwner, so the view model comes
    // from that owner's store rather than the nearest composition owner.
    val casinoLobbyViewModel: CasinoLobbyViewModelCompat =
        hiltViewModel<CasinoLobbyViewModel>(LocalContext.current.unwrap())
    // Joins the base URL and the image path by plain concatenation, with no separator added; the
    // path depends on widget type, tablet and orientation.
    val imageUrl = casinoLobbyViewModel.let {
        it.domainProvider.baseUrl +
            it.imageProvider.featuredJackpotWidgetBackground(type, isTablet, isLandscape)
    }

    // Two-level lookup, category then jackpot; null when either level is missing, in which case no
    // games are collected and the carousel is empty.
    val gameGuidsForThisJackpot by rememberSelectedState(
        LocalGameDataStore,
        { it.dynamicCategoryAndJackpotIdToGameIds[categoryId]?.get(jackpotId) },
        coroutineScope
    )

    // Rebuilt from scratch on every recomposition, so the tap lambdas below always capture the
    // list from the latest pass.
    val gameList = mutableListOf<Game>()

    // Collect the known games of this jackpot, at most maxGameCount of them
    gameGuidsForThisJackpot?.let { gameGuids ->
        for (gameGuid in gameGuids) {
            // One selected-state subscription per visited guid; a guid missing from
            // gameGuidToGameMap gives null, is skipped, and does not count toward the cap.
            val game by rememberSelectedState(
                LocalGameDataStore,
                { state -> state.gameGuidToGameMap[gameGuid] },
                coroutineScope
            )
            game?.let {
                gameList.add(it)
            }

            // With maxGameCount 10 and 15 guids where the third is unknown, the loop stops after
            // the eleventh guid with 10 games. Because the test is equality, a maxGameCount of 0
            // or less never stops the loop and every known game is collected.
            if (gameList.size == maxGameCount) {
                break
            }
        }
    }

    // A banner tap sends the rank, ids and the collected Game list, which holds only games found
    // in the store.
    val onClickFeaturedJackpotTile: () -> Unit = {
        dispatch(
            CasinoLobbyActions.FeaturedJPBannerTapped(
                rank,
                jackpotId,
                categoryId,
                gameList
            )
        )
    }

    // The index is the tile's position in the carousel. An opted-in player-contributed jackpot
    // launches the game directly; every other case, including a missing jackpot, opens the game
    // info modal.
    val onClickMiniGameTile = { gameGuid: String, index: Int ->
        if (isPCJackpot && isOptedIn) {
            // A fresh UUID is generated on each tap, so two taps on the same tile carry different
            // launch instance ids.
            dispatch(
                CasinoLobbyActions.OnGameClicked(
                    gameGuid,
                    rank,
                    index,
                    "Game info modal from [Featured Jackpot - game cell area tapped]",
                    analyticsProperties = trackingParamsMutable?.toMap(),
                    gameLaunchInstanceGuid = UUID.randomUUID().toString()
                )
            )
        } else {
            dispatch(
                CasinoLobbyActions.LaunchGameInfoModal(
                    gameGuid,
                    index,
                    "Game info modal from [Featured Jackpot - game cell area tapped] - opt-in and play button tapped",
                    analyticsProperties = trackingParamsMutable?.toMap()
                )
            )
        }
    }

    // Header row first, then the rounded card holding the image area and the carousel.
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.featured_jackpots),
                style = TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold),
            )
            // Depends on the page path check above; tapping dispatches the category so the lobby
            // can open the full list.
            if (isFeaturedJPViewAllShown) {
                Text(
                    text = stringResource(R.string.view_all),
                    modifier = Modifier
                        .clickable {
                            dispatch(CasinoLobbyActions.FeaturedJPViewAllTapped(categoryId))
                        },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp
                    ),
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Grey800)
        ) {
            // Height is 266dp on a tablet in landscape, 224dp on a tablet in portrait and 184dp on
            // a phone. The overlay sits bottom centre on phones and bottom end on tablets.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        if (isTablet && isLandscape) 266.dp else if (isTablet) 224.dp else 184.dp
                    )
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = if (!isTablet) Alignment.BottomCenter else Alignment.BottomEnd
            ) {
                // The image fills the box and takes banner taps; a load failure is only logged,
                // leaving the Grey700 placeholder visible.
                RemoteImage(
                    model = imageUrl,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = onClickFeaturedJackpotTile),
                    contentScale = ContentScale.Crop,
                    placeholder = ColorPainter(Grey700),
                    onError = {
                        DkLog.e("RemoteImageError", "Unable to load jackpot widget background: $it")
                    }
                )
                // End padding is 112dp on a landscape tablet, 10dp on a portrait tablet and 0dp on
                // a phone; bottom padding is 56dp, 46dp and 16dp in the same order.
                Column(
                    modifier = Modifier.padding(
                        end = if (isTablet && isLandscape) 112.dp else if (!isTablet) 0.dp else 10.dp,
                        bottom = if (isTablet && isLandscape) 56.dp else if (!isTablet) 16.dp else 46.dp
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Font size is 20sp on a phone, 40sp on a portrait tablet and 48sp on a
                    // landscape tablet.
                    Text(
                        text = jackpotAmount,
                        modifier = Modifier
                            .background(Grey800, RoundedCornerShape(if (isTablet) 24.dp else 8.dp))
                            .padding(horizontal = if (isTablet) 48.dp else 16.dp, vertical = 2.dp),
                        color = Yellow400,
                        fontSize = if (!isTablet) 20.sp else if (!isLandscape) 40.sp else 48.sp,
                        fontFamily = FontFamily(Font(CoreR.font.inter_extrabold)),
                        textAlign = TextAlign.Center
                    )
                    // Only a positive must-hit value picks the two-argument string; 0.0, the
                    // fallback, picks the opt-in string.
                    val wagerAmountText = if (mustHitByRawValue > 0) {
                        stringResource(R.string.wager_amount_must_hit_by, wagerAmount, mustHitByAmount)
                    } else {
                        stringResource(R.string.wager_amount_opt_in_jp, wagerAmount)
                    }
                    // Alpha 0 hides the text on non player-contributed jackpots while keeping its
                    // space in the layout, so the overlay sits at the same height for both kinds.
                    Text(
                        text = wagerAmountText,
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = if (isTablet) 16.dp else 8.dp,
                                end = 16.dp,
                                bottom = if (isTablet && isLandscape) 16.dp else 0.dp
                            )
                            .alpha(if (isPCJackpot) 1f else 0f),
                        color = if (isTablet) Color.White else Grey800,
                        fontSize = if (isTablet) 16.sp else 8.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Receives guids only for games found in the store, in collection order, so tile
            // indices match positions in gameList.
            MiniGameCarousel(gameGuids = gameList.map { it.guid }, onClickMiniGameTile = onClickMiniGameTile)
        }
    }
}

/**
 * Uses a fixed jackpot id and category and provides only the lobby store through StoreProvider.
 */
@Preview
@Composable
fun FeaturedJackpotWidgetPreview() {
    val casinoLobbyVM: CasinoLobbyViewModel = hiltViewModel()
    StoreProvider(
        key = LocalCasinoLobbyStore,
        store = (casinoLobbyVM as CasinoLobbyViewModelCompat).store
    ) {
        FeaturedJackpotWidget(
            jackpotId = "573101814",
            rank = 0,
            categoryId = "bc95e785-9b8a-4d4c-aa52-a78d2331405b"
        )
    }
}

/**
 * Wraps HorizontalCarousel in mini tile mode with an empty title, no tracking properties and an
 * info icon handler that does nothing; padding is 24dp on tablets and 8dp on phones.
 */
@Composable
private fun MiniGameCarousel(
    gameGuids: List<String>,
    onClickMiniGameTile: (String, Int) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = if (isTablet()) 24.dp else 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalCarousel(
            guids = gameGuids,
            title = "",
            onClickGameIcon = onClickMiniGameTile,
            onClickGameInfoIcon = { _, _ -> },
            isMiniGameTile = true,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            paddingValues = PaddingValues(horizontal = if (isTablet()) 24.dp else 8.dp),
            trackingProps = emptyMap()
        )
    }
}
