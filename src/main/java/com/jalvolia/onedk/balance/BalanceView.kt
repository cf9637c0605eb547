/*
 * Renders the header's balance button, which reads dark mode, balance data and app name from the
 * store provided under LocalOneDkStore and dispatches OnBalanceTapped when tapped. formatNumber
 * turns the balance into a dollar string. Non-positive amounts become the deposit label, smaller
 * amounts get grouped digits with or without cents, and larger ones go to compactDecimalFormat for
 * a K/M-style abbreviation. Non-USD amounts also get a currency suffix. BalanceView must sit below
 * a StoreProvider for LocalOneDkStore, which BalancePreview supplies with a mock store.
 */
package com.jalvolia.onedk.balance

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.jalvolia.onedk.GlobalHeaderActions
import com.jalvolia.onedk.GlobalHeaderViewModel
import com.jalvolia.onedk.R
import com.jalvolia.onedk.channelswitcher.AppName
import com.jalvolia.onedk.channelswitcher.ChannelSwitcherData
import com.jalvolia.onedk.LocalOneDkStore
import com.jalvolia.onedk.redux.StoreProvider
import com.jalvolia.onedk.redux.rememberDispatch
import com.jalvolia.onedk.redux.rememberSelectedState
import com.jalvolia.onedk.style.button_corner_radius
import com.jalvolia.onedk.style.Green400
import com.jalvolia.onedk.style.Green700
import com.jalvolia.onedk.style.Grey100
import com.jalvolia.onedk.style.Grey700
import com.jalvolia.onedk.style.grey900
import com.jalvolia.onedk.style.spacing_18
import com.jalvolia.onedk.style.spacing_3
import com.jalvolia.onedk.style.spacing_6
import com.jalvolia.onedk.style.spacing_8
import com.jalvolia.onedk.style.White
import com.jalvolia.onedk.style.Yellow700
import com.jalvolia.onedk.style.getClampScaledSp
import com.jalvolia.onedk.style.interBaseStyle
import com.jalvolia.redux.Action
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope

const val AMOUNT_ABBREVIATION_CUTOFF = 10000
const val AMOUNT_ABBREVIATION_CUTOFF_NON_USD = 100000
const val AMOUNT_DECIMAL_CUTOFF_NON_USD = 100
/**
 * Scaling base; compactDecimalFormat divides by BASE_10^(base * DIGITS), which is 1000 for K and
 * 1,000,000 for M.
 */
const val BASE_10 = 10.0
/**
 * Digits per thousands group; exponent / DIGITS picks the index into the suffix array.
 */
const val DIGITS = 3

@Composable
private fun BalancePreview(
    amt: Double = 0.00,
    isDarkMode: Boolean = false,
    currency: Currency = Currency.USD,
    appName: AppName = AppName.SB,
) {
    Box(
        modifier =
            Modifier
                .background(if (isDarkMode) grey900 else White)
                .padding(spacing_6),
        contentAlignment = Alignment.Center,
    ) {
        val context = LocalContext.current
        // Puts a mock store under LocalOneDkStore, the key BalanceView reads from, so the balance,
        // currency, app name and theme come from these arguments.
        StoreProvider(
            key = LocalOneDkStore,
            store =
                GlobalHeaderViewModel.mock(
                    context = context,
                    channelSwitcherData = ChannelSwitcherData(appName),
                    balanceData = BalanceData(amt, currency),
                    isDarkMode = isDarkMode,
                ).store,
        ) {
            BalanceView()
        }
    }
}

