/*
 * Lays out one account-page section as a full-width column: a heading in the default text colour,
 * a spacer, the menu list built from menuItems, then a trailing section spacer. Navigation is not
 * handled here. onNavAction is passed unchanged to MenuListComponent, which decides when it is
 * called and with which two strings.
 */
package com.jalvolia.accountplatform.accountpage.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.jalvolia.accountplatform.accountpage.domain.model.MenuItemModel
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageRoute
import com.jalvolia.accountplatform.accountpage.presentation.theme.AccountPageTheme
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.ui.R

@Composable
fun SectionComponent(
    sectionHeading: String,
    menuItems: List<MenuItemModel>,
    onNavAction: (String, String) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = dkColors.objects.apBackground)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SectionHeading(
            sectionHeading = sectionHeading,
            headingColor = dkColors.text.default,
        )
        SpacerComponent()
        // This inner column has no modifier, so it sizes to the list instead of filling the width.
        // The outer column supplies the background.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            MenuListComponent(
                menuItems = menuItems,
                onNavAction = onNavAction,
            )
        }
        // This spacer is placed last, so the gap follows the list and separates this section from
        // whatever is laid out below it.
        SectionSpacerComponent()
    }
}

@Preview
@Composable
private fun SectionComponentPreview() {
    // Builds three sample items that share one trailing caret. Only the financial center entry has
    // a real route; the other two use an empty string.
    fun balanceMenuItem(): List<MenuItemModel> {
        val caretRight = R.drawable.caretright
        return listOf(
            MenuItemModel(
                leadingIcon = R.drawable.listdashes,
                textContentId = R.string.balance_details,
                trailingIcon = caretRight,
                route = "",
            ),
            MenuItemModel(
                leadingIcon = R.drawable.currencydollar,
                textContentId = R.string.financial_center,
                trailingIcon = caretRight,
                route = AccountPageRoute.FinancialCenterPage.route,
            ),
            MenuItemModel(
                leadingIcon = R.drawable.gift,
                textContentId = R.string.rewards,
                trailingIcon = caretRight,
                route = "",
            ),
        )
    }

    AccountPageTheme {
        SectionComponent(
            stringResource(id = R.string.general),
            balanceMenuItem(),
            onNavAction = { _, _ -> },
        )
    }
}
