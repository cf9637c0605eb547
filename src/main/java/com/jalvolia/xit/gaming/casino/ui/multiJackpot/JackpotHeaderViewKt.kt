/*
 * Draws an in-game jackpot header: a 44dp gradient row holding a summary icon, a horizontally
 * scrolling row of jackpot bubbles and an expand arrow, plus an expanded panel with a banner card
 * and a scrolling list. JackpotHeaderView selects the game's jackpots, other players' wins and the
 * provider jackpot from the multi-jackpot store. It reads the contribution-animation and expansion
 * flags from the game view store and hands the jackpot data to JackpotBubbleCellRow, which groups
 * and orders the bubbles. Tapping the row or the arrow dispatches
 * ToggleMultiJackpotListViewExpand, and the expanded flag read back from the same store turns the
 * arrow. The preview scaffold wraps the content in stores whose reducers return the state
 * unchanged, so dispatched actions change nothing in previews.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.util.scrollBottomGradient
import com.jalvolia.xit.gaming.casino.util.scrollSideGradient
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_0
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_30
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_70
import com.jalvolia.xit.gaming.core.theme.JACKPOT_BAR_COLOR_100
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Lays out the bubbles in three sections, always in this order: jackpots other players have won,
 * then marketing, opted-in and provider jackpots, then jackpots the player can still opt into.
 */
@Composable
fun JackpotBubbleCellRow(gameGuid: String? = null, jackpots: List<JackpotModelV2?>, providerJackpot: ProviderJackpotModelV2?, otherUserJackpotWinsMap: Map<String, JackpotWon>, modifier: Modifier) {
    // One list state is shared by the row, its side gradient and the effect below that scrolls
    // back to the start.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Keeps only player jackpots; the provider jackpot arrives separately and other null or
    // non-player entries are dropped here.
    val playerJackpots = jackpots.filterIsInstance<PlayerJackpotModelV2>()
    // A jackpot is listed as won when the wins map has an entry under its id; the order follows
    // the jackpots list. These jackpots are not removed from the later sections.
    val otherUserWonJackpots: List<PlayerJackpotModelV2> =
        playerJackpots.filter { otherUserJackpotWinsMap[it.id] != null }
    // Active marketing jackpots, largest first: display amounts 500, 2000 and 1200 come out as
    // 2000, 1200, 500. The selector filters the jackpots parameter rather than the store state.
    val marketingJackpots = rememberSelectedState(LocalMultiJackpotStore, { state ->
        jackpots.asSequence()
            .filterIsInstance<PlayerJackpotModelV2>()
            .filter { it.isActive }
            .filter { it.jackpotType == JackpotType.MarketingJackpot }
            .sortedByDescending { it.displayAmount }
            .toList()
    }, scope).value
    // Active opted-in jackpots, largest first; a marketing jackpot that is opted in lands both
    // here and in the marketing list.
    val optedInJackpots = rememberSelectedState(LocalMultiJackpotStore, { state ->
        jackpots.asSequence()
            .filterIsInstance<PlayerJackpotModelV2>()
            .filter { it.isActive }
            .filter { it.optStatus == JackpotV2OptStatus.OptedIn }
            .sortedByDescending { it.displayAmount }
            .toList()
    }, scope).value
    // Active jackpots that are neither opted in nor marketing. They must also still have an entry
    // in the store's jackpotMap, so a jackpot passed in but missing from the map is not shown.
    val availableJackpots = rememberSelectedState(LocalMultiJackpotStore, { state ->
        jackpots.asSequence()
            .filterIsInstance<PlayerJackpotModelV2>()
            .filter { it.isActive }
            .filter { jackpot ->
                jackpot.optStatus != JackpotV2OptStatus.OptedIn && jackpot.jackpotType != JackpotType.MarketingJackpot && state.jackpotMap.containsKey(jackpot.id)
            }
            .sortedByDescending { it.displayAmount }
            .toList()
    }, scope).value

    // List subtraction drops every opted-in jackpot that is also marketing, so opted-in marketing
    // jackpots appear only once in this row, with the marketing jackpots.
    val optedInNotMarketing = optedInJackpots - marketingJackpots
    // The provider jackpot is appended even when it is null
    val firstGroup = marketingJackpots + optedInNotMarketing + providerJackpot

    // Bubbles are spaced 2dp apart, and the side fades follow the list state as it scrolls.
    LazyRow(
        modifier = modifier.scrollSideGradient(listState),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(space = 2.dp)
    ) {
        // These items have no key, so Compose tracks them by position.
        items(otherUserWonJackpots) { jackpot ->
            otherUserWonItem(jackpot, otherUserJackpotWinsMap)
        }
        // Only the provider slot can be null here, because the marketing and opted-in lists come
        // from filterIsInstance. That keeps the fallback key unique, which LazyRow requires.
        items(firstGroup, key = { jackpot -> jackpot?.id ?: "" }) { jackpot ->
            firstGroupItem(jackpot)
        }
        // Available jackpots exclude the opted-in and marketing ones, so their ids never match the
        // marketing or opted-in keys above.
        items(availableJackpots, key = { jackpot -> jackpot.id }) { jackpot ->
            availableItem(jackpot)
        }
    }

    // When a win is shown, the row jumps to its first item so the win bubbles are in view.
    if (otherUserWonJackpots.isNotEmpty()) {
        // Keyed on Unit, the effect runs once each time this branch enters composition. If the
        // wins disappear and later return, it runs again.
        LaunchedEffect(key1 = Unit) {
            scope.launch {
                listState.scrollToItem(0)
            }
        }
    }
}

