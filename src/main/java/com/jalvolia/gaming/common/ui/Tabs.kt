/*
 * Builds a scrollable tab strip whose selection indicator is sized to each tab's measured content
 * rather than to the tab's slot, and a pager that shows the page for each tab. Each IndividualTab
 * sums the pixel widths of its icon, title and tag and reports them to ScrollableTabs, which
 * stores them as dp in a state list indexed by tab. The indicator composables read that list
 * together with the row's TabPositions and animate their offset and width toward the selected tab.
 * The stateful Tabs overload ties the strip to a PagerState: clicks scroll the pager, settled
 * pages feed a shared currentPage, and each change of currentPage calls onClick. Before each strip
 * is composed, two private Material 3 constants are replaced through reflection, and failures are
 * only logged.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.core.theme.dkColors
import com.jalvolia.xit.gaming.core.theme.graphicalTypography
import com.jalvolia.xit.gaming.core.theme.sairaTypography
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_0
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_12
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_14
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_16
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_25
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_28
import com.jalvolia.xit.gaming.core.theme.sizing_dimen_42
import com.jalvolia.xit.gaming.core.ui.common.RemoteImage
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import java.lang.reflect.Field

/**
 * setTabWidth takes pixels and may be called several times per tab as the title, tag and icon are
 * measured; each call carries the sum of every part known so far.
 */
@Composable
fun IndividualTab(
    tabItem: TabItem,
    selected: Boolean,
    tabsStyle: TabsStyle,
    onClick: () -> Unit,
    setTabWidth: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The three remembered widths live inside the text slot, so they persist per tab across
    // recompositions: tabWidth holds the title width, textWidth holds the tag width and iconWidth
    // holds the icon allowance, all in pixels. For example, a 120px title, a 40px tag and an icon
    // at density 2 (36px) report 196px, which ScrollableTabs stores as 98dp.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = true,
        selectedContentColor = Color.Transparent,
        unselectedContentColor = dkColors.text.inactiveDefault,
        text = {
            var tabWidth by remember { mutableStateOf(0) }
            var iconWidth by remember { mutableStateOf(0) }
            var textWidth by remember { mutableStateOf(0) }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                tabItem.imageUrl?.let {
                    // iconWidth is set during composition, not from a layout callback; 18dp equals
                    // the 14dp image below plus the 4dp Row spacing.
                    iconWidth = with(LocalDensity.current) { 18.dp.roundToPx() }
                    RemoteImage(
                        model = it,
                        modifier = Modifier.size(14.dp)
                    )
                    // The icon adds its 18dp, as pixels, to the pixel total, which the caller
                    // converts to dp. The total is re-sent whenever any part is measured, so it
                    // always uses the latest known parts.
                    setTabWidth(tabWidth+textWidth+iconWidth)
                }
                // The title is upper-cased before it is measured, so the reported width matches
                // the drawn text; the colour comes from tabsStyle rather than from the Tab's
                // content colours.
                Text(
                    text = tabItem.title.uppercase(),
                    color = if (selected) tabsStyle.activeTextColor() else tabsStyle.inactiveTextColor(),
                    style = graphicalTypography.header3,
                    onTextLayout = {
                        tabWidth = it.size.width
                        setTabWidth(tabWidth+textWidth+iconWidth)
                    }
                )
                // Without a tag, textWidth stays 0, so only the title and the icon count.
                tabItem.tag?.let {
                    TabTag(it) { layoutResult ->
                        textWidth = layoutResult.size.width
                        setTabWidth(tabWidth+textWidth+iconWidth)
                    }
                }
            }
        }
    )
}