@Composable
private fun BalancePreviews() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The amounts cluster around formatNumber's cutoffs: cents disappear at 10000 for USD and
        // at 100 otherwise, and abbreviation starts at 100000 for USD and at 10000 otherwise.
        BalancePreview(amt = 0.12, isDarkMode = true)
        BalancePreview(amt = 2.019, isDarkMode = true)
        BalancePreview(amt = 599.95, isDarkMode = true)
        BalancePreview(amt = 599.95, isDarkMode = true, currency = Currency.CAD)
        BalancePreview(amt = 3132.00, isDarkMode = true)
        BalancePreview(amt = 0.00, isDarkMode = true, currency = Currency.CAD, appName = AppName.GNOG)
        BalancePreview(amt = 0.00, isDarkMode = true, currency = Currency.USD, appName = AppName.GNOG)
        BalancePreview(amt = 2.30, isDarkMode = true, currency = Currency.CAD, appName = AppName.GNOG)
        BalancePreview(amt = 9999.99, isDarkMode = false)
        BalancePreview(amt = 9999.99, isDarkMode = false, currency = Currency.CAD)
        BalancePreview(amt = 10000.00, isDarkMode = false)
        BalancePreview(amt = 10000.00, isDarkMode = false, currency = Currency.CAD)
        BalancePreview(amt = 10001.11, isDarkMode = false)
        BalancePreview(amt = 10001.11, isDarkMode = false, currency = Currency.CAD)
        BalancePreview(amt = 99999.99, isDarkMode = false)
        BalancePreview(amt = 99999.99, isDarkMode = false, currency = Currency.CAD)
        BalancePreview(amt = 101000.99, isDarkMode = false)
        BalancePreview(amt = 101000.99, isDarkMode = false, currency = Currency.CAD)
        BalancePreview(amt = 51321.00, isDarkMode = false)
        BalancePreview(amt = 5132132.00, isDarkMode = false)
        BalancePreview(amt = 4543.00, isDarkMode = false, currency = Currency.CAD)

        BalancePreview(amt = 0.75, isDarkMode = true, currency = Currency.CAD)
        BalancePreview(amt = 99.99, isDarkMode = true, currency = Currency.CAD)
        BalancePreview(amt = 100.00, isDarkMode = true, currency = Currency.CAD)
        BalancePreview(amt = 100.01, isDarkMode = true, currency = Currency.CAD)
    }
}

@Composable
fun BalanceView() {
    // Each rememberSelectedState subscription below is collected in this scope, which is cancelled
    // when BalanceView leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    val dispatch: (Action) -> Unit = rememberDispatch(LocalOneDkStore)
    val isDarkMode by rememberSelectedState(LocalOneDkStore, { it.isDarkMode }, scope)
    val balanceData by rememberSelectedState(LocalOneDkStore, { it.balanceData }, scope)
    val appName by rememberSelectedState(LocalOneDkStore, { it.channelSwitcherData.appName }, scope)
    val context = LocalContext.current
    // Recomputed on every recomposition from the current selected balanceData.
    val formattedBalance = formatNumber(context, balanceData.balance, balanceData.currency)

    // Only dark mode varies by app: GNOG gets Yellow700 and every other app Green400, while light
    // mode is always Green700.
    val darkModeColor = if (appName == AppName.GNOG) Yellow700 else Green400
    val lightModeColor = Green700
    val amountColor = if (isDarkMode) darkModeColor else lightModeColor

    Box(
        contentAlignment = Alignment.TopStart,
        modifier =
            Modifier
                .clip(RoundedCornerShape(button_corner_radius))
                .clickable(onClick = remember(dispatch) { { dispatch(GlobalHeaderActions.OnBalanceTapped) } })
                .applyTopBarButtonBackground(
                    isDarkMode = isDarkMode,
                ).testTag("button-onedk-balance"),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = spacing_8, vertical = spacing_6),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = formattedBalance,
                color = amountColor,
                style = amountTextStyle,
                modifier = Modifier.testTag("text-onedk-balance"),
            )
            // Tinted with amountColor so the plus icon always matches the amount text. The start
            // padding sits inside the 18 size, so the drawn icon is smaller than 18.
            Image(
                painter = painterResource(R.drawable.plus),
                contentDescription = stringResource(R.string.user_balance),
                colorFilter = ColorFilter.tint(amountColor),
                modifier =
                    Modifier
                        .size(spacing_18)
                        .padding(start = spacing_3),
            )
        }
    }
}

