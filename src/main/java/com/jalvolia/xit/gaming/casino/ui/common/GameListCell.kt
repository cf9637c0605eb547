/*
 * Renders one row of a casino game list as a Compose card. GameListCell reads the game, its
 * JalvoLia jackpot, casino-credit totals, casino-spins membership and two feature flags from
 * stores keyed by the game GUID. It turns them into plain strings and lists and hands them to
 * GameListCellPrivate, which draws only from its parameters. The card shows the icon on the left
 * and the name, bet range and an optional jackpot line in the middle. Feature badges and a
 * new-game banner sit at the top right, and an optional info button at the bottom right. Jackpot
 * lines choose between provider and JalvoLia pots, rotate multi-level pots every three seconds,
 * and show must-hit deadlines as uppercase date text.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.redux.casinospins.state.LocalCasinoSpinsStore
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.Grey900
import com.jalvolia.xit.gaming.core.theme.regularBaseStyle
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage
import kotlinx.coroutines.delay
import java.util.Date
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

/**
 * Default card height, used by both GameListCell and GameListCellPrivate when the caller passes
 * none.
 */
private val CARD_HEIGHT: Dp = 72.dp

private val CORNER_RADIUS: Dp = 12.dp

private val GAME_TYPE_COLOR: Color = Color(0xFFABABAB)

private val titleStyle: TextStyle = TextStyle(
    color = Color.White,
    fontSize = 12.sp,
    fontWeight = FontWeight.Bold,
    lineHeight = 16.sp,
)

private val subTitleStyle: TextStyle = TextStyle(
    color = GAME_TYPE_COLOR,
    fontSize = 10.sp,
    lineHeight = 11.sp,
)

private val mustHitByTextStyle: TextStyle = TextStyle(
    color = GAME_TYPE_COLOR,
    fontSize = 8.sp,
    lineHeight = 11.sp,
)

private val seatsLeftTextStyle: TextStyle = TextStyle(
    color = Color(0xFF53D337),
    fontSize = 10.sp,
    lineHeight = 11.sp,
)

/**
 * Merged onto the base style, so each property set here replaces the base value and the rest still
 * come from regularBaseStyle.
 */
private val jackpotTextStyle: TextStyle = regularBaseStyle.merge(
    TextStyle(
        color = JACKPOT_LABEL_COLOR,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 11.sp,
    )
)

/**
 * Lays out the text column: a one-line name cut with an ellipsis, a type and bet-range line, then
 * at most one jackpot line chosen below.
 */
@Composable
private fun DisplayGameDetails(
    gameName: String,
    gameType: String,
    minBet: String,
    maxBet: String,
    jackpots: List<Pot>,
    @Suppress("UNUSED_PARAMETER") liveDealerName: String,
    @Suppress("UNUSED_PARAMETER") liveDealerTableSeats: String,
    @Suppress("UNUSED_PARAMETER") index: Int = 0,
    providerJackpot: ProviderJackpotResponse? = null,
    isMultiJackpotEnabled: Boolean
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The 32 dp end padding leaves a strip at the end of the text, where GameListCellPrivate
        // overlays its badges and info button in the same Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 32.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = gameName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = titleStyle
            )
            Spacer(modifier = Modifier.height(1.dp))

            // The live-dealer type is shortened to "Dealer" for this line. Any other type,
            // including the empty string used while the game is not loaded, passes through
            // unchanged.
            val gameDetailsDescription = if (gameType == "Live Dealer") {
                "Dealer"
            } else {
                gameType
            }
            // The resource is formatted with three positional values in this order: type, minimum
            // bet, maximum bet, all already strings.
            Text(
                text = stringResource(R.string.game_list_cell_game_type_description).format(gameDetailsDescription, minBet, maxBet),
                style = subTitleStyle
            )

            // With multi-jackpot on, no jackpot line is drawn here at all. Otherwise a provider
            // jackpot takes priority over JalvoLia pots, and neither means no third line.
            if (!isMultiJackpotEnabled) {
                when {
                    providerJackpot != null -> {
                        DisplayProviderJackpotLabel(providerJackpot)
                    }

                    jackpots.isNotEmpty() -> {
                        DisplayJackpotLables(jackpots)
                    }

                    else -> {

                    }
                }
            }
        }
    }
}


/**
 * Draws the 48 dp icon only when a source is present; with a null source the column stays empty.
 * The border is added after clipping, so it follows the same 12 dp rounded corners. Grey900 fills
 * the slot while RemoteImage loads.
 */
