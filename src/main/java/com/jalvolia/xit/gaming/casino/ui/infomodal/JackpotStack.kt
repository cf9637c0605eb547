/*
 * Draws the information card for one jackpot with Compose. JackpotStack shows the title and then
 * chooses one of two layouts. The player-contributed layout is a bordered box with a header strip
 * that shows the contribution value. PCJPPotStack fills that box with one PotDetailsRow per pot.
 * The marketing layout shows only the first pot's amount. Every money value is passed through
 * formatFullNumberCurrency, with a template taken from the currency code and 2 decimals.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Pot
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.casino.util.mapCurrencyCodeToCurrencyDisplayTemplate
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.Grey700
import com.jalvolia.xit.gaming.core.theme.Grey800
import com.jalvolia.xit.gaming.core.theme.white

/**
 * This style sets no color, so the header strip passes black itself, and the pot rows color only
 * their spans (Color.Unspecified keeps the normal text color).
 */
private val potDetailsStyle = TextStyle(
    fontSize = 12.sp,
    fontFamily = FontFamily(
        Font(com.jalvolia.xit.gaming.core.R.font.inter_semibold)
    )
)

/**
 * This style is used for the small must-hit-by caption under each pot.
 */
private val mustHitByPotDetailsStyle = TextStyle(
    color = white,
    fontSize = 8.sp,
    fontFamily = FontFamily(
        Font(com.jalvolia.xit.gaming.core.R.font.inter_bold)
    )
)

/**
 * This style is used for the jackpot title above either layout.
 */
private val jackpotTitleStyle = TextStyle(
    color = white,
    fontSize = 20.sp,
    fontFamily = FontFamily(
        Font(com.jalvolia.xit.gaming.core.R.font.inter_extrabold)
    )
)

@Composable
fun JackpotStack(
    currencyCode: String,
    jalvoLiaJackpot: JalvoLiaJackpot,
    modifier: Modifier = Modifier,
) {
    // A null title still produces a Text, so its 8dp top and 16dp bottom padding take up space
    // even when it shows nothing.
    val jackpotTitleString = jalvoLiaJackpot.title ?: ""

    // The caller's modifier is applied both to this title and to the stack chosen below, so
    // anything it holds affects both elements.
    Text(
        text = jackpotTitleString,
        modifier = modifier
            .padding(
                top = 8.dp,
                bottom = 16.dp,
            ),
        style = jackpotTitleStyle,
    )

    // Any result other than true, null included, falls through to the marketing layout.
    if (jalvoLiaJackpot.isPlayerContributedJackpot() == true) {
        PlayerContributedJackpotStack(currencyCode, jalvoLiaJackpot, modifier)
    } else {
        // The marketing layout gets an extra 72dp inset on each side, added on top of the caller's
        // modifier.
        MarketingJackpotStack(currencyCode, jalvoLiaJackpot, modifier.padding(horizontal = 72.dp))
    }
}

@Preview
@Composable
fun JackpotStackPreview() {
    GamingTheme(true) {
    }
}

@Composable
fun MarketingJackpotStack(
    currencyCode: String,
    jalvoLiaJackpot: JalvoLiaJackpot,
    modifier: Modifier = Modifier
) {
    // Only vertical padding is applied here, so the text starts right at the left edge of the grey
    // rounded background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Grey700,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(
                top = 8.dp,
                bottom = 8.dp,
            ),
    ) {
        // Only the first pot counts. A null pot list, an empty list or a null amount all display
        // as a formatted 0.0.
        val amount = jalvoLiaJackpot.pots?.firstOrNull()?.amount ?: 0.0
        // The label keeps the normal text color and only the amount is drawn in the jackpot color,
        // giving "label: amount".
        val potText = buildAnnotatedString {
            withStyle(style = SpanStyle(color = Color.Unspecified)) {
                append(stringResource(R.string.jackpot_text) + ": ")
            }
            withStyle(style = SpanStyle(color = dkColors.objects.jackpot)) {
                append(
                    formatFullNumberCurrency(
                        amount,
                        mapCurrencyCodeToCurrencyDisplayTemplate(currencyCode),
                        2
                    )
                )
            }
        }

        Text(
            text = potText,
            style = potDetailsStyle,
        )
    }
}

@Composable
fun PCJPPotStack(jackpot: JalvoLiaJackpot?, currencyCode: String) {
    // The 4dp spacing separates the pot rows from each other. A null jackpot gives an empty
    // column.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        val jackpotPots = jackpot?.pots
        // The single-pot format, with the label before the amount, is used only when there is
        // exactly one pot. With zero pots the else branch loops over nothing.
        if (jackpotPots != null && jackpotPots.size == 1) {
            PotDetailsRow(currencyCode, jackpotPots[0], true)
        } else {
            // Multiple pots are listed from the largest amount down
            val pots = jackpot?.pots?.sortedByDescending { it.amount } ?: emptyList()
            // Null amounts sort as smaller than any number, so they end up last. For example,
            // amounts 500, null and 1200 are shown in the order 1200, 500, null.
            for (pot in pots) {
                PotDetailsRow(currencyCode, pot)
            }
        }
    }
}