@Composable
internal fun PrimaryTabsIndicator(
    tabPositions: List<TabPosition>,
    selectedTabIndex: Int,
    tabWidths: List<Dp>,
    indicatorPadding: Dp,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn until the row has positions and at least one width slot exists. An index
    // past either list falls back to that list's last entry, so a selectedTabIndex of 5 with three
    // tabs uses tab 2's position and width.
    if (tabPositions.isNotEmpty() && tabWidths.isNotEmpty()) {
        val tabPosition = if (selectedTabIndex in 0..tabPositions.lastIndex) tabPositions[selectedTabIndex] else tabPositions.last()
        val draftWidth = if (selectedTabIndex in 0..tabWidths.lastIndex) tabWidths[selectedTabIndex] else Dp(tabWidths.last().value)

        // The 3dp bar is placed by customTabIndicatorOffset, which widens it by indicatorPadding
        // on each side.
        Box(
            modifier
                .customTabIndicatorOffset(
                    tabPosition,
                    draftWidth,
                    indicatorPadding
                )
                .height(3.dp) // this changes the primary tab underline height
                .background(dkColors.objects.active, RoundedCornerShape(1.5.dp))
        )
    }
}

@Composable
fun ScrollableTabs(
    tabItems: List<TabItem>,
    selectedTabIndex: Int,
    tabsStyle: TabsStyle,
    onClick: (TabItem) -> Unit,
    verticalDividerIndexes: List<Int> = emptyList(),
    modifier: Modifier = Modifier,
) {
    // density is read here because some setTabWidth calls come from text layout callbacks, which
    // run outside composable scope and cannot read LocalDensity. If tabItems shrinks, the repeat
    // count below is negative, so nothing is added or removed and the older entries remain.
    val density = LocalDensity.current
    // This list grows to tabItems.size when tabs are added; each tab later writes its own slot.
    // Entries stay 0.dp until that tab reports a layout.
    val tabWidths = remember { mutableStateListOf<Dp>() }.apply { repeat(tabItems.size - size) {add(0.dp)} }
    // Both reflection overrides run on every recomposition, before ScrollableTabRow is emitted.
    // The minimum tab width is forced to 0 and the text padding is set to the style's value.
    overrideScrollableTabRowMinimumTabWidth()
    overrideHorizontalTextPadding(tabsStyle.horizontalTextPadding)
    Box(
        modifier = modifier.background(dkColors.background),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The divider is drawn first inside a bottom-aligned Box, so the tab row sits over it
        // along the bottom edge.
        if (tabsStyle.hasDivider) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(dkColors.objects.divider)
            )
        }
        // Indicator choice: with no vertical dividers, the style's own indicator is used; with any
        // dividers, the secondary pill indicator that adds divider offsets is used whatever the
        // style.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = Color.Transparent,
            edgePadding = tabsStyle.edgePadding,
            indicator = { tabPositions ->
                if (verticalDividerIndexes.isEmpty()) {
                   tabsStyle.indicator(tabPositions, selectedTabIndex, tabWidths)
                } else {
                    // This uses tabsStyle.indicatorPadding but not tabsStyle.indicator, and the
                    // divider gaps enter the offset through getOffsetValue.
                    SecondaryTabsIndicatorWithVerticalDivider(tabPositions, selectedTabIndex, tabWidths, tabsStyle.indicatorPadding, verticalDividerIndexes)
                }
            },
            divider = {},
            tabs = {
                tabItems.forEachIndexed { index, tabItem ->
                    IndividualTab(
                        tabItem = tabItem,
                        selected = selectedTabIndex == index,
                        tabsStyle = tabsStyle,
                        onClick = { onClick(tabItem) },
                        setTabWidth = { tabWidth -> tabWidths[index] = with(density) { tabWidth.toDp() } },
                        modifier = Modifier.height(tabsStyle.tabHeight)
                    )
                    // A divider is drawn after the tab at that index and never after the last tab.
                    // With five tabs and dividers [1, 4], one divider goes between tabs 1 and 2,
                    // and index 4 is skipped.
                    if (index in 0..<tabItems.size-1 && verticalDividerIndexes.contains(index)) {
                        // requiredWidth sizing_dimen_25 fixes the outer width, and the horizontal
                        // padding of sizing_dimen_12 narrows the painted part inside it.
                        Box(
                            Modifier
                                .requiredWidth(sizing_dimen_25)
                                .padding(horizontal = sizing_dimen_12)
                                .requiredHeight(sizing_dimen_25)
                                .background(dkColors.objects.divider2)
                        )
                    }
                }
            }
        )
    }
}

