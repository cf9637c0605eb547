/*
 * Renders a jackpot announcement toast. It is a card anchored to the bottom that slides in from
 * above, shows a header, a formatted amount and a subtext, and hides itself when closed or when
 * its progress bar finishes. MultiJackpotToastView reads the next threshold, the highest jackpot
 * and the latest large win from the multi-jackpot store, then decides which AnnouncementToastView
 * to show. AnnouncementToastView gets its text color, icon and background from getUIDataForToast
 * and builds its text lines through ToastHeader and ToastSubtext. A tap dispatches to the
 * multi-jackpot store and then to either the lobby store or the jackpot-list store. Both hide
 * paths set a local visibility flag to false, wait the animation time, and only then dispatch
 * ClearToast.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.createJackpotWonTestObj
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.actions.MultiJackpotActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getJackpotHighestAmount
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.ui.lobby.LocalCasinoLobbyStore
import com.jalvolia.xit.gaming.casino.util.dropShadow
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.casino.util.mapCurrencyCodeToCurrencyDisplayTemplate
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewActions
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shared length, in milliseconds, of the enter tween, the exit tween and the wait before
 * ClearToast. It is a Long so it can go straight to delay, and it is converted with toInt for
 * tween. Changing it keeps those three timings equal.
 */
const val TOAST_ANIMATION_TIME = 300L

/**
 * Start color of the progress bar for the large-prize toast. JACKPOT_TOAST_PROGRESS_BAR_COLOR_100
 * is the end color shared by both toast types.
 */
val JACKPOT_LARGE_PRICE_AMOUNT_TOAST_PROGRESS_BAR_COLOR_0 = Color(
    0xFF9EFF00
)

val JACKPOT_OTHER_PLAYER_WON_TOAST_PROGRESS_BAR_COLOR_0 = Color(
    0xFFA028FF
)

val JACKPOT_TOAST_PROGRESS_BAR_COLOR_100 = Color(
    0xffffffff
)

/**
 * The numeric suffixes on the large-prize colors match the gradient stops in
 * largePriceAmountToastColor below. For example, _14 sits at 0.14f and _100 at 1.0f.
 */
val JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_100 = Color(
    0xFF15C000
)

val JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_69 = Color(
    0xFF67CC00
)

val JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_49 = Color(
    0xFF9EF200
)

val JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_32 = Color(
    0xFF77E702
)

val JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_14 = Color(
    0xFF77E809
)

val JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_0 = Color(
    0xFF4CDA00
)

/**
 * The other-player colors follow the same suffix-to-stop rule in otherPlayerWonToastColor, which
 * has one extra stop at 0.85f.
 */
val JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_100 = Color(
    0xFF4F0D91
)

val JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_85 = Color(
    0xFF5D0E9A
)

val JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_69 = Color(
    0xFF7E06B4
)

val JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_49 = Color(
    0xFF9930B3
)

val JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_32 = Color(
    0xFF9D27E6
)

val JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_14 = Color(
    0xFF5E08AB
)

val JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_0 = Color(
    0xFF420382
)

/**
 * A single toast card for one announcement type. For a large prize, largeJackpot supplies the
 * amount; for another player's win, jackpotWin supplies the amount and the text. The unused
 * argument for each type may stay null.
 */