/**
 * Default scaffold: one of each jackpot kind, another player's win, a provider jackpot and a
 * disabled header.
 */
@PreviewLightDark
@Composable
private fun JackpotHeaderDefaultPreview() {
    JackpotHeaderViewPreviewScaffold()
}

@PreviewLightDark
@Composable
private fun JackpotHeaderDefaultPreviewNoOptedIn() {
    // Header enabled with no opted-in or marketing jackpots, so the middle section holds only the
    // provider jackpot.
    JackpotHeaderViewPreviewScaffold(
        pcjpOptedInCount = 0,
        marketingJackpotCount = 0,
        isHeaderEnabled = true
    )
}

/**
 * Arrow button whose enabled state follows the header. Its click flips the expanded flag in the
 * game view store, and JackpotHeaderView reads that flag back as isExpanded.
 */
@Composable
private fun JackpotHeaderExpandButton(
    isHeaderEnabled: Boolean,
    isExpanded: Boolean,
    modifier: Modifier
) {
    val gameViewDispatch = rememberDispatch(LocalGameViewStore)
    // Animates between 0 and 180 degrees, so the arrow turns upside down while the list is
    // expanded.
    val rotation by animateFloatAsState(
        targetValue = if (isExpanded) 180f else 0f,
        label = "Expand"
    )
    IconButton(
        onClick = {
            gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
        },
        modifier = modifier.rotate(rotation),
        enabled = isHeaderEnabled
    ) {
        JackpotHeaderExpandIcon()
    }
}

@Composable
fun JackpotHeaderExpandedView(gameId: String) {
    // Clips the panel to rounded bottom corners and paints a transparent background with rounded
    // top corners.
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
            .background(Color.Transparent, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
    ) {
        // hiltViewModel returns the instance scoped to the current view-model owner, so
        // recomposition reuses the same view model.
        val viewModel: JackpotListViewModel = hiltViewModel()
        val jackpotContext = JackpotContext.InGame
        // Despite its name, this holds the view model's store, which is handed to both the card
        // and the list content.
        val dispatch = viewModel.store
        // Reads the multi-jackpot store from the composition, so a caller must provide
        // LocalMultiJackpotStore.
        val state = LocalMultiJackpotStore.current
        JackpotBannerCardView(
            modifier = Modifier
                .fillMaxWidth(.7f)
                .padding(horizontal = 16.dp),
            gameGuid = gameId,
            jackpotContext = jackpotContext,
            jackpotListViewStateStore = dispatch,
            multiJackpotStateStore = state
        )
        val listState = rememberLazyListState()
        val gameViewDispatch = rememberDispatch(LocalGameViewStore)
        // This is recomputed as the list layout changes. If no item keyed "stickyHeader" is visible,
        // it defaults to true; otherwise it is true only when that item sits at offset 0.
        val showGradient = remember {
            derivedStateOf {
                // With the header at offset 0 this yields true; once it is scrolled to any other
                // offset, such as 12, it yields false.
                listState.layoutInfo.visibleItemsInfo
                    .firstOrNull { it.key == "stickyHeader" }
                    ?.let { info -> info.offset == 0 }
                    ?: true }
        }
        // The list takes 70% of the width, fades at the bottom as it scrolls and draws the cropped
        // gradient image behind its items.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(.7f)
                .scrollBottomGradient(listState)
                .paint(
                    painterResource(R.drawable.jackpot_hub_gradient_background),
                    contentScale = ContentScale.Crop
                ),
            state = listState
        ) {
            // The gradient flag is passed by value, so the content sees its current value when it
            // is read.
            expandedViewContent(viewModel, gameId, gameViewDispatch, showGradient.value)
        }
    }
}

