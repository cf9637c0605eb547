/*
 * Renders the global casino credits card: a bold title above a formatted subtitle that holds the
 * credit amount, the soon-to-expire amount and its date, all placed inside PPWCard's content
 * lambda. The internal overload gets its view model from Hilt and collects the store's state flow.
 * It forwards those fields, plus a click callback that dispatches GlobalCasinoCardClicked into the
 * same store. The public overload holds no state and only lays out what it is given, so the
 * previews call it directly with fixed strings. Within this layout, the card type only changes the
 * subtitle colour.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.casino.viewmodels.ppw.PPWGlobalCasinoCreditsCardViewModel
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.GlobalCasinoCreditsCardActions
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.GlobalCasinoCreditsCardState

/**
 * Bold white style for the single title line.
 */
private val titleStyle = TextStyle(
    fontSize = 16.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Bold,
    color = Color.White
)

/**
 * The line height equals the 10sp font size, so wrapped subtitle lines are stacked with no extra
 * leading.
 */
private val subTitleStyle = TextStyle(
    fontSize = 10.sp,
    lineHeight = 10.sp,
    color = Color.White,
)

/**
 * Combined character count of the two amount strings below which the subtitle is measured without
 * a width limit. For example, "$125" and "$50" give 4 + 3 = 7, which is under 8.
 */
private const val subtitleWrapThreshold = 8

private val expiredIconColor = Color(0xFF931020)
private val completedIconColor = Color(0xFFB1FF14)
private val expiredTextColor = Color(0x66FFFFFF)

private val completedTextStyle = TextStyle(
    fontSize = 8.sp,
    lineHeight = 12.sp,
    fontWeight = FontWeight(700),
    color = Color.Black,
)

private val expiredTextStyle = TextStyle(
    fontSize = 8.sp,
    lineHeight = 12.sp,
    fontWeight = FontWeight(700),
    color = Color.White,
)

private val inProgressTextStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight(400),
    color = Color.White,
)

@Composable
internal fun PPWGlobalCasinoCreditsCard(
    model: PPWGlobalCasinoCreditsCardViewModel = hiltViewModel(),
    modifier: Modifier = Modifier,
) {
    // Reading through the delegate makes this composable recompose on every new store state.
    // Collection is paused while the lifecycle is below STARTED.
    val state: GlobalCasinoCreditsCardState by model.store.stateFlow.collectAsStateWithLifecycle()

    // remember(model) keeps one click lambda across recompositions until the model changes. This
    // path always passes IN_PROGRESS, so the expired subtitle colour is never chosen from view
    // model state.
    PPWGlobalCasinoCreditsCard(
        cardTitle = model.fetchPPWCardTitle(),
        onCardClicked = remember(model) {
            { model.store.dispatch(GlobalCasinoCreditsCardActions.GlobalCasinoCardClicked()) }
        },
        backgroundImageSource = state.backgroundImageSource,
        iconImageSource = state.iconImageSource,
        type = PPWGlobalCreditsCardType.IN_PROGRESS,
        modifier = modifier,
        displayAmount = state.displayAmountString,
        soonToExpireAmount = state.soonToExpireAmountString,
        expirationDate = state.soonToExpireDate,
    )
}