@Composable
fun AnnouncementToastView(
    modifier: Modifier = Modifier,
    toastType: ToastType = ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT,
    jackpotWin: JackpotWon? = null,
    largeJackpot: JackpotModelV2? = null,
) {
    // Local visibility flag that drives AnimatedVisibility. It starts true, so the enter slide
    // plays on first composition, and only the close button and the progress-bar listener set it
    // to false.
    val visible = remember { mutableStateOf(true) }

    // Passed to clickable together with indication = null, so tapping the card shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Destructures the Triple from getUIDataForToast in its order: text color, icon resource id,
    // background brush.
    val (toastTextColor, jackpotImageIcon, toastBackgroundBrush) = getUIDataForToast(toastType)

    val jackpotListViewDispatch = rememberDispatch(LocalJackpotListViewStore)

    val multiJackpotDispatch = rememberDispatch(LocalMultiJackpotStore)

    val lobbyDispatch = rememberDispatch(LocalCasinoLobbyStore)

    // The border is drawn at 45% alpha, so this value is never shown at full strength.
    val borderColor = when (toastType) {
        ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT -> Color(0xFFE9FF5F)
        ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT -> Color(0xFFE756FF)
    }

    // The three selected states are read at the moment they are used, inside the click handler or
    // by ToastSubtext, so a tap always acts on the latest store values.
    val isJackpotHubEnabled by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.isJackpotHubEnabled },
        rememberCoroutineScope()
    )

    val isAutoScrollEnabled by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.isAutoScrollEnabled },
        rememberCoroutineScope()
    )

    // Passed to ToastSubtext as the reference time for "how long ago" the other player won.
    val timeStampOfUserLastOnCasinoLobbyPageInMs by rememberSelectedState(
        LocalCasinoLobbyStore,
        { it.timeStampOfUserLastOnCasinoLobbyPageInMs },
        rememberCoroutineScope()
    )

    // This scope is tied to the composition. If the toast leaves composition during the delay, the
    // launched hide job is cancelled and ClearToast is not dispatched from it.
    val coroutineScope = rememberCoroutineScope()

    // Both slides use an offset of minus the view's own height, so the toast enters from just
    // above its resting place and leaves the same way, linearly over TOAST_ANIMATION_TIME.
    AnimatedVisibility(
        visible = visible.value,
        enter = slideInVertically(
            animationSpec = tween(
                durationMillis = TOAST_ANIMATION_TIME.toInt(),
                easing = LinearEasing
            )
        ) { viewHeight -> -viewHeight },
        exit = slideOutVertically(
            animationSpec = tween(
                durationMillis = TOAST_ANIMATION_TIME.toInt(),
                easing = LinearEasing
            )
        ) { viewHeight -> -viewHeight },
    ) {
        // The outer Box stacks three layers in drawing order: the card, the decorative image on
        // top of it, and the progress bar last, across the bottom.
        Box {
            // The card is 88dp tall and aligned to the bottom, rounded only at the top corners.
            // The same shape is used for shadow, background and border, so all three edges line
            // up.
            Box(
                modifier = modifier
                    .dropShadow(
                        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                        offsetY = (-4).dp
                    )
                    .height(88.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        brush = toastBackgroundBrush,
                        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp),
                        alpha = 0.9f
                    )
                    .border(
                        border = BorderStroke(1.dp, borderColor.copy(alpha = 0.45f)),
                        shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            multiJackpotDispatch(
                                MultiJackpotActions.ToastClicked(toastType, largeJackpot, jackpotWin)
                            )
                            if (isJackpotHubEnabled) {
                                lobbyDispatch(CasinoLobbyActions.OpenJackpotHub)
                            } else {
                                jackpotListViewDispatch(
                                    JackpotListViewActions.ShowJackpotList(isAutoScrollEnabled)
                                )
                            }
                        }
                    )
            ) {
                // The large-prize icon is 62dp with 6dp bottom padding, and the other-player icon
                // is 72dp with 14dp bottom padding. Both have 12dp end padding.
                val (iconColumnModifier, iconSize) = if (toastType == ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT) {
                    Pair(modifier.padding(end = 12.dp, bottom = 6.dp), 62.dp)
                } else {
                    Pair(modifier.padding(end = 12.dp, bottom = 14.dp), 72.dp)
                }
                // The icon column takes 30% of the card width. The text column below is a sibling
                // in the same Box and fills the full width, so the text is centered across the
                // whole card, not beside the icon.
                Column(
                    modifier = iconColumnModifier
                        .fillMaxHeight()
                        .fillMaxWidth(0.3f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = jackpotImageIcon),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize)
                    )
                }
                // The negative spacing of -6dp pulls the header, amount and subtext closer
                // together than their own line heights would place them.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy((-6).dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The drop shadow is added only for the other-player toast, whose text color
                    // from getUIDataForToast is white. The large-prize toast uses a plain style.
                    val textStyle = if (toastType == ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT) {
                        TextStyle(
                            shadow = Shadow(
                                color = Color.Black,
                                offset = Offset(4f, 4f),
                                blurRadius = 12f
                            )
                        )
                    } else {
                        TextStyle()
                    }

                    ToastHeader(
                        toastType,
                        jackpotWin = jackpotWin,
                        toastTextColor = toastTextColor,
                        textStyle = textStyle,
                    )

                    // Only a ProviderJackpotModelV2 carries a currency code here. Any other model,
                    // or a null largeJackpot, gets an empty string.
                    val currencyCode = when (largeJackpot) {
                        is ProviderJackpotModelV2 -> largeJackpot.currencyCode
                        else -> ""
                    }
                    // A null jackpot or a missing highest pot falls back to 0.0.
                    val largeJackpotAmount = largeJackpot?.highestPot?.amount ?: 0.0
                    // The amount source depends on the toast type: the large jackpot's highest
                    // pot, or the other player's win amount, which defaults to 0.0 when jackpotWin
                    // is null.
                    val awardAmount = when (toastType) {
                        ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT -> largeJackpotAmount
                        ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT -> jackpotWin?.amount ?: 0.0
                    }
                    // The currency code is first mapped to a display template, and the amount is
                    // then formatted with that template. A null at either step leaves amountText
                    // null.
                    val amountText = currencyCode?.let { mapCurrencyCodeToCurrencyDisplayTemplate(it) }?.let {
                        formatFullNumberCurrency(awardAmount, it, 2)
                    }
                    // The amount line is the formatted amount followed by "!", in extra-bold 24sp
                    // text, the largest text in the card.
                    Text(
                        text = "${amountText}!",
                        color = toastTextColor,
                        fontSize = 24.sp,
                        fontFamily = FontFamily(Font(R.font.inter_extra_bold)),
                        textAlign = TextAlign.Center,
                        style = textStyle
                    )

                    ToastSubtext(
                        toastType,
                        jackpotWin = jackpotWin,
                        toastTextColor = toastTextColor,
                        textStyle = textStyle,
                        timeStampOfUserLastOnCasinoLobbyPageInMs = timeStampOfUserLastOnCasinoLobbyPageInMs,
                    )
                }

                // Close button in the top-end corner. It sets visible to false first so the 300 ms
                // slide-out can run, and it dispatches ClearToast only after that wait.
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            visible.value = false
                            delay(TOAST_ANIMATION_TIME)
                            multiJackpotDispatch(MultiJackpotActions.ClearToast)
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .clip(CircleShape)
                        .size(16.dp)
                        .background(Color(0xA3FFFFFF))
                        .testTag("Close Message")
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }

            // Picks the overlay drawable by toast type. Sparkles are used for a large prize and
            // confetti for another player's win.
            val confettiAmount = when (toastType) {
                ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT -> R.drawable.large_prize_announcement_sparkles
                ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT -> R.drawable.other_player_win_announcement_confetti
            }
            // Drawn after the card in the same Box, so it sits over the card. At 112dp it is
            // taller than the 88dp card.
            Image(
                painter = painterResource(id = confettiAmount),
                contentDescription = null,
                modifier = modifier
                    .height(112.dp)
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            )

            // A 6dp bar along the bottom edge that blends from the type's start color to the
            // shared end color. The finishedListener it receives runs the same hide, wait,
            // ClearToast sequence as the close button.
            JackpotToastProgressBar(
                modifier = modifier
                    .height(6.dp)
                    .align(Alignment.BottomStart),
                startColor = when (toastType) {
                    ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT ->
                        JACKPOT_LARGE_PRICE_AMOUNT_TOAST_PROGRESS_BAR_COLOR_0
                    ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT ->
                        JACKPOT_OTHER_PLAYER_WON_TOAST_PROGRESS_BAR_COLOR_0
                },
                endColor = JACKPOT_TOAST_PROGRESS_BAR_COLOR_100,
                finishedListener = {
                    coroutineScope.launch {
                        visible.value = false
                        delay(TOAST_ANIMATION_TIME)
                        multiJackpotDispatch(MultiJackpotActions.ClearToast)
                    }
                },
            )
        }
    }
}

