/*
 * Stacks a centred column for the rewards error state: the failed tab's label, a fixed error
 * title, a secondary message and a reload button. The button's click goes straight to
 * onActionReload, so the caller decides what reloading does.
 */
package com.jalvolia.marketingplatformsdk.rewards.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.SairaCondensed
import com.jalvolia.app.theme.grey400
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.rewards.state.RewardPageTabType

/**
 * Shown in place of the rewards web view when the selected tab failed to load. The only action
 * offered is to load it again.
 */
@Composable
internal fun RewardsError(
    selectedTab: RewardPageTabType,
    onActionReload: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize with Arrangement.Center puts the block in the middle of whatever space the
    // caller gives. The 32dp side padding keeps wrapped text off the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label is looked up per tab and upper-cased in code, so the resource can be written
        // in normal case; Kotlin's uppercase() uses the invariant locale, not the device's.
        Text(
            text = stringResource(id = getTitleForRewardsTab(selectedTab)).uppercase(),
            color = grey400,
            fontFamily = SairaCondensed,
            fontWeight = FontWeight.Bold,
            fontSize = 13.sp,
        )
        // Gaps of 8, 4 and 16 dp keep the label close to the title and the title close to its
        // message, and set the button apart.
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.rewards_error_title),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.secondaryErrorMessage),
            color = grey400,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        // These colours override the defaults, so the button is green with black text whatever
        // theme surrounds it.
        Button(
            onClick = onActionReload,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Green, contentColor = Color.Black),
        ) {
            Text(
                text = stringResource(id = R.string.reload).uppercase(),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
