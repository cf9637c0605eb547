/*
 * Supplies a pager item composable that ignores its scope and index and draws nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.ppw

import androidx.compose.runtime.Composable
import androidx.compose.foundation.pager.PagerScope

internal val emptyItemContent: @Composable (PagerScope, Int) -> Unit = { _, _ -> }