@Composable
private fun DisplayGameIcon(
    gameIconImageSource: String?,
    hasJackpot: Boolean,
) {
    gameIconImageSource?.let { imageSource ->
        val gameImageModifier = Modifier
            .height(48.dp)
            .width(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .let { modifier ->
                if (hasJackpot) {
                    modifier.border(
                        width = 0.5.dp,
                        color = JACKPOT_LABEL_COLOR,
                        shape = RoundedCornerShape(CORNER_RADIUS)
                    )
                } else {
                    modifier
                }
            }

        RemoteImage(
            imageSource,
            gameImageModifier,
            placeholder = ColorPainter(Grey900),
        )
    }
}


/**
 * Picks the line for JalvoLia pots. With one pot, a positive must-hit amount or time gives the
 * two-line must-hit label; otherwise a positive amount gives one line, and a pot with none of
 * these draws nothing. Both cases use the single-level name. Two or more pots go to the rotating
 * label, and an empty list draws nothing.
 */
@Composable
private fun DisplayJackpotLables(
    jackpots: List<Pot>,
) {
    if (jackpots.size == 1) {
        val jackpot = jackpots[0]
        val mustHitByTime = jackpot.mustHitByTime
        val mustHitByAmount = jackpot.mustHitByAmount

        if (mustHitByAmount != null && mustHitByAmount > 0) {
            MustHitByJackpotLabel(
                pot = jackpot,
                jackpotName = stringResource(R.string.single_level_jackpot_game_tile_name)
            )
        } else if (mustHitByTime != null && mustHitByTime > 0) {
            MustHitByJackpotLabel(
                pot = jackpot,
                jackpotName = stringResource(R.string.single_level_jackpot_game_tile_name)
            )
        } else if (jackpot.amount != null && jackpot.amount!! > 0) {
            JackpotLabel(
                amount = jackpot.amount!!,
                jackpotName = stringResource(R.string.single_level_jackpot_game_tile_name)
            )
        }

    } else if (jackpots.size > 1) {
        MultilevelJackPotsLabel(jackpots)
    }
}

/**
 * A positive provider amount is formatted as currency. Zero or a negative amount passes 0.0 with
 * the provider's short default text, which JackpotLabel prints instead of the amount. A null
 * amount draws nothing.
 */
@Composable
private fun DisplayProviderJackpotLabel(
    providerJackpot: ProviderJackpotResponse
) {
    providerJackpot.amount?.toDouble()?.let { amount ->
        if (amount > 0) {
            JackpotLabel(amount = amount)
        } else {
            JackpotLabel(amount = 0.0, defaultDisplay = providerJackpot.defaultDisplayValueShort)
        }
    }
}

@Composable
fun GameListCell(
    gameGuid: String,
    onClick: () -> Unit,
    onClickInfo: () -> Unit,
    modifier: Modifier = Modifier,
    isInfoButtonPresent: Boolean = false,
    cellHeight: Dp = CARD_HEIGHT,
    backgroundColor: Color = Color(0xE6121212),
    isNewGame: Boolean = false,
    index: Int = 0
) {
    // One scope is shared by every store subscription below.
    val scope = rememberCoroutineScope()

    // Each rememberSelectedState call subscribes to one slice of a store, so the cell recomposes
    // when that slice changes. game stays null until the GUID is in the map.
    val game by rememberSelectedState(LocalGameDataStore, { state ->
        state.gameGuidToGameMap[gameGuid]
    }, scope)

    // This lookup depends on game. Without a jackpot id it falls back to an empty key.
    val jackpot by rememberSelectedState(LocalGameDataStore, { state ->
        state.jpIdToJalvoLiaJackpotMap[game?.jalvoLiaJackpotID ?: ""]
    }, scope)

    // Restricted and unrestricted casino credits for this game, added together
    val freeCreditsAmount by rememberSelectedState(LocalGameDataStore, { state ->
        (state.gameGuidToGameMap[gameGuid]?.restrictedCasinoCreditAmount ?: 0.0) +
            (state.gameGuidToGameMap[gameGuid]?.unrestrictedCasinoCreditAmount ?: 0.0)
    }, scope)

    // True when this GUID is in the store's set of games with casino spins; it drives the spins
    // badge.
    val showCasinoSpinsIconState by rememberSelectedState(LocalCasinoSpinsStore, { state ->
        state.gameIdsWithCasinoSpins.contains(gameGuid)
    }, scope)

    val isMultiJackpotEnabled by rememberSelectedState(LocalMultiJackpotStore, { state ->
        state.isFeatureEnabled
    }, scope)

    val isAnimatedTileEnabled by rememberSelectedState(LocalGameDataStore, { state ->
        state.isAnimatedTilesEnabled
    }, scope)

    // With animated tiles on, the animated square image is preferred, falling back to the static
    // square when the game has none. With the flag off, only the static square is used. A game
    // without images gives null and no icon.
    val gameIconImageSource = game?.images?.let { images ->
        if (isAnimatedTileEnabled) {
            images.animatedSquare ?: images.square
        } else {
            images.square
        }
    }
    // A game with no matching JalvoLia jackpot gets an empty pot list, so no pot labels or
    // must-hit badges are shown.
    val jackpots = jackpot?.pots ?: listOf()

    val gameDetails = game

    // Until the game is loaded, every text field is an empty string, so the cell draws with blank
    // text instead of waiting.
    val minBet = gameDetails?.minBet ?: ""
    val maxBet = gameDetails?.maxBet ?: ""
    val gameType = gameDetails?.type ?: ""
    val gameName = gameDetails?.name ?: ""


    // Live-dealer name and seats are always empty from here. Credits are formatted to one decimal
    // in the default locale. For example, 1.5 restricted plus 2.0 unrestricted gives "3.5".
    GameListCellPrivate(
        onClick = onClick,
        onClickInfo = onClickInfo,
        modifier = modifier,
        isInfoButtonPresent = isInfoButtonPresent,
        cellHeight = cellHeight,
        backgroundColor = backgroundColor,
        gameIconImageSource = gameIconImageSource,
        jackpots = jackpots,
        liveDealerName = "",
        liveDealerTableSeats = "",
        minBet = minBet,
        maxBet = maxBet,
        gameType = gameType,
        gameName = gameName,
        isNewGame = isNewGame,
        index = index,
        providerJackpot = game?.providerJackpot,
        freeCasinoCreditsAmount = String.format("%.1f", freeCreditsAmount),
        showCasinoSpinsIcon = showCasinoSpinsIconState,
        isMultiJackpotEnabled = isMultiJackpotEnabled
    )

}

@Preview
@Composable
fun GameListCellPreview() {
    GameCellBase(
        gameGuid = "",
        onClick = {},
        onClickInfo = {},
        isInfoButtonPresent = true,
        isNewGame = false,
    )
}

/**
 * Draws the cell purely from resolved values, so it needs no store. A Box layers three parts: the
 * icon and details row, a top-end badge row, and a bottom-end info button.
 */
@Composable
fun GameListCellPrivate(
    onClick: () -> Unit,
    onClickInfo: () -> Unit,
    modifier: Modifier = Modifier,
    isInfoButtonPresent: Boolean = false,
    cellHeight: Dp = CARD_HEIGHT,
    backgroundColor: Color = Color(0xE6121212),
    gameIconImageSource: String? = null,
    jackpots: List<Pot> = emptyList(),
    liveDealerName: String = "",
    liveDealerTableSeats: String = "",
    minBet: String = "",
    maxBet: String = "",
    gameType: String = "",
    gameName: String = "",
    isNewGame: Boolean = false,
    index: Int = 0,
    providerJackpot: ProviderJackpotResponse? = null,
    freeCasinoCreditsAmount: String = "",
    showCasinoSpinsIcon: Boolean = false,
    isMultiJackpotEnabled: Boolean = false
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Must-hit badges scan all pots and take the first with a positive time or amount, independent
    // of which pot the rotating label is showing.
    val mustHitByTime = jackpots.firstOrNull { it.mustHitByTime != null && it.mustHitByTime!! > 0 }?.mustHitByTime
    val mustHitByAmount = jackpots.firstOrNull { it.mustHitByAmount != null && it.mustHitByAmount!! > 0 }?.mustHitByAmount

    // Maximum number of feature badges shown on the cell
    val badgeLimit = 2

    val gameCellBackgroundShape = RoundedCornerShape(CORNER_RADIUS)
    // Clicks use the remembered interaction source with no indication, so a tap shows no ripple.
    // The info button takes its own click handler.
    val gameCellModifier = modifier
        .fillMaxWidth()
        .height(cellHeight)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        )

    Card(
        modifier = gameCellModifier,
        shape = gameCellBackgroundShape
    ) {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(
                    modifier = Modifier
                        .padding(12.dp, 12.dp, 8.dp, 8.dp)
                        .fillMaxHeight()
                ) {
                    // The jackpot border appears only when a jackpot line can be drawn, matching
                    // DisplayGameDetails: multi-jackpot off and either JalvoLia pots or a provider
                    // jackpot present.
                    DisplayGameIcon(gameIconImageSource, !isMultiJackpotEnabled && (jackpots.isNotEmpty() || providerJackpot != null))
                }
                Column {
                    DisplayGameDetails(
                        gameName, gameType, minBet, maxBet,
                        jackpots, liveDealerName, liveDealerTableSeats, index, providerJackpot, isMultiJackpotEnabled
                    )
                }
            }

            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // Badges are collected as lambdas first, so the limit below applies in priority
                // order: casino spins, then free credits, then one must-hit badge.
                val features = mutableListOf<@Composable () -> Unit>()
                if (showCasinoSpinsIcon) {
                    features.add {
                        Image(
                            painter = casinospinsCellPromotionImage(),
                            contentDescription = "Free Credits Promotion"
                        )
                    }
                }

                // The amount arrives already formatted with %.1f in the default locale, so zero is
                // checked both as "0.0" and as the locale's own zero, such as "0,0" with a comma
                // decimal. A total of 0.04 also formats to "0.0" and shows no badge.
                if (freeCasinoCreditsAmount.isNotEmpty() && freeCasinoCreditsAmount != "0.0" && freeCasinoCreditsAmount != String.format("%.1f", 0.0)) {
                    features.add {
                        CasinoListViewFreeCreditsAmount(freeCasinoCreditsAmount)
                    }
                }

                // A must-hit time outranks a must-hit amount, so at most one must-hit badge is
                // added.
                if (mustHitByTime != null) {
                    features.add {
                        FeatureIconMustHitByTime()
                    }
                } else if (mustHitByAmount != null) {
                    features.add {
                        FeatureIconMustHitByAmount()
                    }
                }

                // Only the first two badges are drawn, so when both spins and credits are present
                // the must-hit badge is dropped. The new-game banner is not counted in this limit.
                features.take(badgeLimit).forEach { it() }

                if (isNewGame) {
                    NewGameBanner(modifier)
                }
            }

            if (isInfoButtonPresent) {
                InfoButton(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(16.dp)
                        .align(Alignment.BottomEnd),
                    onClick = onClickInfo,
                )
            }
        }
    }
}