@Composable
internal fun SecondaryTabsIndicator(
    tabPositions: List<TabPosition>,
    selectedTabIndex: Int,
    tabWidths: List<Dp>,
    indicatorPadding: Dp,
    modifier: Modifier = Modifier
) {
    // Selection and fallback work as in PrimaryTabsIndicator; only the drawn shape differs.
    if (tabPositions.isNotEmpty() && tabWidths.isNotEmpty()) {
        val tabPosition = if (selectedTabIndex in 0..tabPositions.lastIndex) tabPositions[selectedTabIndex] else tabPositions.last()
        val draftWidth = if (selectedTabIndex in 0..tabWidths.lastIndex) tabWidths[selectedTabIndex] else Dp(tabWidths.last().value)

        // Rather than a thin bar, a rounded pill of sizing_dimen_28 is raised by sizing_dimen_16
        // and given zIndex -1, so it draws behind the tab labels as a highlight.
        Box(
            modifier
                .customTabIndicatorOffset(
                    tabPosition,
                    draftWidth,
                    indicatorPadding
                )
                .height(sizing_dimen_28) // this changes the secondary tab underline height
                .offset(sizing_dimen_0, -sizing_dimen_16)
                .zIndex(-1f)
                .background(dkColors.objects.activeSecondary, RoundedCornerShape(sizing_dimen_14))
        )
    }
}

@Composable
private fun SecondaryTabsIndicatorWithVerticalDivider(
    tabPositions: List<TabPosition>,
    selectedTabIndex: Int,
    tabWidths: List<Dp>,
    indicatorPadding: Dp,
    dividerIndexes: List<Int>,
    modifier: Modifier = Modifier
) {
    if (tabPositions.isNotEmpty() && tabWidths.isNotEmpty()) {
        // The fallback is the same, but the offset modifier also receives dividerIndexes and
        // selectedTabIndex so it can shift the pill past the dividers.
        val tabPosition = if (selectedTabIndex in 0..tabPositions.lastIndex) tabPositions[selectedTabIndex] else tabPositions.last()
        val draftWidth = if (selectedTabIndex in 0..tabWidths.lastIndex) tabWidths[selectedTabIndex] else Dp(tabWidths.last().value)

        Box(
            modifier
                .customTabIndicatorWithVerticalDividerOffset(
                    tabPosition,
                    draftWidth,
                    indicatorPadding,
                    dividerIndexes,
                    selectedTabIndex
                )
                .height(sizing_dimen_28) // this changes the secondary tab underline height
                .offset(sizing_dimen_0, -sizing_dimen_16)
                .zIndex(-1f)
                .background(dkColors.objects.activeSecondary, RoundedCornerShape(sizing_dimen_14))
        )
    }
}

@Composable
fun TabTag(label: String, onTextLayout: (TextLayoutResult) -> Unit) {
    // The text layout result goes straight to the caller; IndividualTab uses it as the tag width
    // in its sum.
    Box(
        Modifier
            .background(color = dkColors.objects.alert, shape = RoundedCornerShape(4.dp))
            .padding(2.dp, 1.dp, 2.dp, 1.dp)
    ) {
        Text(
            text = label.uppercase(),
            style = sairaTypography.tag,
            color = dkColors.text.tag,
            textAlign = TextAlign.Center,
            onTextLayout = onTextLayout
        )
    }
}

/**
 * Provides composable for a tab strip layout implemented using
 * [Tab], [ScrollableTabRow].
 * @param tabItems List of [TabItem] for tabs to render
 * @param style tab style defined using [TabsStyle]
 * @param selectedTabIndex currently highlighted tab index
 * */