@Preview(
    name = "Large Price Amount",
    showBackground = false,
    showSystemUi = false
)

@Preview(
    name = "Large Price Amount",
    showBackground = true,
    showSystemUi = false,
    device = "spec:id=reference_phone,orientation=landscape"
)
@Composable
private fun AnnouncementToastViewDefaultPreview() {
    AnnouncementToastViewPreviewScaffold(
        toastType = ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT
    )
}

@Preview(
    name = "Other Player Won",
    showBackground = false,
    showSystemUi = false
)
/**
 * Preview of the other-player toast using a sample win of 400.0 from a user who is not the current
 * user.
 */
@Composable
private fun AnnouncementToastViewDefaultPreview2() {
    AnnouncementToastViewPreviewScaffold(
        jackpotWin = createJackpotWonTestObj(
            jackpotId = "jp1",
            amount = 400.0,
            userName = "Beavis",
            winTs = 1.729138039222E12,
            currentUserWin = false
        ),
        toastType = ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT
    )
}

/**
 * Wraps AnnouncementToastView in a jackpot-list store and a game-view store. Their reducers return
 * the state unchanged for every action, so taps in a preview change nothing.
 */
@Composable
fun AnnouncementToastViewPreviewScaffold(
    jackpotWin: JackpotWon? = null,
    toastType: ToastType = ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT
) {
    StoreProvider(
        LocalJackpotListViewStore,
        createStore({ state: JackpotListViewState, _: Action -> state }, JackpotListViewState())
    ) {
        StoreProvider(
            LocalGameViewStore,
            createStore({ state: GameViewState, _: Action -> state }, GameViewState())
        ) {
            AnnouncementToastView(
                jackpotWin = jackpotWin,
                toastType = toastType
            )
        }
    }
}