/**
 * With a name, the format is the uppercased name plus ": %s"; without one, the regular jackpot
 * resource supplies the format. For example, name "Grand" and amount 1250.0 gives "GRAND: "
 * followed by the amount to two places. A non-empty defaultDisplay replaces the formatted amount.
 */
@Composable
private fun JackpotLabel(
    amount: Double = 0.0,
    defaultDisplay: String? = null,
    jackpotName: String = "",
    modifier: Modifier = Modifier
) {
    return Box(
        modifier = modifier.fillMaxWidth()
    ) {
        val formattedAmount = formatFullNumberCurrency(amount, decimalPlaces = 2)
        val labelFormat = if (jackpotName.isNotEmpty()) {
            "${jackpotName.uppercase()}: %s"
        } else {
            stringResource(R.string.regular_jackpot_game_tile_list_view)
        }
        Text(
            text = labelFormat.format(if (defaultDisplay.isNullOrEmpty()) formattedAmount else defaultDisplay),
            modifier = Modifier.align(Alignment.TopStart),
            style = jackpotTextStyle
        )
    }
}

/**
 * Seats are read as "left/total". For example, "3/7" gives 3 < 7 and the green seats style. Equal
 * counts, or a value without "/" (treated as 0/0), use the grey subtitle style. Both parts must
 * parse as Int, and the raw seats string is what gets displayed.
 */