@Composable
fun Tabs(
    tabItems: List<TabItem>,
    style: TabsStyle = PrimaryTabStyle(),
    selectedTabIndex: Int
) {
    // The caller fixes the selection and clicks do nothing, so this overload only shows the strip.
    // zIndex 1 keeps it above TabsContent, which uses zIndex -1.
    ScrollableTabs(
        tabItems = tabItems,
        selectedTabIndex = selectedTabIndex,
        tabsStyle = style,
        onClick = {}, // noop for static tab content
        modifier = Modifier.zIndex(1f)
    )
}


@Composable
@OptIn(ExperimentalFoundationApi::class)
fun TabsContent(
    tabItems: List<TabItem>,
    pagerState: PagerState,
    tabsStyle: TabsStyle,
    content: @Composable ((TabItem) -> Unit)? = null
) {
    // userScrollEnabled is false for PrimaryTabStyle, so those pages change only through the pager
    // state, for example through tab clicks in the stateful Tabs. tabItems[index] requires the
    // pager's page count to be no larger than tabItems.size.
    HorizontalPager(
        modifier = Modifier.zIndex(-1f),
        state = pagerState,
        userScrollEnabled = tabsStyle !is PrimaryTabStyle
    ) { index ->
        val tabItem = tabItems[index]
        // An item's own content takes precedence; otherwise the shared content lambda is used, and
        // if both are null the page is empty.
        if (tabItem.content == null) {
            content?.invoke(tabItem)
        } else {
            tabItem.content.invoke(tabItem)
        }
    }
}

/**
 * Both values animate over 250ms, so switching tabs slides and resizes the indicator. Example: a
 * tab spanning 100dp to 180dp with 60dp of content and an indicatorPadding of 8dp gives an offset
 * of 110dp, drawn from 102dp with a width of 76dp, centred on 140dp.
 */
private fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp,
    indicatorPadding: Dp
): Modifier = composed {
    val currentTabWidth by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    // centers the indicator under the tab
    val indicatorOffset by animateDpAsState(
        targetValue = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    // fillMaxWidth followed by wrapContentSize(BottomStart) anchors the box at the bottom-left of
    // the indicator area, so the x offset is measured from the row's start.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset - indicatorPadding)
        .width(currentTabWidth + indicatorPadding * 2)
}

/**
 * This matches customTabIndicatorOffset except that the target offset comes from getOffsetValue,
 * which adds the divider widths.
 */
private fun Modifier.customTabIndicatorWithVerticalDividerOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp,
    indicatorPadding: Dp,
    dividerIndexes: List<Int>,
    selectedTabIndex: Int
): Modifier = composed {
    val currentTabWidth by animateDpAsState(
        targetValue = tabWidth,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    val indicatorOffset by animateDpAsState(
        targetValue = getOffsetValue(selectedTabIndex, dividerIndexes, currentTabPosition, tabWidth),
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
    )
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset - indicatorPadding)
        .width(currentTabWidth + indicatorPadding * 2)
}

/**
 * The centring term is the same as in customTabIndicatorOffset. dividerOffset then adds
 * sizing_dimen_42 for each divider index below selectedTabIndex, because ScrollableTabs draws
 * divider i after tab i. With dividers [0, 2], tab 0 gets no shift, tab 2 gets one step and tab 3
 * gets two.
 */
@Composable
private fun getOffsetValue(
    selectedTabIndex: Int,
    dividerIndexes: List<Int>,
    currentTabPosition: TabPosition,
    tabWidth: Dp
): Dp {
    var dividerOffset = sizing_dimen_0
    val tabOffset = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2
    // every divider placed before the selected tab shifts the indicator
    dividerIndexes.forEach { dividerIndex ->
        if (dividerIndex in 0..<selectedTabIndex) {
            dividerOffset = sizing_dimen_42 + dividerOffset
        }
    }
    return tabOffset + dividerOffset
}

