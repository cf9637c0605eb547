/*
 * Builds a vertical pager that can wrap around endlessly, with a column of dots beside it showing
 * the position. Logical page indexes are mapped onto a very large pager range by modulo, so
 * callers only ever see indexes 0 until pageCount. One effect scrolls to a requested page. Another
 * reports each page change. The dot column is redrawn from the pager's current page.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.core.theme.Grey400
import com.jalvolia.xit.gaming.core.theme.Grey700
import androidx.compose.ui.graphics.Color

@Composable
fun CreateCardDot(padding: Dp, size: Dp = 6.dp, color: Color) {
    Box(
        modifier = Modifier
            .padding(padding)
            .clip(CircleShape)
            .background(color)
            .size(size),
    )
}

@Composable
fun VerticalCarousel() {
    VerticalCarousel(
        pageCount = 5,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VerticalCarousel(
    height: Dp = Dp.Unspecified,
    onPageChanged: (Int) -> Unit = {},
    pageCount: Int = 0,
    currentPage: Int? = null,
    allowInfiniteLoop: Boolean = true,
    contentForPage: @Composable (pagerState: PagerState, page: Int) -> Unit = { _, _ -> },
) {
    // Stands in for pageCount in every modulo, so that a pageCount of 0 never divides by zero.
    val pageCountDivisor = if (pageCount > 0) pageCount else 1
    val maxCards = if (allowInfiniteLoop && pageCount > 1) {
        Int.MAX_VALUE
    } else {
        pageCount
    }

    // Starts near the middle of the range, on a multiple of pageCount, so that page maps to
    // logical 0 and there is room to scroll both ways. For example, with 5 pages: (2147483647 / 5
    // / 2) * 5 = 1073741820.
    val initialPage = if (allowInfiniteLoop && pageCount > 1) {
        (maxCards / pageCount / 2) * pageCount
    } else {
        0
    }

    val pagerState = rememberPagerState(initialPage) { maxCards }

    LaunchedEffect(initialPage, currentPage) {
        // A requested logical page is offset from initialPage, so with 5 pages, currentPage 2
        // becomes 1073741822.
        val pageIndex = initialPage + ((currentPage ?: 0))
        // The bound skips a page past the end, such as currentPage 7 in a finite pager of 5.
        if (pagerState.currentPage != pageIndex && pageIndex < maxCards) {
            pagerState.scrollToPage(pageIndex)
        }
    }

    // The collector below keeps calling the newest callback without restarting the flow on each
    // recomposition.
    val latestOnPageChanged = rememberUpdatedState(onPageChanged)

    LaunchedEffect(pagerState, pageCountDivisor) {
        snapshotFlow { pagerState.currentPage }
            .collect {
                // Reports the logical index, so raw page 1073741823 reports 3.
                latestOnPageChanged.value(it % pageCountDivisor)
            }
    }

    Row(
        Modifier
            .height(height),
    ) {
        VerticalPager(
            modifier = Modifier.weight(1f),
            state = pagerState,
        ) {
            // Content is always asked for by logical index, never by raw pager index.
            val pageForDisplay = it % pageCountDivisor
            contentForPage(pagerState, pageForDisplay)
        }

        val pageIndex = pagerState.currentPage % pageCountDivisor
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            // With more than three pages only three dots are shown: first, middle (any inner page) or last.
            when {
                pageCount <= 3 -> {
                    repeat(pageCount) { i ->
                        val color = when (pageIndex == i) {
                            true -> Grey400
                            false -> Grey700
                        }
                        CreateCardDot(5.dp, color = color)
                    }
                }

                pageIndex == 0 -> {
                    CreateCardDot(5.dp, color = Grey400)
                    CreateCardDot(5.dp, color = Grey700)
                    CreateCardDot(5.dp, color = Grey700)
                }

                // This branch is reached only when pageCount is above 3, so pageCountDivisor - 1
                // is the last logical page.
                pageIndex == pageCountDivisor - 1 -> {
                    CreateCardDot(5.dp, color = Grey700)
                    CreateCardDot(5.dp, color = Grey700)
                    CreateCardDot(5.dp, color = Grey400)
                }

                else -> {
                    // Every inner page lights the middle dot.
                    repeat(3) { i ->
                        val color = when (i) {
                            1 -> Grey400
                            else -> Grey700
                        }
                        CreateCardDot(5.dp, color = color)
                    }
                }
            }
        }
    }
}