@Composable
private fun LiveDealerLabel(
    dealer: String = "",
    seats: String = "",
    modifier: Modifier = Modifier
) {
    val seatsList = seats.split("/")

    val (seatsLeft, seatsTotal) = if (seatsList.size > 1) {
        Pair(seatsList[0], seatsList[1])
    } else {
        Pair("0", "0")
    }

    return Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(text = stringResource(R.string.live_dealer_game_tile_list_view).format(dealer), style = subTitleStyle)
        Text(
            text =  stringResource(R.string.live_dealer_game_seats_tile_list_view).format(seats),
            style = if (seatsLeft.toInt() < seatsTotal.toInt()) seatsLeftTextStyle else subTitleStyle
        )
    }
}

/**
 * Shows one pot at a time. The LaunchedEffect is keyed on the remembered index, so each change
 * restarts it; it waits three seconds and advances with wraparound, for example 0, 1, 2, 0 with
 * three pots. Its only caller passes two or more pots.
 */
@Composable
private fun MultilevelJackPotsLabel(
    jackpots: List<Pot>,
) {
    var nextJackpot by remember { mutableStateOf(0) }

    // If the list shrinks below the remembered index, nothing is drawn until the pending tick
    // wraps it. For example, index 2 on two pots becomes (2+1)%2 = 1.
    if (nextJackpot < jackpots.size) {
        val jackpot = jackpots[nextJackpot]
        val mustHitByTime = jackpot.mustHitByTime
        val mustHitByAmount = jackpot.mustHitByAmount

        if (mustHitByAmount != null && mustHitByAmount > 0) {
            // No jackpotName is passed, so each pot's own name heads its label.
            MustHitByJackpotLabel(pot = jackpot)
        } else if (mustHitByTime != null && mustHitByTime > 0) {
            MustHitByJackpotLabel(pot = jackpot)
        } else if (jackpot.amount != null && jackpot.amount!! > 0) {
            // A pot with no positive must-hit value or amount leaves the line empty for its
            // three-second slot.
            JackpotLabel(amount = jackpot.amount!!, jackpotName = jackpot.name)
        }
    }

    LaunchedEffect(nextJackpot) {
        delay(3.seconds)
        nextJackpot = (nextJackpot + 1) % jackpots.size
    }
}