/**
 * Chooses what to show from the multi-jackpot store. An OTHER_PLAYER_WON_ANNOUNCEMENT request
 * always renders the toast with the latest large win. A large-prize request renders only when the
 * highest pot exceeds the threshold.
 */
@Composable
fun MultiJackpotToastView(
    modifier: Modifier = Modifier,
    toastType: ToastType = ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT
) {

    // One scope is shared by all three selected-state subscriptions below.
    val scope = rememberCoroutineScope()

    val jackpotAmountThreshold by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.nextThreshold },
        scope
    )
    val jackpotWithHighestAmount by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.getJackpotHighestAmount() },
        scope
    )
    val jackpotWin by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.largeJackpotWin },
        scope
    )

    Box(
        modifier = modifier
    ) {
        // The Hilt view model's store is provided as LocalJackpotListViewStore. This is the store
        // that jackpotListViewDispatch inside AnnouncementToastView sends ShowJackpotList to.
        val model = hiltViewModel<JackpotListViewModel>()

        StoreProvider(LocalJackpotListViewStore, model.store) {
            // For another player's win, the toast is composed even when jackpotWin is null; in
            // that case ToastHeader and ToastSubtext draw nothing and the amount falls back to
            // 0.0.
            if (toastType == ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT) {
                AnnouncementToastView(
                    toastType = ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT,
                    jackpotWin = jackpotWin
                )
            } else {
                // The comparison is strict and treats a missing pot as 0.0. For example, a pot of
                // 1200.0 with a threshold of 1000.0 shows the toast, while a pot equal to the
                // threshold does not.
                if ((jackpotWithHighestAmount?.highestPot?.amount ?: 0.0) > jackpotAmountThreshold) {
                    AnnouncementToastView(
                        toastType = ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT,
                        largeJackpot = jackpotWithHighestAmount,
                    )
                }
            }
        }
    }
}

/**
 * Top text line of the card. The large-prize toast shows a fixed string resource. The other-player
 * toast fills a format string with a masked user name and a location phrase, and draws nothing
 * when jackpotWin is null.
 */
@Composable
fun ToastHeader(
    toastType: ToastType,
    jackpotWin: JackpotWon? = null,
    toastTextColor: Color,
    textStyle: TextStyle
) {
    when (toastType) {
        ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT -> Text(
            text = stringResource(id = R.string.large_prize_amount_announcement_header),
            color = toastTextColor,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.inter_bold)),
            style = textStyle,
        )

        ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT -> jackpotWin?.let {
            // When jurisdictionDisplayName is non-empty, the second format argument becomes "in
            // <name>"; otherwise that argument is empty.
            val jurisdictionText =
                if (it.jurisdictionDisplayName != "") "in ${it.jurisdictionDisplayName}" else ""
            // The mask keeps the first and last character and uppercases the result. For example,
            // "alice" becomes "A*****E", and a one-letter name "a" becomes "A*****A".
            Text(
                text = stringResource(
                    id = R.string.other_player_won_announcement_header,
                    // only the first and last character of the winner's user name are shown
                    "${it.userName.take(1)}*****${it.userName.takeLast(1)}".uppercase(),
                    jurisdictionText
                ),
                color = toastTextColor,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.inter_bold)),
                style = textStyle,
            )
        }
    }
}

