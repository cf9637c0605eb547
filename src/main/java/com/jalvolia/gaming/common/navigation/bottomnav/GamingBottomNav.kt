/*
 * Draws the app's bottom navigation bar with one item per entry, each carrying an icon, a label,
 * an optional badge and, for the casino route only, a tooltip anchored on that badge.
 * BottomNavigation loops over the items and builds each icon with BadgedIcon, which stacks a badge
 * slot over the icon. That badge slot goes through BottomBarTooltip, which wraps the casino item's
 * badge in TooltipWithArrow and passes other badges straight through. One TooltipState is shared
 * by all items, and a shared-preference flag makes the casino tooltip show at most once per stored
 * flag: the flag is read when the bar first composes and written when the tooltip is launched.
 */
package com.jalvolia.gaming.common.navigation.bottomnav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.regularTypography
import com.jalvolia.app.theme.sizing_dimen_24
import com.jalvolia.gaming.common.R
import com.jalvolia.gaming.common.model.BottomNavItemMods
import com.jalvolia.gaming.common.utils.getSharedPreferenceBoolean
import com.jalvolia.gaming.common.utils.setSharedPreferenceBoolean
import com.jalvolia.mobilebase.common.ui.navigation.bottom.BottomNavigationItem
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.sairaTypography
import com.jalvolia.xit.gaming.core.ui.common.TooltipWithArrow
import kotlinx.coroutines.launch

/**
 * Packed ARGB value used as the fill of both the numbered badge and the plain badge.
 */
private const val RED_600 = 0xFFCA162B
/**
 * The numbered badge moves 6dp right and 6dp up from the icon's top-end corner; the y offset is
 * negated at the call site.
 */
private const val NUMBERED_BADGE_OFFSET = 6
/**
 * The plain badge uses a smaller 3dp shift in each direction.
 */
private const val NEW_BADGE_OFFSET = 3
/**
 * Compared to each item's navRoute, both to decide whether the bar has a casino tab and to choose
 * which badge gets the tooltip.
 */
private const val CASINO_ROUTE = "casino"
/**
 * Preference key; once it is stored as true, showCasinoTooltip is false on every later first
 * composition, so the tooltip is never launched again.
 */
private const val HAS_SHOWN_CASINO_TOOLTIP = "has_shown_casino_tooltip"
/**
 * Diameter in dp of the numbered badge circle.
 */
private const val BADGE_SIZE = 17

/**
 * For the casino route, the content lambda is handed to TooltipWithArrow, which supplies the
 * modifier the content must put on its anchor. Every other route calls content with a plain
 * Modifier, so the shared tooltipState only affects the casino badge.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BottomBarTooltip(
    navRoute: String,
    tooltipState: TooltipState,
    content: @Composable (Modifier) -> Unit,
) {
    if (navRoute == CASINO_ROUTE) {
        TooltipWithArrow(
            tooltipState = tooltipState,
            titleText = stringResource(id = R.string.bottom_navigation_casino_tooltip_title),
            descriptionText = stringResource(id = R.string.bottom_navigation_casino_tooltip_desc),
            icon = null,
            arrowWidth = 16.dp,
            cornerRadius = 32.dp,
            arrowHeight = 16.dp,
            content = content,
        )
    } else {
        content(Modifier)
    }
}

/**
 * The caller's modifier, typically an offset, is applied first, then size, clip and background.
 * Clipping before background is what makes the red fill circular rather than square.
 */
