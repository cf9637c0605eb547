package com.jalvolia.gaming.common.ui

import androidx.compose.foundation.pager.PagerState

suspend fun animateToPage(
    onAnimatingScrollChanged: (Boolean) -> Unit,
    useScrollAnimation: Boolean,
    pagerState: PagerState,
    scrollToPage: Int
) {
    // The flag goes true before the scroll and back to false once the scroll ends, however it
    // ends.
    onAnimatingScrollChanged.invoke(true)
    try {
        if (useScrollAnimation) {
            pagerState.animateScrollToPage(scrollToPage)
        } else {
            pagerState.scrollToPage(scrollToPage)
        }
    } finally {
        onAnimatingScrollChanged.invoke(false)
    }
}