/**
 * Draws a title line with the current amount and a second line with the must-hit value. A positive
 * amount target is preferred over a time: the amount is formatted as currency and the time by
 * convertLongToTime. If neither is positive, an empty string is formatted in.
 */
@Composable
private fun MustHitByJackpotLabel(
    pot: Pot,
    modifier: Modifier = Modifier,
    jackpotName: String = "",
) {
    val mustHitByTime = pot.mustHitByTime
    val mustHitByAmount = pot.mustHitByAmount

    val displayValue = if (mustHitByAmount != null && mustHitByAmount > 0) {
        formatFullNumberCurrency(mustHitByAmount.toDouble(), decimalPlaces = 2)
    } else if (mustHitByTime != null && mustHitByTime > 0) {
        convertLongToTime(mustHitByTime)
    } else {
        ""
    }

    return Box(
        modifier = modifier.fillMaxWidth()
    ) {
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // The title format comes from the first non-empty of jackpotName and pot.name,
            // uppercased with ": %s" appended, or else the regular jackpot resource. A null pot
            // amount fills it with an empty string.
            Text(
                text = (jackpotName.takeIf { name -> name.isNotEmpty() }?.uppercase()
                    ?.let { "$it: %s" } ?: pot.name.takeIf { it.isNotEmpty() }?.uppercase()
                    ?.let { "$it: %s" } ?: stringResource(R.string.regular_jackpot_game_tile_list_view)).format(pot.amount?.toDouble()?.let { formatFullNumberCurrency(it, decimalPlaces = 2) }.orEmpty()),
                style = jackpotTextStyle
            )

            Text(
                text = stringResource(R.string.must_hit_by_game_tile_list_view).format(displayValue),
                style = mustHitByTextStyle
            )
        }
    }
}

/**
 * Treats time as epoch milliseconds and builds an uppercase label in the default time zone. For
 * example, the 22nd of January at 3:05 PM becomes "JAN 22ND AT 3:05 PM". The month abbreviation
 * and AM/PM marker come from DateFormat in the default locale.
 */
fun convertLongToTime(time: Long): String {
    val date = Date(time)
    // The day is formatted on its own and parsed back to Int only to choose its suffix.
    val day = DateFormat.format("d", date).toString().toInt()
    val daySuffix = getDayOfMonthSuffix(day)
    val monthName = DateFormat.format("MMM", date).toString()
    val formattedDate = DateFormat.format("h:mm a", date).toString()
    return "${monthName.uppercase(Locale.ROOT)} ${day.toString().uppercase(Locale.ROOT)}${daySuffix.uppercase(Locale.ROOT)} AT ${formattedDate.uppercase(Locale.ROOT)}"
}

/**
 * Returns the English ordinal suffix for a day number. 11, 12 and 13 are checked before the
 * last-digit rule, so 11 gives "th" while 21 gives "st", 22 "nd" and 23 "rd".
 */
fun getDayOfMonthSuffix(n: Int): String {
    if (n in 11..13) return "th"
    return when (n % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}