/**
 * Adds a rounded grey fill, Grey700 in dark mode and Grey100 otherwise, with the same corner
 * radius that BalanceView clips to.
 */
fun Modifier.applyTopBarButtonBackground(isDarkMode: Boolean): Modifier =
    then(
        background(
            color = if (isDarkMode) Grey700 else Grey100,
            shape = RoundedCornerShape(button_corner_radius),
        ),
    )

/**
 * Abbreviates by thousands groups. For example, 101000.99 truncates to 101000, has exponent 5 and
 * base 1, and gives 101000 / 1000 = 101.0, so the result is "101.0K".
 */
fun compactDecimalFormat(number: Double): String {
    val suffix = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
    val numValue = number.toLong()
    // For zero, log10 is -Infinity and the exponent becomes Int.MIN_VALUE. For negatives it is NaN
    // and becomes 0. Either way the grouping branch is taken.
    val exponent = floor(log10(number)).toInt()
    // index of the thousands group: 1 = K, 2 = M, ...
    val base = exponent / DIGITS
    // base < 7 keeps the index inside the seven-entry suffix array; from 10^21 up the code falls
    // back to full grouping.
    return if (exponent >= DIGITS && base < 7) {
        // The fraction is dropped before scaling and one decimal is kept, so 5132132.0 becomes
        // 5.132132 and prints as "5.1M".
        DecimalFormat("#0.0").format(numValue / BASE_10.pow(base * DIGITS)) + suffix[base]
    } else {
        // Below 1000 the truncated whole value is printed with grouping, so 999.99 gives "999".
        DecimalFormat("#,##0").format(numValue)
    }
}

fun formatNumber(
    context: Context,
    amt: Double,
    currency: Currency,
): String {
    // Zero and negative balances show the deposit label instead of an amount.
    if (amt <= 0) return context.getString(R.string.deposit)

    // TODO deal with other languages
    val numberFormat =
        if (currency == Currency.USD && amt < 100000.00 || currency != Currency.USD && amt < 10000.00) {
            var pattern = "#,##0"
            // Cents are shown only for USD below 10000 and other currencies below 100. So USD
            // 9999.99 gives "9,999.99" and CAD 100.00 gives "100".
            if (amt < 10000.00 && currency == Currency.USD || amt < 100.00 && currency != Currency.USD) {
                pattern += ".00"
            }
            // The US symbols serve USD and the Canadian English symbols serve every other
            // currency.
            val symbols =
                if (currency == Currency.USD) {
                    DecimalFormatSymbols(Locale.US)
                } else {
                    DecimalFormatSymbols(Locale.CANADA)
                }
            DecimalFormat(pattern, symbols).format(amt)
        } else {
            // For example, USD 101000.99 gives "101.0K" and CAD 10000.00 gives "10.0K".
            compactDecimalFormat(amt)
        }

    var currencySuffix = ""
    if (currency != Currency.USD) {
        // Non-USD amounts get a space and the currency's string form appended, while USD gets no
        // suffix.
        currencySuffix = " $currency"
    }

    // Every currency gets a leading dollar sign, written through the ${"$"} template.
    return "${"$"}$numberFormat$currencySuffix"
}

/**
 * A composable getter, rebuilt on each read. It merges the Inter base style with weight 500 and
 * clamp-scaled 14 size and 20 line height.
 */
val amountTextStyle: TextStyle
    @Composable
    get() {
        val baseInterStyle = interBaseStyle
        return baseInterStyle.merge(
            TextStyle(
                fontWeight = FontWeight.W500,
                fontSize = 14.getClampScaledSp(),
                lineHeight = 20.getClampScaledSp(),
            ),
        )
    }
