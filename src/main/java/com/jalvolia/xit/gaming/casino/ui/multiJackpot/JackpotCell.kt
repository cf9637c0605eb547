/*
 * Draws one jackpot cell in a multi-jackpot list. PlayerJackpotCell and ProviderJackpotCell turn
 * their models into plain arguments for the private JackpotCellStatic, which draws the icon, the
 * single- or multi-tier details, the pot view and a collapsible details area. Expansion lives in
 * two stores: the expand button writes the new state to the cell store and the jackpot id to the
 * list-view store, and each cell watches that list-view id and dispatches ChangeExpansion, so
 * cells whose id differs get false. The opt-in tooltip reads and clears a flag in the section
 * store. The matched-games row reads the current game id from the cell store.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.RichTooltipColors
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2AvailabilityStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext
import com.jalvolia.xit.gaming.casino.ui.common.GameCell
import com.jalvolia.xit.gaming.casino.ui.common.ImageType
import com.jalvolia.xit.gaming.casino.ui.common.convertLongToTime
import com.jalvolia.xit.gaming.casino.ui.infomodal.JackpotDetailsSection
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotSectionStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Blue400
import com.jalvolia.xit.gaming.core.theme.Grey400
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.JACKPOT_CELL_PURPLE_BORDER
import com.jalvolia.xit.gaming.core.theme.Red400
import com.jalvolia.xit.gaming.core.theme.WinningMomentsYellow
import com.jalvolia.xit.gaming.core.theme.Yellow700
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage
import com.jalvolia.xit.gaming.core.ui.common.TooltipArrow
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.R as CoreR

/**
 * Shared by the outer box, the inner box, every glow ring and the inner border, so the clip and
 * the borders follow the same curve.
 */
val JACKPOT_CELL_CORNER_RADIUS = 12.dp
val MULTI_TIER_POT_CORNER_RADIUS = 4.dp
/**
 * Minimum height for both the outer and the inner box, so a collapsed cell keeps this height even
 * with little content.
 */
val CARD_HEIGHT = 52.dp
val LARGEST_DISPLAY_HEIGHT_FOR_JACKPOT_CELL = 300.dp

/**
 * A null or empty URL falls back to the local drawable. Otherwise RemoteImage gets the URL, the
 * modifier, FillBounds scaling, the description and a Grey900 ColorPainter, all passed by
 * position.
 */
@Composable
private fun DisplayImage(
    imageUrl: String?,
    @DrawableRes fallbackImage: Int,
    modifier: Modifier,
) {
    if (imageUrl.isNullOrEmpty()) {
        Image(
            painter = painterResource(id = fallbackImage),
            contentDescription = "Jackpot Icon",
            modifier = modifier,
        )
    } else {
        RemoteImage(
            imageUrl,
            modifier,
            ContentScale.FillBounds,
            "Jackpot Icon",
            ColorPainter(Grey900),
        )
    }
}

/**
 * Turns the opt status into a flag: only OptedIn gives true, so OptedOut, OptingIn and OptingOut
 * all pass false. The second argument is the inverse of isActive.
 */
@Composable
private fun DisplayJpIndicator(
    optStatus: JackpotV2OptStatus,
    isActive: Boolean,
    isMinimumPlayerContributionNotMet: Boolean,
    modifier: Modifier,
) {
    JpIndicator(
        optStatus == JackpotV2OptStatus.OptedIn,
        !isActive,
        isMinimumPlayerContributionNotMet,
        modifier,
    )
}

/**
 * Jackpot cell.
 *
 * @param modifier set of UI elements to include in this composable.
 * @param jackpotId jackpot ID associated to the cell.
 * @param jackpotName jackpot name.
 * @param jackpotAmount jackpot amount.
 * @param wagerLabel label indicating any extra wager requirements on top of default requirements.
 * @param wagerAmount wager amount for the needed extra requirement.
 * @param imageUrl jackpot image url.
 * @param fallbackImage fallback image drawable.
 * @param borderColor cell border color.
 * @param isActive check if the jackpot is active or ended.
 * @param pots details of each pot associated to the jackpot.
 * @param shouldExpand whether the cell reports its position through updateOffsets.
 * @param optInOptOutListener function that gets called when a user opt in or opt out from a jackpot.
 */
