/*
 * Draws the header of a single-tier jackpot cell, showing either a win announcement or the normal
 * jackpot summary depending on whether a JackpotWon is passed. With no win, tapping the column
 * sends an expansion toggle to the cell store and tells the list-view store which jackpot is
 * expanded. Both dispatchers come from composition locals, so both stores must be provided above
 * this composable. The first pot's must-hit-by time and amount choose the small icon in the title
 * row and feed the MustHitByJackpotLabel below. The preview provides a cell store whose reducer
 * returns the state unchanged.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.ui.common.CloseButton
import com.jalvolia.xit.gaming.casino.ui.common.convertLongToTime
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotCellState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewAction
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotCellStore
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.theme.WinningMomentsYellow

@Composable
fun SingleTierDetails(
    modifier: Modifier = Modifier,
    pots: List<PlayerJackpotPotDetailsModelV2> = listOf(),
    amount: Double = 0.0,
    jackpotName: String = "",
    wagerLabel: String = "",
    wagerAmount: Double = 0.0,
    endByDate: Long = 0L,
    expandedState: Boolean = false,
    rotationState: Float = 0f,
    jackpotWin: JackpotWon? = null,
    jackpotId: String = "",
    jackpotCellRank: Int = 0,
    inGame: Boolean = false
) {
    // Only the first pot is read. An empty list or a missing value gives 0.0, which hides the
    // amount icon and is passed to the label as is.
    val mustHitAmount = pots.getOrNull(0)?.mustHitByAmount ?: 0.0
    // Likewise falls back to 0L. When positive, it takes priority over the amount when the icon is
    // chosen below.
    val timeEnd = pots.getOrNull(0)?.mustHitByTime ?: 0L

    // The click handler sends to both of these dispatchers, one for the cell's own store and one
    // for the surrounding list.
    val dispatch = rememberDispatch(LocalJackpotCellStore)
    val jackpotListViewDispatch = rememberDispatch(LocalJackpotListViewStore)

    Column(
        modifier = modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .then(
                if (jackpotWin == null) {
                    // The click is attached only when there is no win, so a win banner cannot be
                    // expanded. Its only interaction is the close button.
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
                                // Sends the negation of the incoming state rather than holding
                                // expansion locally; the new value returns through expandedState
                                // on recomposition. For example, expandedState false dispatches
                                // ChangeExpansion(isExpanded = true).
                                dispatch(
                                    JackpotCellActions.ChangeExpansion(
                                        isExpanded = !expandedState,
                                        jackpotCellRank = jackpotCellRank,
                                        inGame = inGame
                                    )
                                )
                                // Expanding passes this jackpotId to the list store, while
                                // collapsing passes null. Collapsing therefore clears the list's
                                // expanded jackpot instead of naming this one.
                                jackpotListViewDispatch(JackpotListViewAction.SwitchExpandedJackpot(if (!expandedState) jackpotId else null))
                            }
                        }
                    )
                } else {
                    // A bare Modifier leaves the chain unchanged for win cells, so they get no
                    // click handling.
                    Modifier
                },
            ),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Title row. A win shows the masked or personal win text plus a close button;
            // otherwise it shows the jackpot amount, an optional must-hit icon and the expand
            // button.
            if (jackpotWin != null) {
                Text(
                    text = if (jackpotWin.currentUserWin) {
                        stringResource(
                            R.string.regular_winning_moments_list_view_you_won,
                            formatFullNumberCurrency(jackpotWin.amount, decimalPlaces = 2),
                        )
                    } else {
                        // Masks the winner's name to its first and last characters. "alice"
                        // becomes "A*****E". A one-letter name such as "a" becomes "A*****A",
                        // because take and takeLast both return that letter. An empty name becomes
                        // "*****".
                        val name: String =
                            "${jackpotWin.userName.take(1)}*****${jackpotWin.userName.takeLast(1)}".uppercase()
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

                // Dismisses this banner by sending DismissWin with the win's id to the cell store.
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
                    text = stringResource(
                        R.string.regular_jackpot_game_tile_list_view,
                        formatFullNumberCurrency(amount, decimalPlaces = 2),
                    ),
                    modifier = Modifier.weight(1f),
                    style = jackpotCellTitleStyle,
                )
                // Time beats amount: a pot with both shows only the time icon, and a pot with
                // neither shows no icon.
                if (timeEnd > 0L) {
                    Image(
                        painter = painterResource(id = R.drawable.mhb_time_icon),
                        contentDescription = "Must hit by",
                        modifier = Modifier.size(14.dp),
                    )
                } else if (mustHitAmount > 0.0) {
                    Image(
                        painter = painterResource(id = R.drawable.mhb_amount_icon),
                        contentDescription = "Must hit by",
                        modifier = Modifier.size(14.dp),
                    )
                }
                // Gets the same rotation, expansion, id, rank and inGame values used by the column
                // click, and is pinned to the top of the row.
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

        // Subtitle row. A win shows who won; otherwise it shows the name, wager label and amount,
        // and the end date.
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
                // The name and its bullet separator appear together only for a non-empty name. An
                // empty name therefore starts the row with the wager label and no leading bullet.
                if (jackpotName.isNotEmpty()) {
                    Text(
                        text = jackpotName,
                        modifier = Modifier.weight(1f, fill = false),
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = termsStyle,
                    )
                    Text(
                        text = "•",
                        modifier = Modifier.padding(start = 2.dp, end = 2.dp),
                        fontWeight = FontWeight.Bold,
                        style = termsStyle,
                    )
                }
                Text(
                    text = wagerLabel,
                    modifier = Modifier.padding(top = 2.dp, end = 1.dp),
                    fontWeight = FontWeight.Bold,
                    style = subTitleStyle,
                )
                // The pill and its 2dp spacer are shown only for a positive wager. The default 0.0
                // hides both.
                if (wagerAmount > 0.0) {
                    Spacer(
                        modifier = Modifier
                            .width(2.dp),
                    )
                    Text(
                        text = formatFullNumberCurrency(wagerAmount, decimalPlaces = 2),
                        modifier = Modifier
                            .background(Color.White, RoundedCornerShape(JACKPOT_CELL_CORNER_RADIUS))
                            .padding(1.dp),
                        style = wagerPillStyle,
                    )
                }
                // A positive value is formatted by convertLongToTime into the "ends by" string.
                // The 0L default hides the line.
                if (endByDate > 0L) {
                    Text(
                        text =
                            stringResource(
                                R.string.multijackpot_ends_by,
                                convertLongToTime(endByDate),
                            ),
                        style = subTitleStyle,
                    )
                }
            }
            // Keeps an 8dp gap at the end of the row in both branches.
            Spacer(modifier = Modifier.width(8.dp))
        }
        // Win banners skip the must-hit label. Otherwise it gets the first pot's time and amount,
        // which may both be zero.
        if (jackpotWin == null) {
            MustHitByJackpotLabel(
                mustHitByTime = timeEnd,
                mustHitByAmount = mustHitAmount,
            )
        }
    }
}

@NightModePreviews
@Composable
fun SingleTierDetailPreview() {
    // The reducer ignores every action, so dispatches in the preview never change the rendered
    // state.
    StoreProvider(
        LocalJackpotCellStore,
        createStore({ state: JackpotCellState, _: Action -> state }, JackpotCellState()),
    ) {
        // With every default (no pots, no win, zero amounts and date), the preview shows the
        // normal summary with a zero amount, no icon, no wager pill and no end date.
        SingleTierDetails()
    }
}