@Composable
fun PlayerContributedJackpotStack(
    currencyCode: String,
    jalvoLiaJackpot: JalvoLiaJackpot,
    modifier: Modifier = Modifier,
) {
    // Both the fill and the border use a 16dp corner radius, so the header strip's matching top
    // corners line up with the outline.
    Box(
        modifier = modifier
            .background(
                color = Grey800,
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                width = 1.dp,
                color = dkColors.objects.jackpot,
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {

        // The header strip is full width and 32dp high. The pot list's top padding below is sized
        // to clear it.
        val playerContributedJackpotModifier = Modifier
            .fillMaxWidth()
            .height(32.dp)

        // Header strip showing the contribution value
        Box(
            modifier = playerContributedJackpotModifier
                .align(Alignment.TopCenter)
                .background(
                    color = dkColors.objects.jackpot,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The value is formatted with two decimals using the device's default locale. For
            // example, 0.5 becomes "0.50" in English, and the decimal separator may change in
            // other locales.
            Text(
                text = stringResource(
                            id = R.string.jackpot_contribution_value_title,
                            String.format("%.2f", jalvoLiaJackpot.contributionValue)),
                color = black,
                style = potDetailsStyle)
        }

        // The 48dp top padding is the 32dp header strip plus a 16dp gap, so the pot list starts
        // below the strip instead of under it.
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 16.dp)
        ) {
            PCJPPotStack(jalvoLiaJackpot, currencyCode)
        }
    }
}

/**
 * Each pot shows a first line with an icon, the amount and a label, and a second line with an
 * optional must-hit-by caption. singlePot only changes the word order on the first line.
 */
@Composable
fun PotDetailsRow(currencyCode: String, pot: Pot, singlePot: Boolean = false) {
    Column(
        modifier = Modifier
            .background(
                color = Grey700,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(
                top = 8.dp,
                bottom = 8.dp,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The amount condition is checked first. If a pot has both a must-hit-by amount and a
            // time, only the amount icon here and the amount caption below are shown.
            if (pot.mustHitByAmount != null) {
                Image(
                    painter = painterResource(R.drawable.mhb_amount_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.CenterVertically)
                )
            } else if (pot.mustHitByTime != null) {
                Image(
                    painter = painterResource(R.drawable.mhb_time_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.CenterVertically)
                )
            }

            // This spacer is added even when no icon is drawn, so a pot without must-hit-by data
            // starts its text 4dp in.
            Spacer(modifier = Modifier.size(4.dp))

            // The currency string is empty when the pot has no amount.
            val curCode = pot.amount?.let {
                formatFullNumberCurrency(
                    it,
                    mapCurrencyCodeToCurrencyDisplayTemplate(currencyCode),
                    2
                )
            } ?: ""
            // With a single pot the line reads "label: amount", which matches the marketing
            // layout.
            if (singlePot) {
                val potText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color.Unspecified)) {
                        append(stringResource(R.string.jackpot_text) + ": ")
                    }
                    withStyle(style = SpanStyle(color = dkColors.objects.jackpot)) {
                        append(curCode)
                    }
                }
                Text(
                    text = potText,
                    style = potDetailsStyle
                )
            } else {
                val potText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = dkColors.objects.jackpot)) {
                        // The trailing space stays even when curCode is empty, so a pot with no
                        // amount starts its line with a space.
                        append("$curCode ")
                    }
                    withStyle(style = SpanStyle(color = Color.Unspecified)) {
                        // Kotlin's uppercase() does not depend on the locale. For example, the pot
                        // name "mini" becomes "MINI" followed by the label.
                        append(pot.name.uppercase() + " " + stringResource(R.string.jackpot_text))
                    }
                }
                Text(
                    text = potText,
                    style = potDetailsStyle
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The value is copied into a local so that the null check smart-casts it for the
            // formatting call.
            val mustHitBy = pot.mustHitByAmount
            if (mustHitBy != null) {
                Text(text = stringResource(R.string.must_hit_by_amount_description) + " " + formatFullNumberCurrency(
                mustHitBy, mapCurrencyCodeToCurrencyDisplayTemplate(currencyCode), 2),
                    modifier = Modifier
                        .padding(
                            top = 2.dp
                        ),
                    style = mustHitByPotDetailsStyle)
            } else if (pot.mustHitByTime != null) {
                // The time branch shows a fixed string resource. The mustHitByTime value itself is
                // never displayed.
                Text(
                    text = stringResource(R.string.must_hit_by_time_example_description),
                    modifier = Modifier
                        .padding(
                            top = 2.dp
                        ),
                    style = mustHitByPotDetailsStyle)
            }
        }
    }
}
