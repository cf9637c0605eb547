/*
 * Shows a bold title above a horizontally scrolling row of caller-drawn tiles. The list state, the
 * title's line count and values derived from the scroll position are kept here and passed to every
 * tile, so tiles can react to scrolling and to a wrapped title. A remembered fling behaviour built
 * from a spline decay drives flings.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * White, bold, 16sp text on a 20sp line.
 */
private val jumboTitleStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    lineHeight = 20.sp,
    fontWeight = FontWeight.Bold,
)

/**
 * A titled horizontal carousel of large tiles. [content] draws tile [index] and is given the
 * modifier to apply, whether the carousel shows as a list, whether the title needed more than one
 * line, the list state, the first visible tile, the number of tiles and the scroll offset of the
 * first visible tile.
 */
@Composable
fun JumboCarousel(
    itemCount: Int,
    title: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    content: @Composable (
        modifier: Modifier,
        index: Int,
        isListMode: Boolean,
        isMultiLineText: Boolean,
        listState: LazyListState,
        firstVisibleItemIndex: Int,
        listItemCount: Int,
        scrollOffset: Int,
    ) -> Unit,
) {
    // Shared with every tile through the content lambda, so tiles can read or drive the scroll
    // themselves.
    val listState = rememberLazyListState()
    // Set from the title's layout, then read by tiles on the next composition.
    var isMultiLineText by remember { mutableStateOf(false) }
    // Wrapped so readers recompose only when the index actually changes.
    val firstVisibleItemIndex by remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // Changes with every pixel of scroll, so tile content that reads it recomposes while the row
    // moves.
    val scrollOffset by remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }
    val decay = rememberSplineBasedDecay<Float>()
    // Keyed on the decay, so a new decay builds a new fling behaviour; an empty lambda is passed.
    val flingBehavior = remember(decay) { JumboCarouselFlingBehavior(decay, {}) }

    Column(modifier = modifier) {
        // Any wrap past one line sets the flag; text that fits on one line resets it.
        Text(
            text = title,
            style = jumboTitleStyle,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            onTextLayout = { isMultiLineText = it.lineCount > 1 },
        )
        LazyRow(
            state = listState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            flingBehavior = flingBehavior,
        ) {
            // Every tile gets a plain Modifier and isListMode false, while itemCount is passed on
            // as listItemCount.
            items(itemCount) { index ->
                content(
                    Modifier,
                    index,
                    false,
                    isMultiLineText,
                    listState,
                    firstVisibleItemIndex,
                    itemCount,
                    scrollOffset,
                )
            }
        }
    }
}