@Composable
private fun JackpotCellStatic(
    modifier: Modifier = Modifier,
    jackpotId: String = "",
    jackpotName: String = "",
    jackpotAmount: Double = 0.0,
    wagerLabel: String = "",
    wagerAmount: Double = 0.0,
    endByDate: Long = 0L,
    optStatus: JackpotV2OptStatus = JackpotV2OptStatus.OptedIn,
    imageUrl: String? = null,
    @DrawableRes fallbackImage: Int = R.drawable.player_contributed_jp_icon,
    borderColor: Color = Yellow700,
    pots: List<PlayerJackpotPotDetailsModelV2> = emptyList(),
    isMinimumPlayerContributionNotMet: Boolean = false,
    isActive: Boolean,
    optInOptOutListener: () -> Unit = {},
    matchedGameIds: Set<String>? = null,
    jackpotWin: JackpotWon? = null,
    minContributionValue: Double = 0.0,
    jackpotCellRank: Int = 0,
    availabilityStatus: JackpotV2AvailabilityStatus,
    showToolTip: Boolean = false,
    shouldExpand: Boolean = false,
    jackpotContext: JackpotContext? = null,
    updateOffsets: (Double, Double) -> Unit = { _, _ -> },
) {
    // Passed into every ChangeExpansion dispatch and into both tier-detail composables. Any
    // context other than InGame, including null, gives false.
    val inGame = jackpotContext == JackpotContext.InGame
    // Dispatches to the cell store that the caller provides. Expansion changes and terms clicks
    // from this cell go there.
    val jackpotCellDispatch = rememberDispatch(LocalJackpotCellStore)
    val coroutineScope = rememberCoroutineScope()
    // The one jackpot id that the list-view store marks as expanded. The expand button sets it to
    // null or to a cell's id.
    val expandedJackpot by rememberSelectedState(
        LocalJackpotListViewStore,
        { it.expandedJackpotId },
        coroutineScope
    )
    // Keep this cell's expansion in sync with the jackpot expanded in the list
    LaunchedEffect(expandedJackpot) {
        // Also runs on first composition, so a cell that enters while its id is already the list's
        // expanded id starts expanded. Every other cell receives false.
        jackpotCellDispatch(
            JackpotCellActions.ChangeExpansion(expandedJackpot == jackpotId, jackpotCellRank, inGame)
        )
    }
    // Looked up by id in the multi-jackpot store. It is null when the map has no entry, and it is
    // only read for the details text and the player-contributed flag.
    val jackpot by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.jackpotMap[jackpotId] },
        coroutineScope
    )
    // Both this store flag and the showToolTip argument must be true before the icon is wrapped in
    // OptInTooltip.
    val showOptInAvailableJackpotToolTip by rememberSelectedState(
        LocalJackpotSectionStore,
        JackpotSectionState::showOptInAvailableJackpotToolTip,
        rememberCoroutineScope()
    )
    // Drives the arrow rotation, the purple inner border and the AnimatedVisibility of the details
    // section.
    val expandedState by rememberSelectedState(
        LocalJackpotCellStore,
        JackpotCellState::isExpanded,
        coroutineScope
    )
    // Animates between 0 and 180 degrees. The expand button rotates by this value, so it points
    // the other way when expanded.
    val rotationState by animateFloatAsState(
        targetValue = if (expandedState) 180f else 0f, label = "Rotation"
    )
    // Any winning cell swaps the given border color for WinningMomentsYellow. That color is used
    // for the outer 2dp ring and for the opted-in inner border.
    val correctBorder = if (jackpotWin != null) WinningMomentsYellow else borderColor

    // The modifier order matters. Position is reported before clipping, and the glow rings are
    // drawn inside the clip. Each ring is inset by 0.5dp, and the alpha byte of the ring colors
    // rises from 0x05 to 0x65 toward the inside before a 2dp ring in correctBorder. A non-winning
    // cell gets plain 4dp padding in place of the rings. The caller's modifier is applied last.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = CARD_HEIGHT)
            .animateContentSize(tween(durationMillis = 300, easing = LinearOutSlowInEasing))
            .onGloballyPositioned {
                // Only cells created with shouldExpand report a position. x is always 0.0, and y
                // is the top of the box relative to its parent.
                if (shouldExpand) {
                    updateOffsets(0.0, it.positionInParent().y.toDouble())
                }
            }
            .clip(RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
            .then(
                if (jackpotWin != null) {
                    // Layered glow around a winning cell
                    Modifier
                        .border(1.dp, Color(0x05FFD911), RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                        .padding(0.5.dp)
                        .border(1.dp, Color(0x15FFD911), RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                        .padding(0.5.dp)
                        .border(1.dp, Color(0x25FFD911), RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                        .padding(0.5.dp)
                        .border(1.dp, Color(0x35FFD911), RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                        .padding(0.5.dp)
                        .border(1.dp, Color(0x45FFD911), RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                        .padding(0.5.dp)
                        .border(1.dp, Color(0x55FFD911), RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                        .padding(0.5.dp)
                        .border(1.dp, Color(0x65FFD911), RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                        .padding(0.5.dp)
                        .border(2.dp, correctBorder, RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                } else Modifier.padding(4.dp)
            )
            .then(modifier)
    ) {
        // The first match wins. An opted-in, active cell with no win uses correctBorder. An
        // available, expanded, active cell that is not opted in, or that has a win, gets purple.
        // Any inactive cell gets Red400, because the first two branches need isActive. Anything
        // else gets no border. Example: opted out, available, collapsed, active leads to null.
        val innerBorderColor = when {
            optStatus == JackpotV2OptStatus.OptedIn && jackpotWin == null && isActive -> correctBorder
            availabilityStatus == JackpotV2AvailabilityStatus.Available &&
                    expandedState && isActive ->
                JACKPOT_CELL_PURPLE_BORDER
            !isActive -> Red400
            else -> null
        }
        // Fills the outer box and paints a translucent white layer. It carries its own clip so the
        // winning background image is trimmed to the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .defaultMinSize(minHeight = CARD_HEIGHT)
                .animateContentSize(tween(durationMillis = 300, easing = LinearOutSlowInEasing))
                .clip(RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                .background(Color(0x0DFFFFFF))
                .let { base ->
                    innerBorderColor?.let {
                        // Only added when innerBorderColor is non-null. Otherwise the base
                        // modifier is used unchanged.
                        base.border(1.dp, it, RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                    } ?: base
                }
        ) {
            // Scaled to 2x and cropped, then cut to the inner box's rounded clip, so only the
            // middle of the image shows.
            if (jackpotWin != null) {
                Image(
                    painter = painterResource(id = R.drawable.winning_moments_background),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .scale(2f),
                    contentScale = ContentScale.Crop
                )
            }
            // A winning cell adds the win id to its tag, so the same jackpot shown for different
            // wins gets a different tag.
            val jackpotIconId =
                if (jackpotWin == null) "JackpotIconId:$jackpotId" else "JackpotIconId:$jackpotId${jackpotWin.winId}"
            // True while an opt change is in flight. It disables the icon tap and swaps the icon
            // for a spinner.
            val isOptInOut = optStatus == JackpotV2OptStatus.OptingIn || optStatus == JackpotV2OptStatus.OptingOut

            Column {
                Row {
                    // The modifier is var because the click handler is only added in the branch
                    // below.
                    var iconModifier = Modifier
                        .background(Color.Transparent)
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                    // Winning cells get no click. For the rest, the tap calls optInOptOutListener
                    // with no ripple, and it is disabled while isOptInOut holds.
                    if (jackpotWin == null) {
                        iconModifier = iconModifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            enabled = !isOptInOut,
                            onClick = { optInOptOutListener() }
                        )
                    }
                    Box(modifier = iconModifier.testTag(jackpotIconId)) {
                        val imageModifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .border(1.dp, borderColor, CircleShape)
                        // While an opt change is in flight, the spinner takes the place of both
                        // the icon and the indicator.
                        if (isOptInOut) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else if (showToolTip && showOptInAvailableJackpotToolTip) {
                            // Same icon and indicator as the plain branch below, but placed inside
                            // the tooltip anchor.
                            OptInTooltip {
                                DisplayImage(
                                    imageUrl = imageUrl,
                                    fallbackImage = fallbackImage,
                                    modifier = imageModifier
                                )
                                // Winning cells show the icon without the opt indicator, in this
                                // branch and in the plain branch below.
                                if (jackpotWin == null) {
                                    DisplayJpIndicator(
                                        optStatus = optStatus,
                                        isActive = isActive,
                                        isMinimumPlayerContributionNotMet = isMinimumPlayerContributionNotMet,
                                        modifier = Modifier
                                    )
                                }
                            }
                        } else {
                            DisplayImage(
                                imageUrl = imageUrl,
                                fallbackImage = fallbackImage,
                                modifier = imageModifier
                            )
                            if (jackpotWin == null) {
                                DisplayJpIndicator(
                                    optStatus = optStatus,
                                    isActive = isActive,
                                    isMinimumPlayerContributionNotMet = isMinimumPlayerContributionNotMet,
                                    modifier = Modifier
                                )
                            }
                        }
                    }
                    // This is the start of first tier of jackpot cell

                    val isBonusPot = pots.size < 2
                    // Zero or one pot counts as a bonus pot and takes the single-tier layout,
                    // which also gets the pot list. Two or more pots use MultiTierDetails. Note
                    // that the two calls pass their arguments in a different order.
                    if (isBonusPot) SingleTierDetails(
                        Modifier, pots, jackpotAmount, jackpotName, wagerLabel, wagerAmount,
                        endByDate, expandedState, rotationState, jackpotWin, jackpotId, jackpotCellRank, inGame
                    )
                    else MultiTierDetails(
                        Modifier, jackpotName, jackpotId, wagerLabel, wagerAmount, endByDate,
                        expandedState, rotationState, jackpotWin, jackpotAmount, jackpotCellRank, inGame
                    )
                }

                // Always given the full pot list and the win, whether the cell is expanded or not.
                MultiPotView(pots, jackpotWin = jackpotWin)
                // The details column below is only composed while the cell store marks this cell
                // as expanded.
                AnimatedVisibility(expandedState) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The text is a wager sentence, a space, then the jackpot's details, or an
                        // empty string when the jackpot or its details are null. Example:
                        // minContributionValue 5.0 picks the minimum-wager string with 5.0
                        // formatted to two decimals. A value of 0.0 or less picks the no-wager
                        // string.
                        JackpotDetailsSection(
                            "${
                                (if (minContributionValue > 0.0) stringResource(
                                    R.string.minimum_wager_multijackpot_game,
                                    formatFullNumberCurrency(minContributionValue, decimalPlaces = 2)
                                )
                                else stringResource(R.string.multijackpot_matched_games_no_wager)) + " " + (jackpot?.details
                                    ?: "")
                            }",
                            {
                                // Terms opening is left to the cell store. Only the jackpot id is
                                // sent.
                                jackpotCellDispatch(JackpotCellActions.OpenJackpotTerms(jackpotId))
                            },
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = sizing_dimen_8),
                            jackpot?.isPlayerContributedJackpot ?: false,
                        )
                        // Needs both a non-null id set and the JackpotHub context.
                        // ProviderJackpotCell passes no context, so its cells never show this row.
                        if (matchedGameIds != null && jackpotContext == JackpotContext.JackpotHub) {
                            MatchedGames(
                                modifier = Modifier,
                                matchedGameIds = matchedGameIds,
                                minContributionValue = minContributionValue,
                                inGame = inGame,
                                jackpotId = jackpotId
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A marketing jackpot, a null contribution value or a value of 0.0 or less gives the
 * no-extra-wager label. Any positive value on another type gives the extra-wager label. Example:
 * 2.5 with a null type leads to extra wager.
 */
@Composable
private fun getWagerLabel(
    contributionValue: Double?,
    type: JackpotType?,
): String = if (type == JackpotType.MarketingJackpot || contributionValue == null || contributionValue <= 0.0) {
    stringResource(R.string.jackpot_cell_no_extra_wager)
} else {
    stringResource(R.string.jackpot_cell_extra_wager)
}

/**
 * Player contributed jackpot cell.
 *
 * @param modifier set of UI elements to include in this composable.
 * @param jackpotId jackpot ID associated to the cell.
 * @param optInOptOutListener function that gets called when a user opt in or opt out from a jackpot.
 */
@Composable
fun PlayerJackpotCell(
    modifier: Modifier = Modifier,
    jackpotId: String = "",
    gameId: String = "",
    optInOptOutListener: () -> Unit = {},
    jackpotWin: JackpotWon? = null,
    jackpotCellRank: Int = 0,
    shouldExpand: Boolean = false,
    availabilityStatus: JackpotV2AvailabilityStatus = JackpotV2AvailabilityStatus.Available,
    showToolTip: Boolean = false,
    jackpotContext: JackpotContext? = null,
    updateOffsets: (x: Double, y: Double) -> Unit = { _, _ -> },
) {
    // The safe cast gives null both when the id is missing and when the entry is not a player
    // jackpot. A null jackpot renders nothing, because of the optStatus check below.
    val jackpot by rememberSelectedState(
        LocalMultiJackpotStore,
        { state -> state.jackpotMap[jackpotId] as? PlayerJackpotModelV2 },
        rememberCoroutineScope()
    )
    // Marketing jackpots fall back to their own icon. Every other type, and a null jackpot, uses
    // the player-contributed icon.
    @DrawableRes val fallbackImage = when (jackpot?.jackpotType) {
        JackpotType.MarketingJackpot -> R.drawable.marketing_jp_icon
        else -> R.drawable.player_contributed_jp_icon
    }
    // The game ids linked to this jackpot, or null when the map has no entry. Null hides the
    // matched-games row.
    val matchedGameIds by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.jackpotIdToGameIdMap[jackpotId] },
        rememberCoroutineScope()
    )
    // True only when this jackpot's error entry equals the exact text WagerAmountUnderThreshold,
    // case-sensitive. A missing entry gives false.
    val isMinimumPlayerContributionNotMet by rememberSelectedState(
        LocalMultiJackpotStore,
        {
            it.errorJackpots.containsKey(jackpot?.id) &&
                    it.errorJackpots[jackpot?.id].equals("WagerAmountUnderThreshold", ignoreCase = false)
        },
        rememberCoroutineScope()
    )

    // Nothing is drawn until the jackpot has a non-null opt status. A marketing jackpot marked
    // Unavailable is shown as OptedOut whatever its real status is.
    jackpot?.optStatus?.let { optStatus ->
        val jackpotOptStatus =
            if (jackpot?.jackpotType == JackpotType.MarketingJackpot && availabilityStatus == JackpotV2AvailabilityStatus.Unavailable) JackpotV2OptStatus.OptedOut
            else optStatus
        // The amount comes from the highest pot, then the jackpot amount, then 0.0. Marketing
        // jackpots get a wager amount of 0.0. Player cells never set an end-by date. The border is
        // Yellow700 only when isActive is true, and Red400 when it is false or null.
        JackpotCellStatic(
            modifier = modifier,
            jackpotId = jackpotId,
            jackpotName = jackpot?.title ?: "",
            jackpotAmount = jackpot?.highestPot?.amount ?: jackpot?.amount ?: 0.0,
            wagerLabel = getWagerLabel(
                jackpot?.contributionValue,
                jackpot?.jackpotType
            ),
            wagerAmount = if (jackpot != null && jackpot?.jackpotType != JackpotType.MarketingJackpot) {
                jackpot?.contributionValue ?: 0.0
            } else {
                0.0
            },
            endByDate = 0L,
            optStatus = jackpotOptStatus, //force MarketingJackpot opt out
            imageUrl = jackpot?.titleImageUrl,
            fallbackImage = fallbackImage,
            borderColor = if (jackpot?.isActive == true) Yellow700 else Red400,
            pots = jackpot?.pots ?: emptyList(),
            isMinimumPlayerContributionNotMet = isMinimumPlayerContributionNotMet,
            isActive = jackpot?.isActive ?: false,
            optInOptOutListener = optInOptOutListener,
            matchedGameIds = matchedGameIds,
            jackpotWin = jackpotWin,
            minContributionValue = jackpot?.minContributionValue ?: 0.0,
            jackpotCellRank = jackpotCellRank,
            availabilityStatus = availabilityStatus,
            showToolTip = showToolTip,
            shouldExpand = shouldExpand,
            jackpotContext = jackpotContext,
            updateOffsets = updateOffsets
        )
    }
}

/**
 * Provider jackpot cell.
 *
 * @param modifier set of UI elements to include in this composable.
 * @param jackpot provider jackpot model.
 */
@Composable
fun ProviderJackpotCell(
    modifier: Modifier = Modifier,
    jackpot: ProviderJackpotModelV2,
    optInOptOutListener: () -> Unit = {},
    jackpotCellRank: Int = 0,
    showToolTip: Boolean = false,
    shouldExpand: Boolean = false,
    availabilityStatus: JackpotV2AvailabilityStatus,
) {
    // Only the model's fields are mapped. The jackpot id stays at its default empty string, the
    // name is empty and no win or context is passed. The wager label gets a null type, so it
    // depends only on the contribution value. A null opt status becomes OptedOut, and the border
    // is always Blue400.
    JackpotCellStatic(
        modifier = modifier,
        jackpotName = "",
        jackpotAmount = jackpot.amount?.toDouble() ?: 0.0,
        wagerLabel = getWagerLabel(jackpot.contributionValue, null),
        wagerAmount = jackpot.contributionValue?.toDouble() ?: 0.0,
        optStatus = jackpot.optStatus ?: JackpotV2OptStatus.OptedOut,
        imageUrl = jackpot.defaultImage,
        fallbackImage = R.drawable.provider_jp_icon,
        borderColor = Blue400,
        isActive = jackpot.isActive,
        optInOptOutListener = optInOptOutListener,
        matchedGameIds = emptySet(),
        minContributionValue = 0.0,
        jackpotCellRank = jackpotCellRank,
        availabilityStatus = availabilityStatus,
        showToolTip = showToolTip,
        shouldExpand = shouldExpand
    )
}

/**
 * Wraps the icon in a rich tooltip that opens on its own. Once it is hidden, it clears the
 * section-store flag that made JackpotCellStatic compose it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OptInTooltip(content: @Composable () -> Unit) {
    // Shared by TooltipBox and TooltipArrow, so the arrow follows the tooltip's visibility through
    // the same state.
    val tooltipState = rememberTooltipState()

    // Dispatches to the section store. It carries the hide and seen flags once the tooltip closes.
    val jackpotSectionStoreDispatcher =
        rememberDispatch(LocalJackpotSectionStore)

    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopStart),
    ) {
        // The tooltip's text is the ToolTip composable inside a white container with black for the
        // other colors, with 15dp and 50dp side padding.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(),
            state = tooltipState,
            tooltip = { RichTooltip(
            text = { ToolTip() },
            modifier = Modifier
                .padding(start = 15.dp, end = 50.dp)
                .wrapContentHeight(),
            shape = RoundedCornerShape(8.dp),
            colors = RichTooltipColors(Color.White, Color.Black, Color.Black, Color.Black),
        ) }) {
            // The content of TooltipBox is the element the tooltip points to.
            Box(modifier = Modifier) {
                content()
            }
        }
        // Drawn as a sibling of TooltipBox in the same top-start Box, moved 5dp right and 5dp up,
        // and white to match the tooltip container.
        TooltipArrow(tooltipState, Color.White, Modifier.offset(5.dp, (-5).dp))

    }

    // Opens the tooltip once, on first composition, with no user action.
    LaunchedEffect(Unit) {
        tooltipState.show()
    }

    // Re-runs each time visibility changes. A false value first turns the section flag off, which
    // stops JackpotCellStatic from composing this tooltip, then records that it has been seen.
    LaunchedEffect(tooltipState.isVisible) {
        if (!tooltipState.isVisible) {
            jackpotSectionStoreDispatcher(JackpotSectionAction.ShowOptInAvailableJackpotToolTip(false))
            jackpotSectionStoreDispatcher(JackpotSectionAction.SaveHasSeenOptInAvailableJackpotToolTip(true))
        }
    }
}

/**
 * Shows a horizontal row of game tiles for the jackpot, with the current game pinned first. Both
 * parts are left out when the id set is empty.
 */
@Composable
private fun MatchedGames(
    modifier: Modifier = Modifier,
    matchedGameIds: Set<String>,
    minContributionValue: Double,
    winningMoments: Boolean = false,
    inGame: Boolean = false,
    jackpotId: String,
) {
    // Scope for the currentGameId selection below.
    val coroutineScope = rememberCoroutineScope()
    // Every tile's click handler dispatches to this cell store.
    val jackpotCellDispatcher = rememberDispatch(LocalJackpotCellStore)

    // An empty set draws nothing at all, not even the prompt text.
    if (matchedGameIds.isNotEmpty()) {
        // The game the cell store marks as current. It may be null or absent from the set, and
        // then no tile is pinned.
        val currentGameId by rememberSelectedState(
            LocalJackpotCellStore,
            { it.currentGameId },
            coroutineScope
        )

        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(bottom = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                //If the list of matched game Ids contains current game Id, place it at the beginning of the list
                if (matchedGameIds.contains(currentGameId)) {
                    // The pinned tile is given index 0 in its click handler.
                    currentGameId?.let { newGameId ->
                        item {
                            GameCell(
                                modifier = Modifier
                                    .semantics {
                                        this.contentDescription = "GameCell GameId: $newGameId"
                                    }
                                    .padding(4.dp)
                                    .heightIn(76.dp, 160.dp),
                                guid = newGameId,
                                onClick = MatchedGamesIndexedClick(jackpotCellDispatcher, newGameId, rememberUpdatedState(currentGameId), 0, jackpotId, inGame),
                                onInfoClick = MatchedGamesIndexedNoOp,
                                imageType = ImageType.LANDSCAPE
                            )
                        }
                    }
                }
                // Copied into a mutable list so the pinned game can be removed and does not appear
                // twice. Example: set {a, b, c} with current b leaves pinned b at index 0, then a
                // at 1 and c at 2.
                val jackpotIdList = matchedGameIds.toMutableList()
                // Shifts the indices of the remaining tiles by one when a game is pinned, so click
                // indices match the on-screen order.
                val pinnedOffset = if (jackpotIdList.contains(currentGameId)) 1 else 0
                if (jackpotIdList.contains(currentGameId)) {
                    jackpotIdList.remove(currentGameId)
                }
                // Each tile's click handler gets its on-screen position, index plus pinnedOffset,
                // along with the jackpot id and the inGame flag.
                itemsIndexed(jackpotIdList) { index, gameId ->
                    GameCell(
                        modifier = Modifier
                            .semantics {
                                this.contentDescription = "GameCell GameId: $gameId"
                            }
                            .padding(4.dp)
                            .heightIn(76.dp, 160.dp),
                        guid = gameId,
                        onClick = MatchedGamesIndexedClick(jackpotCellDispatcher, gameId, rememberUpdatedState(currentGameId), index + pinnedOffset, jackpotId, inGame),
                        onInfoClick = MatchedGamesIndexedNoOp,
                        imageType = ImageType.LANDSCAPE
                    )
                }
            }
            // JackpotCellStatic never sets winningMoments, so its rows always end with the prompt
            // text. A true value puts an 8dp spacer in its place.
            if (winningMoments) {
                Spacer(modifier = Modifier.width(8.dp))

            } else {
                Text(
                    text = stringResource(R.string.select_a_game_to_play_this_jackpot),
                    style = termsStyle
                )
            }
        }
    }
}

/**
 * The cell store's reducer returns its state unchanged, so clicks have no effect and no game is
 * current, which means nothing is pinned.
 */
@Preview
@Composable
fun MatchedGamesPreview() {
    StoreProvider(
        LocalJackpotCellStore,
        createStore({ state, _ -> state }, JackpotCellState())
    ) {
        MatchedGames(
            modifier = Modifier,
            matchedGameIds = setOf("1", "2"),
            minContributionValue = 50.0,
            jackpotId = "1"
        )
    }
}

/**
 * Toggles one cell's expansion. It writes the opposite of expandedState to the cell store, then
 * sets or clears the list-view's expanded id. The LaunchedEffect in JackpotCellStatic then syncs
 * every cell to that id.
 */
@Composable
fun JackpotExpandCardButton(
    rotationState: Float,
    expandedState: Boolean,
    modifier: Modifier,
    jackpotId: String = "",
    jackpotCellRank: Int,
    inGame: Boolean,
) {
    // Receives the flipped expansion together with the rank and the inGame flag.
    val jackpotCellDispatcher = rememberDispatch(LocalJackpotCellStore)
    // Holds the single expanded id that all cells compare against their own.
    val jackpotListViewDispatcher = rememberDispatch(LocalJackpotListViewStore)
    // Expand button
    IconButton(
        onClick = {
            jackpotCellDispatcher(
                JackpotCellActions.ChangeExpansion(
                    !expandedState,
                    jackpotCellRank,
                    inGame
                )
            )
            if (expandedState) {
                // Collapsing clears the list's expanded id. Every cell then gets
                // ChangeExpansion(false) from its LaunchedEffect.
                jackpotListViewDispatcher(JackpotListViewAction.SwitchExpandedJackpot(null))
            } else {
                // Expanding stores this id, so any other expanded cell collapses through the same
                // effect.
                jackpotListViewDispatcher(JackpotListViewAction.SwitchExpandedJackpot(jackpotId))
            }
        },
        modifier = modifier
            .rotate(rotationState)
            .padding(horizontal = 8.dp)
            .clip(CircleShape)
            .size(16.dp)
            .background(Color.DarkGray)
            .testTag("Expand Icon Button JackpotId: $jackpotId")
    ) {
        // No content description is given. The button's test tag carries the jackpot id instead.
        Icon(
            painter = painterResource(id = R.drawable.expand_icon),
            contentDescription = null
        )
    }
}

/**
 * One pot, so both cells take the single-tier layout. The second cell store starts expanded, and
 * its reducer sets isExpanded to true for every action, so it stays open.
 */
@Preview
@Composable
fun JackpotSingleTierCellPreview() {
    val bonusJackpotIds = mapOf("1" to setOf("jp1"))
    val bonusJackpot = createPlayerJackpotModelV2(
        id = "jp1",
        pots = listOf(
            createPlayerJackpotPotDetailsModelV2(name = "Mega", amount = 1_650_000.50),
        ),
        optStatus = JackpotV2OptStatus.OptedIn,
        title = "Big Ticket Jackpot"
    )

    // The jackpot is stored under the id that PlayerJackpotCell looks up.
    val jackpots: Map<String, JackpotModelV2> = mapOf("jp1" to bonusJackpot)
    val state = MultiJackpotState(
        jackpotMap = jackpots,
        jackpotIdToGameIdMap = bonusJackpotIds
    )
    // The reducer returns its state unchanged, so the jackpot data stays fixed in the preview.
    val store = createStore({ currentState, _ -> currentState }, state)

    // Needed because JackpotCellStatic reads the tooltip flag from the section store.
    StoreProvider(
        LocalJackpotSectionStore,
        createStore({ sectionState, _ -> sectionState }, JackpotSectionState())
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            JackpotCellPreviewStoreProviderWrapper(
                multiJackpotStore = store
            ) { PlayerJackpotCell(jackpotId = "jp1", gameId = "1") }

            JackpotCellPreviewStoreProviderWrapper(
                multiJackpotStore = store,
                jackpotCellStore = createStore(
                    { cellState, action ->
                        when (action) {
                            else -> cellState.copy(isExpanded = true)
                        }
                    },
                    JackpotCellState(isExpanded = true)
                )
            ) { PlayerJackpotCell(jackpotId = "jp1", gameId = "1") }
        }
    }
}

/**
 * Four pots send the cell down the multi-tier path. Only the Major pot sets a mustHitByTime.
 */
@Preview
@Composable
fun JackpotMultiTierCellPreview() {
    val bonusJackpotIds = mapOf("1" to setOf("jp1"))
    val bonusJackpot = createPlayerJackpotModelV2(
        id = "jp1",
        pots = listOf(
            createPlayerJackpotPotDetailsModelV2(
                id = "6",
                name = "Mega",
                amount = 1_650_000.50
            ),
            createPlayerJackpotPotDetailsModelV2(
                name = "Major",
                amount = 21.00,
                mustHitByTime = 10_000L
            ),
            createPlayerJackpotPotDetailsModelV2(name = "minor", amount = 20.00),
            createPlayerJackpotPotDetailsModelV2(name = "mini", amount = 20.00),
        ),
        optStatus = JackpotV2OptStatus.OptedIn,
        title = "Big Ticket Jackpot"
    )

    val jackpots: Map<String, JackpotModelV2> = mapOf("jp1" to bonusJackpot)
    val state = MultiJackpotState(
        jackpotMap = jackpots,
        jackpotIdToGameIdMap = bonusJackpotIds
    )
    val store = createStore({ currentState, _ -> currentState }, state)

    StoreProvider(
        LocalJackpotSectionStore,
        createStore({ sectionState, _ -> sectionState }, JackpotSectionState())
    ) {
        // Provides the list-view store. The inner wrapper then provides its own default list-view
        // store, and that inner one is the store the cell reads.
        StoreProvider(
            LocalJackpotListViewStore,
            createStore({ listViewState, _ -> listViewState }, JackpotListViewState())
        ) {
            JackpotCellPreviewStoreProviderWrapper(
                multiJackpotStore = store
            ) { PlayerJackpotCell(jackpotId = "jp1", gameId = "1") }
        }
    }
}

/**
 * Nests the three stores that PlayerJackpotCell needs. The cell and list-view stores default to
 * reducers that return their state unchanged, so previews only show the state they start with.
 */
@Composable
fun JackpotCellPreviewStoreProviderWrapper(
    multiJackpotStore: Store<MultiJackpotState>,
    jackpotCellStore: Store<JackpotCellState> = createStore({ state, _ -> state }, JackpotCellState()),
    jackpotListViewStore: Store<JackpotListViewState> = createStore({ state, _ -> state }, JackpotListViewState()),
    content: @Composable () -> Unit,
) {
    StoreProvider(LocalMultiJackpotStore, multiJackpotStore) {
        StoreProvider(LocalJackpotCellStore, jackpotCellStore) {
            StoreProvider(LocalJackpotListViewStore, jackpotListViewStore, content)
        }
    }
}

/**
 * The amount wins over the time. A positive amount is shown as currency with two decimals,
 * otherwise a positive time goes through convertLongToTime. When neither is positive, the
 * composable returns early and leaves an empty Box. Example: amount 0.0 with time 10000 uses the
 * time.
 */
@Preview
@Composable
fun MustHitByJackpotLabel(
    modifier: Modifier = Modifier,
    mustHitByTime: Long = 0, mustHitByAmount: Double = 0.0, opacity: Float = 1f
) {
    Box(modifier = modifier) {
        val formattedAmount = when {
            mustHitByAmount > 0.0 -> formatFullNumberCurrency(mustHitByAmount, decimalPlaces = 2)
            mustHitByTime > 0L -> convertLongToTime(mustHitByTime)
            else -> return
        }
        // The string resource is used as a format pattern, and the formatted amount or time is put
        // into it.
        Text(
            text = stringResource(R.string.must_hit_by_multijackpot_game_tile).format(formattedAmount),
            modifier = modifier.alpha(opacity),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = subTitleStyle
        )
    }
}

@Preview
@Composable
fun JackpotCellPreview(
    reducer: (JackpotCellState, Action) -> JackpotCellState = { state, _ -> state },
) {
    // Provides a section store and a cell store built from the given reducer. By default the
    // reducer keeps its state unchanged.
    StoreProvider(
        LocalJackpotSectionStore,
        createStore({ state, _ -> state }, JackpotSectionState()),
    ) {
        StoreProvider(
            LocalJackpotCellStore,
            createStore(reducer, JackpotCellState()),
        ) {
        }
    }
}

val jackpotCellTitleStyle = TextStyle(
    color = Yellow700,
    fontSize = 12.sp,
    fontFamily = FontFamily(Font(CoreR.font.inter_extrabold)),
    lineHeight = 14.sp
)
/**
 * Used for the select-a-game prompt under the matched-games row.
 */
val termsStyle = TextStyle(
    color = Grey400,
    fontSize = 10.sp,
    fontFamily = FontFamily(Font(CoreR.font.inter_regular)),
    lineHeight = 16.sp
)

/**
 * Used by MustHitByJackpotLabel. It sets no font family.
 */
val subTitleStyle = TextStyle(color = Color.White, fontSize = 8.sp, lineHeight = 10.sp)
val wagerPillStyle = TextStyle(
    color = Color.Black,
    fontSize = 8.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily(Font(CoreR.font.inter_bold)),
    lineHeight = 8.sp
)

/**
 * Filling text with a Brush needs the ExperimentalTextApi opt-in. The nine colors are spread along
 * a linear gradient across the text.
 */
@OptIn(ExperimentalTextApi::class)
val winningMomentsGradientStyle = TextStyle(
    brush = Brush.linearGradient(
        listOf(
            Color(0xFFF6C067),
            Color(0xFFF3BC62),
            Color(0xFFEBB255),
            Color(0xFFDEA13F),
            Color(0xFFD79935),
            Color(0xFFE8B760),
            Color(0xFFFBD993),
            Color(0xFFFEDE9A),
            Color(0xFFFFFAEF),
        )
    ),
    fontSize = 12.sp,
    fontFamily = FontFamily(Font(CoreR.font.inter_bold)),
    lineHeight = 14.sp
)
val subTitleWinningMomentsStyle = TextStyle(
    color = Color.White,
    fontSize = 8.sp,
    fontFamily = FontFamily(Font(CoreR.font.inter_semibold)),
    lineHeight = 10.sp
)
