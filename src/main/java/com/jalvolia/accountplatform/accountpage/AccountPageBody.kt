/*
 * Draws the account page body as a composable function object. A full-size box painted with the
 * page background holds a padded column that scrolls vertically. The column's content is handed to
 * RootPageContent along with the login flag, event callback, financial manager, settings title and
 * component list. The scroll state comes from the caller, so other code holding the same state
 * object can read or drive this column's scroll position.
 */
package com.jalvolia.accountplatform.accountpage

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.presentation.component.AccountPageComponent
import com.jalvolia.accountplatform.accountpage.presentation.event.AccountPageEvent
import com.jalvolia.accountplatform.accountpage.presentation.state.AccountPageState
import com.jalvolia.accountplatform.accountpage.presentation.theme.dkColors
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_10
import com.jalvolia.accountplatform.accountpage.presentation.theme.padding_dimen_16

@Suppress("FunctionName")
internal class AccountPageBody(
    private val scrollState: ScrollState,
    private val state: AccountPageState,
    private val onEvent: (AccountPageEvent) -> Unit,
    private val financialManager: APFinancialManager,
    private val appSettingsTitle: String,
    private val accountPageComponent: List<AccountPageComponent>,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The "body" test tag lets UI tests locate this container.
        Box(
            modifier = Modifier
                .testTag("body")
                .fillMaxSize()
                .background(dkColors.objects.apBackground),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding is applied before verticalScroll, so the padding sits outside the scrolling
            // region and stays in place while the content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = padding_dimen_16,
                        top = padding_dimen_10,
                        end = padding_dimen_16,
                        bottom = padding_dimen_16
                    )
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the logged-in flag is read from state; no other part of AccountPageState is
                // used here.
                RootPageContent(
                    state.isAccountLoggedIn,
                    onEvent,
                    financialManager,
                    appSettingsTitle,
                    accountPageComponent,
                )
            }
        }
    }
}
