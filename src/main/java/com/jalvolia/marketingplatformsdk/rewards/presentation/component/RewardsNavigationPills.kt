/*
 * Renders a capsule-shaped tab switcher for the rewards page and turns taps into page actions. The
 * caller owns the selection: it passes the current tab in and receives one action per tap through
 * onAction, so the highlight moves only when the caller supplies a new selectedTab. Each tab's
 * label comes from getTitleForRewardsTab, and each tap is mapped to an action by
 * dispatchActionForTab.
 */
package com.jalvolia.marketingplatformsdk.rewards.presentation.component

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvolia.app.theme.grey400
import com.jalvolia.app.theme.Grey900
import com.jalvolia.app.theme.SairaCondensed
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.rewards.presentation.action.RewardsPageAction
import com.jalvolia.marketingplatformsdk.rewards.state.RewardPageTabType

@Composable
fun RewardsNavigationPills(
    selectedTab: RewardPageTabType,
    onAction: (RewardsPageAction) -> Unit
) {
    // A 16%-alpha green, used both as the selected pill's background and as the Tab's selected
    // content color.
    val selectedContentColor = Color.Green.copy(alpha = .16f)
    // The list order sets the tabs' left-to-right order and their indices, so selectedIndex
    // depends on it.
    val availableTabs = listOf(
        RewardPageTabType.REWARDS_CENTER,
        RewardPageTabType.DYNASTY
    )
    // If selectedTab is not in the list, indexOf gives -1 and no tab is highlighted.
    val selectedIndex = availableTabs.indexOf(selectedTab)

    Box(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // RoundedCornerShape(75) takes a percentage, which rounds the whole row into a capsule
        // behind the pills.
        TabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.clip(RoundedCornerShape(75)),
            backgroundColor = Grey900,
            indicator = {
                //Set the indicator to an empty composable to remove default behavior
                Box{}
            },
            divider = {
                // Set the divider to an empty composable to remove default behavior
                Box{}
            },
            tabs = {
                availableTabs.forEachIndexed { index, tab ->

                    val isSelected = index == selectedIndex
                    // Transparent, so the Grey900 row background shows behind tabs that are not
                    // selected.
                    val unSelectedColor = Color.Transparent
                    Tab(
                        selected = isSelected,
                        onClick = {
                            dispatchActionForTab(onAction, tab)
                        },
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(RoundedCornerShape(50))
                            .background(if (isSelected) selectedContentColor else unSelectedColor),
                        selectedContentColor = selectedContentColor,
                        unselectedContentColor = unSelectedColor,
                    ) {
                        // The label is looked up from a string resource, then uppercased. Its
                        // color is set here directly: green when selected, grey400 otherwise.
                        Text(
                            text = stringResource(id = getTitleForRewardsTab(tab)).uppercase(),
                            modifier = Modifier.padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                            color = if (isSelected) Color.Green else grey400,
                            fontWeight = FontWeight.Bold,
                            fontFamily = SairaCondensed,
                            lineHeight = 13.sp
                        )
                    }
                }
            }
        )
    }
}

/**
 * Only reports the tap to the caller. It does not change the selection.
 */
private fun dispatchActionForTab(
    onAction: (RewardsPageAction) -> Unit,
    type: RewardPageTabType
) {
    when (type) {
        RewardPageTabType.REWARDS_CENTER -> {
            onAction(RewardsPageAction.OnRewardCenterSelected)
        }

        RewardPageTabType.DYNASTY -> {
            onAction(RewardsPageAction.OnDynastySelected)
        }
    }
}

/**
 * Returns a resource id, not text. The caller resolves it with stringResource.
 */
@StringRes
fun getTitleForRewardsTab(rewardPageTabType: RewardPageTabType): Int = when (rewardPageTabType) {
    RewardPageTabType.REWARDS_CENTER -> R.string.reward_center
    RewardPageTabType.DYNASTY -> R.string.dynasty
}
