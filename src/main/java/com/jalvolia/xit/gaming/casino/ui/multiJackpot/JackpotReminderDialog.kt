/*
 * Shows a one-time reminder dialog for a game when more than one jackpot of the kind selected by
 * the `true` flag is opted in, reading counts and the contribution total from the multi-jackpot
 * store provided through `localMultiJackpotStore`. Visibility is a local Compose flag that is
 * decided once, when the composable enters composition, and is cleared by either the close button
 * or a dismiss request. Only the close button dispatches a tracking action to the store. The
 * preview wraps the dialog in a store with a fixed state, so the dialog can be rendered without a
 * running app.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalvolia.redux.Action
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.createPlayerJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getNumberOptedInJackpotsForGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getTotalContributionAmountForGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore as localMultiJackpotStore
import com.jalvolia.xit.gaming.casino.util.formatFullNumberCurrency
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.Grey800
import com.jalvolia.xit.gaming.core.theme.white
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.theme.regularTypography
import com.jalvolia.xit.gaming.core.ui.common.ButtonType
import com.jalvolia.xit.gaming.core.ui.common.DkButton

/**
 * Each selector lambda is wrapped in remember(gameId), so the same instance is passed on every
 * recomposition and a new one is built only when gameId changes.
 */
@Composable
fun JackpotReminderDialog(gameId: String) {
    // Starts false, so nothing is drawn on the first frame until the effect below has decided
    // whether to show the dialog.
    var shouldShowReminderDialog by remember { mutableStateOf(false) }
    // This one scope is shared by every rememberSelectedState call here, including the wager
    // selection that exists only while the dialog is open.
    val scope = rememberCoroutineScope()
    // Total opted-in count for the game; it is shown in the dialog and sent with the
    // close-tracking action.
    val optedInCount by rememberSelectedState(localMultiJackpotStore, remember(gameId) { { it.getNumberOptedInJackpotsForGame(gameId) } }, scope)
    // The `true` argument narrows the count. Only this count decides whether the dialog opens.
    val optedInPCJPCount by rememberSelectedState(localMultiJackpotStore, remember(gameId) { { it.getNumberOptedInJackpotsForGame(gameId, true) } }, scope)

    // The Unit key runs this effect once per entry into composition, and it never reruns when
    // gameId or the counts change. A count that rises above 1 later will not reopen the dialog,
    // and one that drops will not close it.
    LaunchedEffect(Unit){
        // The test is strict, so a count of exactly 1 keeps the dialog hidden, and 2 shows it.
        shouldShowReminderDialog = optedInPCJPCount > 1
    }
    // Inside this branch, the remembered dispatch and wager selection are dropped when the dialog
    // closes and created afresh if it is shown again.
    if(shouldShowReminderDialog){
        val dispatch = rememberDispatch(localMultiJackpotStore)
        // Total contribution for the game, read only while the dialog is visible.
        val wagerAmount by rememberSelectedState(localMultiJackpotStore, remember(gameId) { { it.getTotalContributionAmountForGame(gameId) } }, scope)
        // A back press or an outside tap hides the dialog without dispatching the tracking action
        // that the close button sends.
        Dialog(
            onDismissRequest = { shouldShowReminderDialog = false }
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = white)
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.multi_jackpot_reminder_title), style = regularTypography.display3,
                        textAlign = TextAlign.Center,
                        color = black, modifier = Modifier.fillMaxWidth(1f)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Two-column table: labels on the left and their values on the right, matched
                    // row by row through equal 8.dp spacers.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp)
                            .wrapContentWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Each label takes 75% of its column's width, is limited to one line,
                            // and is cut with an ellipsis when it overflows.
                            Text(
                                text = stringResource(R.string.multi_jackpot_reminder_opted_in),
                                style = regularTypography.body2,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = black, modifier = Modifier.fillMaxWidth(.75f)
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = stringResource(R.string.multi_jackpot_reminder_total_amount),
                                style = regularTypography.body2,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                color = black, modifier = Modifier.fillMaxWidth(.75f)
                            )
                        }
                        // This weighted spacer takes up the Row's leftover width and pushes the
                        // value column to the right edge.
                        Spacer(modifier = Modifier.weight(1f, true))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = optedInCount.toString(),
                                style = regularTypography.body2,
                                textAlign = TextAlign.Center,
                                color = black
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // Formatted as currency to two decimal places.
                            Text(
                                text = formatFullNumberCurrency(wagerAmount, decimalPlaces = 2),
                                style = regularTypography.body2,
                                textAlign = TextAlign.Center,
                                color = black
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The tracking action is dispatched before the flag is cleared, and it
                        // carries the total opted-in count rather than the narrower count used to
                        // open the dialog.
                        DkButton(
                            stringResource(R.string.multi_jackpot_reminder_close),
                            { dispatch(MultiJackpotDataActions.TrackJackpotReminderCloseButtonTap(optedInCount)); shouldShowReminderDialog = false },
                            modifier = Modifier.weight(1f, true),
                            false,
                            type = ButtonType.Custom,
                            customButtonColor = Grey800,
                            customTextColor = white,
                            typography = InterTypography
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun JackpotReminderDialogPreview() {
    // Fixed state for game "123", which maps to three jackpots with contributions of 1.0, 0.5 and
    // 1.75.
    val state = MultiJackpotState(
        gameIdToJackpotIdMap =  mapOf("123" to setOf("1", "2", "3")),
        jackpotMap = mapOf("1" to createPlayerJackpotModelV2(contributionValue = 1.0), "2" to createPlayerJackpotModelV2(contributionValue = 0.5), "3" to createPlayerJackpotModelV2(contributionValue = 1.75)),
    )
    // The reducer ignores every action and returns the same state, so dispatching from the close
    // button never changes the preview's data.
    val store0 = createStore<MultiJackpotState>({ _: MultiJackpotState, _: Action -> state }, state)
    // Supplies store0 under the same key the dialog reads, so its selectors resolve against the
    // fixed state.
    StoreProvider(key = localMultiJackpotStore, store = store0) {
        JackpotReminderDialog("123")
    }
}
