/*
 * Shows the user's playable balance as a tappable top-bar pill that opens the deposit screen. The
 * financial platform view model's balance stream is collected with lifecycle awareness and reduced
 * through derived state to an amount and a currency. That pair is formatted and drawn beside a
 * plus icon, and a tap asks the navigation view model for the deposit view in its balance flow.
 * Both view models default to Hilt-provided instances, so callers and previews may pass their own.
 */
package com.jalvolia.mobilebase.common.ui.components.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.financialplatformsdk.balance.BalanceResult
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppViewModel
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.viewmodel.NavigationViewModel
import com.jalvolia.onedk.balance.BalanceData
import com.jalvolia.onedk.balance.Currency
import com.jalvolia.onedk.balance.amountTextStyle
import com.jalvolia.onedk.balance.applyTopBarButtonBackground
import com.jalvolia.onedk.balance.formatNumber
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.Green400
import com.jalvolia.onedk.style.Green700
import com.jalvolia.onedk.style.spacing_18
import com.jalvolia.onedk.style.spacing_3
import com.jalvolia.onedk.style.spacing_6
import com.jalvolia.onedk.style.spacing_8

/**
 * isDarkMode chooses the background through applyTopBarButtonBackground and one green shade,
 * Green400 or Green700, shared by both the amount text and the icon tint.
 */
@Composable
fun BalanceView(
    isDarkMode: Boolean,
    financialPlatformAppViewModel: FinancialPlatformAppViewModel = hiltViewModel(),
    navigationViewModel: NavigationViewModel = hiltViewModel()
) {
    // Collection follows the lifecycle, so new balance values arrive only while the lifecycle is
    // at least started.
    val stream by financialPlatformAppViewModel.balanceStream.collectAsStateWithLifecycle()

    // Remembered with no keys, the derived state lives for this view's whole composition and
    // recomputes only when stream changes.
    val balance: BalanceData by remember {
        derivedStateOf {
            // Copied to a local because a delegated property cannot be smart cast inside the when
            // branches.
            val balanceStream = stream
            // Any result other than BalanceResult.Balance shows 0.0 in USD.
            when (balanceStream) {
                is BalanceResult.Balance -> {
                    // A currencyCode that matches no Currency constant shows USD.
                    BalanceData(
                        balanceStream.playableAmount.toDouble(),
                        Currency.values().firstOrNull { it.name == balanceStream.currencyCode } ?: Currency.USD,
                    )
                }

                else -> BalanceData(0.0, Currency.USD)
            }
        }
    }

    val context = LocalContext.current
    // Runs on every recomposition with the current context; for example, a Balance with
    // playableAmount 12.5 and a currencyCode naming an existing Currency constant formats 12.5 in
    // that currency.
    val displayBalance = formatNumber(context, balance.balance, balance.currency)

    // Clip comes first so the background and the click ripple follow the rounded corners, and the
    // whole box, inner padding included, is the tap target.
    Box(modifier = Modifier
        .clip(RoundedCornerShape(button_corner_radius))
        .applyTopBarButtonBackground(isDarkMode)
        .clickable {
            // Always opens the deposit view with the BALANCE flow type, whether or not a real
            // balance has loaded.
            navigationViewModel.navigate(
                MobileBaseScreen.DepositView.withFlowType(
                    DepositFlowType.BALANCE,
                )
            )
        }) {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = spacing_8,
                        vertical = spacing_6,
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = displayBalance,
                    style = amountTextStyle,
                    color = if (isDarkMode) Green400 else Green700
                )
                // This icon carries the user_balance string as the pill's accessibility label, and
                // its tint matches the amount text.
                Image(
                    painter = painterResource(id = com.jalvolia.onedk.R.drawable.plus),
                    contentDescription = stringResource(id = com.jalvolia.onedk.R.string.user_balance),
                    modifier = Modifier
                        .size(spacing_18)
                        .padding(start = spacing_3),
                    colorFilter = ColorFilter.tint(if (isDarkMode) Green400 else Green700)
                )

            }

    }
}