/**
 * Bottom text line of the card. The large-prize toast shows a fixed string. The other-player toast
 * shows a clock icon and how long before the last lobby visit the win happened; it draws nothing
 * when jackpotWin is null.
 */
@Composable
fun ToastSubtext(
    toastType: ToastType,
    jackpotWin: JackpotWon? = null,
    toastTextColor: Color,
    textStyle: TextStyle,
    timeStampOfUserLastOnCasinoLobbyPageInMs: Double = 0.0
) {
    when (toastType) {
        ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT -> Text(
            text = stringResource(id = R.string.large_prize_amount_announcement_subtext),
            color = toastTextColor,
            fontSize = 10.sp,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            textAlign = TextAlign.Center,
            style = textStyle,
        )

        ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT -> jackpotWin?.let {
            // Both values are in milliseconds. A win time later than the lobby timestamp gives a
            // negative difference, which also counts as just now, and so does the default
            // timestamp of 0.0.
            val timeDiffMs = timeStampOfUserLastOnCasinoLobbyPageInMs - it.winTs
            // Any difference of up to and including one minute (60000 ms) counts as just now.
            val justNow = timeDiffMs <= 60000.0

            val timeText = if (justNow) {
                stringResource(id = R.string.other_player_won_announcement_subtext_just_now)
            } else {
                // Minutes are rounded up. For example, 150000 ms is 2.5 minutes, which ceil turns
                // into "3", and 60001 ms already shows "1".
                stringResource(
                    id = R.string.other_player_won_announcement_subtext_minutes_ago,
                    ceil(timeDiffMs / 60000.0).toInt().toString()
                )
            }
            // Aligns the 12dp clock icon to the top of the 8sp time text, with 4dp between them.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Image(
                    painter = painterResource(R.mipmap.jackpot_other_player_won_announcement_clock_icon),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
                Text(
                    text = timeText,
                    color = toastTextColor,
                    fontSize = 8.sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    textAlign = TextAlign.Center,
                    style = textStyle,
                )
            }
        }
    }
}

/**
 * A getter, so each read builds a new vertical gradient. Stops run from 0.0 at the top to 1.0 at
 * the bottom, each color placed at the fraction its suffix names.
 */
val largePriceAmountToastColor: Brush
    get() = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_0,
            0.14f to JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_14,
            0.32f to JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_32,
            0.49f to JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_49,
            0.69f to JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_69,
            1.0f to JACKPOT_LARGE_PRICE_AMOUNT_TOAST_COLOR_100,
        )
    )

/**
 * Same structure as the large-prize gradient, with an extra stop at 0.85f, giving seven stops
 * instead of six.
 */
val otherPlayerWonToastColor: Brush
    get() = Brush.verticalGradient(
        colorStops = arrayOf(
            0.0f to JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_0,
            0.14f to JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_14,
            0.32f to JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_32,
            0.49f to JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_49,
            0.69f to JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_69,
            0.85f to JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_85,
            1.0f to JACKPOT_OTHER_PLAYER_WON_TOAST_COLOR_100,
        )
    )

/**
 * Returns, in this order, the text color, the icon resource id and the background brush for a
 * toast type. AnnouncementToastView destructures the result positionally, so reordering the Triple
 * changes which value lands in which variable.
 */
fun getUIDataForToast(toastType: ToastType): Triple<Color, Int, Brush> {
    return when (toastType) {
        ToastType.OTHER_PLAYER_WON_ANNOUNCEMENT -> Triple(
            Color.White,
            R.mipmap.jackpot_toast_other_player_won_annoucement_icon,
            otherPlayerWonToastColor
        )

        ToastType.LARGE_PRIZE_AMOUNT_ANNOUNCEMENT -> Triple(
            Color.Black,
            R.mipmap.jackpot_toast_large_price_annoucement_icon,
            largePriceAmountToastColor
        )
    }
}
