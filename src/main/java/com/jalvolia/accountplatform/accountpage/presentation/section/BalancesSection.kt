/*
 * Renders the balances block of an account page: a heading, balance tiles, a menu of navigation
 * entries, and a row of withdraw and deposit buttons. The tiles read the financial manager's
 * balances flow as Compose state, so they redraw whenever it emits. A second, crowns tile appears
 * only when the product config enables it. Menu taps go up through onNavAction. Withdraw and
 * deposit outcomes go up through onEvent as success or error events.
 */
package com.jalvolia.accountplatform.accountpage.presentation.section

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageProductConfig
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.clickhandling.clickableSingle
import com.jalvolia.accountplatform.accountpage.presentation.component.BalancesComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.MenuListComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionHeading
import com.jalvolia.accountplatform.accountpage.presentation.component.SectionSpacerComponent
import com.jalvolia.accountplatform.accountpage.presentation.component.SpacerComponent
import com.jalvolia.accountplatform.accountpage.presentation.event.AccountPageEvent
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.sizing_dimen_1
import com.jalvolia.accountplatform.accountpage.util.Currency
import com.jalvolia.accountplatform.core.local.localFinancialManager
import com.jalvolia.accountplatform.ui.R

/**
 * Starts the withdraw and deposit flows on the financial manager, passing the host activity. A
 * success event is sent only after the launch call returns normally. If the launch throws, the
 * exception is turned into an error event that carries its message and its full stack trace.
 */
@Composable
private fun BalanceButtonsRow(onEvent: (AccountPageEvent) -> Unit) {
    // The safe cast gives null when the current context is not a FragmentActivity. Both click
    // handlers then skip their whole body, so nothing is launched and no event, success or error,
    // is sent.
    val activity = LocalContext.current as? FragmentActivity
    val financialManager = localFinancialManager.current

    Row(
        modifier = Modifier.semantics { isTraversalGroup = true }.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = clickableSingle {
                activity?.let {
                    try {
                        financialManager.launchWithdraw(it)
                        // This sits after the launch call inside the try block, so a throwing
                        // launch never reports success and goes to the catch branch instead.
                        onEvent(AccountPageEvent.Withdraw)
                    } catch (exception: Exception) {
                        // The exception message can be null, so a fixed fallback text keeps
                        // errorMessage non-null.
                        onEvent(
                            AccountPageEvent.WithdrawError(
                                errorMessage = exception.message ?: "Error in Withdraw",
                                stackTrace = exception.stackTraceToString()
                            )
                        )
                    }
                }
            },
            modifier = Modifier.weight(1f).testTag("button-my-account-withdraw-balance"),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = dkColors.objects.apBackground,
                contentColor = dkColors.text.default
            ),
            border = BorderStroke(
                width = sizing_dimen_1,
                color = dkColors.objects.apBorderStroke
            )
        ) {
            Text(
                modifier = Modifier.semantics {
                    contentDescription = "Withdraw Button"
                },
                text = "Withdraw"
            )
        }

        // The two buttons have weight 1 and this gap has weight 0.1, so the row splits 1 : 0.1 :
        // 1. Each button gets 1/2.1, about 47.6% of the width, and the gap gets about 4.8%.
        Spacer(modifier = Modifier.weight(0.1f))

        // Works the same way as the withdraw button, but with deposit calls and events. It uses
        // the brand background and has no border, which sets it apart from the bordered withdraw
        // button.
        Button(
            onClick = clickableSingle {
                activity?.let {
                    try {
                        financialManager.launchDeposit(it)
                        onEvent(AccountPageEvent.Deposit)
                    } catch (exception: Exception) {
                        onEvent(
                            AccountPageEvent.DepositError(
                                errorMessage = exception.message ?: "Error in Deposit",
                                stackTrace = exception.stackTraceToString()
                            )
                        )
                    }
                }
            },

            modifier = Modifier.weight(1f).testTag("button-my-account-deposit-balance"),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = dkColors.objects.apBrandColor,
                contentColor = dkColors.text.apMediumButtonText
            )
        ) {
            Text(
                modifier = Modifier.semantics {
                    contentDescription = "Deposit Button"
                },
                text = "Deposit"
            )
        }
    }
}

/**
 * Builds the section from top to bottom in a fixed order: heading, balance tiles, menu, then
 * buttons. Navigation requests from the menu are passed through unchanged as onNavAction, and
 * button outcomes are passed to onEvent.
 */