@Composable
fun PPWGlobalCasinoCreditsCard(
    cardTitle: String,
    onCardClicked: () -> Unit,
    backgroundImageSource: String?,
    iconImageSource: String?,
    type: PPWGlobalCreditsCardType,
    modifier: Modifier = Modifier,
    displayAmount: String,
    soonToExpireAmount: String,
    expirationDate: String
) {
    // Everything in the trailing lambda is handed to PPWCard as its content.
    PPWCard(
        modifier = modifier,
        iconImageSource = iconImageSource,
        backgroundImageSource = backgroundImageSource,
        onCardClicked = onCardClicked,
        rowPaddingHorizontal = 8,
    ) {
        // Fixed 12dp gap ahead of the text block.
        Spacer(modifier = Modifier.width(12.dp))
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            // Filling the box and arranging to the bottom pushes both texts to the lower edge,
            // with the title directly above the subtitle.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = cardTitle,
                    modifier = Modifier.align(Alignment.Start),
                    style = titleStyle
                )

                // A fraction of 1f means the full width offered by the parent.
                val subTitleMaxFractionWidth = 1f
                val subTitleMaxDPWidth = 180.dp

                // The three format arguments go in this order: display amount, soon-to-expire
                // amount, expiration date. Swapping them changes which value fills which
                // placeholder in the resource text.
                val subTitleString = stringResource(
                    R.string.ppw_global_casino_credits_description,
                    displayAmount,
                    soonToExpireAmount,
                    expirationDate
                )

                // With amounts of "$50" and "$50", the sum is 6 and the text keeps its natural
                // width. A single amount of nine characters, such as "$1,250.00", reaches the
                // threshold, so the text wraps inside the width set by the chain. Only EXPIRED
                // uses expiredTextColor; COMPLETED and IN_PROGRESS both render white.
                Text(
                    text = subTitleString,
                    modifier = Modifier
                        .fillMaxWidth(subTitleMaxFractionWidth)
                        .align(Alignment.Start)
                        .width(subTitleMaxDPWidth)
                        // Short amounts may exceed the width instead of wrapping
                        .wrapContentWidth(
                            Alignment.Start,
                            unbounded = displayAmount.length + soonToExpireAmount.length < subtitleWrapThreshold
                        ),
                    color = if (type == PPWGlobalCreditsCardType.EXPIRED) expiredTextColor else Color.White,
                    style = subTitleStyle,
                )
            }
        }
    }
}

/**
 * The COMPLETED preview uses amounts totalling 7 characters, so it takes the unlimited-width path.
 * Its subtitle is white, the same as IN_PROGRESS.
 */
@Preview
@Composable
fun CompletedPPWGlobalCasinoCreditsCardPreview() {
    PPWGlobalCasinoCreditsCard(
        cardTitle = "Title",
        onCardClicked = { },
        backgroundImageSource = "https://assets.example/static/ppw/global-casino-credit-native-v2-background.png",
        iconImageSource = "https://assets.example/static/ppw/global-casino-credit-native-v2-icon.png",
        type = PPWGlobalCreditsCardType.COMPLETED,
        modifier = Modifier,
        displayAmount = "$125",
        soonToExpireAmount = "$50",
        expirationDate = "05/22/23",
    )
}


/**
 * This EXPIRED preview is the only one whose subtitle uses expiredTextColor.
 */
@Preview
@Composable
fun ExpiredPPWGlobalCasinoCreditsCardPreview() {
    PPWGlobalCasinoCreditsCard(
        cardTitle = "Title",
        onCardClicked = { },
        backgroundImageSource = "https://assets.example/static/ppw/global-casino-credit-native-v2-background.png",
        iconImageSource = "https://assets.example/static/ppw/global-casino-credit-native-v2-icon.png",
        type = PPWGlobalCreditsCardType.EXPIRED,
        modifier = Modifier,
        displayAmount = "$125",
        soonToExpireAmount = "$50",
        expirationDate = "05/22/23",
    )
}

/**
 * Matches the type the view model overload always passes. Its amounts total 6 characters, also
 * below the wrap threshold.
 */
@Preview
@Composable
fun InProgressPPWGlobalCasinoCreditsCardPreview() {
    PPWGlobalCasinoCreditsCard(
        cardTitle = "Title",
        onCardClicked = { },
        backgroundImageSource = "https://assets.example/static/ppw/global-casino-credit-native-v2-background.png",
        iconImageSource = "https://assets.example/static/ppw/global-casino-credit-native-v2-icon.png",
        type = PPWGlobalCreditsCardType.IN_PROGRESS,
        modifier = Modifier,
        displayAmount = "$50",
        soonToExpireAmount = "$50",
        expirationDate = "05/22/23",
    )
}
