package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.ui.common.CloseButton
import com.jalvolia.xit.gaming.casino.ui.common.convertLongToTime
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.theme.WinningMomentsYellow

/**
 * Title rows of a jackpot cell with two or more pots. The pots themselves, each with its own
 * amount, are drawn below the cell's first row by [MultiPotView], so the title shows the jackpot
 * name; a jackpot without a name shows its amount instead.
 */
@Composable
fun MultiTierDetails(
    modifier: Modifier = Modifier,
    jackpotName: String = "",
    jackpotId: String = "",
    wagerLabel: String = "",
    wagerAmount: Double = 0.0,
    endByDate: Long = 0L,
    expandedState: Boolean = false,
    rotationState: Float = 0f,
    jackpotWin: JackpotWon? = null,
    amount: Double = 0.0,
    jackpotCellRank: Int = 0,
    inGame: Boolean = false
) {
    val dispatch = rememberDispatch(LocalJackpotCellStore)
    val jackpotListViewDispatch = rememberDispatch(LocalJackpotListViewStore)

    Column(
        modifier = modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .then(
                if (jackpotWin == null) {
                    // As in the single-tier cell, a tap toggles expansion only while no win is
                    // shown; a win row is closed through its close button.
                    Modifier.clickable(
                        onClick = remember(
                            dispatch,
                            expandedState,
                            jackpotCellRank,
                            inGame,
                            jackpotListViewDispatch,
                            jackpotId
                        ) {
                            {
                                dispatch(
                                    JackpotCellActions.ChangeExpansion(
                                        isExpanded = !expandedState,
                                        jackpotCellRank = jackpotCellRank,
                                        inGame = inGame
                                    )
                                )
                                jackpotListViewDispatch(JackpotListViewAction.SwitchExpandedJackpot(if (!expandedState) jackpotId else null))
                            }
                        }
                    )
                } else {
                    Modifier
                },
            ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            if (jackpotWin != null) {
                Text(
                    text = if (jackpotWin.currentUserWin) {
                        stringResource(
                            R.string.regular_winning_moments_list_view_you_won,
                            formatFullNumberCurrency(jackpotWin.amount, decimalPlaces = 2),
                        )
                    } else {
                        // Other players' names are masked to their first and last characters.
                        val name: String =
                            "${jackpotWin.userName.first()}*****${jackpotWin.userName.last()}".uppercase()
                        stringResource(
                            R.string.regular_winning_moments_list_view,
                            name,
                            formatFullNumberCurrency(jackpotWin.amount, decimalPlaces = 2),
                        )
                    },
                    modifier = Modifier.weight(1f),
                    style = jackpotCellTitleStyle,
                    color = WinningMomentsYellow,
                    fontSize = 14.sp,
                )

                CloseButton(
                    Modifier
                        .padding(horizontal = 8.dp)
                        .clip(CircleShape)
                        .size(16.dp),
                    24.dp,
                    onClick = { dispatch(JackpotCellActions.DismissWin(jackpotWin.winId)) }
                )
            } else {
                Text(
                    text = jackpotName.ifEmpty {
                        stringResource(
                            R.string.regular_jackpot_game_tile_list_view,
                            formatFullNumberCurrency(amount, decimalPlaces = 2),
                        )
                    },
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = jackpotCellTitleStyle,
                )
                JackpotExpandCardButton(
                    rotationState,
                    expandedState,
                    Modifier.align(Alignment.Top),
                    jackpotId,
                    jackpotCellRank,
                    inGame
                )
            }
        }

        Row(modifier = Modifier.fillMaxWidth(1f)) {
            if (jackpotWin != null) {
                Text(
                    text = if (jackpotWin.currentUserWin) {
                        stringResource(R.string.regular_you_won_list_view)
                    } else {
                        stringResource(R.string.regular_another_player_just_won_list_view)
                    },
                    modifier = Modifier.weight(1f, fill = false),
                    style = subTitleWinningMomentsStyle,
                )
            } else {
                Text(
                    text = wagerLabel,
                    modifier = Modifier.padding(top = 2.dp, end = 1.dp),
                    fontWeight = FontWeight.Bold,
                    style = subTitleStyle,
                )
                // The pill is drawn only for a positive wager.
                if (wagerAmount > 0.0) {
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = formatFullNumberCurrency(wagerAmount, decimalPlaces = 2),
                        modifier = Modifier
                            .background(Color.White, RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                            .padding(1.dp),
                        style = wagerPillStyle,
                    )
                }
                // Only a positive epoch value is shown as an end date.
                if (endByDate > 0L) {
                    Text(
                        text = stringResource(R.string.multijackpot_ends_by, convertLongToTime(endByDate)),
                        style = subTitleStyle,
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

/**
 * The pots of a multi-tier jackpot side by side, each with its name, amount and must-hit label.
 * A jackpot with fewer than two pots draws nothing: its single amount is in the title row. While
 * a win is shown, the pot that was won is outlined and the others are dimmed.
 */
@Composable
fun MultiPotView(
    pots: List<PlayerJackpotPotDetailsModelV2>,
    modifier: Modifier = Modifier,
    jackpotWin: JackpotWon? = null,
) {
    if (pots.size < 2) return

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        pots.forEach { pot ->
            val isWonPot = jackpotWin != null && jackpotWin.potId == pot.id
            val opacity = if (jackpotWin == null || isWonPot) 1f else 0.5f
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(MULTI_TIER_POT_CORNER_RADIUS))
                    .background(Color(0x0DFFFFFF))
                    .then(
                        if (isWonPot) {
                            Modifier.border(1.dp, WinningMomentsYellow, RoundedCornerShape(MULTI_TIER_POT_CORNER_RADIUS))
                        } else {
                            Modifier
                        }
                    )
                    .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = pot.name,
                    modifier = Modifier.alpha(opacity),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = subTitleStyle,
                )
                Text(
                    text = formatFullNumberCurrency(pot.amount ?: 0.0, decimalPlaces = 2),
                    modifier = Modifier.alpha(opacity),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = jackpotCellTitleStyle,
                )
                MustHitByJackpotLabel(
                    mustHitByTime = pot.mustHitByTime ?: 0L,
                    mustHitByAmount = pot.mustHitByAmount ?: 0.0,
                    opacity = opacity,
                )
            }
        }
    }
}
