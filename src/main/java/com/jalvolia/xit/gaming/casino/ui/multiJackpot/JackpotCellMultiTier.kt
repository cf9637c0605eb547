package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotPotDetailsModelV2
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.theme.WinningMomentsYellow

/**
 * Title rows of a jackpot cell with two or more pots: the single-tier rows without their
 * must-hit icons and label, since [MultiPotView] draws each pot with its own amount and label.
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
    SingleTierDetails(
        modifier, amount = amount, jackpotName = jackpotName, wagerLabel = wagerLabel, wagerAmount = wagerAmount,
        endByDate = endByDate, expandedState = expandedState, rotationState = rotationState, jackpotWin = jackpotWin,
        jackpotId = jackpotId, jackpotCellRank = jackpotCellRank, inGame = inGame
    )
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
