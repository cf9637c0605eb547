/*
 * Shows a dialog offering to play a casino game either with casino credits or with cash, and
 * passes the choice to CasinoCreditViewModel. CasinoCreditsModal reads the user's total balance
 * and shows the credit amount and expiry taken from the Game. It wires two buttons: one launches
 * the credits game, and the other launches the cash game or, when the balance is not positive,
 * runs a deposit flow first and launches only if the deposit succeeds. Dismissing the dialog and
 * both button clicks call navigateUp on NavigationViewModel. Both launch helpers write a flag into
 * the caller's tracking map before handing it on, so the modal changes that shared map.
 */
package com.jalvolia.casino.ui.modal

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.util.UserBalance
import com.jalvolia.casino.viewmodels.CasinoCreditViewModel
import com.jalvolia.common.util.DateUtil
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.common.financialplatform.PermissionCheck
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.util.formatTruncatedCurrency
import com.jalvolia.xit.gaming.core.theme.black
import com.jalvolia.xit.gaming.core.theme.Grey400
import com.jalvolia.xit.gaming.core.theme.InterTypography
import com.jalvolia.xit.gaming.core.theme.white
import com.jalvolia.xit.gaming.core.ui.common.ButtonShape
import com.jalvolia.xit.gaming.core.ui.common.ButtonType
import com.jalvolia.xit.gaming.core.ui.common.DkButton
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.financialplatformsdk.results.DepositResult
import java.math.BigDecimal
import java.text.ParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Output pattern for the expiry shown in the dialog; the input is parsed with the game's own
 * expirationDateFormat instead.
 */
private const val dialogExpirationDateFormat = "MM/dd/yy"

/**
 * Used as both the source and the target zone in reformatDate, so the date changes format without
 * shifting between zones.
 */
private const val timeZone = "UTC"

