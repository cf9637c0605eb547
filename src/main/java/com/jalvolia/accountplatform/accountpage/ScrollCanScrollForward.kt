/*
 * Reports whether the given scroll state can still scroll forward, read fresh on each call.
 */
package com.jalvolia.accountplatform.accountpage

import androidx.compose.foundation.ScrollState

internal class ScrollCanScrollForward(private val scrollState: ScrollState) : () -> Boolean {
    override fun invoke(): Boolean {
        return scrollState.canScrollForward
    }
}
