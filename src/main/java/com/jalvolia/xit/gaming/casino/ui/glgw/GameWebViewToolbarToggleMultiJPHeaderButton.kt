package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.R

/**
 * Game View toolbar button to show/hide the MJP header
 *
 * This check icon is displayed in the GW Toolbar when a user wins any Multi Jackpot.
 * The state will change to "normal button" if a user clicks from check icon and opens MJP Header UI.
 * The new state will exist and user can still click and close/open Header
 * until a new Jackpot Win Update changes the state to check icon.
 *
 * @param isMultiJackpotHeaderVisible Boolean variable for MJP Header UI visibility
 * @param hasJackpotWins Boolean variable flag for if a Jackpot has been won
 * @param onMultiJackpotHeaderToggleClicked Call back action
 * @param isMultiJackpotEnabled Whether MJP is enabled
 */
@Composable
fun GameWebViewToolbarToggleMultiJPHeaderButton(
    isMultiJackpotHeaderVisible: Boolean = false,
    hasJackpotWins: Boolean = false,
    onMultiJackpotHeaderToggleClicked: () -> Unit = {},
    isMultiJackpotEnabled: Boolean = false,
) {
    // Saveable so a pending win icon survives recreation. It starts false, so the first frame
    // shows the toggle icon until the effect runs.
    var shouldShowWinIcon by rememberSaveable {
        mutableStateOf(false)
    }

    // Re-runs only when either input changes, so a local clear from a click holds until a new win
    // or a visibility change. A win while the header is already open never shows the check icon.
    LaunchedEffect(hasJackpotWins, isMultiJackpotHeaderVisible) {
        shouldShowWinIcon = (hasJackpotWins && !isMultiJackpotHeaderVisible)
    }

    val multiJP = when {
        isMultiJackpotEnabled -> 30.dp
        else -> 28.dp
    }

    if (shouldShowWinIcon) {
        Image(
            painter = painterResource(id = R.drawable.multi_jackpot_game_view_toolbar_win),
            contentDescription = null,
            modifier = Modifier
                .size(multiJP)
                .clickable {
                    onMultiJackpotHeaderToggleClicked()
                    // Cleared locally so the toggle icon replaces the check icon at once, even if
                    // the parent passes the same inputs back.
                    shouldShowWinIcon = false
                }
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.multi_jackpot_game_view_toolbar_toggle_header),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    when {
                        // Padding is applied outside the size, so a disabled button takes 28 + 2×4
                        // = 36dp, while an enabled one takes 30dp.
                        isMultiJackpotEnabled -> 0.dp
                        else -> 4.dp
                    }
                )
                .size(multiJP)
                .alpha(if (isMultiJackpotHeaderVisible) 0.5f else 1f)
                .clickable {
                    onMultiJackpotHeaderToggleClicked()
                }
        )
    }
}

@Preview
@Composable
fun GameWebViewToolbarMJPHeaderHidden() {
    GameWebViewToolbarToggleMultiJPHeaderButton(
        isMultiJackpotHeaderVisible = false
    )
}

@Preview
@Composable
fun GameWebViewToolbarMJPHeaderShown() {
    GameWebViewToolbarToggleMultiJPHeaderButton(
        isMultiJackpotHeaderVisible = true
    )
}

@Preview
@Composable
fun GameWebViewToolbarMJPHeaderWinPreview() {
    GameWebViewToolbarToggleMultiJPHeaderButton(
        hasJackpotWins = true
    )
}