// Replaces the tab's private text padding constant via reflection
private fun overrideHorizontalTextPadding(value: Float) {
    // field.set receives cls as its target; for a static field, Java reflection ignores that
    // argument. Any exception, such as a missing class or field or a rejected write, is caught and
    // logged, and the current value stays in place.
    try {
        val cls: Class<*> = Class.forName("androidx.compose.material3.TabKt")
        val field: Field = cls.getDeclaredField("HorizontalTextPadding")
        field.isAccessible = true
        val newValue = value
        field.set(cls, newValue)
    } catch (e: Exception) {
        DkLog.e("overrideHorizontalTextPadding", "Couldn't set HorizontalTextPadding", e)
    }
}

// Replaces the tab row's private minimum tab width constant via reflection
private fun overrideScrollableTabRowMinimumTabWidth() {
    // This works the same way as overrideHorizontalTextPadding but writes a fixed 0f; failures are
    // logged and leave the value as it was.
    try {
        val cls: Class<*> = Class.forName("androidx.compose.material3.TabRowKt")
        val field: Field = cls.getDeclaredField("ScrollableTabRowMinimumTabWidth")
        field.isAccessible = true
        val newValue = 0f
        field.set(cls, newValue)
    } catch (e: Exception) {
        DkLog.e("overrideScrollableTabRowMinimumTabWidth", "Couldn't set ScrollableTabRowMinimumTabWidth", e)
    }
}

/**
 * Provides composable for a tab strip layout implemented using
 * [Tab], [ScrollableTabRow].
 * @param tabItems List of [TabItem] for tabs to render
 * @param style tab style defined using [TabsStyle]
 * @param pagerState pager state used to change pages on tab selection
 * @param verticalDividerIndexes Indexes of vertical divider positions (between tabs)
 * @param onClick callback for tab selection
 * */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun Tabs(
    tabItems: List<TabItem>,
    onAnimatingScrollChanged: (Boolean) -> Unit,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    style: TabsStyle = PrimaryTabStyle(),
    verticalDividerIndexes: List<Int> = emptyList(),
    onClick: (TabItem) -> Unit = {},
    useScrollAnimation: Boolean = true, // animate the tabs scrolling with useScrollAnimation = true
) {
    // The strip highlights pagerState.currentPage, which moves during swipes, while currentPage
    // below follows only settled pages and clicks.
    val selectedTabIndex = pagerState.currentPage
    var currentPage by remember { mutableStateOf(selectedTabIndex) }
    val scope = rememberCoroutineScope()
    // rememberUpdatedState lets the effects, which restart only when pagerState changes, call the
    // latest list and callback.
    val latestTabItems by rememberUpdatedState(tabItems)
    val latestOnClick by rememberUpdatedState(onClick)

    LaunchedEffect(pagerState) {
        // This mirrors the page the pager settles on into currentPage, so swipes and clicks feed
        // the same state and pages passed during an animation are not reported.
        snapshotFlow { pagerState.settledPage }.collect {
            currentPage = it
        }
    }

    // drop(1) skips the initial value, so onClick is not called on first composition, and
    // snapshotFlow emits only changed values. Clicking tab 2 from tab 0 sets currentPage to 2 and
    // calls onClick once; when the pager then settles on 2, the same value is written and nothing
    // is emitted. getOrNull skips indexes outside the list, including -1.
    LaunchedEffect(pagerState) {
        snapshotFlow { currentPage }.drop(1).collect { pageIndex ->
            latestTabItems.getOrNull(index = pageIndex)?.let {
                latestOnClick(it)
            }
        }
    }

    ScrollableTabs(
        tabItems = tabItems,
        selectedTabIndex = selectedTabIndex,
        tabsStyle = style,
        onClick = { tabItem ->
            val index = tabItems.indexOf(tabItem)
            currentPage = index
            tabItem.onClick()
            scope.launch {
                // onAnimatingScrollChanged(false) runs only after the scroll call returns; if the
                // coroutine is cancelled first, it is not called.
                if (useScrollAnimation) pagerState.animateScrollToPage(index) else pagerState.scrollToPage(index)
                onAnimatingScrollChanged(false)
            }
        },
        verticalDividerIndexes = verticalDividerIndexes,
        modifier = modifier.zIndex(1f)
    )
}
