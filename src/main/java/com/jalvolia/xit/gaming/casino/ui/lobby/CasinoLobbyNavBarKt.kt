/*
 * Draws the casino lobby's top bar: a collapsed search control, then a sideways-scrolling row of
 * page buttons with fades over the edges that still have more content. CasinoLobbyNavBar owns one
 * LazyListState and passes it to FadedEdges, which shows each fade only while scrolling that way
 * is possible. The caller holds the selection: it passes selectedPageIndex and is told of taps
 * through onPageSelected. A tap centers the tapped button, and each change of selectedPageIndex
 * scrolls the row.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.dkColors
import com.jalvolia.xit.gaming.casino.model.CasinoPageModel
import com.jalvolia.xit.gaming.casino.ui.common.CollapsedSearchView
import com.jalvolia.xit.gaming.casino.util.centerItem
import com.jalvolia.xit.gaming.core.theme.Transparent
import kotlinx.coroutines.launch
import kotlin.math.max

@Composable
fun CasinoLobbyNavBar(
    onSearchExpanded: () -> Unit = {},
    pages: List<CasinoPageModel> = emptyList(),
    onPageSelected: (index: Int) -> Unit,
    selectedPageIndex: Int
) {
    // The LazyRow, the tap handler and FadedEdges all share this state, so they all see the same
    // scroll position.
    val lazyListState = rememberLazyListState()
    // This scope belongs to the composition, so a centering scroll still running is cancelled if
    // the bar leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(dkColors.background)
    ) {
        CollapsedSearchView(
            modifier = Modifier
                .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp),
            onSearchExpanded = onSearchExpanded,
            true
        )

        // FadedEdges is placed after the LazyRow in this Box, so the fades draw on top of the
        // buttons.
        Box(modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
        ) {
            LazyRow(
                modifier = Modifier
                    .background(dkColors.background)
                    .fillMaxHeight()
                    .padding(top = 8.dp, bottom = 8.dp),
                state = lazyListState,
                contentPadding = PaddingValues(end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection is matched by position, not by page. If pages is reordered, the
                // highlight goes to whatever page now sits at that index.
                itemsIndexed(pages) { index, item ->
                    CasinoPageButton(
                        name = item.name,
                        selected = selectedPageIndex == index,
                        onClick = {
                            onPageSelected(index)
                            coroutineScope.launch {
                                lazyListState.centerItem(index)
                            }
                        }
                        )
                }
            }

            FadedEdges(lazyListState, 0.15f)
        }

    }
    // This runs on the first composition and on every change of selectedPageIndex. It jumps
    // without animation. The max keeps the target at zero or above: index 0 scrolls to item 0, and
    // index 3 scrolls to item 2, so one earlier button stays in view.
    LaunchedEffect(selectedPageIndex) {
        lazyListState.scrollToItem(max(selectedPageIndex - 1, 0))
    }
}

@Composable
fun FadedEdges(
    lazyListState: LazyListState,
    fadeLengthFactor: Float
){
    // The fade uses the bar's background color, so the buttons seem to melt into the edge.
    val fadeColor = dkColors.background
    // Stops are fractions of the 52dp box. With 0.15, the left fade goes from opaque at the edge
    // to transparent about 7.8dp in.
    val leftFadeColorStops = arrayOf(
        0.0f to fadeColor,
        fadeLengthFactor to Transparent,
    )

    // With 0.15 this gives 0.85, so the right gradient mirrors the left one: clear until 0.85,
    // then opaque at 1.0.
    val fadeStart = 1 - fadeLengthFactor

    val rightFadeColorStops = arrayOf(
        fadeStart to Transparent,
        1.0f to fadeColor,
    )
    // The left fade shows only while the list can scroll back toward its first item.
    AnimatedVisibility(
        visible = lazyListState.canScrollBackward,
        enter = fadeIn(),
        exit = fadeOut()
    )
    {
        Box(
            Modifier
                .width(52.dp)
                .fillMaxHeight()
                .background(Brush.horizontalGradient(*leftFadeColorStops))
        )
    }
    // fillMaxWidth with wrapContentWidth(End) pushes the 52dp box to the right edge of the parent
    // Box.
    AnimatedVisibility(
        visible = lazyListState.canScrollForward,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth(Alignment.End),
        enter = fadeIn(),
        exit = fadeOut()
    )
    {
        Box(
            Modifier
                .width(52.dp)
                .fillMaxHeight()
                .background(Brush.horizontalGradient(*rightFadeColorStops))
        )
    }

}