/**
 * Many jackpots: two opted-in, three opted-out and two marketing jackpots.
 */
@PreviewLightDark
@Composable
private fun JackpotHeaderManyJpsPreview() {
    JackpotHeaderViewPreviewScaffold(
        pcjpOptedInCount = 2,
        pcjpOptedOutCount = 3,
        marketingJackpotCount = 2
    )
}

@PreviewLightDark
@Composable
private fun JackpotHeaderNoJpsPreview() {
    // Nothing to show: no jackpots, wins, provider, error or removed jackpots.
    JackpotHeaderViewPreviewScaffold(
        pcjpOptedInCount = 0,
        pcjpOptedOutCount = 0,
        marketingJackpotCount = 0,
        hasOtherUserWonAJackpot = false,
        hasProviderJackpot = false,
        hasErrorJackpot = false,
        hasRemovedJackpot = false
    )
}

@Composable
@PreviewLightDark
private fun JackpotHeaderOnlyOptedInPreview() {
    // Only three opted-in jackpots, with no other kinds.
    JackpotHeaderViewPreviewScaffold(
        pcjpOptedInCount = 3,
        pcjpOptedOutCount = 0,
        marketingJackpotCount = 0,
        hasOtherUserWonAJackpot = false,
        hasProviderJackpot = false,
        hasErrorJackpot = false,
        hasRemovedJackpot = false
    )
}

/**
 * Draws nothing when the game has no active jackpot and no provider jackpot. Otherwise it shows
 * the reminder dialog, only when enabled, and the header row.
 */
