/*
 * Draws a row of small round page indicators for a pager and highlights the one for the current
 * page. BreadCrumbs caps how many dots are drawn, and its calculateSelectedCrumb maps the pager's
 * current page onto a dot index, so a long pager can use fewer dots than pages. Previews show ten
 * pages with default settings and with the DFS product defaults.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.presentation.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.BreadCrumbs
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.config.PromoCarouselDefaults
import kotlin.math.min

@Composable
fun PromoCardBreadCrumbs(
    state: BreadCrumbs,
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
) {
    // With pageCount 10 and maximumCrumbs 5, five dots are drawn. With fewer pages than the cap,
    // there is one dot per page, and a count of zero or less draws nothing.
    val count = min(pageCount, state.maximumCrumbs)
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        repeat(count) { index ->
            var color =
                if (state.calculateSelectedCrumb(pageCount, pagerState.currentPage) == index) {
                    state.enabledColor
                } else {
                    state.disabledColor
                }
            // Clipping to a circle before painting turns the 6 dp square into a dot, and the 1 dp
            // padding spaces out neighbouring dots.
            Spacer(
                modifier = Modifier
                    .padding(1.dp)
                    .clip(CircleShape)
                    .background(
                        color = color,
                        shape = RectangleShape
                    )
                    .size(6.dp)
            )
        }
    }
}

@Composable
private fun PromoCardBreadCrumbs_Preview() {
    val pagerState = rememberPagerState { 10 }
    PromoCardBreadCrumbs(
        state = BreadCrumbs(),
        pageCount = 10,
        pagerState = pagerState
    )
}


@Composable
private fun PromoCardBreadCrumbsDFS_Preview() {
    val pagerState = rememberPagerState { 10 }
    PromoCardBreadCrumbs(
        state = PromoCarouselDefaults.breadCrumbs(product = MPProduct.DFS),
        pageCount = 10,
        pagerState = pagerState
    )
}
