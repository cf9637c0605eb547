/*
 * Draws a floating button for the first game in the store's game list, plus an expandable menu
 * listing the remaining games above it, and sends launches and menu toggles to
 * NowGamesFABViewModel. NowGamesFloatingActionButton reads the store state and picks which pieces
 * to show, while NowGamesFAB and NowGamesFABMenu render them from that state. The view model's
 * fabAnimationState sequences each open and close: the arrow advances it, and a LaunchedEffect
 * keeps advancing it on timers, toggling the menu on the way. The FAB and every menu row report
 * their measured pixel widths, which flow back through the store as fabWidth so rows and button
 * can share one width.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.extensions.isFirstScrollableUiVisible
import com.jalvolia.xit.gaming.casino.core.extensions.pxToDp
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.analytics.NowGameLaunchSource
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABAction
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABState
import com.jalvolia.xit.gaming.casino.core.nowgames.viewmodel.NowGamesFABViewModel
import com.jalvolia.xit.gaming.core.theme.GamingTheme
import com.jalvolia.xit.gaming.core.theme.graphicalTypography
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * All size constants are plain Float dp values. The FAB is the icon plus spacing on both sides, 42
 * + 2 * 6 = 54, so its half is 27.
 */
val NowGamesFABIconSize = 42f
private const val NowGamesFABSpacing = 6f
val NowGamesFABSize = NowGamesFABIconSize + 2 * NowGamesFABSpacing
val NowGamesFABSizeHalf = NowGamesFABSize / 2

private const val NowGamesFABOffsetX = 0f
private const val NowGamesFABOffsetY = 8f
private const val NowGamesTextMaxWidth = 104f
private const val NowGamesFABMenuCornerSize = 20f
private const val FABAnimationDuration = 200L
private const val NowGamesArrowSize = 17f
/**
 * Shared by expandIn/shrinkOut on the menu and animateContentSize on the FAB, so the menu and
 * button resize over the same 200 ms.
 */
private val FABAnimationSpec = tween<IntSize>(
    durationMillis = FABAnimationDuration.toInt(),
    easing = LinearOutSlowInEasing
)

// Corner radius used to clip the top end of the menu list
private const val NowGamesFABMenuListTopEndClip = 12f

internal const val NowGamesFABMenuListTopSpacing = 4f

/**
 * Negative, -(27 - 2) = -25, so the menu is pulled up and overlaps the FAB by 25 dp.
 */
private val NowGamesFABMenuBottomOffset = -(NowGamesFABSizeHalf - 2f)

/**
 * 27 * 0.7 = 18.9 dp of padding keeps the last row clear of the overlapping FAB.
 */
private val NowGamesFABMenuBottomPadding = NowGamesFABSizeHalf * 0.7f

internal const val NowGamesFABMenuListBottomSpacing = 10f

/**
 * 18.9 + 27 + 10 = 55.9 dp, the bottom shadow height for a non-scrollable menu.
 */
private val NowGamesFABMenuListBottomShadowHeight =
    NowGamesFABMenuBottomPadding + NowGamesFABSizeHalf + NowGamesFABMenuListBottomSpacing

/**
 * 27 * 0.6 = 16.2 dp top fade, drawn only when the list scrolls.
 */
private val NowGamesFABMenuScrollIndicatorTopHeight = NowGamesFABSizeHalf * 0.6f

/**
 * 55.9 + 27 = 82.9 dp, the bottom shadow height used when the list scrolls.
 */
private val NowGamesFABMenuListBottomShadowHeightLarge =
    NowGamesFABMenuListBottomShadowHeight + NowGamesFABSizeHalf

/**
 * (42 + 6) * 4 + (18.9 + 10) + 4 = 224.9 dp, the height cap passed to heightIn on the menu box.
 */
private val NowGamesFABMenuMaxHeight =
    (NowGamesFABIconSize + NowGamesFABSpacing) * NowGamesFABMenuListTopSpacing +
            (NowGamesFABMenuBottomPadding + NowGamesFABMenuListBottomSpacing) +
            NowGamesFABMenuListTopSpacing

