/*
 * Holds five fixed composable lambdas, each drawing BalancesComponent with set sample values, all
 * with a plain Modifier. Lambdas 1, 3 and 5 draw the crowns balance with the crowns logo and the
 * crown contrast colour. Lambdas 2 and 4 draw the playable balance in CAD with the brand colour.
 * Each lambda is an object property, so it is built once and reused by every caller. Beyond that,
 * no state is shared and no call order is needed.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.util.Currency
import com.jalvolia.accountplatform.ui.R

@Suppress("ktlint")
internal object ComposableSingletonsBalancesComponentKt {
    /**
     * Crowns balance of 14.56 with an icon. No currency is passed, so BalancesComponent's default
     * currency applies.
     */
    internal val `lambda-1`: @Composable () -> Unit = { ->
        BalancesComponent(
            title = stringResource(
                id = R.string.crowns_balance
            ),
            availableBalance = 14.56,
            icon = R.drawable.crowns_logo,
            valueColor = dkColors.objects.apCrownBalanceContrast,
            modifier = Modifier
        )
    }

    /**
     * Playable balance of 1020.56 in CAD. No icon is passed, so BalancesComponent's default for
     * icon applies. Lambda-4 is identical.
     */
    internal val `lambda-2`: @Composable () -> Unit = { ->
        BalancesComponent(
            title = stringResource(
                id = R.string.playable_balance
            ),
            availableBalance = 1020.56,
            valueColor = dkColors.objects.apBrandColor,
            currency = Currency.CAD,
            modifier = Modifier
        )
    }

    /**
     * Same as lambda-1 except the amount, a larger whole value of 10240.0. Lambda-5 repeats this
     * exactly.
     */
    internal val `lambda-3`: @Composable () -> Unit = { ->
        BalancesComponent(
            title = stringResource(
                id = R.string.crowns_balance
            ),
            availableBalance = 10240.0,
            icon = R.drawable.crowns_logo,
            valueColor = dkColors.objects.apCrownBalanceContrast,
            modifier = Modifier
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = { ->
        BalancesComponent(
            title = stringResource(
                id = R.string.playable_balance
            ),
            availableBalance = 1020.56,
            valueColor = dkColors.objects.apBrandColor,
            currency = Currency.CAD,
            modifier = Modifier
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = { ->
        BalancesComponent(
            title = stringResource(
                id = R.string.crowns_balance
            ),
            availableBalance = 10240.0,
            icon = R.drawable.crowns_logo,
            valueColor = dkColors.objects.apCrownBalanceContrast,
            modifier = Modifier
        )
    }
}
