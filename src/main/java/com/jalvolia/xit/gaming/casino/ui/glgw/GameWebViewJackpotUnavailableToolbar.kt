/*
 * Draws a 48dp black toolbar for when the jackpot is unavailable. It places a close button at the
 * start, a bordered notice card with a title and a description string in the middle, and a deposit
 * button at the end. Both button callbacks come from the caller and default to no-ops, and two
 * private helpers supply the card's text styles.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import com.jalvolia.app.theme.dkColors
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.core.theme.Grey700

/**
 * Holds no state. Each click goes through a new lambda to the matching caller callback, so a
 * caller that passes nothing gets buttons that do nothing.
 */
@Composable
fun GameWebViewJackpotUnavailableToolbar(
    onCloseButtonClicked: () -> Unit = {},
    onInGameDepositButtonClicked: () -> Unit = {},
) {

    Row(
        modifier = Modifier
            .background(Color.Black)
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No isMultiJackpotEnabled is passed, so the close button takes its false branch: the 24dp
        // ic_close_button icon, inset 7dp from the start.
        GameWebViewToolbarCloseButton(
            modifier = Modifier
                .padding(start = 7.dp),
            onCloseButtonClicked = { onCloseButtonClicked() }
        )

        // Works with the spacer after the card: equal weights with fill split the leftover width
        // evenly, so the card sits midway between the two buttons.
        Spacer(modifier = Modifier.weight(1f, true))

        // wrapContentHeight(unbounded = true) comes before the padding, so the padded card is
        // measured without the row's 48dp limit and is centred on the row instead of being
        // squeezed. The 14dp above and below would leave only 20dp.
        OutlinedCard(
            modifier = Modifier
                .wrapContentHeight(unbounded = true)
                .padding(vertical = 14.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = Grey700
            ),
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, dkColors.objects.jackpot)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Both texts have 12dp side padding, with 5dp added above the title and 5dp below
                // the description.
                Text(
                    text = stringResource(id = R.string.jackpot_error_toolbar_title),
                    modifier = Modifier
                        .padding(start = 12.dp, top = 5.dp, end = 12.dp),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    style = jackpotUnavailableTitleTextStyle()
                )
                Text(
                    text = stringResource(id = R.string.jackpot_error_toolbar_description),
                    modifier = Modifier
                        .padding(start = 12.dp, end = 12.dp, bottom = 5.dp),
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    style = jackpotUnavailableDescriptionTextStyle()
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f, true))

        // The arguments are passed by position, so they depend on GameWebViewToolbarDepositButton
        // taking the modifier first and the click callback second.
        GameWebViewToolbarDepositButton(
            Modifier
                .padding(end = 7.dp),
            { onInGameDepositButtonClicked() }
        )

    }

}

/**
 * Regular weight at 6sp, smaller than the 10sp bold title style below.
 */
private fun jackpotUnavailableDescriptionTextStyle() = TextStyle(
    color = Color.White,
    fontSize = 6.sp,
    fontWeight = FontWeight.Normal
)

/**
 * Renders the toolbar with its default no-op callbacks inside a Column.
 */
@Composable
private fun GameWebViewJackpotUnavailableToolbarPreview() {
    Column {

        GameWebViewJackpotUnavailableToolbar()
    }
}

private fun jackpotUnavailableTitleTextStyle() = TextStyle(
    color = Color.White,
    fontSize = 10.sp,
    fontWeight = FontWeight.Bold
)