@Composable
fun NowGamesFloatingActionButton(
    modifier: Modifier = Modifier,
    menuOpen: Boolean,
    onFabMenuClicked: (Boolean) -> Unit,
    viewModel: NowGamesFABViewModel
) {
    // Collected with lifecycle awareness, so every store update recomposes this function and the
    // checks below run again.
    val uiState by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    val firstScrollableUiVisible by isFirstScrollableUiVisible.collectAsStateWithLifecycle()
    val fabClicked = { game: NowGamesModel, fabLaunchSource: NowGameLaunchSource ->
        viewModel.launchGame(game, fabLaunchSource)
    }
    // Flips the open flag in both places from the same current value, the caller's callback first
    // and then the view model.
    val arrowClicked = {
        onFabMenuClicked(!uiState.menuOpen)
        viewModel.onMenuClick(!uiState.menuOpen)
    }

    // Reconciles the caller's menuOpen with the store during composition. If the store is open but
    // the caller says closed, arrowClicked closes both. If the store is closed while the caller is
    // still open and the menu animation is in its open state, the caller is told false. Either
    // branch then advances the animation state.
    if (uiState.menuOpen) {
        if (!menuOpen) {
            arrowClicked()
            viewModel.updateAnimationState()
        }
    } else {
        if (menuOpen && uiState.fabAnimationState.isFABMenuOpen()) {
            onFabMenuClicked(false)
            viewModel.updateAnimationState()
        }
    }

    val fabWidth = uiState.fabWidth
    // Plain remember, so it resets to 0 when this leaves composition. The two width callbacks
    // below never make it smaller.
    var widestMenuItemWidth by remember { mutableIntStateOf(0) }

    // Reports the larger of the FAB's width and the widest menu row without changing
    // widestMenuItemWidth. For example, a 180 px FAB with a 240 px widest row dispatches 240.
    val onFabSizeChanged = { size: Int ->
        val width = size.takeIf { it > widestMenuItemWidth } ?: widestMenuItemWidth
        viewModel.store.dispatch(NowGamesFABAction.UpdateNowFABWidth(width))
    }
    // Keeps the widest of the menu items and the FAB as the shared width
    val onMenuItemWidthChanged = { size: Int ->
        val width = size.takeIf { it > widestMenuItemWidth }
            ?: widestMenuItemWidth.takeIf { it > fabWidth }
            ?: fabWidth
        widestMenuItemWidth = width
        viewModel.store.dispatch(NowGamesFABAction.UpdateNowFABWidth(width))
    }

    // Works out to firstScrollableUiVisible || uiState.menuOpen: the FAB text stays expanded while
    // the menu is open even if the first scrollable UI has left view.
    var expanded = firstScrollableUiVisible
    if (uiState.menuOpen && !firstScrollableUiVisible) {
        expanded = true
    }

    GamingTheme(false) {
        Box(
            modifier = modifier.offset(x = NowGamesFABOffsetX.dp, y = NowGamesFABOffsetY.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Tied to the animation state rather than uiState.menuOpen, so the menu appears and
            // disappears in step with the FAB's animation sequence.
            AnimatedVisibility(
                visible = uiState.fabAnimationState.isFABMenuOpen(),
                enter = expandIn(FABAnimationSpec),
                exit = shrinkOut(FABAnimationSpec)
            ) {
                NowGamesFABMenu(
                    menuItemWidth = widestMenuItemWidth,
                    games = uiState.games,
                    menuItemClicked = fabClicked,
                    onSizeChanged = onMenuItemWidthChanged
                )
            }
            // The FAB appears only when showFAB is set and at least one game exists. With an empty
            // list nothing but the menu container is composed.
            val fabGame = uiState.games.firstOrNull()
            if (uiState.showFAB && fabGame != null) {
                Surface(shape = CircleShape, color = Color.Transparent) {
                    NowGamesFAB(
                        uiState = uiState,
                        fabGame = fabGame,
                        arrowClick = arrowClicked,
                        fabClicked = fabClicked,
                        menuItemWidth = fabWidth,
                        onSizeChanged = onFabSizeChanged,
                        updateAnimationState = viewModel::updateAnimationState,
                        expanded = expanded,
                    )
                }
                val newGame = uiState.games.firstOrNull { it.isNew }
                // The new tag is shown only while the menu is closed, the animation is in its
                // default state, and at least one game is new, including games that appear only in
                // the menu.
                if (!uiState.menuOpen && newGame != null && uiState.fabAnimationState.isDefault()) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .offset(y = (-8).dp)
                    ) {
                        NewTag(Modifier, true)
                    }
                }
            }
        }
    }
}

/**
 * A vertical gradient strip used as a fade over the menu edges. The width arrives in pixels and is
 * converted with pxToDp.
 */
@Composable
private fun ScrollBounds(
    modifier: Modifier,
    width: Int,
    height: Dp,
    colorList: List<Color>
) {
    Box(
        modifier = modifier
            .width(width.pxToDp().dp)
            .height(height)
            .background(brush = Brush.verticalGradient(colors = colorList))
    )
}