@Composable
fun BalancesSection(
    onNavAction: (
            path: String?,
            url: String?
    ) -> Unit,
    onEvent: (AccountPageEvent) -> Unit,
) {
    // The config is read from the SDK object on every recomposition, and it may be null. A null
    // config is treated the same as crowns being disabled.
    val config: AccountPageProductConfig? = AccountPageSdk.accountPageConfig.accountPageProductConfig
    val financialManager = localFinancialManager.current
    // The by delegate with collectAsState makes each new balances value trigger a recomposition of
    // this section.
    val balances by financialManager.balances.collectAsState()

    Column(
        modifier = Modifier.background(
            dkColors.objects.apBackground
        ).fillMaxSize()
    ) {
        SectionHeading(
            sectionHeading = stringResource(R.string.balances),
            headingColor = dkColors.text.default
        )

        SpacerComponent()

        Row(
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The load-error flag is passed along with the value, so the tile can show that
            // loading failed instead of a plain number. The currency is resolved from the balance
            // currency code.
            BalancesComponent(

                title = stringResource(R.string.playable_balance),
                availableBalance = balances.playableBalance,
                isBalanceLoadFailed = balances.playableBalanceLoadError,
                valueColor = dkColors.objects.apBrandColor,
                currency = Currency.from(balances.currencyCode),
                modifier = Modifier.weight(1f).testTag("label-my-account-playable-balance")
            )

            // Comparing to true means a null config counts as disabled. When crowns are off, the
            // playable tile holds the only weight in the row and takes its full width. When crowns
            // are on, the spacer gives the same 1 : 0.1 : 1 split as the button row.
            if (config?.isCrownsEnabled == true) {
                Spacer(modifier = Modifier.weight(0.1f))
                // Unlike the playable tile, this call passes an icon and no currency argument.
                BalancesComponent(
                    title = stringResource(R.string.crowns_balance),
                    availableBalance = balances.crownsBalance,
                    isBalanceLoadFailed = balances.crownsBalanceLoadError,
                    icon = R.drawable.crowns_logo,
                    valueColor = dkColors.objects.apCrownBalanceContrast,
                    modifier = Modifier.weight(1f).testTag("label-my-account-crowns-balance")
                )
            }
        }

        SectionSpacerComponent()

        Column {
            // The item list is rebuilt on each recomposition. onNavAction is forwarded as is, so
            // this section never handles a route itself.
            MenuListComponent(
                menuItems = balanceMenuItem(),
                onNavAction = onNavAction,
            )
        }

        SectionSpacerComponent()

        // The same onEvent callback is passed down, so withdraw and deposit events reach the
        // caller without passing through this function.
        BalanceButtonsRow(onEvent)
    }
}

/**
 * Returns a new list of four fixed entries, each with a text, an icon pair and a route. Two routes
 * come from AccountPageWebViewRoute and two from AccountPageRoute.
 */
private fun balanceMenuItem(): List<MenuItemModel> {
    return listOf(
        MenuItemModel(
            textContentId = R.string.balance_details,
            leadingIcon = R.drawable.listdashes,
            trailingIcon = R.drawable.caretright,
            route = AccountPageWebViewRoute.BalanceDetailsRoute.route,
        ),
        MenuItemModel(
            textContentId = R.string.financial_center,
            leadingIcon = R.drawable.currencydollar,
            trailingIcon = R.drawable.caretright,
            route = AccountPageRoute.FinancialCenterPage.route,
        ),
        MenuItemModel(
            textContentId = R.string.my_stat_sheet,
            leadingIcon = R.drawable.chartbar,
            trailingIcon = R.drawable.caretright,
            route = AccountPageWebViewRoute.MyStatSheetRoute.route,
        ),
        MenuItemModel(
            textContentId = R.string.rewards,
            leadingIcon = R.drawable.gift,
            trailingIcon = R.drawable.caretright,
            route = AccountPageRoute.RewardsPage.route,
        )
    )
}

/**
 * Wraps the section in the app theme and passes callbacks that do nothing, so menu taps and button
 * events have no effect in the preview.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun BalancesSectionPreview() {
    AccountPageTheme {
        BalancesSection(
            onNavAction = { _, _ -> },
            onEvent = {}
        )
    }
}
