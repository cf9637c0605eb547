package com.jalvolia.gaming.common.ui

import androidx.compose.foundation.pager.PagerState

suspend fun animateToPage(
    onAnimatingScrollChanged: (Boolean) -> Unit,
    useScrollAnimation: Boolean,
    pagerState: PagerState,
    scrollToPage: Int
) {
    // The flag goes true before the scroll; if the scroll throws or is cancelled, false is never
    // sent.
    onAnimatingScrollChanged.invoke(true)
    if (useScrollAnimation) {
        pagerState.animateScrollToPage(scrollToPage)
    } else {
        pagerState.scrollToPage(scrollToPage)
    }
    onAnimatingScrollChanged.invoke(false)
}