@Composable
internal fun NumberedBadge(
    modifier: Modifier,
    updateCount: Int?,
) {
    Box(
        modifier = modifier
            .size(BADGE_SIZE.dp)
            .clip(CircleShape)
            .background(Color(RED_600)),
        contentAlignment = Alignment.Center,
    ) {
        // A null count shows "0", although BottomNavigation only calls this when updateCount is
        // non-null.
        Text(
            text = updateCount?.toString() ?: "0",
            color = Color.White,
            style = sairaTypography.tag.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * Children of a Box are drawn in order, so the badge, aligned to the top-end corner, paints over
 * the icon.
 */
@Composable
private fun BadgedIcon(
    badge: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(contentAlignment = Alignment.TopEnd) {
        content()
        badge()
    }
}

/**
 * The mobile app bottom navigation
 *
 * @param navItems The list of tabs to show
 * @param selectedTab The current tab that the user is navigated to
 * @param onTabChange The callback to change the tab
 * @param navRouteToCustomColorMap The BottomNavItemMods that define custom colors for each nav route
 * @param modifier The modifier to be applied to the navigation bar
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomNavigation(
    navItems: List<BottomNavigationItem>,
    selectedTab: String,
    onTabChange: (BottomNavigationItem) -> Unit,
    navRouteToCustomColorMap: Map<String?, BottomNavItemMods?>? = null,
    modifier: Modifier = Modifier,
) {
    // Providing null ripple configuration removes the ripple from item presses inside this bar.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        NavigationBar(
            modifier = modifier,
            containerColor = dkColors.background,
        ) {
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()
            // Recomputed on every recomposition, so a casino item added later still enables the
            // tooltip.
            val hasCasino = navItems.any { it.navRoute == CASINO_ROUTE }
            // remember reads the preference once, when the bar first enters composition. The write
            // in the effect below therefore does not hide the tooltip during this composition.
            val showCasinoTooltip = remember { !getSharedPreferenceBoolean(context, HAS_SHOWN_CASINO_TOOLTIP) }
            // A single state is shared by all items, but only the casino item attaches it to a
            // tooltip.
            val tooltipState = remember { TooltipState() }

            navItems.forEach { navItem ->
                val customColors = navRouteToCustomColorMap?.get(navItem.navRoute) ?: BottomNavItemMods()

                // NavigationBarItem is always given selected = false, so highlighting comes from
                // this color. It is applied directly as the icon tint and the text color.
                val color = if (selectedTab == navItem.navRoute) dkColors.text.brand else dkColors.objects.icon
                val label = navItem.labelId.asString(context)
                // Runs of whitespace become single hyphens before lowercasing. For example, "Live
                // Casino" becomes "live-casino", giving the test tag
                // "button-bottom-nav-live-casino".
                val resourceIdString = label.replace("""\s+""".toRegex(), "-").lowercase()

                NavigationBarItem(
                    selected = false,
                    onClick = { onTabChange(navItem) },
                    modifier = Modifier
                        .testTag("button-bottom-nav-$resourceIdString"),
                    icon = {
                        BadgedIcon(
                            badge = {
                                BottomBarTooltip(
                                    navRoute = navItem.navRoute,
                                    tooltipState = tooltipState,
                                    content = { tooltipModifier ->
                                        if (navItem.updateCount != null) {
                                            // A count takes priority over hasNew. Because only
                                            // null is checked, a count of 0 still shows a numbered
                                            // badge reading "0".
                                            NumberedBadge(
                                                modifier = tooltipModifier.offset(x = NUMBERED_BADGE_OFFSET.dp, y = -NUMBERED_BADGE_OFFSET.dp),
                                                updateCount = navItem.updateCount,
                                            )
                                        } else if (navItem.hasNew) {
                                            // A plain dot badge appears only when there is no
                                            // count and hasNew is true. With neither, the badge
                                            // slot emits nothing.
                                            Badge(
                                                modifier = tooltipModifier.offset(x = NEW_BADGE_OFFSET.dp, y = -NEW_BADGE_OFFSET.dp),
                                                containerColor = Color(RED_600),
                                            )
                                        }
                                    }
                                )
                            },
                            content = {
                                Icon(
                                    painter = painterResource(id = navItem.iconId),
                                    contentDescription = label,
                                    modifier = Modifier.size(sizing_dimen_24),
                                    tint = customColors.imageTint ?: color,
                                )
                            },
                        )
                    },
                    label = {
                        Text(
                            text = label,
                            modifier = Modifier.offset(y = (-1).dp),
                            color = customColors.textColor ?: color,
                            style = regularTypography.body4,
                        )
                    },
                    alwaysShowLabel = true,
                    colors = NavigationBarItemDefaults.colors(
                        selectedTextColor = dkColors.text.brand,
                        selectedIconColor = dkColors.text.brand,
                        indicatorColor = Color.Transparent,
                        unselectedTextColor = dkColors.objects.icon,
                        unselectedIconColor = dkColors.objects.icon,
                    )
                )
            }

            // Checked on each recomposition, but LaunchedEffect keyed on Unit runs its block once
            // for as long as it stays in composition.
            if (showCasinoTooltip && hasCasino) {
                LaunchedEffect(Unit) {
                    // show() is a suspend function. Launching it in the remembered scope lets the
                    // preference write below run immediately rather than waiting for show() to
                    // return.
                    coroutineScope.launch { tooltipState.show() }
                    // The flag is stored as soon as showing is launched, not when the tooltip is
                    // dismissed. The next first composition then reads true and skips the tooltip.
                    setSharedPreferenceBoolean(context, HAS_SHOWN_CASINO_TOOLTIP, true)
                }
            }
        }
    }
}
