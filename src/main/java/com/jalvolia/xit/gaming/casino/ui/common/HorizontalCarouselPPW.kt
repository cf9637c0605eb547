/*
 * Shows a horizontal pager of pages narrower than the viewport, and can fake an endless loop by
 * giving the pager a huge virtual page count. Each virtual index is reduced by modulo to a real
 * page before the content lambda receives it along with the pager state.
 */
package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun HorizontalCarouselPPW() {
    HorizontalCarouselPPW(pageCount = 5)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalCarouselPPW(
    height: Dp = Dp.Unspecified,
    pageCount: Int = 0,
    allowInfiniteLoop: Boolean = true,
    contentForPage: @Composable (PagerState, Int) -> Unit = { _, _ -> }
) {
    // Looping needs at least two pages; with 0 or 1 page the real count is used and no wrap-around
    // occurs.
    val pageCountAll = if (allowInfiniteLoop && pageCount > 1) Int.MAX_VALUE else pageCount
    // Starts near the middle, at a multiple of pageCount: for 5 pages, 2147483647/5=429496729,
    // /2=214748364, *5=1073741820, which is real page 0.
    val initialPage = if (allowInfiniteLoop && pageCount > 1) (pageCountAll / pageCount) / 2 * pageCount else 0
    // Keeps the modulo below from dividing by zero when pageCount is 0.
    val pageCountDivisor = if (pageCount > 0) pageCount else 1

    val pagerState = rememberPagerState(
        initialPage = initialPage, pageCount = { pageCountAll },
    )
    HorizontalPager(
        modifier = Modifier.height(height),
        state = pagerState,
        pageSize = object : PageSize {
            override fun Density.calculateMainAxisPageSize(availableSpace: Int, pageSpacing: Int): Int {
                // Each page gets 60% of the width left after two spacings, e.g. (1000 - 2*40) *
                // 0.6 = 552 px, so neighbouring pages show at the sides.
                return ((availableSpace - pageSpacing * 2) * 0.6f).toInt()
            }
        },
        pageSpacing = 15.dp
    ) { page ->
        contentForPage(pagerState, page % pageCountDivisor)
    }
}
