/*
 * Reads the pager's current page afresh on every call.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.foundation.pager.PagerState

class PagerCurrentPage(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