@Composable
fun JackpotHeaderView(gameId: String, isEnabled: Boolean) {
    val scope = rememberCoroutineScope()
    val gameViewDispatch = rememberDispatch(LocalGameViewStore)
    // Maps the game's jackpot ids to entries in jackpotMap; an id with no entry becomes a null
    // element and stays in the list. A game with no id set yields an empty list.
    val jackpots: List<JackpotModelV2?> =
        rememberSelectedState(LocalMultiJackpotStore, { state ->
            val jackpotIdsForGameId = state.gameIdToJackpotIdMap[gameId] ?: setOf()
            val jackpotViewModels =
                jackpotIdsForGameId.map { state.jackpotMap[it] }
            jackpotViewModels
        }, scope).value.filterNot { jackpot ->
            // Player jackpots that have not started yet are hidden
            (jackpot as? PlayerJackpotModelV2)?.startByDate?.after(Date()) == true
        }
    // Keeps only wins linked to this game, keyed by jackpot id; if two wins share a jackpot id,
    // associateBy keeps the last one.
    val otherUserJackpotWinsMap = rememberSelectedState(LocalMultiJackpotStore, { state ->
        val otherUserJackpotWins =
            state.otherUserJackpotWins.filter { it.linkedGameIds.contains(gameId) }
                .associateBy { it.jackpotId }
        otherUserJackpotWins
    }, scope).value

    // The game's whole set of provider keys is the lookup key into providerJackpotMap, so a game
    // without a group looks up an empty set.
    val providerJackpot = rememberSelectedState(LocalMultiJackpotStore, { state ->
        val providerJackpotKeys = state.providerJPGroups[gameId] ?: setOf()
        state.providerJackpotMap[providerJackpotKeys]
    }, scope).value

    val shouldShowContributionAnimation =
        rememberSelectedState(LocalGameViewStore, { state -> state.animateJackpotContribution }, scope).value
    // For example, a list of one inactive jackpot and one null entry, with no provider jackpot,
    // returns here before the dialog or the row is drawn.
    if (jackpots.none { it?.isActive == true } && providerJackpot == null) {
        return
    }

    if (isEnabled) {
        JackpotReminderDialog(gameId = gameId)
    }

    val isExpanded =
        rememberSelectedState(LocalGameViewStore, { state -> state.isMultiJackpotListViewExpanded }, scope).value
    val interactionSource = remember { MutableInteractionSource() }

    // The background comes before the padding, so the gradient spans the full width. A disabled
    // header is drawn at 40% opacity, and taps give no ripple.
    Row(
        modifier = Modifier
            .height(44.dp)
            .fillMaxWidth()
            .background(getJackpotBubbleRowColorBrush())
            .padding(start = 16.dp, end = 16.dp)
            .alpha(if (isEnabled) 1f else 0.4f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled
            ) {
                // Each tap sends the tracking action first and then the expand toggle.
                gameViewDispatch(GameViewActions.TrackJackpotMerchandisingZoneTap(false, 0.0))
                gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is marked as won whenever any other player's win is linked to this game.
        JackpotSummaryIcon(
            gameId = gameId,
            shouldShowContributionAnimation = shouldShowContributionAnimation,
            isEnabled = isEnabled,
            isJackpotWon = otherUserJackpotWinsMap.isNotEmpty(),
            onAnimationComplete = { gameViewDispatch(GameViewActions.ClearContributionValueAnimation) }
        )
        // A weight of 1 with fill set to true gives the bubble row all the width left between the
        // icon and the arrow.
        JackpotBubbleCellRow(
            gameGuid = gameId,
            jackpots = jackpots,
            providerJackpot = providerJackpot,
            otherUserJackpotWinsMap = otherUserJackpotWinsMap,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 4.dp, end = 4.dp)
                .weight(1f, true),
        )
        JackpotHeaderExpandButton(
            isHeaderEnabled = isEnabled,
            isExpanded = isExpanded,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * Builds stores for previews only. Their reducers return the state they receive, so taps and
 * toggles in a preview leave everything as it was.
 */
@Composable
fun JackpotHeaderViewPreviewScaffold(
    pcjpOptedInCount: Int = 1,
    pcjpOptedOutCount: Int = 1,
    marketingJackpotCount: Int = 1,
    hasOtherUserWonAJackpot: Boolean = true,
    hasProviderJackpot: Boolean = true,
    hasErrorJackpot: Boolean = true,
    hasRemovedJackpot: Boolean = true,
    isHeaderEnabled: Boolean = false,
    animateJackpotContribution: Boolean = false,
    currentUserWonJackpot: Boolean = false
) {
    StoreProvider(
        key = LocalJackpotListViewStore,
        store = createStore(
            reducer = { state: JackpotListViewState, _: Action -> state },
            initialState = JackpotListViewState()
        )
    ) {
        // The game view store is created with the requested animation flag, which the summary icon
        // reads as shouldShowContributionAnimation.
        StoreProvider(
            key = LocalGameViewStore,
            store = createStore(
                reducer = { state: GameViewState, _: Action -> state },
                initialState = GameViewState(
                    animateJackpotContribution = animateJackpotContribution
                )
            )
        ) {
            JackpotHeaderViewPreviewContent(
                pcjpOptedInCount = pcjpOptedInCount,
                pcjpOptedOutCount = pcjpOptedOutCount,
                marketingJackpotCount = marketingJackpotCount,
                hasOtherUserWonAJackpot = hasOtherUserWonAJackpot,
                hasProviderJackpot = hasProviderJackpot,
                hasErrorJackpot = hasErrorJackpot,
                hasRemovedJackpot = hasRemovedJackpot,
                currentUserWonJackpot = currentUserWonJackpot,
                isHeaderEnabled = isHeaderEnabled,
            )
        }
    }
}

/**
 * A vertical gradient for the header row, with colour stops at the top, 32%, 70% and the bottom of
 * its height.
 */
fun getJackpotBubbleRowColorBrush(): Brush {
    val rowColorBrush = Brush.verticalGradient(
        0f to JACKPOT_BAR_COLOR_0,
        .32f to JACKPOT_BAR_COLOR_30,
        .7f to JACKPOT_BAR_COLOR_70,
        1f to JACKPOT_BAR_COLOR_100
    )
    return rowColorBrush
}

/**
 * Arrow drawn inside the expand button; the button rotates it when the list is expanded.
 */
@Composable
private fun JackpotHeaderExpandIcon() {
    Icon(
        painter = painterResource(id = R.drawable.expand_icon),
        contentDescription = null,
        tint = Color.White
    )
}

/**
 * Bubble for a jackpot another player has just won, showing the amount of that win.
 */
@Composable
private fun otherUserWonItem(jackpot: PlayerJackpotModelV2, otherUserJackpotWinsMap: Map<String, JackpotWon>) {
    // Falls back to the jackpot's own display amount when the map has no win under its id.
    JackpotWinBubbleCell(
        jackpot = jackpot,
        winBubbleAmount = otherUserJackpotWinsMap[jackpot.id]?.amount ?: jackpot.displayAmount,
        hasOtherUserWonThisJackpot = true
    )
}

/**
 * Bubble for a marketing, opted-in or the game's provider jackpot; the empty provider slot draws
 * nothing.
 */
@Composable
private fun firstGroupItem(jackpot: JackpotModelV2?) {
    jackpot?.let { JackpotBubbleCell(jackpot = it) }
}

/**
 * Bubble for a jackpot the player can still opt into.
 */
@Composable
private fun availableItem(jackpot: JackpotModelV2) {
    JackpotBubbleCell(jackpot = jackpot)
}
