/*
 * Draws a 45dp black bar with a close button on the left and a gold badge on the right showing
 * free-credit winnings. The bar only passes the close click on to its caller. The badge reads its
 * amount from the GameViewModel state flow and recomposes whenever that state emits. The preview
 * renders the bar with the default no-op close handler.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.core.viewmodels.GameViewModel
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.casinoCreditGold
import com.jalvolia.xit.gaming.core.theme.casinoCreditGreen
import com.jalvolia.xit.gaming.core.theme.regularTypography
import com.jalvolia.xit.gaming.core.theme.sairaTypography
import com.jalvolia.xit.gaming.core.theme.white

/**
 * Relies on the default arguments, so the close click does nothing and the badge resolves its view
 * model through Hilt.
 */
@Preview
@Composable
fun FreeCreditsToolbarPreview() {
    GameWebViewFreeCreditsToolbar()
}

@Composable
internal fun GameWebViewFreeCreditsToolbar(
    onCloseButtonClicked: () -> Unit = { }
) {
    Row(
        modifier = Modifier
            .background(black, RectangleShape)
            .fillMaxWidth()
            .height(45.dp)
            .padding(start = 7.dp, end = 5.dp, top = 5.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's handler runs on every click, wrapped in a lambda.
        GameWebViewToolbarCloseButton(onCloseButtonClicked = { onCloseButtonClicked() })
        // The weighted spacer takes all leftover width, so the close button sits at the start and
        // the badge at the end, whatever Arrangement.Center says.
        Spacer(modifier = Modifier.weight(1f))
        TotalWinnings()
    }
}

/**
 * The view model defaults to the Hilt instance for the nearest ViewModelStoreOwner, so it shares
 * state with other users of that owner; callers may pass their own.
 */
@Composable
internal fun TotalWinnings(
    gameViewModel: GameViewModel = hiltViewModel(),
) {
    // collectAsState with by delegation subscribes to the flow, so each new state recomposes this
    // badge.
    val state by gameViewModel.state.collectAsState()
    // RoundedCornerShape(4) gives corners of 4 percent of the size, not 4dp. The gold background
    // shows only as the 3dp frame left by the inner padding around the black boxes.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4))
            .background(casinoCreditGold),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(3.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // The icon is decorative, so it has no content description.
                Image(
                    painterResource(R.drawable.free_credits_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .padding(horizontal = 5.dp, vertical = 3.dp)
                )
                Box(
                    modifier = Modifier
                        .background(Color.Black, RectangleShape)
                        .padding(horizontal = 3.dp)
                ) {
                    // The fixed 40dp height followed by wrapContentHeight centres the label
                    // vertically inside that height.
                    Text(
                        text = stringResource(R.string.total_winnings),
                        style = regularTypography.body2,
                        color = white,
                        modifier = Modifier
                            .height(40.dp)
                            .padding(start = 5.dp, end = 5.dp)
                            .wrapContentHeight()
                    )
                }
                Box(modifier = Modifier.background(Color.Black, RectangleShape)) {
                    Text(
                        text = state.freeCreditWinnings.let {
                            // Only strictly positive amounts are formatted, with two decimals.
                            // Zero, negatives and NaN all fail the comparison and show "---", so
                            // 0.0 displays "---" while 12.5 goes through formatFullNumberCurrency.
                            if (it > 0.0) {
                                formatFullNumberCurrency(it, decimalPlaces = 2)
                            } else {
                                "---"
                            }
                        },
                        style = sairaTypography.header2,
                        color = casinoCreditGreen,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .size(80.dp, 40.dp)
                            .padding(start = 5.dp, end = 5.dp)
                            .wrapContentHeight(),
                    )
                }
            }
        }
    }
}
