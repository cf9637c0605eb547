/*
 * Draws a rounded, tinted card with a balance title and, below it, one value row. The row is
 * either an icon beside a whole-number amount or a currency-formatted amount. A failure flag makes
 * either row show zero instead of the passed balance. The private previews render each branch,
 * with and without that flag, inside AccountPageTheme.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.interTypography
import com.jalvolia.accountplatform.accountpage.presentation.theme.corner_shape_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_4
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_18
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_20
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_24
import com.jalvolia.accountplatform.accountpage.util.Currency
import com.jalvolia.accountplatform.accountpage.util.formatAsNumber
import com.jalvolia.accountplatform.accountpage.util.formatCurrency

/**
 * The icon is checked before the currency, so a non-null icon wins even when a currency is also
 * given. If both are null, only the title is drawn. The balance is read only when the failure flag
 * is false.
 */
@Composable
internal fun BalancesComponent(
    title: String,
    availableBalance: Double,
    @DrawableRes
    icon: Int? = null,
    valueColor: Color,
    currency: Currency? = null,
    isBalanceLoadFailed: Boolean = false,
    modifier: Modifier,
) {
    // The caller's modifier comes before clip and background, so any padding or size it adds
    // applies outside the colored rounded area.
    Box(
        modifier = modifier.then(
            Modifier
                .clip(RoundedCornerShape(corner_shape_dimen_16))
                .background(dkColors.objects.apComponentsContrast)
        ),

        ) {
        // This padding sits inside the background, which keeps the text inset from the card's
        // rounded edges.
        Column(
            modifier = Modifier.padding(padding_dimen_16),
            verticalArrangement = Arrangement.Top,
        ) {

            // The minimum height keeps the title line at least this tall, even for short or empty
            // text.
            Text(
                text = title,
                modifier = Modifier
                    .heightIn(min = sizing_dimen_20),
                color = dkColors.text.apBalanceTitleText,
                style = interTypography.body2,
            )
            // Row returns Unit, so this let always yields a non-null value when icon is set; the
            // elvis branch below runs only when icon is null.
            icon?.let {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .heightIn(min = sizing_dimen_24),
                ) {
                    // The icon has no content description, and it takes valueColor as its tint so
                    // it matches the amount beside it.
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(sizing_dimen_18),
                        tint = valueColor,
                    )
                    // A failed load shows a zero balance
                    Text(
                        text = when (isBalanceLoadFailed) {
                            // toInt truncates toward zero before formatting, so 1234.99 becomes
                            // 1234. Values beyond the Int range clamp to Int.MAX_VALUE or
                            // Int.MIN_VALUE, and NaN becomes 0.
                            true -> 0.0
                            else -> availableBalance
                        }.toInt().formatAsNumber(),
                        modifier = Modifier.padding(start = padding_dimen_4),
                        color = valueColor,
                        style = interTypography.body1,
                    )
                }
            } ?: currency?.let {
                // Reached only when icon is null and currency is non-null.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .heightIn(min = sizing_dimen_24),
                ) {

                    // No start padding is needed here because no icon comes before the text.
                    Text(
                        text = when (isBalanceLoadFailed) {
                            // Unlike the icon branch, the Double is passed to formatCurrency
                            // without truncation, along with the non-null currency held in it.
                            true -> 0.0
                            else -> availableBalance
                        }.formatCurrency(it),

                        color = valueColor,
                        style = interTypography.body1,
                    )
                }
            }
        }
    }
}

/**
 * Covers the currency branch with CAD, using no icon and no failure flag.
 */
@DkPreviews
@Composable
private fun PlayableBalancesComponentCanadaCurrencyPreview() {
    AccountPageTheme {
        BalancesComponent(
            title = "Playable Balance",
            availableBalance = 20000.0,
            valueColor = Color(0xFFDF39E5),
            currency = Currency.CAD,
            modifier = Modifier,
        )
    }
}

/**
 * Same as the CAD preview but with USD, so the two currency formats can be compared.
 */
@DkPreviews
@Composable
private fun PlayableBalancesComponentPreview() {
    AccountPageTheme {
        BalancesComponent(
            title = "Playable Balance",
            availableBalance = 20000.0,
            valueColor = Color(0xFFDF39E5),
            currency = Currency.USD,
            modifier = Modifier,
        )
    }
}

/**
 * Covers the icon branch: no currency is given, and 20000.0 is shown as a whole number.
 */
@DkPreviews
@Composable
private fun CrownsBalancesComponentPreview() {
    AccountPageTheme {
        BalancesComponent(
            title = "Crowns Balance",
            availableBalance = 20000.0,
            icon = com.jalvolia.accountplatform.ui.R.drawable.crowns_logo,
            valueColor = Color(0xFF25E4C0),
            modifier = Modifier,
        )
    }
}

/**
 * Currency branch with the failure flag set, so zero is formatted in USD even though 20000.0 is
 * passed.
 */
@DkPreviews
@Composable
private fun LoadingFailed_PlayableBalance_Preview() {
    AccountPageTheme {
        BalancesComponent(
            title = "Playable Balance",
            availableBalance = 20000.0,
            valueColor = Color(0xFFDF39E5),
            currency = Currency.USD,
            isBalanceLoadFailed = true,
            modifier = Modifier,
        )
    }
}

/**
 * Icon branch with the failure flag set, so 0.0 becomes 0 and is formatted as a number.
 */
@DkPreviews
@Composable
private fun LoadingFailed_CrownsBalance_Preview() {
    AccountPageTheme {
        BalancesComponent(
            title = "Crowns Balance",
            availableBalance = 20000.0,
            icon = com.jalvolia.accountplatform.ui.R.drawable.crowns_logo,
            valueColor = Color(0xFF25E4C0),
            isBalanceLoadFailed = true,
            modifier = Modifier,
        )
    }
}