@Composable
fun CasinoCreditsModal(
    game: Game,
    trackingParams: MutableMap<String, Any>,
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    viewModel: CasinoCreditViewModel = hiltViewModel(),
    financialPlatformAppViewModel: FinancialPlatformAppViewModel = hiltViewModel(),
) {
    val topPadding = 5.dp
    val otherPadding = 25.dp
    val context = LocalContext.current
    // Read once per composition and used for both the label and the action of the second button,
    // so the two always agree within a composition.
    val userTotalBalance = UserBalance().getUserTotalBalance()
    // Main-dispatcher scope used only to run the suspending deposit flow from the second button.
    val scope = CoroutineScope(Dispatchers.Main)

    // Dialog dismissal, by back press or an outside tap, only navigates up and launches no game.
    Dialog(
        onDismissRequest = {
            navigationViewModel.navigateUp()
        }
    ) {
        Card(
            modifier =
                Modifier
                    .height(310.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            shape = RoundedCornerShape(10.dp)
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(otherPadding, topPadding, otherPadding, otherPadding),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The icon is 250.dp inside the Box, and the expiry text is padded 170.dp from
                    // the Box top so it overlaps it; Color.Unspecified keeps the drawable's own
                    // colours.
                    Icon(
                        painter = painterResource(id = R.drawable.casino_credits_model_icon),
                        modifier = Modifier.size(250.dp),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                    // Drawn over the lower part of the icon
                    Text(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 170.dp),

                        text = context.getString(R.string.expires) + ": " + getDialogDisplayExpireDate(game),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(com.jalvolia.xit.gaming.core.R.font.inter_regular)),
                            fontWeight = FontWeight(400),
                            color = Grey400,
                            fontSize = 12.sp
                        )
                    )
                }
                // The format string gets the summed credit amount as its single argument; the
                // appended newline adds a blank line above the buttons.
                Text(
                    text = String.format(
                        context.getString(R.string.casino_credits_available),
                        getDialogDisplayAmount(game)
                    ) + "\n",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(com.jalvolia.xit.gaming.core.R.font.inter_regular)),
                        color = black,
                        fontSize = 14.sp
                    )
                )

                // Launches the credits game first, then closes the dialog.
                DkButton(
                    typography = InterTypography,
                    shape = ButtonShape.Pill,
                    text = context.getString(R.string.info_modal_play_with_casino_credits),
                    onClick = {
                        launchCasinoCreditsGame(game, viewModel, trackingParams)
                        navigationViewModel.navigateUp()
                    }
                )
                // BigDecimal's > uses compareTo, so 0.00 counts as zero. A balance of 0 or less
                // selects the deposit label, while 0.01 selects the plain cash label.
                val buttonText = if (userTotalBalance > BigDecimal.ZERO)
                    context.getString(R.string.info_modal_play_with_cash)
                else
                    context.getString(R.string.info_modal_deposit_play_with_cash)

                // The click closes the dialog before either launching the cash game or starting
                // the deposit flow.
                DkButton(
                    typography = InterTypography,
                    shape = ButtonShape.Pill,
                    type = ButtonType.Custom,
                    customButtonColor = white,
                    customBorderColor = white,
                    text = buttonText,
                    onClick = {
                        navigationViewModel.navigateUp()
                        if (userTotalBalance > BigDecimal.ZERO) {
                            launchCashGame(game, viewModel, trackingParams)
                        } else {
                            // showDepositWithPermissions needs a FragmentActivity; if the context
                            // chain contains none, the click only closes the dialog.
                            context.getActivity()?.let { activity ->
                                scope.launch {
                                    // The deposit is requested with a single PermissionCheck. Only
                                    // QuickDepositSuccessful or SecureDepositSuccessful go on to
                                    // launch the cash game, and any other result ends with nothing
                                    // launched.
                                    when (financialPlatformAppViewModel.showDepositWithPermissions(
                                        listOf(
                                            PermissionCheck(
                                                Permission.DENY_DEPOSIT,
                                                PermissionType.DENY,
                                            )
                                        ),
                                        activity = activity
                                    )) {
                                        is DepositResult.QuickDepositSuccessful -> {
                                            launchCashGame(game, viewModel, trackingParams)
                                        }

                                        is DepositResult.SecureDepositSuccessful -> {
                                            launchCashGame(game, viewModel, trackingParams)
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}

// Unwraps ContextWrappers until the hosting FragmentActivity is found.
fun Context.getActivity(): FragmentActivity? {
    // Recurses through baseContext: an activity wrapped twice in ContextWrappers is found after
    // two steps, and a Context that is neither a FragmentActivity nor a wrapper yields null.
    return when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

private fun getDialogDisplayAmount(game: Game): String {
    // Example: a restricted amount of 40.0 and an unrestricted amount of 10.0 give 50.0; a
    // restricted amount of 0.0 with 10.0 unrestricted gives 10.0.
    val amount =
        if (game.restrictedCasinoCreditAmount == 0.0) game.unrestrictedCasinoCreditAmount else (game.unrestrictedCasinoCreditAmount + game.restrictedCasinoCreditAmount)
    // Formatting is handed to formatTruncatedCurrency with the "$%s" template wrapping the number.
    return formatTruncatedCurrency(amount, "$%s")

}

private fun getDialogDisplayExpireDate(game: Game): String {
    try {
        // The restricted amount picks the expiry. When it is exactly 0.0 the unrestricted expiry
        // is shown, otherwise the restricted one, even though the displayed amount adds both.
        val expirationDate =
            if (game.restrictedCasinoCreditAmount == 0.0) game.unrestrictedCasinoCreditExpiration
            else game.restrictedCasinoCreditExpiration

        return DateUtil.reformatDate(
            expirationDate,
            game.expirationDateFormat,
            timeZone,
            dialogExpirationDateFormat,
            timeZone
        )
    } catch (e: ParseException) {
        // Rethrows as a new ParseException whose message is the caught exception's toString and
        // whose error offset is 0; the original offset is not carried over.
        throw ParseException(e.toString(), 0)
    }
}

/**
 * Wraps the view model's credits launch, adding a fixed launch context string and the tracking map
 * as analytics properties.
 */
private fun launchCasinoCreditsGame(
    game: Game,
    viewModel: CasinoCreditViewModel,
    trackingParams: MutableMap<String, Any>,
) {
    // Writes into the caller's map, so the flag stays set there after this call returns.
    trackingParams["IsFromCreditsModal"] = true
    viewModel.launchCasinoCreditsGame(
        game = game, launchContext = "Launching game from CasinoCreditModel",
        analyticsProperties = trackingParams
    )
}

/**
 * Same shape as launchCasinoCreditsGame, but calls the view model's cash launch; it is reached
 * both directly and after a successful deposit.
 */
private fun launchCashGame(
    game: Game,
    viewModel: CasinoCreditViewModel,
    trackingParams: MutableMap<String, Any>
) {
    // The same flag as on the credits path, so both kinds of launch carry it in their analytics
    // properties.
    trackingParams["IsFromCreditsModal"] = true
    viewModel.launchCashGame(
        game = game, launchContext = "Launching game from CasinoCreditModel",
        analyticsProperties = trackingParams
    )
}

@Preview
@Composable
fun ShowDialogPreview() {
    // Passes fixed sample values to Game's constructor positionally and leaves the three view
    // models to their hiltViewModel defaults.
    CasinoCreditsModal(
        game = Game(
            "1", "Test Game 1", "Slot", 10.0, "", null, null, false, "", "0.0", "500", "",
            null, null, null, true, null, true, "10/10/24", 40.0, "1/1/24"
        ),
        trackingParams = mutableMapOf()
    )
}