/**
 * A 1 dp divider with spacing on both sides, then a caret icon. Clicks show no ripple.
 */
@Composable
private fun MenuArrow(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Divider(
            modifier = Modifier
                .padding(horizontal = NowGamesFABSpacing.dp)
                .size(width = 1.dp, height = NowGamesFABIconSize.dp),
            color = Color(217, 217, 217)
        )
        Icon(
            painter = painterResource(R.drawable.caretup),
            contentDescription = "Now Games FAB Menu Icon",
            modifier = Modifier.size(NowGamesArrowSize.dp),
            tint = Color.Gray
        )
    }
}

@Composable
internal fun NowGamesFAB(
    modifier: Modifier = Modifier,
    uiState: NowGamesFABState,
    fabGame: NowGamesModel,
    arrowClick: () -> Unit,
    fabClicked: (NowGamesModel, NowGameLaunchSource) -> Unit,
    menuItemWidth: Int,
    onSizeChanged: (Int) -> Unit,
    updateAnimationState: () -> Unit,
    expanded: Boolean,
) {
    // The arrow needs at least two games, since the first one is on the FAB and the menu needs
    // something left to list.
    val isArrowShown = uiState.games.size > 1 && !uiState.menuOpen
    val animationState = uiState.fabAnimationState
    // The game name inside the menu item shows only in the opening, closing and open animation
    // states.
    val textVisible = animationState.isFABMenuOpening() ||
            animationState.isFABMenuClosing() ||
            animationState.isFABMenuOpen()

    Box {
        // animateContentSize makes the width change animate when the text or arrow appears or
        // goes.
        Row(
            modifier = modifier
                .background(Color.Green)
                .height(NowGamesFABSize.dp)
                .padding(NowGamesFABSpacing.dp)
                .animateContentSize(FABAnimationSpec),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.clickable { fabClicked(fabGame, NowGameLaunchSource.FAB) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Width and size reporting only apply while the menu animates or is open
                NowGamesFABMenuItem(
                    width = menuItemWidth.takeIf { textVisible } ?: 0,
                    isFabIcon = true,
                    nowGamesModel = fabGame,
                    menuItemClicked = fabClicked,
                    onSizeChanged = onSizeChanged.takeIf { textVisible } ?: {},
                    textVisible = textVisible
                )

                // The standalone name beside the icon shows only in the default state. During the
                // menu animation the name comes from the menu item instead.
                if (expanded && animationState.isDefault()) {
                    Spacer(modifier = Modifier.width(NowGamesFABSpacing.dp))
                    NowGamesFABText(text = fabGame.displayName, isArrowShown = isArrowShown)
                }
            }

            // The arrow only advances the animation state. The menu itself is opened by the
            // LaunchedEffect below once the state reaches opening.
            if (isArrowShown && animationState.isDefault()) {
                MenuArrow(onClick = { updateAnimationState() })
            }

            // Restarts on every animation state change, cancelling any pending delay. It waits 200
            // ms, then another 200 ms for arrow-clicked or closed, or 100 ms more for closing,
            // giving 400 and 300 ms in total. In the opening state it toggles the menu through
            // arrowClick. Unless the state it was keyed on is open or default, it then advances
            // the state again, which chains the steps.
            LaunchedEffect(animationState) {
                delay(FABAnimationDuration)
                if (animationState.isMenuArrowClicked() || animationState.isFABMenuClosed()) {
                    delay(FABAnimationDuration)
                } else if (animationState.isFABMenuOpening()) {
                    arrowClick()
                } else if (animationState.isFABMenuClosing()) {
                    delay(FABAnimationDuration / 2)
                }
                if (!animationState.isFABMenuOpen() && !animationState.isDefault()) {
                    updateAnimationState()
                }
            }
        }
    }
}

