package com.jalvolia.xit.gaming.casino.util

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

/**
 * Centers the item with index [index] in the container
 */
suspend fun LazyListState.centerItem(index: Int) {
    // If we can already see the item, we can
    // just perform the scroll and finish early
    if (centerItemLocateTarget(index)) {
        return
    }

    // Else, we know that the item is not visible so we need
    // try and work out where it is. We do this by performing
    // manual calculations using the current list layout info...
    val layoutInfo = layoutInfo
    // With nothing visible the middle lookup gives null, the index falls back to -1, and any
    // target counts as being ahead.
    val layoutInfoVisibleItemsInfo = layoutInfo.visibleItemsInfo

    // We first take the current visible item closest to center
    val avgItemSize = layoutInfoVisibleItemsInfo
        .getOrNull(layoutInfoVisibleItemsInfo.size / 2)

    // We then calculate where the lazy list's 'scroll position'
    // will be based on whether we're scrolling forwards or backwards
    val targetScrollIndex = if (index > (avgItemSize?.index ?: -1)) {
        // Going forward, the target should land in the last visible slot. For example, index 20
        // with 5 items visible scrolls to item 16.
        index - layoutInfoVisibleItemsInfo.size + 1
    } else {
        index
    }.coerceIn(0, layoutInfo.totalItemsCount)

    // Scroll to that position with no offset
    scrollToItem(targetScrollIndex, 0)

    // Finally, try and center the item again which
    // should work this time as the item should be visible
    centerItemLocateTarget(index)
}

private suspend fun LazyListState.centerItemLocateTarget(index: Int): Boolean {
    val layoutInfo = layoutInfo
    // The width is used, so this centers along a horizontal list. Content padding is removed so
    // the item centers inside the padded area.
    val containerSize = layoutInfo.viewportSize.width - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding
    val item = layoutInfo.visibleItemsInfo.firstOrNull { item ->
        item.index == index
    } ?: return false

    // For example, a 1000 px container and a 200 px item give 400. An item at offset 700 then
    // scrolls by 300 to sit in the middle.
    val itemCenterOffset = (containerSize / 2f) - (item.size / 2f)
    val targetOffset = item.offset - itemCenterOffset

    animateScrollBy(targetOffset.toFloat())

    return true
}