@Composable
internal fun NowGamesFABMenu(
    menuItemWidth: Int,
    games: List<NowGamesModel>,
    menuItemClicked: (NowGamesModel, NowGameLaunchSource) -> Unit,
    onSizeChanged: (Int) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // More than five games means at least five menu rows, since the first game is kept off the
    // list.
    val isScrollable = games.size > 5
    val corner = NowGamesFABMenuCornerSize.dp
    val shape = RoundedCornerShape(topStart = corner, topEnd = corner)
    // Saveable, so it survives configuration changes. It is 0 until the first measurement, so the
    // fades start with zero width.
    var boxWidth by rememberSaveable { mutableStateOf(0) }

    // The order matters: onSizeChanged records the width before the height cap, and the green
    // background is clipped to rounded top corners only.
    Box(
        modifier = Modifier
            .offset(y = NowGamesFABMenuBottomOffset.dp)
            .onSizeChanged { boxWidth = it.width }
            .heightIn(max = NowGamesFABMenuMaxHeight.dp)
            .background(Color.Green, shape),
        contentAlignment = Alignment.CenterEnd
    ) {
        ScrollBounds(
            modifier = Modifier.align(Alignment.BottomEnd),
            width = boxWidth,
            height = (if (isScrollable) NowGamesFABMenuListBottomShadowHeightLarge else NowGamesFABMenuListBottomShadowHeight).dp,
            colorList = listOf(Color(245, 245, 245, 0), Color(0, 0, 0, 80))
        )

        LazyColumn(
            modifier = Modifier
                .padding(
                    start = NowGamesFABSpacing.dp,
                    end = NowGamesFABSpacing.dp,
                    bottom = NowGamesFABMenuBottomPadding.dp
                )
                .clip(RoundedCornerShape(topEnd = NowGamesFABMenuListTopEndClip.dp)),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(NowGamesFABSpacing.dp),
            horizontalAlignment = Alignment.End
        ) {
            // The leading and trailing spacer items shift lazy list indices by one: a list of n
            // games holds n + 1 items, with the game rows at 1..n-1.
            item { Spacer(modifier = Modifier.height(NowGamesFABMenuListTopSpacing.dp)) }
            // The first game is the one shown on the FAB itself
            items(games.filterIndexed { index, _ -> index != 0 }) {
                NowGamesFABMenuItem(
                    width = menuItemWidth,
                    isFabIcon = false,
                    nowGamesModel = it,
                    menuItemClicked = menuItemClicked,
                    onSizeChanged = onSizeChanged
                )
            }
            item { Spacer(modifier = Modifier.height(NowGamesFABMenuListBottomSpacing.dp)) }
        }

        if (isScrollable) {
            ScrollBounds(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(shape),
                width = boxWidth,
                height = NowGamesFABMenuScrollIndicatorTopHeight.dp,
                colorList = listOf(Color(242, 242, 242), Color.Transparent)
            )
        }
    }

    // Runs once per entry into composition. It jumps to index games.size - 1, which is the last
    // game row, so the list opens at the end next to the FAB. For five or fewer games it stops
    // there.
    LaunchedEffect(Unit) {
        lazyListState.scrollToItem(games.size - 1)
        if (!isScrollable) {
            return@LaunchedEffect
        }
        // Small bounce to hint that the list can be scrolled
        lazyListState.animateScrollBy(-25f, tween(durationMillis = 500))
        lazyListState.animateScrollBy(25f, tween(durationMillis = 300))
    }
}

@Composable
internal fun NowGamesFABMenuItem(
    width: Int = 0,
    isFabIcon: Boolean,
    nowGamesModel: NowGamesModel,
    menuItemClicked: (NowGamesModel, NowGameLaunchSource) -> Unit,
    onSizeChanged: (Int) -> Unit,
    textVisible: Boolean = true
) {
    // Zero means no fixed width, so the row wraps its content. Any other value is a pixel width
    // converted with pxToDp.
    val modifier = if (width == 0) Modifier else Modifier.width(width.pxToDp().dp)
    Row(
        modifier = modifier
            .onSizeChanged { onSizeChanged(it.width) }
            .clickable {
                // Reports FAB as the source for the FAB's own icon and MENU for menu rows. The FAB's
                // own click in NowGamesFAB passes FAB through its wrapping Row.
                menuItemClicked(
                    nowGamesModel,
                    if (isFabIcon) NowGameLaunchSource.FAB else NowGameLaunchSource.MENU
                )
            },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without text the row is just the icon, as on the collapsed FAB.
        if (textVisible) {
            Spacer(modifier = Modifier.width(NowGamesFABSpacing.dp))
            NowGamesFABText(text = nowGamesModel.displayName, isArrowShown = false)
            Spacer(modifier = Modifier.width(NowGamesFABSpacing.dp))
        }
        NowGamesFABIcon(nowGamesModel, isFabIcon)
    }
}

@Composable
private fun NowGamesFABText(text: String, isArrowShown: Boolean) {
    Text(
        modifier = Modifier.widthIn(max = (NowGamesTextMaxWidth - if (isArrowShown) NowGamesFABSpacing + NowGamesArrowSize else 0f).dp),
        text = text.uppercase(Locale.ROOT),
        color = Color.Gray,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = graphicalTypography.header1,
    )
}
